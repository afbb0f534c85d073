/*
 * Binds a profile-screen layout to a User model in both directions. executeBindings copies the
 * user's name, email, mobile, date of birth, spinner data and five ObservableField add-on values
 * into the views, and text listeners copy edits back into the same model. A single long of dirty
 * bits, guarded by synchronized(this), records what changed: 0x1, 0x2, 0x4, 0x8 and 0x10 for the
 * gender, nationality, location, occupation and city field values, 0x40 for setUser and 0x80 for
 * invalidateAll. Setters and change callbacks set bits and request a rebind, and executeBindings
 * reads the bits, clears them and refreshes only the affected views.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.loyalityManagement.model.User;
import google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomSetter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.UserFields;

import java.util.ArrayList;

/**
 * Holds the view references passed up to MyprofileScreenBinding, plus the two layouts bound only
 * here. It registers listeners on at most five ObservableField instances at once, one per
 * registration slot 0 to 4.
 */
public class MyprofileScreenBindingImpl extends MyprofileScreenBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings, for views that carry
     * an id but no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 16 are taken by views found through binding tags, so the id-only views fill
        // slots 17 to 43. That makes 44 slots in all, matching the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_header, 17);
        sViewsWithIds.put(R.id.back, 18);
        sViewsWithIds.put(R.id.edit_title, 19);
        sViewsWithIds.put(R.id.edit_icon, 20);
        sViewsWithIds.put(R.id.ok_icon, 21);
        sViewsWithIds.put(R.id.saveButton, 22);
        sViewsWithIds.put(R.id.myprofile, 23);
        sViewsWithIds.put(R.id.first_name, 24);
        sViewsWithIds.put(R.id.last_name, 25);
        sViewsWithIds.put(R.id.email_id, 26);
        sViewsWithIds.put(R.id.mobile_number, 27);
        sViewsWithIds.put(R.id.myprofile_edit, 28);
        sViewsWithIds.put(R.id.lay_constrain_date, 29);
        sViewsWithIds.put(R.id.linlay_gender, 30);
        sViewsWithIds.put(R.id.lay_constrain1, 31);
        sViewsWithIds.put(R.id.view_gender, 32);
        sViewsWithIds.put(R.id.linlay_occupation, 33);
        sViewsWithIds.put(R.id.view_occupation, 34);
        sViewsWithIds.put(R.id.linlay_nationality, 35);
        sViewsWithIds.put(R.id.lay_constrain_nationality, 36);
        sViewsWithIds.put(R.id.view_nationality, 37);
        sViewsWithIds.put(R.id.linlay_city, 38);
        sViewsWithIds.put(R.id.lay_constrain_city, 39);
        sViewsWithIds.put(R.id.view_city, 40);
        sViewsWithIds.put(R.id.linlay_location, 41);
        sViewsWithIds.put(R.id.lay_location, 42);
        sViewsWithIds.put(R.id.view_location, 43);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 16 of the bindings array, which receives the user's additional_field list through
     * CustomSetter.loadView.
     */
    @NonNull
    private final LinearLayout mboundView16;
    /**
     * Runs when the email EditText's text changes and writes the new string into mUser through
     * setCustomer_email. Nothing is written while no user is set. This binding registers no
     * listener on User itself, so the setter alone does not schedule a rebind here.
     */
    private InverseBindingListener emailEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.customer_email
            //         is user.setCustomer_email((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdittext);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            // mUser can still be null when typing starts, for example before setUser is called,
            // and without this check the setter call would throw a NullPointerException.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setCustomer_email(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the first-name EditText's text into
     * setCustomer_first_name when a user is present.
     */
    private InverseBindingListener firstNameEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.customer_first_name
            //         is user.setCustomer_first_name((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstNameEdittext);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setCustomer_first_name(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the last-name EditText's text into setCustomer_last_name, and does nothing while
     * mUser is null.
     */
    private InverseBindingListener lastNameEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.customer_last_name
            //         is user.setCustomer_last_name((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameEdittext);
            // user
            User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setCustomer_last_name(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the mobile EditText's text into setCustomer_mobile, and does nothing while mUser is
     * null.
     */
    private InverseBindingListener mobileEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.customer_mobile
            //         is user.setCustomer_mobile((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileEdittext);
            // user
            User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setCustomer_mobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the city text back through the chain user, addonFields_cities, field_value. Each link
     * is checked for null, and the first null link makes the edit a no-op rather than an
     * exception.
     */
    private InverseBindingListener txtCityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.addonFields_cities.field_value
            //         is user.addonFields_cities.setField_value((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtCity);
            // user.addonFields_cities.field_value
            ObservableField<java.lang.String> userAddonFieldsCitiesFieldValue = null;
            // user
            User user = mUser;
            // user.addonFields_cities != null
            boolean userAddonFieldsCitiesJavaLangObjectNull = false;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.addonFields_cities.field_value != null
            boolean userAddonFieldsCitiesFieldValueJavaLangObjectNull = false;
            // user.addonFields_cities
            AddonFields userAddonFieldsCities = null;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userAddonFieldsCities = user.getAddonFields_cities();

                userAddonFieldsCitiesJavaLangObjectNull = (userAddonFieldsCities) != (null);
                if (userAddonFieldsCitiesJavaLangObjectNull) {


                    userAddonFieldsCitiesFieldValue = userAddonFieldsCities.getField_value();

                    userAddonFieldsCitiesFieldValueJavaLangObjectNull = (userAddonFieldsCitiesFieldValue) != (null);
                    if (userAddonFieldsCitiesFieldValueJavaLangObjectNull) {




                        // Because this field is the one registered in slot 4, a change reported by
                        // set arrives in onFieldChange as local field 4. That sets bit 0x10, and
                        // the next pass calls setText on txtCity again.
                        // TextViewBindingAdapter.setText returns early when the text is unchanged,
                        // which stops this round trip from looping.
                        userAddonFieldsCitiesFieldValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Writes the date TextView's text into setDob, and does nothing while mUser is null.
     */
    private InverseBindingListener txtDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.dob
            //         is user.setDob((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtDate);
            // user
            User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setDob(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Walks user, addonFields_genders, field_value and sets the gender text into that
     * ObservableField, stopping at the first null. The field sits in slot 0, so a reported change
     * comes back as bit 0x1.
     */
    private InverseBindingListener txtGenderandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.addonFields_genders.field_value
            //         is user.addonFields_genders.setField_value((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtGender);
            // user.addonFields_genders != null
            boolean userAddonFieldsGendersJavaLangObjectNull = false;
            // user.addonFields_genders.field_value != null
            boolean userAddonFieldsGendersFieldValueJavaLangObjectNull = false;
            // user
            User user = mUser;
            // user.addonFields_genders.field_value
            ObservableField<java.lang.String> userAddonFieldsGendersFieldValue = null;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.addonFields_genders
            AddonFields userAddonFieldsGenders = null;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userAddonFieldsGenders = user.getAddonFields_genders();

                userAddonFieldsGendersJavaLangObjectNull = (userAddonFieldsGenders) != (null);
                if (userAddonFieldsGendersJavaLangObjectNull) {


                    userAddonFieldsGendersFieldValue = userAddonFieldsGenders.getField_value();

                    userAddonFieldsGendersFieldValueJavaLangObjectNull = (userAddonFieldsGendersFieldValue) != (null);
                    if (userAddonFieldsGendersFieldValueJavaLangObjectNull) {




                        userAddonFieldsGendersFieldValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Walks user, addonFields_locations, field_value and sets the location text into it, stopping
     * at the first null. The field sits in slot 2, so a reported change comes back as bit 0x4.
     */
    private InverseBindingListener txtLocationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.addonFields_locations.field_value
            //         is user.addonFields_locations.setField_value((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtLocation);
            // user.addonFields_locations
            AddonFields userAddonFieldsLocations = null;
            // user
            User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.addonFields_locations.field_value
            ObservableField<java.lang.String> userAddonFieldsLocationsFieldValue = null;
            // user.addonFields_locations != null
            boolean userAddonFieldsLocationsJavaLangObjectNull = false;
            // user.addonFields_locations.field_value != null
            boolean userAddonFieldsLocationsFieldValueJavaLangObjectNull = false;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userAddonFieldsLocations = user.getAddonFields_locations();

                userAddonFieldsLocationsJavaLangObjectNull = (userAddonFieldsLocations) != (null);
                if (userAddonFieldsLocationsJavaLangObjectNull) {


                    userAddonFieldsLocationsFieldValue = userAddonFieldsLocations.getField_value();

                    userAddonFieldsLocationsFieldValueJavaLangObjectNull = (userAddonFieldsLocationsFieldValue) != (null);
                    if (userAddonFieldsLocationsFieldValueJavaLangObjectNull) {




                        userAddonFieldsLocationsFieldValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Walks user, addonFields_nationalities, field_value and sets the nationality text into it,
     * stopping at the first null. The field sits in slot 1, so a reported change comes back as bit
     * 0x2.
     */
    private InverseBindingListener txtNationalityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.addonFields_nationalities.field_value
            //         is user.addonFields_nationalities.setField_value((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtNationality);
            // user.addonFields_nationalities
            AddonFields userAddonFieldsNationalities = null;
            // user.addonFields_nationalities.field_value
            ObservableField<java.lang.String> userAddonFieldsNationalitiesFieldValue = null;
            // user.addonFields_nationalities != null
            boolean userAddonFieldsNationalitiesJavaLangObjectNull = false;
            // user.addonFields_nationalities.field_value != null
            boolean userAddonFieldsNationalitiesFieldValueJavaLangObjectNull = false;
            // user
            User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userAddonFieldsNationalities = user.getAddonFields_nationalities();

                userAddonFieldsNationalitiesJavaLangObjectNull = (userAddonFieldsNationalities) != (null);
                if (userAddonFieldsNationalitiesJavaLangObjectNull) {


                    userAddonFieldsNationalitiesFieldValue = userAddonFieldsNationalities.getField_value();

                    userAddonFieldsNationalitiesFieldValueJavaLangObjectNull = (userAddonFieldsNationalitiesFieldValue) != (null);
                    if (userAddonFieldsNationalitiesFieldValueJavaLangObjectNull) {




                        userAddonFieldsNationalitiesFieldValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Walks user, addonFields_occupations, field_value and sets the occupation text into it,
     * stopping at the first null. The field sits in slot 3, so a reported change comes back as bit
     * 0x8.
     */
    private InverseBindingListener txtOccupationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.addonFields_occupations.field_value
            //         is user.addonFields_occupations.setField_value((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtOccupation);
            // user
            User user = mUser;
            // user.addonFields_occupations.field_value != null
            boolean userAddonFieldsOccupationsFieldValueJavaLangObjectNull = false;
            // user.addonFields_occupations != null
            boolean userAddonFieldsOccupationsJavaLangObjectNull = false;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.addonFields_occupations.field_value
            ObservableField<java.lang.String> userAddonFieldsOccupationsFieldValue = null;
            // user.addonFields_occupations
            AddonFields userAddonFieldsOccupations = null;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userAddonFieldsOccupations = user.getAddonFields_occupations();

                userAddonFieldsOccupationsJavaLangObjectNull = (userAddonFieldsOccupations) != (null);
                if (userAddonFieldsOccupationsJavaLangObjectNull) {


                    userAddonFieldsOccupationsFieldValue = userAddonFieldsOccupations.getField_value();

                    userAddonFieldsOccupationsFieldValueJavaLangObjectNull = (userAddonFieldsOccupationsFieldValue) != (null);
                    if (userAddonFieldsOccupationsFieldValueJavaLangObjectNull) {




                        userAddonFieldsOccupationsFieldValue.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflation entry point. It collects the layout's views into a 44-slot array, then hands that
     * array to the private constructor.
     */
    public MyprofileScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the already-mapped views, so every cast below depends on the slot numbers agreeing
     * with the layout and with sViewsWithIds.
     */
    private MyprofileScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can watch. It must cover the
        // highest id passed to updateRegistration, which is 4.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[20], (android.widget.TextView) bindings[19], (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[24], (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[25]
                , (android.widget.EditText) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[31], (androidx.constraintlayout.widget.ConstraintLayout) bindings[39], (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36], (androidx.constraintlayout.widget.ConstraintLayout) bindings[42], (android.widget.LinearLayout) bindings[38], (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[41], (android.widget.LinearLayout) bindings[35], (android.widget.LinearLayout) bindings[33], (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[27], (android.widget.LinearLayout) bindings[23], (android.widget.LinearLayout) bindings[28], (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[17], (android.widget.Button) bindings[22], (android.widget.Spinner) bindings[13], (android.widget.Spinner) bindings[7]
                , (android.widget.Spinner) bindings[15], (android.widget.Spinner) bindings[11], (android.widget.Spinner) bindings[9], (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8], (android.view.View) bindings[40], (android.view.View) bindings[32], (android.view.View) bindings[43]
                , (android.view.View) bindings[37], (android.view.View) bindings[34]);
        // Clears the marker tags that mapBindings used to locate the bound views, leaving each
        // view's tag free.
        this.emailEdittext.setTag(null);
        this.firstNameEdittext.setTag(null);
        this.lastNameEdittext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mobileEdittext.setTag(null);
        this.spinnerCity.setTag(null);
        this.spinnerGender.setTag(null);
        this.spinnerLocation.setTag(null);
        this.spinnerNationality.setTag(null);
        this.spinnerOccupation.setTag(null);
        this.txtCity.setTag(null);
        this.txtDate.setTag(null);
        this.txtGender.setTag(null);
        this.txtLocation.setTag(null);
        this.txtNationality.setTag(null);
        this.txtOccupation.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces the first full pass. Bit 0x80 both fills every view and attaches the text
        // watchers, which are attached in no other case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits set earlier are replaced. Nothing is lost by
            // this, because every mask tested in executeBindings includes 0x80, so a pass with
            // only this bit refreshes every view.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings. The bit set above must be in place first, or the pass would
        // find no work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter, an observed field or invalidateAll, means
            // executeBindings has not yet applied that change to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic variable setter used by callers that only know BR ids. A value of the wrong type for
     * a known id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // additionalData and user are the two variables this binding accepts.
        if (BR.additionalData == variableId) {
            setAdditionalData((UserFields) variable);
        } else if (BR.user == variableId) {
            setUser((User) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdditionalData(@Nullable UserFields AdditionalData) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.mAdditionalData = AdditionalData;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            // Bit 0x40 is in every data mask in executeBindings (0xc0, 0xc1, 0xc2, 0xc4, 0xc8,
            // 0xd0), so a new user refreshes every bound view. The text watchers stay as they are,
            // since only 0x80 reattaches them.
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding's own BR.user property learn of the swap.
        notifyPropertyChanged(BR.user);
        // The dirty bit is set before this call, so the pass it triggers always sees the new user.
        super.requestRebind();
    }

    /**
     * Called when one of the registered ObservableFields reports a change. localFieldId is the
     * slot given to updateRegistration in executeBindings: 0 gender, 1 nationality, 2 location, 3
     * occupation, 4 city.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each casts object back to the ObservableField type it was registered with, so a slot
        // must never be reused for a different kind of observable.
        switch (localFieldId) {
            case 0:
                return onChangeUserAddonFieldsGendersFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeUserAddonFieldsNationalitiesFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeUserAddonFieldsLocationsFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeUserAddonFieldsOccupationsFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeUserAddonFieldsCitiesFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slot ids return false, which asks for no rebind.
        return false;
    }

    /**
     * Marks the gender value dirty (bit 0x1) only for BR._all, the id an ObservableField reports
     * when its value is set. Returning true then requests a rebind.
     */
    private boolean onChangeUserAddonFieldsGendersFieldValue(androidx.databinding.ObservableField<java.lang.String> UserAddonFieldsGendersFieldValue, int fieldId) {
        // A notification for any other property id is ignored and returns false, so no rebind
        // happens.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the gender handler, but marks bit 0x2 so the next pass rereads the nationality value
     * and resets txtNationality.
     */
    private boolean onChangeUserAddonFieldsNationalitiesFieldValue(androidx.databinding.ObservableField<java.lang.String> UserAddonFieldsNationalitiesFieldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4 on a whole-value change, so the location text is reread and txtLocation
     * refreshed.
     */
    private boolean onChangeUserAddonFieldsLocationsFieldValue(androidx.databinding.ObservableField<java.lang.String> UserAddonFieldsLocationsFieldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8 on a whole-value change, so the occupation text is reread and txtOccupation
     * refreshed.
     */
    private boolean onChangeUserAddonFieldsOccupationsFieldValue(androidx.databinding.ObservableField<java.lang.String> UserAddonFieldsOccupationsFieldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10 on a whole-value change, so the city text is reread and txtCity refreshed.
     */
    private boolean onChangeUserAddonFieldsCitiesFieldValue(androidx.databinding.ObservableField<java.lang.String> UserAddonFieldsCitiesFieldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending changes to the views in two phases. It first reads every needed model
     * value into locals, then writes to the views group by group. Each group is skipped when none
     * of its bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed under the lock, so a change that arrives while this
            // pass runs sets fresh bits and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setUser on another thread cannot swap the user partway
        // through this pass.
        User user = mUser;
        java.lang.String userCustomerEmail = null;
        ArrayList<AddonFields> userAdditional_field = null;
        AddonFields userGenderSpinnerDetails = null;
        AddonFields userAddonFieldsLocations = null;
        AddonFields userNationalitySpinnerDetails = null;
        java.lang.String userAddonFieldsGendersFieldValueJavaLangObjectToString = null;
        java.lang.String userCustomerMobile = null;
        java.lang.String userAddonFieldsOccupationsFieldValueJavaLangObjectToString = null;
        java.lang.String userAddonFieldsCitiesFieldValueJavaLangObjectToString = null;
        AddonFields userOccupationSpinnerDetails = null;
        java.lang.String userCustomerFirstName = null;
        java.lang.String userAddonFieldsNationalitiesFieldValueJavaLangObjectToString = null;
        java.lang.String userDob = null;
        AddonFields userAddonFieldsNationalities = null;
        AddonFields userAddonFieldsGenders = null;
        AddonFields userAddonFieldsOccupations = null;
        java.lang.String userAddonFieldsLocationsFieldValueJavaLangObjectToString = null;
        AddonFields userAddonFieldsCities = null;
        AddonFields userLocationSpinnerDetails = null;
        androidx.databinding.ObservableField<java.lang.String> userAddonFieldsNationalitiesFieldValue1 = null;
        AddonFields userCitySpinnerDetails = null;
        androidx.databinding.ObservableField<java.lang.String> userAddonFieldsGendersFieldValue = null;
        java.lang.String userCustomerLastName = null;
        androidx.databinding.ObservableField<java.lang.String> userAddonFieldsLocationsFieldValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> userAddonFieldsCitiesFieldValue = null;
        androidx.databinding.ObservableField<java.lang.String> userAddonFieldsOccupationsFieldValue1 = null;

        // 0xdf is every bit this class sets (0x1 to 0x10, 0x40, 0x80), so the read phase is
        // skipped only when none of them is set.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xd0 is city (0x10), user (0x40) or full refresh (0x80). For example, after only the
            // city field changed, dirtyFlags is 0x10, 0x10 & 0xd0 is nonzero and this block runs,
            // while the 0xc0 block below sees 0 and skips.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // A null user leaves userAddonFieldsCities null, and the chain below then ends
                    // with null text.
                    if (user != null) {
                        // read user.addonFields_cities
                        userAddonFieldsCities = user.getAddonFields_cities();
                    }

                if (userAddonFieldsCities != null) {
                    // read user.addonFields_cities.field_value
                    userAddonFieldsCitiesFieldValue = userAddonFieldsCities.getField_value();
                }
                // Moves the slot 4 listener onto whichever ObservableField the user holds now. If
                // it is null, slot 4 is unregistered, so edits to an old user's field no longer
                // trigger rebinds here.
                updateRegistration(4, userAddonFieldsCitiesFieldValue);


                // The field value is read only after registration, so a change made between the
                // two steps is still reported to this binding.
                if (userAddonFieldsCitiesFieldValue != null) {
                    // read user.addonFields_cities.field_value.get()
                    userAddonFieldsCitiesFieldValueJavaLangObjectToString = userAddonFieldsCitiesFieldValue.get();
                }
            }
            // Plain User properties are only refreshed when the user or the whole binding changes.
            // No bit tracks them individually, because User is not registered as an observable
            // here.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (user != null) {
                        // read user.customer_email
                        userCustomerEmail = user.getCustomer_email();
                        // read user.additional_field
                        userAdditional_field = user.getAdditional_field();
                        // read user.genderSpinnerDetails
                        userGenderSpinnerDetails = user.getGenderSpinnerDetails();
                        // read user.nationalitySpinnerDetails
                        userNationalitySpinnerDetails = user.getNationalitySpinnerDetails();
                        // read user.customer_mobile
                        userCustomerMobile = user.getCustomer_mobile();
                        // read user.occupationSpinnerDetails
                        userOccupationSpinnerDetails = user.getOccupationSpinnerDetails();
                        // read user.customer_first_name
                        userCustomerFirstName = user.getCustomer_first_name();
                        // read user.dob
                        userDob = user.getDob();
                        // read user.citySpinnerDetails
                        userCitySpinnerDetails = user.getCitySpinnerDetails();
                        // read user.locationSpinnerDetails
                        userLocationSpinnerDetails = user.getLocationSpinnerDetails();
                        // read user.customer_last_name
                        userCustomerLastName = user.getCustomer_last_name();
                    }
            }
            // 0xc1 is gender (0x1) plus user and full refresh. It reads and registers the gender
            // value in slot 0, in the same order as the city block.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (user != null) {
                        // read user.addonFields_genders
                        userAddonFieldsGenders = user.getAddonFields_genders();
                    }

                if (userAddonFieldsGenders != null) {
                    // read user.addonFields_genders.field_value
                    userAddonFieldsGendersFieldValue = userAddonFieldsGenders.getField_value();
                }
                // Slot 0 must match the case 0 branch of onFieldChange, which routes to the gender
                // handler.
                updateRegistration(0, userAddonFieldsGendersFieldValue);


                if (userAddonFieldsGendersFieldValue != null) {
                    // read user.addonFields_genders.field_value.get()
                    userAddonFieldsGendersFieldValueJavaLangObjectToString = userAddonFieldsGendersFieldValue.get();
                }
            }
            // 0xc2 is nationality (0x2) plus user and full refresh. It tracks the nationality
            // value in slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (user != null) {
                        // read user.addonFields_nationalities
                        userAddonFieldsNationalities = user.getAddonFields_nationalities();
                    }

                if (userAddonFieldsNationalities != null) {
                    // read user.addonFields_nationalities.field_value
                    userAddonFieldsNationalitiesFieldValue1 = userAddonFieldsNationalities.getField_value();
                }
                // Slot 1 must match the case 1 branch of onFieldChange.
                updateRegistration(1, userAddonFieldsNationalitiesFieldValue1);


                if (userAddonFieldsNationalitiesFieldValue1 != null) {
                    // read user.addonFields_nationalities.field_value.get()
                    userAddonFieldsNationalitiesFieldValueJavaLangObjectToString = userAddonFieldsNationalitiesFieldValue1.get();
                }
            }
            // 0xc4 is location (0x4) plus user and full refresh. It tracks the location value in
            // slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (user != null) {
                        // read user.addonFields_locations
                        userAddonFieldsLocations = user.getAddonFields_locations();
                    }

                if (userAddonFieldsLocations != null) {
                    // read user.addonFields_locations.field_value
                    userAddonFieldsLocationsFieldValue1 = userAddonFieldsLocations.getField_value();
                }
                // Slot 2 must match the case 2 branch of onFieldChange.
                updateRegistration(2, userAddonFieldsLocationsFieldValue1);


                if (userAddonFieldsLocationsFieldValue1 != null) {
                    // read user.addonFields_locations.field_value.get()
                    userAddonFieldsLocationsFieldValueJavaLangObjectToString = userAddonFieldsLocationsFieldValue1.get();
                }
            }
            // 0xc8 is occupation (0x8) plus user and full refresh. It tracks the occupation value
            // in slot 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (user != null) {
                        // read user.addonFields_occupations
                        userAddonFieldsOccupations = user.getAddonFields_occupations();
                    }

                if (userAddonFieldsOccupations != null) {
                    // read user.addonFields_occupations.field_value
                    userAddonFieldsOccupationsFieldValue1 = userAddonFieldsOccupations.getField_value();
                }
                // Slot 3 must match the case 3 branch of onFieldChange.
                updateRegistration(3, userAddonFieldsOccupationsFieldValue1);


                if (userAddonFieldsOccupationsFieldValue1 != null) {
                    // read user.addonFields_occupations.field_value.get()
                    userAddonFieldsOccupationsFieldValueJavaLangObjectToString = userAddonFieldsOccupationsFieldValue1.get();
                }
            }
        }
        // Writes the plain User values into their views. With a null user every value here is
        // null, so the text views are emptied and CustomSetter receives null arguments.
        if ((dirtyFlags & 0xc0L) != 0) {

            // On the first pass these setText calls run before the watchers are attached below, so
            // filling the fields does not call the inverse listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdittext, userCustomerEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdittext, userCustomerFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdittext, userCustomerLastName);

            // The additional-field list goes to the slot 16 layout through CustomSetter.loadView.
            // How it is shown there is decided by CustomSetter.
            CustomSetter.loadView(this.mboundView16, userAdditional_field);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEdittext, userCustomerMobile);

            // Each spinner gets the AddonFields object the user returns for that spinner, which
            // can be null when there is no user.
            CustomSetter.loadSpinnerViews(this.spinnerCity, (AddonFields) userCitySpinnerDetails);
            CustomSetter.loadSpinnerViews(this.spinnerGender, (AddonFields) userGenderSpinnerDetails);
            CustomSetter.loadSpinnerViews(this.spinnerLocation, (AddonFields) userLocationSpinnerDetails);
            CustomSetter.loadSpinnerViews(this.spinnerNationality, (AddonFields) userNationalitySpinnerDetails);
            CustomSetter.loadSpinnerViews(this.spinnerOccupation, (AddonFields) userOccupationSpinnerDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, userDob);
        }
        // Only a full refresh (0x80) attaches the watchers. That happens once, through the
        // constructor's invalidateAll, so a later setUser reuses the same listeners, which read
        // mUser at each change.
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the final argument is non-null: the inverse listener that pushes each edit back
            // into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, firstNameEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, lastNameEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mobileEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtGender, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtGenderandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtLocationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtNationality, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtNationalityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtOccupation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtOccupationandroidTextAttrChanged);
        }
        // The add-on texts are set after the watchers exist. Each write can therefore call its
        // inverse listener, which stores the same text back into the field it came from.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCity, userAddonFieldsCitiesFieldValueJavaLangObjectToString);
        }
        // Refreshes the gender text on bit 0x1 or on any user or full refresh.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGender, userAddonFieldsGendersFieldValueJavaLangObjectToString);
        }
        // Refreshes the location text on bit 0x4 or on any user or full refresh.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLocation, userAddonFieldsLocationsFieldValueJavaLangObjectToString);
        }
        // Refreshes the nationality text on bit 0x2 or on any user or full refresh.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNationality, userAddonFieldsNationalitiesFieldValueJavaLangObjectToString);
        }
        // Refreshes the occupation text on bit 0x8 or on any user or full refresh.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOccupation, userAddonFieldsOccupationsFieldValueJavaLangObjectToString);
        }
    }
}

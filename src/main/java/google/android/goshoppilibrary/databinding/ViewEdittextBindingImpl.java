/*
 * Two-way binding between an AddonFields and the view_edittext views. On the forward path,
 * executeBindings writes the label, the input type and the text held in the field_value
 * ObservableField. It registers field_value as local field 0, so a set on it marks bit 0x1 and
 * triggers a rebind. On the backward path, a text watcher installed when bit 0x4 is set copies the
 * EditText text into field_value. Bit 0x2 marks the AddonFields variable itself as replaced, and
 * 0x4 comes from invalidateAll.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public class ViewEdittextBindingImpl extends ViewEdittextBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;

        static {
            sIncludes = null;
            sViewsWithIds = null;
        }

        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        private final TextView mboundView1;
        private long mDirtyFlags;
        /**
         * Runs after each text change in etValue. It writes back into whichever AddonFields is
         * bound at that moment.
         */
        private  InverseBindingListener etValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAddonField.field_value.get()
            //         is mAddonField.field_value.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etValue);
            // localize variables for thread safety
            // mAddonField != null
            boolean AddonFieldJavaLangObjectNull = false;
            // mAddonField.field_value
            androidx.databinding.ObservableField<java.lang.String> AddonFieldFieldValue = null;
            // mAddonField.field_value != null
            boolean AddonFieldFieldValueJavaLangObjectNull = false;
            // mAddonField
            AddonFields AddonField = mAddonField;


            // If no AddonFields is bound, or its field_value is null, the typed text is dropped
            // and nothing else happens.
            AddonFieldJavaLangObjectNull = (AddonField) != (null);
            if (AddonFieldJavaLangObjectNull) {


                AddonFieldFieldValue = AddonField.getField_value();

                AddonFieldFieldValueJavaLangObjectNull = (AddonFieldFieldValue) != (null);
                if (AddonFieldFieldValueJavaLangObjectNull) {




                    // This set fires the registration made in executeBindings, which sets 0x1 and
                    // rebinds. The library's setText skips text that matches what the view already
                    // shows, so the edit does not echo back.
                    AddonFieldFieldValue.set(callbackArg_0);
                }
            }
        }
    };


    public ViewEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, used by updateRegistration(0, ...). bindings[2] is the
        // EditText handed to the base type as etValue.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.etValue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // 0x4 here makes the first pass bind all values and install the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that installs the watcher, so invalidateAll also re-attaches it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is reported back as not set.
        if (BR.addonField == variableId) {
            setAddonField((AddonFields) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddonField(@Nullable AddonFields AddonField) {
        this.mAddonField = AddonField;
        synchronized (this) {
            // Bit 0x2 reruns the label, input type and text code, but not the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addonField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is field_value, the only registered observable. Any other slot is
                // ignored.
                return onChangeAddonFieldFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddonFieldFieldValue(androidx.databinding.ObservableField<java.lang.String> AddonFieldFieldValue, int fieldId) {
        // ObservableField.set notifies with BR._all, so a whole-value set marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textEditText = null;
        java.lang.String AddonFieldLabel = null;
        AddonFields AddonField = mAddonField;
        int AddonFieldInputTypeEdittext = 0;
        androidx.databinding.ObservableField<java.lang.String> AddonFieldFieldValue = null;

        // Example: after typing, the mask is 0x1. The 0x7 block re-reads field_value and its text,
        // but the 0x6 block is skipped, so the label and input type stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (AddonField != null) {
                    // read mAddonField.label
                    AddonFieldLabel = AddonField.getLabel();
                    // read mAddonField.input_type_edittext
                    AddonFieldInputTypeEdittext = AddonField.getInput_type_edittext();
                }
            }


                // field_value is fetched again whenever any bit is set, because a new AddonFields
                // may hold a different ObservableField.
                if (AddonField != null) {
                    // read mAddonField.field_value
                    AddonFieldFieldValue = AddonField.getField_value();
                }
                // Passing a different or null object moves the listener off the previous
                // field_value, so an old AddonFields stops driving this view.
                updateRegistration(0, AddonFieldFieldValue);


                if (AddonFieldFieldValue != null) {
                    // read mAddonField.field_value.get()
                    textEditText = AddonFieldFieldValue.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setInputType needs API level 3 or above. With a null AddonField the input type
            // written is 0.
            if (getBuildSdkInt() >= 3) {
                this.etValue.setInputType(AddonFieldInputTypeEdittext);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, AddonFieldLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty bit. The text is null when no field_value is available.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValue, textEditText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only when bit 0x4 is set. Only the after-change path is used, and it goes
            // through etValueandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etValueandroidTextAttrChanged);
        }
    }
}

/*
 * Binds an AddonFields model to an interval row: a label text, two spinners filled by
 * CustomSetter, and two text views that show and edit field_value and field_value1. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and refreshes only the views whose bits are set. Two
 * inverse listeners copy user edits back into the model's observable fields, and those fields then
 * mark their matching bit. The constructor must map the views before invalidateAll schedules the
 * first full pass.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomSetter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public class ViewIntervalsBindingImpl extends ViewIntervalsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry no binding tag, so they are found by id. The values 6 and 7 are
        // their slots in the bindings array, after the tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.lay_constrain1, 6);
        sViewsWithIds.put(R.id.lay_constrain2, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The label TextView in slot 1, filled from AddonFields.label whenever flag 0x8 or 0x10 is
     * pending.
     */
    @NonNull
    private final TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener txtValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into intervalAdditionalField.field_value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtValue);
            // If the model or its field_value is null, the edit is dropped. Otherwise set() stores
            // the text, and through the slot-2 registration made in executeBindings it marks flag
            // 0x4 for a later rebind.
            AddonFields intervalAdditionalField = mIntervalAdditionalField;
            if (intervalAdditionalField != null) {
                ObservableField<String> intervalAdditionalFieldFieldValue = intervalAdditionalField.getField_value();
                if (intervalAdditionalFieldFieldValue != null) {
                    intervalAdditionalFieldFieldValue.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The same as the listener above, but for txtValue1 and field_value1, whose registration in
     * slot 1 marks flag 0x2.
     */
    private InverseBindingListener txtValue1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into intervalAdditionalField.field_value1
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtValue1);
            AddonFields intervalAdditionalField = mIntervalAdditionalField;
            if (intervalAdditionalField != null) {
                ObservableField<String> intervalAdditionalFieldFieldValue1 = intervalAdditionalField.getField_value1();
                if (intervalAdditionalFieldFieldValue1 != null) {
                    intervalAdditionalFieldFieldValue1.set(callbackArg_0);
                }
            }
        }
    };

    public ViewIntervalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 8-slot array, placing each view at its tag
        // number or at the value from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewIntervalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // for the nested binding, 1 for field_value1 and 2 for field_value. The remaining
        // arguments take the constraint layouts from slots 6 and 7, the spinners from 3 and 5, and
        // the text views from 2 and 4.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (Spinner) bindings[3]
            , (Spinner) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate each view, so the view's tag is left empty once
        // the binding holds the reference.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.spinner.setTag(null);
        this.spinner1.setTag(null);
        this.txtValue.setTag(null);
        this.txtValue1.setTag(null);
        setRootTag(root);
        // Sets flag 0x10, so the first executeBindings runs every step, including attaching the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bits with 0x10
                // alone. Every mask tested in executeBindings includes 0x10, so this one bit
                // forces a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two variable ids handled here. Any other id returns false,
        // which lets the caller see that the variable was not accepted.
        if (BR.viewIntervalBinding == variableId) {
            setViewIntervalBinding((ViewSpinnerBinding) variable);
        }
        else if (BR.intervalAdditionalField == variableId) {
            setIntervalAdditionalField((AddonFields) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewIntervalBinding(@Nullable ViewSpinnerBinding ViewIntervalBinding) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewIntervalBinding = ViewIntervalBinding;
    }
    @Override
    public void setIntervalAdditionalField(@Nullable AddonFields IntervalAdditionalField) {
        this.mIntervalAdditionalField = IntervalAdditionalField;
        synchronized(this) {
            // Flag 0x8 falls inside masks 0x1a, 0x18 and 0x1c. A new model therefore refreshes the
            // label, both spinners and both texts, but it leaves the text watchers under 0x10 as
            // they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.intervalAdditionalField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and it selects which dirty bit the
        // change sets. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewIntervalBinding((ViewSpinnerBinding) object, fieldId);
            case 1 :
                return onChangeIntervalAdditionalFieldFieldValue1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIntervalAdditionalFieldFieldValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewIntervalBinding(ViewSpinnerBinding ViewIntervalBinding, int fieldId) {
        // Only whole-object notifications (BR._all), which ObservableField.set sends, mark the
        // bit. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntervalAdditionalFieldFieldValue1(ObservableField<String> IntervalAdditionalFieldFieldValue1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, a change to field_value1 sets 0x2. In executeBindings only mask
                    // 0x1a contains 0x2, so only txtValue1 is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntervalAdditionalFieldFieldValue(ObservableField<String> IntervalAdditionalFieldFieldValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 lies only in mask 0x1c, so a change to field_value rewrites txtValue
                    // alone; the label and spinners are not reloaded.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so any bit set by a change that
            // arrives during this pass stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String intervalAdditionalFieldFieldValue1Get = null;
        String intervalAdditionalFieldLabel = null;
        String intervalAdditionalFieldFieldValueGet = null;
        AddonFields intervalAdditionalField = mIntervalAdditionalField;
        ObservableField<String> intervalAdditionalFieldFieldValue1 = null;
        ObservableField<String> intervalAdditionalFieldFieldValue = null;

        // Mask 0x1e covers bits 0x2 through 0x10; a pass with only bit 0x1 set reads nothing and
        // updates no view.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (intervalAdditionalField != null) {
                        // read intervalAdditionalField.field_value1
                        intervalAdditionalFieldFieldValue1 = intervalAdditionalField.getField_value1();
                    }
                    // Points slot 1 at the current field_value1 object, or at nothing when it is
                    // null, so a replaced model no longer reports changes through its old field.
                    updateRegistration(1, intervalAdditionalFieldFieldValue1);


                    // With a null model or a null field, the value stays null and txtValue1 is
                    // given null text.
                    if (intervalAdditionalFieldFieldValue1 != null) {
                        // read intervalAdditionalField.field_value1.get()
                        intervalAdditionalFieldFieldValue1Get = intervalAdditionalFieldFieldValue1.get();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                        if (intervalAdditionalField != null) {
                            // read intervalAdditionalField.label
                            intervalAdditionalFieldLabel = intervalAdditionalField.getLabel();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (intervalAdditionalField != null) {
                        // read intervalAdditionalField.field_value
                        intervalAdditionalFieldFieldValue = intervalAdditionalField.getField_value();
                    }
                    // Slot 2 is re-pointed the same way for field_value, so later set() calls on
                    // that field arrive as flag 0x4.
                    updateRegistration(2, intervalAdditionalFieldFieldValue);


                    if (intervalAdditionalFieldFieldValue != null) {
                        // read intervalAdditionalField.field_value.get()
                        intervalAdditionalFieldFieldValueGet = intervalAdditionalFieldFieldValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, intervalAdditionalFieldLabel);
            // Both spinners receive the same model; which entries each one loads is decided inside
            // CustomSetter.
            CustomSetter.loadSpinnerAdditionalViews(this.spinner, intervalAdditionalField);
            CustomSetter.loadSpinnerAdditionalViews(this.spinner1, intervalAdditionalField);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.txtValue, intervalAdditionalFieldFieldValueGet);
        }
        // The watchers are attached only on a full pass (0x10 from invalidateAll), not on every
        // model change.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.txtValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.txtValue1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtValue1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.txtValue1, intervalAdditionalFieldFieldValue1Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewIntervalBinding
        flag 1 (0x2L): intervalAdditionalField.field_value1
        flag 2 (0x4L): intervalAdditionalField.field_value
        flag 3 (0x8L): intervalAdditionalField
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds an AddonFields model to a spinner row: a label text, a spinner loaded by CustomSetter, and
 * a text view tied two ways to field_value. setSpinnerAdditionalField and field_value change
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits and updates only the views they affect. The inverse listener writes typed text back
 * into field_value, which reports the change and marks flag 0x1.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomSetter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public class ViewSpinnerBindingImpl extends ViewSpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so the four views in slots 0 to 3 are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ViewSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (0), used for field_value. Slot 3 is the spinner and slot 2 the text
        // view; slots 0 and 1 are the root and the label.
        super(bindingComponent, root, 1
            , (Spinner) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.spinner.setTag(null);
        this.txtValue.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so that the first pass refreshes everything and also attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x4. Since 0x4 lies in masks 0x7, 0x6 and 0x4,
                // this one bit forces every step.
                mDirtyFlags = 0x4L;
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
        if (BR.spinnerAdditionalField == variableId) {
            setSpinnerAdditionalField((AddonFields) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpinnerAdditionalField(@Nullable AddonFields SpinnerAdditionalField) {
        this.mSpinnerAdditionalField = SpinnerAdditionalField;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x7 and 0x6, so a new model updates the label, spinner and
            // text, but not the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.spinnerAdditionalField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made in executeBindings on the current field_value.
                return onChangeSpinnerAdditionalFieldFieldValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpinnerAdditionalFieldFieldValue(ObservableField<String> SpinnerAdditionalFieldFieldValue, int fieldId) {
        // Only BR._all counts. For example, set() on field_value gives flag 0x1, which matches
        // only mask 0x7, so txtValue is rewritten but the label and spinner are not reloaded.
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
            // The bits are cleared under the lock, so any bit set while this pass runs is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        String spinnerAdditionalFieldFieldValueGet = null;
        AddonFields spinnerAdditionalField = mSpinnerAdditionalField;
        String spinnerAdditionalFieldLabel = null;
        ObservableField<String> spinnerAdditionalFieldFieldValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (spinnerAdditionalField != null) {
                    // read spinnerAdditionalField.field_value
                    spinnerAdditionalFieldFieldValue = spinnerAdditionalField.getField_value();
                }
                // Points slot 0 at the current model's field_value. With no model or no field,
                // nothing is observed.
                updateRegistration(0, spinnerAdditionalFieldFieldValue);


                if (spinnerAdditionalFieldFieldValue != null) {
                    // read spinnerAdditionalField.field_value.get()
                    spinnerAdditionalFieldFieldValueGet = spinnerAdditionalFieldFieldValue.get();
                }
            // A subset of the outer mask: a bare field_value change (0x1) skips reading the label.
            if ((dirtyFlags & 0x6L) != 0) {

                        if (spinnerAdditionalField != null) {
                            // read spinnerAdditionalField.label
                            spinnerAdditionalFieldLabel = spinnerAdditionalField.getLabel();
                        }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, spinnerAdditionalFieldLabel);
            CustomSetter.loadSpinnerAdditionalViews(this.spinner, spinnerAdditionalField);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.txtValue, spinnerAdditionalFieldFieldValueGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only on a full pass (0x4), so model changes do not add it
            // again.
            TextViewBindingAdapter.setTextWatcher(this.txtValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtValueandroidTextAttrChanged);
        }
    }
    // inverse binding: writes the edited text back into spinnerAdditionalField.field_value
    private InverseBindingListener txtValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // A null model or a null field_value drops the edit. Otherwise set() stores the text,
            // and through the slot-0 registration it triggers flag 0x1.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtValue);
            // spinnerAdditionalField.field_value
            ObservableField<String> spinnerAdditionalFieldFieldValue = null;
            // spinnerAdditionalField != null
            boolean spinnerAdditionalFieldJavaLangObjectNull = false;
            // spinnerAdditionalField
            AddonFields spinnerAdditionalField = mSpinnerAdditionalField;
            // spinnerAdditionalField.field_value != null
            boolean spinnerAdditionalFieldFieldValueJavaLangObjectNull = false;



            spinnerAdditionalFieldJavaLangObjectNull = (spinnerAdditionalField) != (null);
            if (spinnerAdditionalFieldJavaLangObjectNull) {


                spinnerAdditionalFieldFieldValue = spinnerAdditionalField.getField_value();

                spinnerAdditionalFieldFieldValueJavaLangObjectNull = (spinnerAdditionalFieldFieldValue) != (null);
                if (spinnerAdditionalFieldFieldValueJavaLangObjectNull) {




                    spinnerAdditionalFieldFieldValue.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spinnerAdditionalField.field_value
        flag 1 (0x2L): spinnerAdditionalField
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds an AddonFields model to the radio layout: its label goes to a TextView, and CustomSetter
 * fills the RadioGroup from the same model. There are no observable fields, so only
 * setRadioaddonField (flag 0x1) and invalidateAll (flag 0x2) mark work. executeBindings clears the
 * flags and redoes both views whenever either bit is set.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomSetter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public class ViewRadioBindingImpl extends ViewRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so all three views are found by their binding tags and placed in
        // slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RadioGroup mboundView2;

    public ViewRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field change is ever routed to onFieldChange; slot 0 is the
        // root, which becomes paymentHeader.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.paymentHeader.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first pass run even before a model is set, and that pass writes a
        // null label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.radioaddonField == variableId) {
            setRadioaddonField((AddonFields) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioaddonField(@Nullable AddonFields RadioaddonField) {
        this.mRadioaddonField = RadioaddonField;
        synchronized(this) {
            // executeBindings reads mRadioaddonField when it runs, so a pass uses whichever model
            // was set last, not necessarily this one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radioaddonField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered for observation.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String radioaddonFieldLabel = null;
        AddonFields radioaddonField = mRadioaddonField;

        // 0x3 covers both bits, so any pending work reads the label. With a null model the label
        // stays null, and loadRadioButtonView receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (radioaddonField != null) {
                    // read radioaddonField.label
                    radioaddonFieldLabel = radioaddonField.getLabel();
                }
        }
        // The same mask as above, so every pass touches both the label and the radio group
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, radioaddonFieldLabel);
            CustomSetter.loadRadioButtonView(this.mboundView2, radioaddonField);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): radioaddonField
        flag 1 (0x2L): null
    flag mapping end*/
}

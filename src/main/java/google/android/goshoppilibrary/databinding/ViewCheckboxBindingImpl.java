/*
 * Concrete binding for view_checkbox. The constructor maps the root LinearLayout, the label
 * TextView and an inner LinearLayout. After that, every change goes through the mDirtyFlags mask,
 * which executeBindings reads. Setting the AddonFields sets 0x1 and invalidateAll sets 0x2. Either
 * bit makes the next pass write the label and hand the selected items to
 * CustomSetter.loaloadCheckBoxViews for the inner layout. Nothing inside AddonFields is observed,
 * so edits to an existing object show only after the variable is set again or invalidateAll runs.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomSetter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.ListData;

public class ViewCheckboxBindingImpl extends ViewCheckboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, mapBindings collects just the three
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    private long mDirtyFlags;

    public ViewCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array. Indices 0 to 2 must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view's layout tag is cleared once its reference is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first executeBindings writes both views even before any
        // AddonFields is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the constructor's -1 with the single flag 0x2,
            // which has no variable behind it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.checkBoxaddonField == variableId) {
            setCheckBoxaddonField((AddonFields) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckBoxaddonField(@Nullable AddonFields CheckBoxaddonField) {
        this.mCheckBoxaddonField = CheckBoxaddonField;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkBoxaddonField);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during the pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textAddtionalField = null;
        AddonFields checkBoxaddonField = mCheckBoxaddonField;
        java.util.ArrayList<ListData> arrayAddtionalField = null;

        // 0x3 covers both flags. After setCheckBoxaddonField the mask is 0x1, and after
        // invalidateAll it is 0x2; both pass the test. With a null field, both the label and the
        // list stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (checkBoxaddonField != null) {
                    // read checkBoxaddonField.selectedItems
                    arrayAddtionalField = checkBoxaddonField.getSelectedItems();
                    // read checkBoxaddonField.label
                    textAddtionalField = checkBoxaddonField.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textAddtionalField);
            // Also runs when the list is null, so CustomSetter receives null whenever no
            // AddonFields is bound.
            CustomSetter.loaloadCheckBoxViews(this.mboundView2, arrayAddtionalField);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): checkBoxaddonField
        flag 1 (0x2L): null
    flag mapping end*/
}

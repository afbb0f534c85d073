/*
 * Fills a category row with a Category's name and image. setCategory sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, and when the category bit or
 * the full-refresh bit is set it reads both values and pushes them to the views. The layout has no
 * observable fields, so onFieldChange never marks anything dirty, and no binding here reads the
 * stored click listener.
 */
package google.android.goshoppilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import google.android.goshoppilibrary.BR;

public class ItemGroceryCategoryBindingImpl extends ItemGroceryCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone; all three are found through their binding tags.
        sViewsWithIds = null;
    }

    public ItemGroceryCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGroceryCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.categoryItemIcon.setTag(null);
        this.categoryItemTitle.setTag(null);
        this.rellayMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; mask 0x5 includes it, so the first pass fills both
                // views.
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
        if (BR.category == variableId) {
            setCategory((google.android.goshoppilibrary.categorylandingpage.neww.model.Category) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.model.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // With bit 0x1 set, 0x1 & 0x5 is 1, so a new category refreshes both the name and the
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface ItemClickListener) {
        // Only stores the listener; no flag is set and no rebind is requested.
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets setters that run at the same time
            // mark work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryGetCategoryName = null;
        google.android.goshoppilibrary.categorylandingpage.neww.model.Category category = mCategory;
        java.lang.String categoryGetCategoryImage = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null category leaves both values null, and null is then passed to loadImage
                // and to setText.
                if (category != null) {
                    // read category.getCategory_name()
                    categoryGetCategoryName = category.getCategory_name();
                    // read category.getCategory_image()
                    categoryGetCategoryImage = category.getCategory_image();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.categoryItemIcon, categoryGetCategoryImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemTitle, categoryGetCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_category: it locates the layout's views once and keeps the cart
 * layout, included directly in the root, as a child binding. This layout has no variables or
 * observables. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the child held in mboundView0, so the only values refreshed are the cart count and
 * icon bound inside CartDisplayInflatorBindingImpl.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.R;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root RelativeLayout, 1 is the included cart binding, and
        // 2 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits directly inside the root in slot 0, and its binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"cart_display_inflator"},
            new int[] {1},
            new int[] {R.layout.cart_display_inflator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoeLayout, 2);
        sViewsWithIds.put(R.id.viewBG, 3);
        sViewsWithIds.put(R.id.scroll_btnlayout, 4);
        sViewsWithIds.put(R.id.buttonsLayout, 5);
        sViewsWithIds.put(R.id.category_listview, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    @Nullable
    private final CartDisplayInflatorBinding mboundView0;
    /**
     * mboundView0 is the included binding, while the root view itself is held in mboundView01.
     */
    @NonNull
    private final RelativeLayout mboundView01;

    private long mDirtyFlags = -1L;
    public FragmentCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers in these casts must match the id map above; each slot must hold a view
        // of the type it is cast to.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[7]
            , (ScrollView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (CartDisplayInflatorBinding) bindings[1];
        // Registers the child so it is rebound together with this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child makes its next execute re-read both the count and the icon
        // drawable.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the included binding the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
                long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the child's pending bindings is the whole rebind for this layout.
        executeBindingsOn(mboundView0);
    }
}

/*
 * Wraps the views of activity_category_store_screen_new and passes every binding step on to the
 * included cart binding. The public constructor runs mapBindings over the inflated root, which
 * fills an 11-slot array using sIncludes and sViewsWithIds. The private constructor then hands
 * those slots to the base class fields, takes the include's binding from slot 2 and schedules a
 * first bind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then on the included one.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import google.android.goshoppilibrary.R;

/**
 * Concrete binding for activity_category_store_screen_new. It binds no expressions of its own and
 * leaves all work to the included cart binding.
 */
public class ActivityCategoryStoreScreenNewBindingImpl extends ActivityCategoryStoreScreenNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the size of the array that mapBindings fills. Slots 0-2 hold the root, the tagged
        // container and the include, and slots 3-10 hold the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1 (cartDisplayInflate), and its binding lands
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"cart_display_inflator"},
            new int[] {2},
            new int[] {R.layout.cart_display_inflator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.htab_appbar, 3);
        sViewsWithIds.put(R.id.htab_toolbar, 4);
        sViewsWithIds.put(R.id.sub_cat_header, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.filter, 7);
        sViewsWithIds.put(R.id.htab_tabs, 8);
        sViewsWithIds.put(R.id.htab_viewpager, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    @Nullable
    private final CartDisplayInflatorBinding mboundView1;

    /**
     * Any nonzero value means a bind is pending; the constructor's invalidateAll replaces this
     * all-ones start value with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityCategoryStoreScreenNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryStoreScreenNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange returns false. The casts follow the base
        // constructor's parameter order, not slot order: slot 7 (filter) comes before slot 6
        // (search).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[7]
            , (AppBarLayout) bindings[3]
            , (TabLayout) bindings[8]
            , (Toolbar) bindings[4]
            , (ViewPager) bindings[9]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.cartDisplayInflate.setTag(null);
        this.contentFrame.setTag(null);
        // mapBindings fills slot 2 from the include inside the view at slot 1; setContainedBinding
        // makes it a child of this binding.
        this.mboundView1 = (CartDisplayInflatorBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is marked dirty too, so the first bind and any full rebind reach
        // the cart views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
                long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The copied flags go unused; the only work here is running the included binding's pending
        // bindings.
        executeBindingsOn(mboundView1);
    }
}

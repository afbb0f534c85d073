/*
 * Concrete binding for activity_search: it locates the layout's views once, hands them to
 * ActivitySearchBinding, and keeps the binding of the included cart layout as a child. The layout
 * has no variables or observable fields of its own, so rebinding only forwards to that child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * the CartDisplayInflatorBinding held in mboundView2, whose own dirty bits decide what gets
 * refreshed.
 */
package google.android.goshoppilibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import google.android.goshoppilibrary.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills 14 slots. Slots 0 and 1 are the tagged root FrameLayout and inner
        // LinearLayout, and slot 2 is the LinearLayout holding the include. Slot 3 is the included
        // binding, and slots 4 to 13 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 2 contains an include of cart_display_inflator, and the binding object
        // for that include is stored in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"cart_display_inflator"},
            new int[] {3},
            new int[] {R.layout.cart_display_inflator});
        // Maps each plain view id to its slot; the constructor casts the same slot numbers, so the
        // two lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.search_edit, 6);
        sViewsWithIds.put(R.id.progress_search, 7);
        sViewsWithIds.put(R.id.shimmer_view_container, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.progress_loadmore, 10);
        sViewsWithIds.put(R.id.linlay_noitems, 11);
        sViewsWithIds.put(R.id.av_from_code, 12);
        sViewsWithIds.put(R.id.txt_noitems, 13);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final CartDisplayInflatorBinding mboundView2;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with bit 0x1, which
     * here only marks that a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array first so that the private constructor can pass the cast views
        // straight to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[12]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[10]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[9]
            , (EditText) bindings[6]
            , (ShimmerFrameLayout) bindings[8]
            , (TextView) bindings[13]
            );
        // The tags were markers for mapBindings; clearing them once the views are mapped leaves
        // the tag free for other use.
        this.cartDisplayInflate.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CartDisplayInflatorBinding) bindings[3];
        // Registers the included binding as a child so it is rebound together with this one.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes its next execute re-read all of its values, not
        // just the ones marked since its last pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding still has a dirty bit set, or the cart child has a change
            // waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the id and value are ignored, and true is returned whatever is
        // passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can
        // arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
                long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so changes made during this rebind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the cart child's pending bindings is the only binding work this layout does.
        executeBindingsOn(mboundView2);
    }
}

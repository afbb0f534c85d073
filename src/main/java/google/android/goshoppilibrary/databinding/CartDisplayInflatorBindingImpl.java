/*
 * Binds the cart layout to two static values in ApplicationHolder. The observable productccount
 * drives the count text and whether the root is shown, and cartDrawable becomes the background of
 * the icon frame. Dirty bit 0x1 marks a change reported by productccount, and bit 0x2 marks a full
 * invalidation. executeBindings snapshots and clears the bits, re-reads the values each bit
 * covers, and pushes them to the views. productccount is watched through updateRegistration, so a
 * set on it schedules a rebind; cartDrawable is only read on a full invalidation.
 */
package google.android.goshoppilibrary.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.ApplicationHolder;

public class CartDisplayInflatorBindingImpl extends CartDisplayInflatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slots 0 to 2 are the tagged root, icon frame and count text, and
        // slots 3 and 4 are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_count_layout, 3);
        sViewsWithIds.put(R.id.cart_amt_tv, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with bit 0x2.
     */
    private long mDirtyFlags = -1L;
    public CartDisplayInflatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartDisplayInflatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 of the listener table holds the productccount registration.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.cartCountTv.setTag(null);
        this.carticon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means re-read everything, cartDrawable included; count changes use bit
                // 0x1 instead.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the productccount registration made in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeApplicationHolderProductccount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeApplicationHolderProductccount(ObservableField<Integer> ApplicationHolderProductccount, int fieldId) {
        // Only a whole-object notification (BR._all), such as an ObservableField sends on set,
        // marks bit 0x1 and returns true; any other property id returns false and schedules
        // nothing.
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
            // Because the bits are cleared under the lock, a count change during this pass sets a
            // new bit and triggers another rebind.
            mDirtyFlags = 0;
        }
        Drawable applicationHolderCartDrawable = null;
        Integer applicationHolderProductccountGet = null;
        String cartCountVal = null;
        ObservableField<Integer> applicationHolderProductccount = null;
        boolean cartCountVis = false;
        int cartCountVisVISIBLEGONE = 0;
        int applicationHolderProductccountInt = 0;

        // cartDrawable is re-read only after a full invalidation; assigning a new drawable to the
        // static field alone does not refresh the icon.
        if ((dirtyFlags & 0x2L) != 0) {
                // read ApplicationHolder.cartDrawable
                applicationHolderCartDrawable = ApplicationHolder.cartDrawable;
        }
        // Mask 0x3 covers both a reported count change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // read ApplicationHolder.productccount
                applicationHolderProductccount = ApplicationHolder.productccount;

                // A null productccount leaves the value null, which safeUnbox then turns into 0.
                if (applicationHolderProductccount != null) {
                    // read ApplicationHolder.productccount.get()
                    applicationHolderProductccountGet = applicationHolderProductccount.get();
                }
                // Points listener slot 0 at the current field object, replacing any earlier
                // registration, so later set calls reach onFieldChange; passing null only clears
                // the slot.
                updateRegistration(0, applicationHolderProductccount);


                // read androidx.databinding.ViewDataBinding.safeUnbox(ApplicationHolder.productccount.get())
                applicationHolderProductccountInt = ViewDataBinding.safeUnbox(applicationHolderProductccountGet);
                // read ApplicationHolder.productccount.get() != 0
                cartCountVis = applicationHolderProductccountInt != 0;
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(ApplicationHolder.productccount.get()))
                cartCountVal = String.valueOf(applicationHolderProductccountInt);
            if((dirtyFlags & 0x3L) != 0) {
                if(cartCountVis) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ApplicationHolder.productccount.get() != 0 ? View.VISIBLE : View.GONE
                cartCountVisVISIBLEGONE = ((cartCountVis) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a count of 3 gives the text "3" and a VISIBLE root; a count of 0 or null gives
        // the text "0" and a GONE root, so the text is set but not shown.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cartCountTv, cartCountVal);
            this.mboundView0.setVisibility(cartCountVisVISIBLEGONE);
        }
        // The background is applied only on a full invalidation, matching the read guarded by the
        // same bit above.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setBackground(this.carticon, applicationHolderCartDrawable);
        }
    }
}

/*
 * Fills one loyalty member's card. A User given through setUser, or through setVariable with
 * BR.user, sets flag 0x1 and asks for a rebind. executeBindings later reads the user's fields and
 * pushes them into views 1 to 7. mapBindings fills an 11-slot array from the root's tagged views
 * and from sViewsWithIds; the private constructor keeps slots 0 to 7 and hands slots 8 to 10 to
 * the base class. mDirtyFlags is shared between the setters and executeBindings and is only
 * touched under the lock on this binding, while bits 0x4 to 0x80 live only in the local copy
 * during one pass.
 */
package google.android.goshoppilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;

/**
 * Concrete binding for activity_loyality_mymembership. Slots 1 to 7 are the tagged card views
 * (badge, membership name, customer name, membership id, points, points value, QR code); slots 8
 * to 10 are the views found by id.
 */
public class ActivityLoyalityMymembershipBindingImpl extends ActivityLoyalityMymembershipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // These slot numbers must match the casts in the private constructor: 9 is back, 8 is
        // payment_header and 10 is txt_history.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_header, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.txt_history, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ActivityLoyalityMymembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoyalityMymembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched fields. User is a plain class, so the card changes only when setUser is called
        // again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout. Each view's binding tag is cleared once its reference
        // is kept.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Sets the full-bind bit, so the card is filled on the first pass even if setUser is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full bind. The 0x3 mask in executeBindings runs on a new user (0x1)
                // or a full bind.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once, so several calls before the
        // pass lead to a single pass.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags.
     */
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
        // A value of another type under BR.user fails this cast with a ClassCastException. An
        // unknown id sets nothing and returns false.
        if (BR.user == variableId) {
            setUser((google.android.goshoppilibrary.loyalityManagement.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable google.android.goshoppilibrary.loyalityManagement.model.User User) {
        // The field is set before the flag, and both before requestRebind, so the pass that runs
        // sees the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change listeners on this binding that user changed.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setUser that arrives during this pass sets
        // 0x1 again and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userLoyaltyMembershipImage = null;
        java.lang.String userLoyaltyMembershipName = null;
        java.lang.String userCustomerFirstName = null;
        java.lang.String userLoyaltyMembershipId = null;
        java.lang.Double userLoyaltyPoints = null;
        java.lang.Double userLoyaltyPointsValue = null;
        java.lang.String userQrcodeImg = null;
        boolean membershipIdIsNull = false;
        boolean pointsIsNull = false;
        boolean pointsValueIsNull = false;
        java.lang.String membershipIdFormatted = null;
        java.lang.String pointsFormatted = null;
        java.lang.String pointsValueFormatted = null;
        java.lang.String membershipIdText = null;
        java.lang.String pointsText = null;
        java.lang.String pointsValueText = null;
        // Read once, so the whole pass uses one user even if setUser runs meanwhile.
        google.android.goshoppilibrary.loyalityManagement.model.User user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user passes null to every view, and the three formatted lines stay empty.
                if (user != null) {
                    // read user.getLoyalty_membership_image()
                    userLoyaltyMembershipImage = user.getLoyalty_membership_image();
                    // read user.getLoyalty_membership_name()
                    userLoyaltyMembershipName = user.getLoyalty_membership_name();
                    // read user.getCustomer_first_name()
                    userCustomerFirstName = user.getCustomer_first_name();
                    // read user.getLoyalty_membership_id()
                    userLoyaltyMembershipId = user.getLoyalty_membership_id();
                    // read user.getLoyalty_points()
                    userLoyaltyPoints = user.getLoyalty_points();
                    // read user.getLoyalty_points_value()
                    userLoyaltyPointsValue = user.getLoyalty_points_value();
                    // read user.getQrcode_img()
                    userQrcodeImg = user.getQrcode_img();
                }


                // read user.loyalty_membership_id == null
                membershipIdIsNull = (userLoyaltyMembershipId) == (null);
                // read user.loyalty_points == null
                pointsIsNull = (userLoyaltyPoints) == (null);
                // read user.loyalty_points_value == null
                pointsValueIsNull = (userLoyaltyPointsValue) == (null);
            // The bits set here go only into the local copy. They pick which format strings
            // below are read, and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: a user with membership id "M-7" but null points and null points value
                // leaves 0x4, 0x20 and 0x80 set. Only the membership-id string is then formatted
                // below, and the two points lines get empty text.
                if(membershipIdIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pointsIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pointsValueIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

                // read @string/browse_membership_id
                membershipIdFormatted = mboundView4.getResources().getString(R.string.browse_membership_id, userLoyaltyMembershipId);
        }
        // The format call runs only when points are non-null, so a null Double never reaches
        // browse_points.
        if ((dirtyFlags & 0x10L) != 0) {

                // read @string/browse_points
                pointsFormatted = mboundView5.getResources().getString(R.string.browse_points, userLoyaltyPoints);
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // read @string/browse_points_value
                pointsValueFormatted = mboundView6.getResources().getString(R.string.browse_points_value, userLoyaltyPointsValue);
        }

        // A null value shows as empty text rather than as the resource string with a null
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {

                // read user.loyalty_membership_id == null ? "" : @string/browse_membership_id(user.loyalty_membership_id)
                membershipIdText = ((membershipIdIsNull) ? ("") : (membershipIdFormatted));
                // read user.loyalty_points == null ? "" : @string/browse_points(user.loyalty_points)
                pointsText = ((pointsIsNull) ? ("") : (pointsFormatted));
                // read user.loyalty_points_value == null ? "" : @string/browse_points_value(user.loyalty_points_value)
                pointsValueText = ((pointsValueIsNull) ? ("") : (pointsValueFormatted));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.mboundView1, userLoyaltyMembershipImage);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, so rebinding an unchanged user leaves these views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userLoyaltyMembershipName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userCustomerFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, membershipIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, pointsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, pointsValueText);
            // The QR image URL is passed to CustomSetter.loadImage exactly as read from the user.
            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.mboundView7, userQrcodeImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.loyalty_membership_id == null ? "" : @string/browse_membership_id(user.loyalty_membership_id)
        flag 3 (0x8L): user.loyalty_membership_id == null ? "" : @string/browse_membership_id(user.loyalty_membership_id)
        flag 4 (0x10L): user.loyalty_points == null ? "" : @string/browse_points(user.loyalty_points)
        flag 5 (0x20L): user.loyalty_points == null ? "" : @string/browse_points(user.loyalty_points)
        flag 6 (0x40L): user.loyalty_points_value == null ? "" : @string/browse_points_value(user.loyalty_points_value)
        flag 7 (0x80L): user.loyalty_points_value == null ? "" : @string/browse_points_value(user.loyalty_points_value)
    flag mapping end*/
}

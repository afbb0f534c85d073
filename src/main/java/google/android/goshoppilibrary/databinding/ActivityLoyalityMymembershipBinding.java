package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.loyalityManagement.model.User;

/**
 * Binding for activity_loyality_mymembership with one variable, user. Only the views with ids
 * (back, payment_header, txt_history) get fields; the bound card views are kept in the Impl.
 */
public abstract class ActivityLoyalityMymembershipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout paymentHeader;

  @NonNull
  public final TextView txtHistory;

  /**
   * Set only through setUser, which schedules the rebind that pushes the loyalty data to the card.
   */
  @Bindable
  protected User mUser;

  protected ActivityLoyalityMymembershipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout paymentHeader, TextView txtHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.paymentHeader = paymentHeader;
    this.txtHistory = txtHistory;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityLoyalityMymembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoyalityMymembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while R.layout.activity_loyality_mymembership maps to this binding class.
    return (ActivityLoyalityMymembershipBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loyality_mymembership, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoyalityMymembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoyalityMymembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityLoyalityMymembershipBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loyality_mymembership, null, false, component);
  }

  public static ActivityLoyalityMymembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoyalityMymembershipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from activity_loyality_mymembership.
    return (ActivityLoyalityMymembershipBinding)bind(component, view, R.layout.activity_loyality_mymembership);
  }
}

/*
 * Declares the views and bindable variables of the cart item layout, and the entry points that
 * turn that layout into a binding. Every inflate and bind overload ends in DataBindingUtil with
 * R.layout.item_cart; those without a component argument use the default component. Callers hand
 * in a ProductData and a ProductViewInterface through the abstract setters, whose subclass marks
 * the views for refresh. The getters only return the stored fields.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;

public abstract class ItemCartBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cartAdditemsIcon;

  @NonNull
  public final TextView cartCountTextview;

  @NonNull
  public final ImageView cartItemIcon;

  @NonNull
  public final TextView cartItemPrice;

  @NonNull
  public final TextView cartItemTitle;

  @NonNull
  public final TextView cartItemWeightPrice;

  @NonNull
  public final LinearLayout cartUpdateLl;

  @NonNull
  public final LinearLayout cartinflLl;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final Button plusButton;

  /**
   * Product shown by this row, set through setCart; null until it is set.
   */
  @Bindable
  protected ProductData mCart;

  /**
   * Receiver for the plus and minus clicks; null until it is set.
   */
  @Bindable
  protected ProductViewInterface mProductViewInterface;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view is kept in a
   * final field so callers reach it directly instead of searching the tree.
   */
  protected ItemCartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView cartAdditemsIcon, TextView cartCountTextview,
      ImageView cartItemIcon, TextView cartItemPrice, TextView cartItemTitle,
      TextView cartItemWeightPrice, LinearLayout cartUpdateLl, LinearLayout cartinflLl,
      Button minusButton, Button plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cartAdditemsIcon = cartAdditemsIcon;
    this.cartCountTextview = cartCountTextview;
    this.cartItemIcon = cartItemIcon;
    this.cartItemPrice = cartItemPrice;
    this.cartItemTitle = cartItemTitle;
    this.cartItemWeightPrice = cartItemWeightPrice;
    this.cartUpdateLl = cartUpdateLl;
    this.cartinflLl = cartinflLl;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  /**
   * The subclass stores the value, flags every view that depends on it, and schedules a rebind.
   */
  public abstract void setCart(@Nullable ProductData cart);

  @Nullable
  public ProductData getCart() {
    return mCart;
  }

  public abstract void setProductViewInterface(@Nullable ProductViewInterface productViewInterface);

  @Nullable
  public ProductViewInterface getProductViewInterface() {
    return mProductViewInterface;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters, which is what a list adapter needs.
   */
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCartBinding) DataBindingUtil.inflate(inflater, R.layout.item_cart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout parameters from a parent.
   */
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return (ItemCartBinding) DataBindingUtil.inflate(inflater, R.layout.item_cart, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_cart instead of inflating a new one.
   */
  public static ItemCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCartBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemCartBinding)bind(component, view, R.layout.item_cart);
  }
}

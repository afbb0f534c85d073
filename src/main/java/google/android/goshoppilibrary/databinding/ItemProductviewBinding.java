/*
 * Gives typed access to the views of the item_productview layout and holds the product, item click
 * listener and product view interface that the layout binds to. Callers get an instance from one
 * of the static inflate methods, or from bind when the view already exists. Each path goes through
 * DataBindingUtil and casts the result to this abstract type. The variables are set through
 * abstract setters, and the getters return the protected fields as they stand. Set the variables
 * only after inflating or binding, because until then no binding object exists to receive them.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;

/**
 * The class is abstract, so callers do not construct it directly; instances come from the static
 * inflate and bind methods.
 */
public abstract class ItemProductviewBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView cartCountTextview;

  @NonNull
  public final LinearLayout cartUpdateLl;

  @NonNull
  public final ImageButton favButton;

  @NonNull
  public final TextView itemCountTxt;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageView productAdditems;

  @NonNull
  public final ImageView productItemIcon;

  @NonNull
  public final TextView productItemNewPrice;

  @NonNull
  public final TextView productItemOldPrice;

  @NonNull
  public final TextView productItemTitle;

  @NonNull
  public final TextView productItemWeightPrice;

  @NonNull
  public final LinearLayout productItemWeightPriceLl;

  @NonNull
  public final ImageView productWeightRange;

  @NonNull
  public final RelativeLayout rellayAddremoveNodetailview;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final FrameLayout smallAddButtonLayout;

  @NonNull
  public final LinearLayout storeLl;

  /**
   * The bindable fields are protected rather than private so the setters implemented by a subclass
   * can store into them. The getters below read these fields directly.
   */
  @Bindable
  protected ProductData mProduct;

  @Bindable
  protected RecyclerViewInterface mItemClickListener;

  @Bindable
  protected ProductViewInterface mProductViewInterface;

  protected ItemProductviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button addButton, TextView cartCountTextview, LinearLayout cartUpdateLl,
      ImageButton favButton, TextView itemCountTxt, ImageButton minusButton,
      ImageButton plusButton, ImageView productAdditems, ImageView productItemIcon,
      TextView productItemNewPrice, TextView productItemOldPrice, TextView productItemTitle,
      TextView productItemWeightPrice, LinearLayout productItemWeightPriceLl,
      ImageView productWeightRange, RelativeLayout rellayAddremoveNodetailview, Button removeButton,
      ConstraintLayout rlMain, FrameLayout smallAddButtonLayout, LinearLayout storeLl) {
    // _localFieldCount is handed to ViewDataBinding, which uses it to size its tracking of
    // observable values that the layout expressions read.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cartCountTextview = cartCountTextview;
    this.cartUpdateLl = cartUpdateLl;
    this.favButton = favButton;
    this.itemCountTxt = itemCountTxt;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.productAdditems = productAdditems;
    this.productItemIcon = productItemIcon;
    this.productItemNewPrice = productItemNewPrice;
    this.productItemOldPrice = productItemOldPrice;
    this.productItemTitle = productItemTitle;
    this.productItemWeightPrice = productItemWeightPrice;
    this.productItemWeightPriceLl = productItemWeightPriceLl;
    this.productWeightRange = productWeightRange;
    this.rellayAddremoveNodetailview = rellayAddremoveNodetailview;
    this.removeButton = removeButton;
    this.rlMain = rlMain;
    this.smallAddButtonLayout = smallAddButtonLayout;
    this.storeLl = storeLl;
  }

  /**
   * null is accepted here; getProduct then returns whatever mProduct currently holds, so callers
   * must handle null.
   */
  public abstract void setProduct(@Nullable ProductData product);

  @Nullable
  public ProductData getProduct() {
    return mProduct;
  }

  public abstract void setItemClickListener(@Nullable RecyclerViewInterface itemClickListener);

  @Nullable
  public RecyclerViewInterface getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setProductViewInterface(@Nullable ProductViewInterface productViewInterface);

  @Nullable
  public ProductViewInterface getProductViewInterface() {
    return mProductViewInterface;
  }

  /**
   * This overload passes DataBindingUtil's default component, which may be null if none was ever
   * set.
   */
  @NonNull
  public static ItemProductviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.item_productview producing this binding type. attachToRoot
    // decides whether the new view is added to root immediately.
    return (ItemProductviewBinding)DataBindingUtil.inflate(inflater, R.layout.item_productview, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout's root layout_ attributes cannot be resolved against one, so the
   * caller must attach the view with suitable parameters later.
   */
  @NonNull
  public static ItemProductviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates a detached view hierarchy and returns its
    // binding.
    return (ItemProductviewBinding)DataBindingUtil.inflate(inflater, R.layout.item_productview, null, false, component);
  }

  /**
   * Use this overload when the view was already inflated from item_productview, for example by a
   * RecyclerView holder, so the view is not inflated again.
   */
  public static ItemProductviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This delegates to ViewDataBinding's static bind with the layout id. The view must come from
    // item_productview, or the cast and view lookup will not match.
    return (ItemProductviewBinding)bind(component, view, R.layout.item_productview);
  }
}

/*
 * Holds the views and bound variables for one search-result product row. It keeps final references
 * to the row's card, title, price, weight, quantity and button views. It also declares three
 * bindable variables, the product and two callback interfaces, which decide what the row shows and
 * where its clicks go. Instances come only from the static inflate and bind methods, which pass
 * the item_searchresult layout to DataBindingUtil. The concrete subclass that DataBindingUtil
 * returns implements the abstract setters and the view updates.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;

public abstract class ItemSearchresultBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cartCountTextview;

  @NonNull
  public final LinearLayout cartUpdateLl;

  @NonNull
  public final ImageView categoryAdditems;

  @NonNull
  public final ImageView categoryItemIcon;

  @NonNull
  public final TextView categoryItemNewPrice;

  @NonNull
  public final TextView categoryItemOldPrice;

  @NonNull
  public final TextView categoryItemTitle;

  @NonNull
  public final ImageView categoryItemType;

  @NonNull
  public final TextView categoryItemWeightPrice;

  @NonNull
  public final LinearLayout categoryItemWeightPriceLl;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageView productWeightRange;

  @NonNull
  public final LinearLayout storeLl;

  /**
   * The product whose values fill the row; the implementation reads it when rebinding views and
   * again when a click arrives, so replacing it also changes what later clicks pass on.
   */
  @Bindable
  protected ProductData mProduct;

  /**
   * Receives the add-to-cart and quantity minus/plus clicks; it may stay null, in which case the
   * implementation drops those clicks.
   */
  @Bindable
  protected ProductViewInterface mProductViewInterface;

  /**
   * Receives clicks on the product image; null means those clicks are ignored.
   */
  @Bindable
  protected RecyclerViewInterface mItemClickListener;

  /**
   * The subclass calls this with views it has already located in the inflated layout;
   * _localFieldCount is the number of observable slots the subclass may register, and it is passed
   * unchanged to ViewDataBinding.
   */
  protected ItemSearchresultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView cartCountTextview, LinearLayout cartUpdateLl,
      ImageView categoryAdditems, ImageView categoryItemIcon, TextView categoryItemNewPrice,
      TextView categoryItemOldPrice, TextView categoryItemTitle, ImageView categoryItemType,
      TextView categoryItemWeightPrice, LinearLayout categoryItemWeightPriceLl,
      ImageButton minusButton, ImageButton plusButton, ImageView productWeightRange,
      LinearLayout storeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cartCountTextview = cartCountTextview;
    this.cartUpdateLl = cartUpdateLl;
    this.categoryAdditems = categoryAdditems;
    this.categoryItemIcon = categoryItemIcon;
    this.categoryItemNewPrice = categoryItemNewPrice;
    this.categoryItemOldPrice = categoryItemOldPrice;
    this.categoryItemTitle = categoryItemTitle;
    this.categoryItemType = categoryItemType;
    this.categoryItemWeightPrice = categoryItemWeightPrice;
    this.categoryItemWeightPriceLl = categoryItemWeightPriceLl;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.productWeightRange = productWeightRange;
    this.storeLl = storeLl;
  }

  /**
   * The implementation stores the value, marks the product-dependent views dirty and schedules a
   * rebind, so getProduct returns the new value even before the views have caught up.
   */
  public abstract void setProduct(@Nullable ProductData product);

  @Nullable
  public ProductData getProduct() {
    return mProduct;
  }

  public abstract void setProductViewInterface(
      @Nullable ProductViewInterface productViewInterface);

  @Nullable
  public ProductViewInterface getProductViewInterface() {
    return mProductViewInterface;
  }

  public abstract void setItemClickListener(
      @Nullable RecyclerViewInterface itemClickListener);

  @Nullable
  public RecyclerViewInterface getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Uses the app-wide default binding component; when attachToRoot is true the row is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding for item_searchresult, whose class
    // extends this one.
    return (ItemSearchresultBinding)DataBindingUtil.inflate(inflater, R.layout.item_searchresult, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  public static ItemSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemSearchresultBinding)DataBindingUtil.inflate(inflater, R.layout.item_searchresult, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_searchresult, using the default binding component.
   */
  public static ItemSearchresultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchresultBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemSearchresultBinding)bind(component, view, R.layout.item_searchresult);
  }
}

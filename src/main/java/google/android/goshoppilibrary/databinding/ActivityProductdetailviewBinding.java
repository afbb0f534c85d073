/*
 * Holds typed references to the views of the activity_productdetailview layout, plus two bindable
 * variables: a ProductData and a ProductViewInterface. The layout's values and click handlers read
 * from these two variables. Callers get an instance through the static inflate or bind overloads,
 * which go through DataBindingUtil and cast the result to this type. The concrete subclass
 * supplies every view field to the constructor and implements the two abstract setters. The
 * getters return whatever those setters last stored, so both are null until set.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.viewpager.CirclePageIndicator;

public abstract class ActivityProductdetailviewBinding extends ViewDataBinding {
  /**
   * Last value given to setProductViewInterface. ActivityProductdetailviewBindingImpl reads it
   * only when a click arrives and skips the call while it is null.
   */
  @Bindable
  protected ProductViewInterface mProductViewInterface;

  /**
   * Last value given to setProduct. When bindings execute, the title, tint, count, price and size
   * shown in the views are read from it.
   */
  @Bindable
  protected ProductData mProduct;

  /**
   * Each final view field is assigned exactly once, in the constructor, from the views located in
   * the inflated hierarchy, and is never reassigned.
   */
  @NonNull
  public final TextView cartCountTextview;

  @NonNull
  public final LinearLayout cartDisplayInflate;

  @NonNull
  public final LinearLayout cartUpdateLl;

  @NonNull
  public final LinearLayout categoryAdditems;

  @NonNull
  public final TextView categoryItemNewPrice;

  @NonNull
  public final TextView categoryItemOldPrice;

  @NonNull
  public final ImageView categoryItemRange;

  @NonNull
  public final TextView categoryItemTitle;

  @NonNull
  public final TextView categoryItemWeightPrice;

  @NonNull
  public final LinearLayout categoryItemWeightPriceLl;

  @NonNull
  public final LinearLayout descCartPlusMinus;

  @NonNull
  public final TextView descCountTextview;

  @NonNull
  public final TextView descHeader;

  @NonNull
  public final Button descMinusButton;

  @NonNull
  public final Button descPlusButton;

  @NonNull
  public final View descUnderline;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final TabLayout htabTabs;

  @NonNull
  public final ViewPager htabViewpagerDetailview;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout linlayMain;

  @NonNull
  public final LinearLayout linlaySpecifications;

  @NonNull
  public final LinearLayout llVarians;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout pdpMainll;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageView productDescImg;

  @NonNull
  public final NestedScrollView scrollviewNested;

  @NonNull
  public final TextView specHeader;

  @NonNull
  public final LinearLayout specLayout;

  @NonNull
  public final View specUnderline;

  @NonNull
  public final LinearLayout storeLl;

  /**
   * Receives every view already found in the hierarchy, in a fixed order that the subclass must
   * match. Each parameter is stored into the field of the same name. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass may register;
   * ActivityProductdetailviewBindingImpl passes 3.
   */
  protected ActivityProductdetailviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cartCountTextview, LinearLayout cartDisplayInflate,
      LinearLayout cartUpdateLl, LinearLayout categoryAdditems, TextView categoryItemNewPrice,
      TextView categoryItemOldPrice, ImageView categoryItemRange, TextView categoryItemTitle,
      TextView categoryItemWeightPrice, LinearLayout categoryItemWeightPriceLl,
      LinearLayout descCartPlusMinus, TextView descCountTextview, TextView descHeader,
      Button descMinusButton, Button descPlusButton, View descUnderline,
      TextView descriptionTextview, View headerLayout, TabLayout htabTabs,
      ViewPager htabViewpagerDetailview, LinearLayout imagesLayout, CirclePageIndicator indicator,
      LinearLayout linlayMain, LinearLayout linlaySpecifications, LinearLayout llVarians,
      ImageButton minusButton, ViewPager pager, LinearLayout pdpMainll, ImageButton plusButton,
      ImageView productDescImg, NestedScrollView scrollviewNested, TextView specHeader,
      LinearLayout specLayout, View specUnderline, LinearLayout storeLl) {
    // Passes the component, root and observable-slot count to ViewDataBinding before the view
    // fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCountTextview = cartCountTextview;
    this.cartDisplayInflate = cartDisplayInflate;
    this.cartUpdateLl = cartUpdateLl;
    this.categoryAdditems = categoryAdditems;
    this.categoryItemNewPrice = categoryItemNewPrice;
    this.categoryItemOldPrice = categoryItemOldPrice;
    this.categoryItemRange = categoryItemRange;
    this.categoryItemTitle = categoryItemTitle;
    this.categoryItemWeightPrice = categoryItemWeightPrice;
    this.categoryItemWeightPriceLl = categoryItemWeightPriceLl;
    this.descCartPlusMinus = descCartPlusMinus;
    this.descCountTextview = descCountTextview;
    this.descHeader = descHeader;
    this.descMinusButton = descMinusButton;
    this.descPlusButton = descPlusButton;
    this.descUnderline = descUnderline;
    this.descriptionTextview = descriptionTextview;
    this.headerLayout = headerLayout;
    this.htabTabs = htabTabs;
    this.htabViewpagerDetailview = htabViewpagerDetailview;
    this.imagesLayout = imagesLayout;
    this.indicator = indicator;
    this.linlayMain = linlayMain;
    this.linlaySpecifications = linlaySpecifications;
    this.llVarians = llVarians;
    this.minusButton = minusButton;
    this.pager = pager;
    this.pdpMainll = pdpMainll;
    this.plusButton = plusButton;
    this.productDescImg = productDescImg;
    this.scrollviewNested = scrollviewNested;
    this.specHeader = specHeader;
    this.specLayout = specLayout;
    this.specUnderline = specUnderline;
    this.storeLl = storeLl;
  }

  /**
   * Abstract so the concrete binding can record a dirty bit and schedule a rebind whenever the
   * interface is replaced.
   */
  public abstract void setProductViewInterface(@Nullable ProductViewInterface productViewInterface);

  @Nullable
  public ProductViewInterface getProductViewInterface() {
    return mProductViewInterface;
  }

  /**
   * Abstract so the concrete binding can mark every product-derived view dirty and schedule a
   * rebind when the product is replaced.
   */
  public abstract void setProduct(@Nullable ProductData product);

  @Nullable
  public ProductData getProduct() {
    return mProduct;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityProductdetailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductdetailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding registered for
    // R.layout.activity_productdetailview, the id that ties this class to that layout.
    return (ActivityProductdetailviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_productdetailview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and the XML root's layout parameters are
   * not resolved against a container.
   */
  @NonNull
  public static ActivityProductdetailviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductdetailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityProductdetailviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_productdetailview, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view must be the
   * root of an activity_productdetailview hierarchy for the lookup and cast to succeed.
   */
  public static ActivityProductdetailviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductdetailviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Calls ViewDataBinding's static bind with the layout id, which selects the binding class for
    // that layout and casts it to this type.
    return (ActivityProductdetailviewBinding)bind(component, view, R.layout.activity_productdetailview);
  }
}

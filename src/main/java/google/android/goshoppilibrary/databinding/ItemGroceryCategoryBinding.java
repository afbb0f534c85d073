/*
 * Declares the views and bindable variables of the grocery category row, plus inflate and bind
 * entry points. All of them resolve to R.layout.item_grocery_category through DataBindingUtil and
 * use the default component when none is given. A Category and a RecyclerViewInterface are set
 * through the abstract setters that the subclass implements; the getters return the stored fields.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Category;

public abstract class ItemGroceryCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryItemIcon;

  @NonNull
  public final TextView categoryItemTitle;

  @NonNull
  public final RelativeLayout rellayMain;

  /**
   * Category shown in the row; null until setCategory is called.
   */
  @Bindable
  protected Category mCategory;

  /**
   * Click receiver stored for this row; null until it is set.
   */
  @Bindable
  protected RecyclerViewInterface mItemClickListener;

  /**
   * The three views are kept in final fields so callers reach them directly; _localFieldCount is
   * passed on to ViewDataBinding.
   */
  protected ItemGroceryCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryItemIcon, TextView categoryItemTitle, RelativeLayout rellayMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryItemIcon = categoryItemIcon;
    this.categoryItemTitle = categoryItemTitle;
    this.rellayMain = rellayMain;
  }

  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  public abstract void setItemClickListener(@Nullable RecyclerViewInterface itemClickListener);

  @Nullable
  public RecyclerViewInterface getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters, as list adapters require.
   */
  @NonNull
  public static ItemGroceryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroceryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemGroceryCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_grocery_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroceryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters from one.
   */
  @NonNull
  public static ItemGroceryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemGroceryCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_grocery_category, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating a new one.
   */
  public static ItemGroceryCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGroceryCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemGroceryCategoryBinding)bind(component, view, R.layout.item_grocery_category);
  }
}

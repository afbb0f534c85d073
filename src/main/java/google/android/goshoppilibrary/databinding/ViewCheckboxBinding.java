/*
 * Declares the binding type for the view_checkbox layout. It holds one AddonFields variable and
 * offers static factories that either inflate the layout or attach to a view that is already
 * inflated. Factory overloads that take no component pass in DataBindingUtil's default
 * DataBindingComponent. The concrete subclass must implement the setter so that storing the
 * variable also schedules a rebind.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public abstract class ViewCheckboxBinding extends ViewDataBinding {
  @Bindable
  protected AddonFields mCheckBoxaddonField;

  protected ViewCheckboxBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public AddonFields getCheckBoxaddonField() {
    return mCheckBoxaddonField;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. A null value is allowed.
   */
  public abstract void setCheckBoxaddonField(@Nullable AddonFields checkBoxaddonField);

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the concrete class for R.layout.view_checkbox, so the cast holds for
    // views built from that layout.
    return (ViewCheckboxBinding)DataBindingUtil.<ViewCheckboxBinding>inflate(inflater, R.layout.view_checkbox, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a parent.
    return (ViewCheckboxBinding)DataBindingUtil.<ViewCheckboxBinding>inflate(inflater, R.layout.view_checkbox, null, false, bindingComponent);
  }

  public static ViewCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCheckboxBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the base class match the view to this binding type; a view from another
    // layout will not give a ViewCheckboxBinding.
    return (ViewCheckboxBinding)bind(bindingComponent, view, R.layout.view_checkbox);
  }
}

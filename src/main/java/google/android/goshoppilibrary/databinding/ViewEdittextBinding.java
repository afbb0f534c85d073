/*
 * Declares the binding type for the view_edittext layout. It exposes the EditText as a public
 * final field and holds one AddonFields variable. The inflate and bind factories work as in the
 * other bindings: overloads without a component use DataBindingUtil's default. The subclass
 * constructor supplies the EditText, and its setter must mark the variable dirty and request a
 * rebind.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public abstract class ViewEdittextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @Bindable
  protected AddonFields mAddonField;

  protected ViewEdittextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
  }

  @Nullable
  public AddonFields getAddonField() {
    return mAddonField;
  }

  /**
   * Implementations also re-read the field's observable value, which keeps the EditText in step
   * with it.
   */
  public abstract void setAddonField(@Nullable AddonFields addonField);

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping R.layout.view_edittext to this binding's concrete
    // class.
    return (ViewEdittextBinding)DataBindingUtil.<ViewEdittextBinding>inflate(inflater, R.layout.view_edittext, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses a null parent and no attaching, so the caller must place the returned root view.
    return (ViewEdittextBinding)DataBindingUtil.<ViewEdittextBinding>inflate(inflater, R.layout.view_edittext, null, false, bindingComponent);
  }

  public static ViewEdittextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewEdittextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id identifies which binding to build for a view that is already inflated.
    return (ViewEdittextBinding)bind(bindingComponent, view, R.layout.view_edittext);
  }
}

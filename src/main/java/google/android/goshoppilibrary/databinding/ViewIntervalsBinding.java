/*
 * Declares the binding type for the view_intervals layout. It exposes two ConstraintLayouts, two
 * Spinners and two TextViews as public final fields, and it holds two variables: a
 * ViewSpinnerBinding and an AddonFields. Its inflate and bind factories resolve
 * R.layout.view_intervals through DataBindingUtil, using the default component when none is given.
 * A concrete subclass supplies the six views through the constructor and implements both setters.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public abstract class ViewIntervalsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layConstrain1;

  @NonNull
  public final ConstraintLayout layConstrain2;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final TextView txtValue1;

  @Bindable
  protected ViewSpinnerBinding mViewIntervalBinding;

  @Bindable
  protected AddonFields mIntervalAdditionalField;

  /**
   * The six views must be passed in the order declared here; swapping the two Spinners or the two
   * TextViews would silently point the fields at the wrong views.
   */
  protected ViewIntervalsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layConstrain1, ConstraintLayout layConstrain2,
      Spinner spinner, Spinner spinner1, TextView txtValue, TextView txtValue1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layConstrain1 = layConstrain1;
    this.layConstrain2 = layConstrain2;
    this.spinner = spinner;
    this.spinner1 = spinner1;
    this.txtValue = txtValue;
    this.txtValue1 = txtValue1;
  }

  @Nullable
  public ViewSpinnerBinding getViewIntervalBinding() {
    return mViewIntervalBinding;
  }

  /**
   * The abstract setter leaves it to the subclass to store the value and schedule a rebind.
   */
  public abstract void setViewIntervalBinding(@Nullable ViewSpinnerBinding viewIntervalBinding);

  @Nullable
  public AddonFields getIntervalAdditionalField() {
    return mIntervalAdditionalField;
  }

  public abstract void setIntervalAdditionalField(@Nullable AddonFields intervalAdditionalField);

  @NonNull
  public static ViewIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on R.layout.view_intervals mapping to this type's concrete subclass.
    return (ViewIntervalsBinding)DataBindingUtil.<ViewIntervalsBinding>inflate(inflater, R.layout.view_intervals, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewIntervalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The root comes back with no parent, so the caller must attach it.
    return (ViewIntervalsBinding)DataBindingUtil.<ViewIntervalsBinding>inflate(inflater, R.layout.view_intervals, null, false, bindingComponent);
  }

  public static ViewIntervalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewIntervalsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated, using the layout id to pick this binding type.
    return (ViewIntervalsBinding)bind(bindingComponent, view, R.layout.view_intervals);
  }
}

/*
 * Declares the binding for layout view_spinner: a Spinner, a TextView named txtValue, and a
 * bindable AddonFields model whose setter the subclasses implement. The static inflate and bind
 * helpers go through DataBindingUtil with R.layout.view_spinner. They use the default
 * DataBindingComponent when none is passed.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public abstract class ViewSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView txtValue;

    /**
     * Holds the model; getSpinnerAdditionalField only returns this field, so it reflects the last
     * setter call.
     */
    @Bindable
    protected AddonFields mSpinnerAdditionalField;

    /**
     * The view references arrive from the subclass after it maps the inflated tree, and
     * _localFieldCount sizes its observable slots.
     */
    protected ViewSpinnerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ,Spinner spinner
        ,TextView txtValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.txtValue = txtValue;
    }
    public abstract void setSpinnerAdditionalField(@Nullable AddonFields spinnerAdditionalField);

    @Nullable
    public AddonFields getSpinnerAdditionalField() {
        return mSpinnerAdditionalField;
    }

    @NonNull
    public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent is used only for layout params and the new view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewSpinnerBinding)DataBindingUtil.<ViewSpinnerBinding>inflate(inflater, R.layout.view_spinner, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false means the view is created unattached, with no
        // parent layout params.
        return (ViewSpinnerBinding)DataBindingUtil.<ViewSpinnerBinding>inflate(inflater, R.layout.view_spinner, null, false, component);
    }
    public static ViewSpinnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSpinnerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that was already inflated from view_spinner, instead of inflating a new
        // one.
        return (ViewSpinnerBinding)bind(component, view, R.layout.view_spinner);
    }
}

/*
 * Declares the binding for layout view_radio: its LinearLayout root, exposed as paymentHeader, and
 * a bindable AddonFields model that subclasses push into the views. The static inflate and bind
 * methods obtain the binding through DataBindingUtil, and they use the default
 * DataBindingComponent when none is given.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;

public abstract class ViewRadioBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout paymentHeader;

    /**
     * Returned by getRadioaddonField and assigned through setRadioaddonField, which a subclass
     * implements so that it also schedules the view refresh.
     */
    @Bindable
    protected AddonFields mRadioaddonField;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the subclass
     * passes in the view after mapping it.
     */
    protected ViewRadioBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ,LinearLayout paymentHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentHeader = paymentHeader;
    }
    public abstract void setRadioaddonField(@Nullable AddonFields radioaddonField);

    @Nullable
    public AddonFields getRadioaddonField() {
        return mRadioaddonField;
    }

    @NonNull
    public static ViewRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on the view_radio layout producing a binding of this type.
        return (ViewRadioBinding)DataBindingUtil.<ViewRadioBinding>inflate(inflater, R.layout.view_radio, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false creates the view unattached, and no parent layout
        // params are applied.
        return (ViewRadioBinding)DataBindingUtil.<ViewRadioBinding>inflate(inflater, R.layout.view_radio, null, false, component);
    }
    public static ViewRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewRadioBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an existing view hierarchy that was inflated from view_radio, instead of inflating
        // a new one.
        return (ViewRadioBinding)bind(component, view, R.layout.view_radio);
    }
}

/*
 * Typed view holder for the cart_display_inflator layout, exposing the amount text, count text,
 * count container and icon frame as public final fields. Its inflate overloads call
 * DataBindingUtil.inflate with R.layout.cart_display_inflator, with or without a parent. Its bind
 * overloads wrap a root that is already inflated. Missing components default to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields through the
 * protected constructor, and the activity and fragment bindings hold one as an included child.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;

public abstract class CartDisplayInflatorBinding extends ViewDataBinding {

    @NonNull
    public final TextView cartAmtTv;

    @NonNull
    public final RelativeLayout cartCountLayout;

    @NonNull
    public final TextView cartCountTv;

    @NonNull
    public final FrameLayout carticon;

    /**
     * The subclass passes a _localFieldCount of 1, for the one observable count field it watches.
     */
    protected CartDisplayInflatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView cartAmtTv, RelativeLayout cartCountLayout, TextView cartCountTv, FrameLayout carticon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartAmtTv = cartAmtTv;
        this.cartCountLayout = cartCountLayout;
        this.cartCountTv = cartCountTv;
        this.carticon = carticon;
    }

    @NonNull
    public static CartDisplayInflatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot true adds the inflated layout to root; false uses root only for layout
     * params and returns the detached tree.
     */
    @NonNull
    public static CartDisplayInflatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.cart_display_inflator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CartDisplayInflatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tree is inflated with no parent and is not attached; the caller adds binding.getRoot()
     * to its container.
     */
    @NonNull
    public static CartDisplayInflatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.cart_display_inflator, null, false, bindingComponent);
    }

    public static CartDisplayInflatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the runtime's result to this type; the view must be the root of an inflated
     * cart_display_inflator.
     */
    public static CartDisplayInflatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CartDisplayInflatorBinding)bind(bindingComponent, view, R.layout.cart_display_inflator);
    }
}

/*
 * Typed holder for the views of fragment_category. It exposes the button container, its scroll
 * view, the category RecyclerView, a progress bar, a ConstraintLayout and a background ImageView
 * as public final fields. The inflate overloads call DataBindingUtil.inflate with
 * R.layout.fragment_category, either into a given parent or detached with no parent. The bind
 * overloads wrap a view already inflated from that layout. Overloads without a
 * DataBindingComponent use the default one, and the concrete subclass supplies the views through
 * the protected constructor.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.R;

public abstract class FragmentCategoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final RecyclerView categoryListview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollBtnlayout;

    @NonNull
    public final ConstraintLayout shoeLayout;

    @NonNull
    public final ImageView viewBG;

    /**
     * Stores the views the subclass has already found; the subclass passes 0 local fields because
     * this layout watches no observables.
     */
    protected FragmentCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout buttonsLayout, RecyclerView categoryListview, ProgressBar progressBar, ScrollView scrollBtnlayout, ConstraintLayout shoeLayout, ImageView viewBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.categoryListview = categoryListview;
        this.progressBar = progressBar;
        this.scrollBtnlayout = scrollBtnlayout;
        this.shoeLayout = shoeLayout;
        this.viewBG = viewBG;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the tree to root; false uses root only for layout params and returns
     * the detached root.
     */
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a tree that is not attached; the caller must add binding.getRoot() to its container.
     */
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_category, null, false, bindingComponent);
    }

    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view being the root of an inflated fragment_category.
     */
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCategoryBinding)bind(bindingComponent, view, R.layout.fragment_category);
    }
}

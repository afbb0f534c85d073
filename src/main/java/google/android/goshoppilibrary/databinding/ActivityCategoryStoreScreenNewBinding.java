/*
 * Abstract typed binding for one layout: the constructor receives the views already found in the
 * inflated tree and stores them in final fields, and the static inflate and bind methods route
 * through DataBindingUtil. DataBindingUtil asks the registered mappers, starting from the root
 * DataBinderMapperImpl, which concrete subclass belongs to the layout id, and builds that.
 * Overloads without a component pass DataBindingUtil's default one; the overloads without a parent
 * inflate a detached tree.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import google.android.goshoppilibrary.R;

/**
 * Typed binding for the activity_category_store_screen_new layout. Each public field holds the view
 * with the matching id. cartDisplayInflate is the container that hosts the included
 * cart_display_inflator layout.
 */
public abstract class ActivityCategoryStoreScreenNewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cartDisplayInflate;

    @NonNull
    public final CoordinatorLayout contentFrame;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final AppBarLayout htabAppbar;

    @NonNull
    public final TabLayout htabTabs;

    @NonNull
    public final Toolbar htabToolbar;

    @NonNull
    public final ViewPager htabViewpager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView search;

    @NonNull
    public final TextView subCatHeader;

    /**
     * ActivityCategoryStoreScreenNewBindingImpl passes 0 for _localFieldCount because it watches no
     * observables itself.
     */
    protected ActivityCategoryStoreScreenNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout cartDisplayInflate, CoordinatorLayout contentFrame, ImageView filter, AppBarLayout htabAppbar, TabLayout htabTabs, Toolbar htabToolbar, ViewPager htabViewpager, ProgressBar progressBar, ImageView search, TextView subCatHeader) {
        // Java requires this call first; ViewDataBinding keeps the component and root, and getRoot
        // later returns that root.
        super(_bindingComponent, _root, _localFieldCount);
        this.cartDisplayInflate = cartDisplayInflate;
        this.contentFrame = contentFrame;
        this.filter = filter;
        this.htabAppbar = htabAppbar;
        this.htabTabs = htabTabs;
        this.htabToolbar = htabToolbar;
        this.htabViewpager = htabViewpager;
        this.progressBar = progressBar;
        this.search = search;
        this.subCatHeader = subCatHeader;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; when root is null there is
     * nothing to attach to and no parent layout params are applied.
     */
    @NonNull
    public static ActivityCategoryStoreScreenNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryStoreScreenNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result type is inferred from this return, so if the mappers built a different
        // binding class for this layout id the implicit cast would throw ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_category_store_screen_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCategoryStoreScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryStoreScreenNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to
        // a view tree itself, for example through setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_category_store_screen_new, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout by other means; the default component is used
     * as in the inflate overloads.
     */
    public static ActivityCategoryStoreScreenNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryStoreScreenNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_category_store_screen_new. The layout id tells the
        // binding library which binding class to build.
        return (ActivityCategoryStoreScreenNewBinding)bind(bindingComponent, view, R.layout.activity_category_store_screen_new);
    }
}

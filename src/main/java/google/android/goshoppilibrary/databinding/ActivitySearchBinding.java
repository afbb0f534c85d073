/*
 * Typed holder for the views of the activity_search layout, with each view that has an id exposed
 * as a public final field. The static inflate overloads all end in DataBindingUtil.inflate with
 * R.layout.activity_search. The bind overloads wrap a view that was already inflated from that
 * layout. Both return the concrete subclass, which finds the views and fills these fields through
 * the protected constructor. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import google.android.goshoppilibrary.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView avFromCode;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout cartDisplayInflate;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout linlayNoitems;

    @NonNull
    public final ProgressBar progressLoadmore;

    @NonNull
    public final ProgressBar progressSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final TextView txtNoitems;

    /**
     * Stores the views the subclass has already found, without changing them; _localFieldCount is
     * the number of observable fields the subclass watches, and ViewDataBinding uses it to size
     * its listener table.
     */
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LottieAnimationView avFromCode, ImageView back, LinearLayout cartDisplayInflate, RelativeLayout headerLayout, LinearLayout linlayNoitems, ProgressBar progressLoadmore, ProgressBar progressSearch, RecyclerView recyclerView, EditText searchEdit, ShimmerFrameLayout shimmerViewContainer, TextView txtNoitems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avFromCode = avFromCode;
        this.back = back;
        this.cartDisplayInflate = cartDisplayInflate;
        this.headerLayout = headerLayout;
        this.linlayNoitems = linlayNoitems;
        this.progressLoadmore = progressLoadmore;
        this.progressSearch = progressSearch;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.shimmerViewContainer = shimmerViewContainer;
        this.txtNoitems = txtNoitems;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
     * layout params, and it may be null.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add binding.getRoot() to a
     * container itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false, bindingComponent);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing activity_search root instead of inflating a new one; the cast relies on
     * the view having been inflated from that layout.
     */
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
    }
}

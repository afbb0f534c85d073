/*
 * Shows a store's shopping categories, fetched from a REST listing endpoint, either as buttons
 * over a banner image or as a three-column grid, with a cart badge read from the shared
 * ApplicationHolder maps. onCreateView inflates the layout, picks the display mode from a resource
 * integer, styles the cart icon and starts an asynchronous request for the selected store. On a
 * successful response it fills the buttons or the grid adapter. A category button and a grid item
 * both lead to onCategorySelected, which puts the chosen entry into ApplicationHolder and opens
 * CategoryLandingScreen. onResume refreshes the badge, and onDestroyView cancels the request.
 */
package google.android.goshoppilibrary.categorylandingpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.neww.model.CategoryModel;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.storeproperties.ShopByCategoryAdapter;
import google.android.goshoppilibrary.storeproperties.ShopByCategoryBuilder;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategoryFragment extends Fragment implements View.OnClickListener, ShopByCategoryAdapter.ItemClickListener {

    TextView cartAmountTextview;
    TextView cartCountTextView;
    RelativeLayout cartIconRelativeLayout;
    FrameLayout carticon;
    /**
     * Read only in onCreateView, so it must be assigned before the view is created to show a
     * banner; later changes are not applied.
     */
    public String bannerUrl;
    ArrayList<CategoryModel> categories = new ArrayList<>();
    Retrofit retrofit;
    ListingService listingService;
    Call<ShopByCategoryBuilder> shopByCategoryBuilderCall;
    /**
     * Null until a successful response arrives; onCategorySelected indexes into it with the
     * position from a button tag or a grid click.
     */
    ShopByCategoryBuilder.Data[] shopByCategoryData;
    /**
     * Holds the landing_screen_type resource value: 2 selects banner plus buttons, and any other
     * value selects the grid.
     */
    int type;
    ShopByCategoryAdapter shopByCategoryAdapter;
    RecyclerView category_listview;
    LinearLayout buttonsLayout;
    ProgressBar progressBar;
    ConstraintLayout shoeLayout;
    ImageView viewBG;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, container, false);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);
        progressBar=view.findViewById(R.id.progressBar);
        shoeLayout = view.findViewById(R.id.shoeLayout);
        viewBG=view.findViewById(R.id.viewBG);
        category_listview = (RecyclerView) view.findViewById(R.id.category_listview);
        cartIconRelativeLayout = (RelativeLayout) view.findViewById(R.id.cart_count_layout);
        carticon = (FrameLayout) view.findViewById(R.id.carticon);
        type = getResources().getInteger(R.integer.landing_screen_type);
        // Landing screen type 2 shows a banner with category buttons instead of the grid
        if(type==2){
            category_listview.setVisibility(View.GONE);
            shoeLayout.setVisibility(View.VISIBLE);
            LogsUtils.INSTANCE.makeLogE("bannerUrl",">>"+bannerUrl);
            if(bannerUrl!=null){
                Picasso.get()
                        .load(Uri.parse(bannerUrl))
                        .into(viewBG);
            }
        }
        else{
            category_listview.setVisibility(View.VISIBLE);
            shoeLayout.setVisibility(View.GONE);
        }
        // If AppColors.cartBG is not a parseable color, the exception is swallowed and the cart
        // icon keeps its layout background.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(AppColors.cartBG));
            // Half the width rounds the ends, for example a width of 40 px gives a 20 px radius;
            // integer division turns 41 px into 20.
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.cart_amount_width) / 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                carticon.setBackground(gradientDrawable);
            } else {
                carticon.setBackgroundDrawable(gradientDrawable);
            }
        } catch (Exception e) {
        }
        cartAmountTextview = (TextView) view.findViewById(R.id.cart_amt_tv);
        cartCountTextView = (TextView) view.findViewById(R.id.cart_count_tv);
        cartCountTextView.setTextColor(Color.parseColor(AppColors.cartBG));
        // Here any entry for the selected store shows the badge, including a count of 0; onResume
        // hides the badge for a count of 0.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            cartIconRelativeLayout.setVisibility(View.VISIBLE);
            cartAmountTextview.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTextView.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cartIconRelativeLayout.setVisibility(View.GONE);
        }
        // A tap on the cart icon is handled by onClick through its carticon id branch.
        carticon.setOnClickListener(this);
        retrofit = new Retrofit.Builder().
                baseUrl("https://www.storefront.example/").
                addConverterFactory(GsonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);
        // The client key and the store id are read at this moment, so a store chosen afterwards
        // does not change this request.
        shopByCategoryBuilderCall = listingService.setPostParamShopCategory(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId);
        shopByCategoryBuilderCall.enqueue(new Callback<ShopByCategoryBuilder>() {
            @Override
            public void onResponse(Call<ShopByCategoryBuilder> call, Response<ShopByCategoryBuilder> response) {
                // The spinner is hidden on any HTTP response, before success is checked, so an
                // error response leaves neither spinner nor categories.
                progressBar.setVisibility(View.GONE);
                progressBar.clearAnimation();
                if(response.isSuccessful()){
                    // Existing children are removed so that only the buttons from this response
                    // remain.
                    buttonsLayout.removeAllViews();
                    ShopByCategoryBuilder shopByCategoryBuilder = response.body();
                    // Results are applied only when the body reports success and the fragment is
                    // still attached to an activity.
                    if(shopByCategoryBuilder.isStatus() && getActivity() != null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shopByCategoryData=shopByCategoryBuilder.getData();
                                if(type==2){
                                    shoeLayout.setVisibility(View.VISIBLE);
                                    if(shopByCategoryData!=null) {
                                        for (int i = 0; i < shopByCategoryData.length; i++) {
                                            ShopByCategoryBuilder.Data category = shopByCategoryData[i];
                                            Button button = new Button(getContext());
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // The tag stores the array index; for example, the
                                            // third button gets tag 2, and onClick passes it on so
                                            // shopByCategoryData[2] is opened.
                                            button.setTag(i);
                                            button.setText(category.getCategoryName());
                                            button.setAllCaps(false);
                                            button.setTextColor(Color.parseColor(AppColors.pageHeader));
                                            button.setBackgroundResource(R.drawable.shadow_white_bg);
                                            button.setLayoutParams(layoutParams);
                                            button.setOnClickListener(CategoryFragment.this);

                                            buttonsLayout.addView(button);
                                        }
                                    }
                                }
                                else{
                                    // Grid mode hands the same data array to the adapter, laid out
                                    // in 3 columns; item clicks reach onCategorySelected through
                                    // the listener.
                                    shopByCategoryAdapter=new ShopByCategoryAdapter(getActivity(),shopByCategoryBuilder.getData());
                                    GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),3);
                                    shopByCategoryAdapter.setOnItemClickListener(CategoryFragment.this);
                                    category_listview.setLayoutManager(layoutManager);
                                    category_listview.setAdapter(shopByCategoryAdapter);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopByCategoryBuilder> call, Throwable t) {
                // A network failure only hides the spinner; there is no retry, and the categories
                // stay empty.
                progressBar.setVisibility(View.GONE);
                progressBar.clearAnimation();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled once the view is gone, so a late response does not fill
        // the discarded views.
        if (shopByCategoryBuilderCall != null) {
            shopByCategoryBuilderCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is visible only when the store has an entry and its count is not 0; a count of
        // 0 or a missing entry hides it.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
                cartIconRelativeLayout.setVisibility(View.VISIBLE);
                cartAmountTextview.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
                cartCountTextView.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            } else {
                cartIconRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            cartIconRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The search, cart and back ids are matched first; any other view falls through to the tag
        // branch used by the category buttons.
        int viewId = view.getId();
        if (viewId == R.id.search) {
            Intent searchIntent = new Intent(getContext(), SearchActivity.class);
            searchIntent.putExtra("class_name", getClass().getSimpleName());
            startActivity(searchIntent);
        } else if (viewId == R.id.carticon) {
            Intent i = new Intent(getContext(), MyCart.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            // Together with FLAG_ACTIVITY_NO_ANIMATION, passing 0 for both transitions opens the
            // cart screen with no animation.
            getActivity().overridePendingTransition(0, 0);
        } else if (viewId == R.id.back) {
            getActivity().onBackPressed();
        } else {
            // Views without a tag are ignored, so only the category buttons, which carry their
            // index, open a category.
            if(view.getTag()!=null){
                int position = (int) view.getTag();
                onCategorySelected(position);
            }
        }
    }

    @Override
    public void onCategorySelected(int position) {
        try {
            // The chosen entry is handed over through a static ApplicationHolder field rather than
            // an Intent extra; it is assigned before the screen starts.
            ApplicationHolder.shopByCategoryDataHolder =shopByCategoryData[position];
            Intent i = new Intent(getActivity(), CategoryLandingScreen.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }
}

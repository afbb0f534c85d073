/*
 * Lists the selected store's categories in a three-column grid and opens CategoryLandingScreen for
 * the one tapped. onCreate builds the header and cart bar from ApplicationHolder, then requests
 * the categories by client key and store id. On a successful response whose status flag is true,
 * it keeps the array, creates a ShopByCategoryAdapter over it and registers this activity as the
 * adapter's click listener. onCategorySelected looks up the tapped position in that same array, so
 * positions in the grid and in the array match. onResume redraws the cart bar from the shared
 * per-store maps.
 */
package google.android.goshoppilibrary.storeproperties;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.CategoryLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Shopbycategory extends SuperCompatActivity implements View.OnClickListener, ShopByCategoryAdapter.ItemClickListener {

    ImageView search,back,storeImageView;
    RecyclerView category_listview;
    TextView cartCountTextView,cartAmountTextview,shopByCatTextView,minOrderAmtTextView,minDelAmountTextView;
    FrameLayout carticon;
    Retrofit retrofit;
    RelativeLayout cartIconRelativeLayout;

    ShopByCategoryAdapter shopByCategoryAdapter;
    ShopByCategoryBuilder.Data[] shopByCategoryData;
    Call<ShopByCategoryBuilder> shopByCategoryBuilderCall;
    ListingService listingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopbycategory);
        search = (ImageView)findViewById(R.id.search);
        back = (ImageView)findViewById(R.id.back);
        category_listview = (RecyclerView)findViewById(R.id.category_listview);
        cartIconRelativeLayout = (RelativeLayout)findViewById(R.id.cart_count_layout);
        carticon = (FrameLayout) findViewById(R.id.carticon);
        cartAmountTextview = (TextView)findViewById(R.id.cart_amt_tv);
        cartCountTextView = (TextView) findViewById(R.id.cart_count_tv);
        cartCountTextView.setTextColor(Color.parseColor(AppColors.cartBG));
        // Checks only that the store has an entry; onResume, which always follows onCreate, also
        // hides the bar when the count is 0, so its decision is the one shown.
        if(ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            cartIconRelativeLayout.setVisibility(View.VISIBLE);
            cartAmountTextview.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTextView.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cartIconRelativeLayout.setVisibility(View.GONE);
        }
        shopByCatTextView = (TextView)findViewById(R.id.shop_by_category_head);
        // The header reads "store name - Categories".
        shopByCatTextView.setText(ApplicationHolder.selectedStoreName + " - " + "Categories");
        storeImageView = (ImageView) findViewById(R.id.store_prod_image);
        minOrderAmtTextView = (TextView)  findViewById(R.id.min_order_amt);
        minDelAmountTextView = (TextView) findViewById(R.id.min_del_amt);

        search.setOnClickListener(this);
        back.setOnClickListener(this);
        carticon.setOnClickListener(this);
        Picasso.get().load(ApplicationHolder.selectedStoreLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeImageView);
        // storeMinOrderAmount already ends with the currency, e.g. "50 AED".
        minOrderAmtTextView.setText(ApplicationHolder.storeMinOrderAmount);
        minDelAmountTextView.setText(ApplicationHolder.storeMinDeliveryDuration);

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);

        // Asynchronous; the grid has no adapter, so no cell can be tapped, until a successful
        // response arrives.
        shopByCategoryBuilderCall = listingService.setPostParamShopCategory(ApplicationHolder.client_key,ApplicationHolder.selectedStoreId);
        shopByCategoryBuilderCall.enqueue(new Callback<ShopByCategoryBuilder>() {
            @Override
            public void onResponse(Call<ShopByCategoryBuilder> call, Response<ShopByCategoryBuilder> response) {
                if(response.isSuccessful()) {
                    final ShopByCategoryBuilder shopByCategoryBuilder = response.body();
                    // A response with status false, an unsuccessful HTTP status or a network
                    // failure leaves the grid empty, with nothing shown or logged.
                    if(shopByCategoryBuilder.isStatus()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Kept for onCategorySelected, which indexes it with the adapter's
                                // positions.
                                shopByCategoryData = shopByCategoryBuilder.getData();
                                shopByCategoryAdapter = new ShopByCategoryAdapter(Shopbycategory.this,shopByCategoryBuilder.getData());
                                shopByCategoryAdapter.setOnItemClickListener(Shopbycategory.this);
                                // Three columns, matching the adapter's cell width of a third of
                                // the screen.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(Shopbycategory.this,3);
                                category_listview.setLayoutManager(gridLayoutManager);
                                category_listview.setAdapter(shopByCategoryAdapter);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<ShopByCategoryBuilder> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar shows only for a non-zero count, and the && guard checks the count only after
        // confirming the key exists. When the bar is hidden, the count text is left as it was.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) && ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
            cartIconRelativeLayout.setVisibility(View.VISIBLE);
            cartAmountTextview.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTextView.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cartIconRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search) {
            // Unlike the cart icon, search opens with the default transition, since no flag or
            // override is set.
            Intent intent = new Intent(this, SearchActivity.class);
            // Passes this screen's simple class name, "Shopbycategory", as the "class_name" extra.
            intent.putExtra("class_name",this.getClass().getSimpleName());
            startActivity(intent);
        }else if (id == R.id.carticon) {
            Intent intent = new Intent(this, MyCart.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCategorySelected(int position) {
        // As CategoryFragment: the tapped category goes to CategoryLandingScreen through
        // ApplicationHolder.
        ApplicationHolder.shopByCategoryDataHolder = shopByCategoryData[position];
        Intent i = new Intent(this, CategoryLandingScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        overridePendingTransition(0, 0);
    }
}

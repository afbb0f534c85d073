/*
 * Shows one store's discounted products in a ListView and keeps a per-store cart badge in step
 * with shared static state. onCreate fills the header from static values in Storeindividual and
 * ApplicationHolder, builds a Retrofit client with a Jackson converter, wires the three click
 * targets and starts an asynchronous fetch. When the reply succeeds with status true, the fetch
 * caches it in storeProductsData and builds a Storediscounts_baseadapter from its products array.
 * onResume refreshes the badge from ApplicationHolder.cartCountHash and cartAmountHash and, when
 * myCartBackPressed is set, rebuilds the adapter from the cached reply. cartUpDate and
 * cartAmountUpdate change those shared maps and the badge text.
 */
package google.android.goshoppilibrary.storeproperties;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.Filter.Filterby;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Storediscounts extends SuperCompatActivity implements View.OnClickListener {
    ListingService storeProdListService;
    ImageView back, search;
    ListView discounts_listview;
    Retrofit storesProductRetro;
    FrameLayout carticon;
    ImageView storeIProdImageView;
    TextView prodStoreTextView, minOrderAmt, minDelAmt, cartCountTV, cartAmtTV;
    LinearLayout cart_display_inflate;
    Call<StoreProductsRespBuilder> storeProductsRespBuilderCall;
    /**
     * Holds the last successful reply body. It stays null until onResponse assigns it, which is
     * why onResume checks it before reusing it.
     */
    StoreProductsRespBuilder storeProductsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storediscounts);

        List<MyCartProducts> myCartData = ApplicationHolder.myCartListArray;

        cartCountTV = findViewById(R.id.cart_count_tv);
        cartCountTV.setTextColor(Color.parseColor(AppColors.cartBG));
        cartAmtTV = findViewById(R.id.cart_amt_tv);
        cart_display_inflate = findViewById(R.id.cart_display_inflate);

        storeIProdImageView = findViewById(R.id.store_prod_image);
        minOrderAmt = findViewById(R.id.min_order_amt);
        // Reads static fields of Storeindividual, so that screen must have set them before this
        // activity starts.
        minOrderAmt.setText(Storeindividual.minOrderAmtStr + " AED");
        minDelAmt = findViewById(R.id.min_del_amt);
        minDelAmt.setText(Storeindividual.minDelAmtStr);
        // Picasso loads the logo asynchronously and shows no_image both while loading and when the
        // load fails.
        Picasso.get()
                .load(Storeindividual.storeLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeIProdImageView);
        prodStoreTextView = findViewById(R.id.prod_store_text);
        prodStoreTextView.setText(ApplicationHolder.selectedStoreName + " -  Discounts");

        // The Jackson converter turns each reply body into a StoreProductsRespBuilder using the
        // mappings in that class.
        storesProductRetro = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        storeProdListService = storesProductRetro.create(ListingService.class);
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        discounts_listview = findViewById(R.id.discounts_listview);
        carticon = findViewById(R.id.carticon);

        search.setOnClickListener(this);

        back.setOnClickListener(this);


        carticon.setOnClickListener(this);


        // The request is asynchronous, so the list stays empty until onResponse sets an adapter.
        getResponseGetProducts();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored count is an Integer compared with 0 by unboxing, so containsKey is checked
        // first. The badge is shown only when the current store has a non-zero count.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)
                && ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cart_display_inflate.setVisibility(View.GONE);

            // In this branch the count is either 0 or absent. The text still gets a number ("0"
            // when absent) because cartUpDate parses this text as its starting value.
            if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null) {
                cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            } else {
                cartCountTV.setText("0");
            }
        }

        // Rebuilds the adapter from the last fetched reply, once onResponse has set
        // storeProductsData.
        if (ApplicationHolder.myCartBackPressed && storeProductsData != null) {
            // Wraps the cached array in a resizable ArrayList copy rather than the fixed-size view
            // that Arrays.asList returns. myCartBackPressed is read here but not reset.
            List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> listProductsList = new ArrayList<>(Arrays.asList(storeProductsData.getStoreProductsRespData().getProductsLists()));
            Storediscounts_baseadapter storediscounts_baseadapter = new Storediscounts_baseadapter(Storediscounts.this,"discountcategory",listProductsList);

            discounts_listview.setAdapter(storediscounts_baseadapter);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each navigation pairs FLAG_ACTIVITY_NO_ANIMATION with overridePendingTransition(0, 0),
        // so the screen changes without a transition animation.
        if (id == R.id.search) {
            Intent intent = new Intent(Storediscounts.this, Filterby.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (id == R.id.carticon) {

            Intent myCartIntent = new Intent(Storediscounts.this, MyCart.class);
            myCartIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(myCartIntent);
            overridePendingTransition(0, 0);

        } else if (id == R.id.back) {

            onBackPressed();
        }
    }

    void getResponseGetProducts() {

        // Stays empty when currentActivity matches neither name, and the request is then sent with
        // an empty store id.
        String storeId = "";

        // The store id comes from a different static source depending on which screen opened this
        // one. currentActivity must not be null here.
        if (ApplicationHolder.currentActivity.equals("StoreLandingScreen")) {
            storeId = SimpleRecyclerAdapter.selectedStoreListGetSet.getStore_id();
        } else if (ApplicationHolder.currentActivity.equals("SearchActivity")) {
            storeId = Storeindividual.storeId;
        }

        Log.e("Store Id", storeId);

        storeProductsRespBuilderCall = storeProdListService.setPostParamsStoreProd(ApplicationHolder.client_key,storeId,1);

        storeProductsRespBuilderCall.enqueue(new Callback<StoreProductsRespBuilder>() {
            @Override
            public void onResponse(Call<StoreProductsRespBuilder> call, Response<StoreProductsRespBuilder> response) {
                System.out.println("Response status code: " + response.code());
                // Replies outside the 2xx range fall through with no message and no list.
                if (response.isSuccessful()) {
                    Log.v("Tag", "response>>>>>>>>" + response.toString());
                    storeProductsData = response.body();
                    // A reply with status false shows a toast and leaves the previous adapter, if
                    // any, in place.
                    if (storeProductsData.isStoreProductStatus()) {

                        // Builds the same resizable copy as onResume, so both paths give the
                        // adapter the same kind of list.
                        List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> listProductsList = new ArrayList<>(Arrays.asList(storeProductsData.getStoreProductsRespData().getProductsLists()));
                        Storediscounts_baseadapter storediscounts_baseadapter = new Storediscounts_baseadapter(Storediscounts.this,"discountcategory",listProductsList);

                        discounts_listview.setAdapter(storediscounts_baseadapter);
                    } else {
                        Toast.makeText(Storediscounts.this, "No productData found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreProductsRespBuilder> call, Throwable t) {
                System.out.println("onFailure");
                System.out.println("OnFailure" + t.getMessage());
            }
        });
    }

    /**
     * "add" stores the badge value plus one and any other string stores it minus one. The base is
     * the badge text, not the map, so the two must agree. For example, text "3" with "add" stores
     * 4 and shows "4".
     */
    public void cartUpDate(String string) {
        if (string.equals("add")) {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) + 1);

        } else {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);
        }
        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
    }

    /**
     * "plus" adds price to the store's running total, or starts the total at price when the store
     * has none yet. For example, 10.5 then plus 4.5 stores 15.0 and shows "15.0". Any other string
     * subtracts, which needs an existing entry for the current store.
     */
    public void cartAmountUpdate(double price, String string) {
        if (string.equals("plus")) {
            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId)) {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + price);
            } else {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, price);
            }
        } else {
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - price);
        }
        cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
    }
}

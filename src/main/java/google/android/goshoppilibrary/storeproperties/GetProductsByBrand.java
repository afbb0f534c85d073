/*
 * Shows the products of one brand within the currently selected store as a two-column grid, with a
 * header and a cart bar. onCreate reads the brand id and name from the launching Intent and fills
 * the header from Storeindividual and ApplicationHolder statics. It then calls getBrandProducts,
 * which requests the products by client key, store id and brand id and hands the result to a
 * CategoryRecyclerAdapter. Cart state lives in ApplicationHolder.cartCountHash and cartAmountHash,
 * keyed by the selected store id. onResume redraws the bar from those maps, and the public
 * cartUpDate and cartAmountUpdate change the maps and the bar together.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.Filter.Filterby;
import google.android.goshoppilibrary.Getsets.GetHomeOffers;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.CategoryRecyclerAdapter;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GetProductsByBrand extends SuperCompatActivity implements View.OnClickListener {

    Retrofit retrofit;
    Call<GetHomeOffers> homeOffersCall;
    GetHomeOffers.HomeOffersData[] homeOffersDataList;
    /**
     * Intent extra keys; a caller puts the brand id and display name under these before starting
     * this screen.
     */
    public static String BRANDID = "BRANDID";
    public static String BRANDNAME = "BRANDNAME";
    /**
     * The initial text of these two fields is replaced in onCreate by the extras' values, and a
     * missing extra leaves null.
     */
    String strBrandId = "strBrandId";
    String strBrandName = "strBrandName";
    TextView cartCountTV;
    TextView cartAmtTV;

    ImageView storeIProdImageView;
    TextView minOrderAmt;
    ImageView search;
    TextView prodStoreTextView;
    ImageView back;
    TextView minDelAmt;
    ListingService listingService;
    ListView promotionsList;
    FrameLayout carticon;
    RecyclerView rvProducts;
    public LinearLayout cart_display_inflate;
    CategoryRecyclerAdapter adapter;
    /**
     * Static, so it holds the grid manager of the most recently created instance of this screen
     * until that instance is destroyed.
     */
    public static GridLayoutManager gridLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storediscounts);
        promotionsList = (ListView) findViewById(R.id.discounts_listview);
        promotionsList.setVisibility(View.GONE);
        rvProducts = (RecyclerView) findViewById(R.id.rvProducts);
        rvProducts.setVisibility(View.VISIBLE);

        // Two columns; this assignment also replaces the static manager, so it refers to the grid
        // of the newest instance.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvProducts.setLayoutManager(gridLayoutManager);
        rvProducts.setHasFixedSize(true);

        // The launching Intent must carry extras, since getExtras() is dereferenced directly;
        // strBrandId must be set before getBrandProducts runs, because the request reads it.
        strBrandId = getIntent().getExtras().getString(BRANDID);
        strBrandName = getIntent().getExtras().getString(BRANDNAME);
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);

        cartCountTV = (TextView) findViewById(R.id.cart_count_tv);
        cartCountTV.setTextColor(Color.parseColor(AppColors.cartBG));
        cartAmtTV = (TextView) findViewById(R.id.cart_amt_tv);
        cart_display_inflate = findViewById(R.id.cart_display_inflate);
        // Stays hidden until onResume finds a non-zero count for the current store.
        cart_display_inflate.setVisibility(View.GONE);

        storeIProdImageView = (ImageView) findViewById(R.id.store_prod_image);
        minOrderAmt = (TextView) findViewById(R.id.min_order_amt);
        // Joins the amount and the currency with a space, so "50" and a currency code of "USD"
        // give "50 USD".
        minOrderAmt.setText(Storeindividual.minOrderAmtStr + " " + ApplicationHolder.storeCurrency);
        minDelAmt = (TextView) findViewById(R.id.min_del_amt);
        minDelAmt.setText(Storeindividual.minDelAmtStr);
        Picasso.get().load(Storeindividual.storeLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeIProdImageView);

        prodStoreTextView = (TextView) findViewById(R.id.prod_store_text);
        // The header reads "store name - brand name".
        prodStoreTextView.setText(ApplicationHolder.selectedStoreName + " - " + strBrandName);

        search = (ImageView) findViewById(R.id.search);
        back = (ImageView) findViewById(R.id.back);
        // Repeats the lookup done above and yields the same ListView.
        promotionsList = (ListView) findViewById(R.id.discounts_listview);
        carticon = (FrameLayout) findViewById(R.id.carticon);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
        carticon.setOnClickListener(this);
        getBrandProducts();
    }


    private void getBrandProducts() {

        // prepare call in Retrofit 2.0
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        ListingService stackOverflowAPI = retrofit.create(ListingService.class);

        // The response arrives asynchronously, so the grid stays empty until onResponse attaches
        // an adapter.
        Call<StoreProductsRespBuilder> call = stackOverflowAPI.getBrandProducts(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, strBrandId);
        //asynchronous call
        call.enqueue(new Callback<StoreProductsRespBuilder>() {
            @Override
            public void onResponse(Call<StoreProductsRespBuilder> call, Response<StoreProductsRespBuilder> response) {
                // Only a successful HTTP status fills the grid; other statuses leave it empty, and
                // a network failure is only logged.
                if (response.isSuccessful()) {
                    String selectedStoreId = ApplicationHolder.selectedStoreId;
                    StoreProductsRespBuilder body = response.body();
                    adapter = new CategoryRecyclerAdapter(GetProductsByBrand.this);

                    // The server sends the total as text, which must parse as an integer, e.g.
                    // "24" becomes 24.
                    int totalProducts = Integer.parseInt(body.getStoreProductsRespData().getTotalProducts());
                    adapter.initOrRestoreData(body.getStoreProductsRespData().getProductsLists(), totalProducts, GetProductsByBrand.class.getSimpleName());
                    // Each response creates a new adapter, which replaces any earlier one.
                    rvProducts.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<StoreProductsRespBuilder> call, Throwable t) {
                Log.e("OnFailure", "Unable to connect to network");

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The && short-circuits, so the count is unboxed and compared with 0 only when the store
        // has an entry.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) && ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cart_display_inflate.setVisibility(View.GONE);
            // Reached both when the store has no entry and when its count is 0; the count text is
            // still set because cartUpDate computes the new count from it.
            if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null) {
                cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            } else {

                cartCountTV.setText("0");

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static manager only if it still belongs to this instance, so an instance
        // created later keeps its own.
        if (rvProducts != null && gridLayoutManager == rvProducts.getLayoutManager()) {
            gridLayoutManager = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search) {

            Intent intent = new Intent(this, Filterby.class);
            // The flag and overridePendingTransition(0, 0) together suppress the screen-switch
            // animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);

        } else if (id == R.id.carticon) {
            Intent intent = new Intent(this, MyCart.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }
    /**
     * Treats "add" as plus one and any other value as minus one, starting from the number shown in
     * cartCountTV rather than from the map: a shown "3" with "add" stores 4. When the shown count
     * is "1", a removal deletes the store's entry, so the bar hides and "0" is shown.
     */
    public void cartUpDate(String addCart) {
        if (addCart.equals("add")) {

            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) + 1);
        } else {
            if (cartCountTV.getText().toString().equals("1")) {
                ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);
                ApplicationHolder.cartCountHash.remove(ApplicationHolder.selectedStoreId);
            } else {
                ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);

            }
        }
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cart_display_inflate.setVisibility(View.GONE);
            cartCountTV.setText("0");
        }
    }

    /**
     * "plus" adds addedCartAmt to the store's running total and creates the total on first use;
     * any other value subtracts from the existing total. For example, 12.5 followed by plus 7.5
     * gives 20.0, which is shown as "20.0".
     */
    public void cartAmountUpdate(double addedCartAmt, String plus) {


        if (plus.equals("plus")) {
            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId)) {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + addedCartAmt);
            } else {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, addedCartAmt);
            }
        } else {
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - addedCartAmt);
        }
        cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));

    }

}

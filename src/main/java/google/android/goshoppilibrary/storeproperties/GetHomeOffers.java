/*
 * Screen that lists the selected store's promotions, with its logo, name, minimum order and
 * delivery amounts, and a cart summary bar. onCreate builds a Retrofit client with Jackson
 * conversion, finds the views and sets click handlers, then calls getHomeOffers. That call's
 * asynchronous callback fills the list with a GetHomeOffersAdapter. Cart count and amount live in
 * static maps on ApplicationHolder, keyed by the selected store id and shared with other screens.
 * onResume rereads those maps, while cartUpDate and cartAmountUpdate change both the maps and the
 * shown text. Store details come from static fields on Storeindividual and ApplicationHolder, so
 * those must be set before this screen opens.
 */
package google.android.goshoppilibrary.storeproperties;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.Filter.Filterby;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GetHomeOffers extends SuperCompatActivity implements View.OnClickListener{

    ListView promotionsList;
    ImageView search,back;
    FrameLayout carticon;
    TextView cartCountTV,cartAmtTV,prodStoreTextView,minOrderAmt,minDelAmt;
    LinearLayout cart_display_inflate;

    //discount
    Retrofit retrofit;
    ListingService listingService;
    Call<google.android.goshoppilibrary.Getsets.GetHomeOffers> homeOffersCall;
    /**
     * Stays null until a response arrives with a true status, and onResume may pass it to a new
     * adapter in either state.
     */
    google.android.goshoppilibrary.Getsets.GetHomeOffers.HomeOffersData[] homeOffersDataList;

    ImageView storeIProdImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storediscounts);
        promotionsList = (ListView) findViewById(R.id.discounts_listview);
        // The Jackson converter turns the JSON body into the Getsets GetHomeOffers type declared
        // on the service call.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shopfront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);

        cartCountTV = (TextView) findViewById(R.id.cart_count_tv);
        cartCountTV.setTextColor(Color.parseColor(AppColors.cartBG));
        cartAmtTV = (TextView) findViewById(R.id.cart_amt_tv);

        cart_display_inflate = (LinearLayout) findViewById(R.id.cart_display_inflate);

        storeIProdImageView = (ImageView) findViewById(R.id.store_prod_image);

        minOrderAmt = (TextView) findViewById(R.id.min_order_amt);
        // The currency follows the amount after a space, so "150" with currency "USD" shows "150
        // USD".
        minOrderAmt.setText(Storeindividual.minOrderAmtStr+" "+ApplicationHolder.storeCurrency);
        minDelAmt = (TextView)findViewById(R.id.min_del_amt);
        minDelAmt.setText(Storeindividual.minDelAmtStr);


        // Picasso shows no_image while the logo loads and again if loading fails.
        Picasso.get()
                .load(Storeindividual.storeLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeIProdImageView);

        prodStoreTextView = (TextView) findViewById(R.id.prod_store_text);
        // A store named "Main" gives "Main -  Promotions", with two spaces before the word because
        // of the literal's leading space.
        prodStoreTextView.setText(ApplicationHolder.selectedStoreName+" "+"-"+" "+" Promotions");


        search = (ImageView) findViewById(R.id.search);
        back = (ImageView) findViewById(R.id.back);
        promotionsList = (ListView) findViewById(R.id.discounts_listview);
        carticon = (FrameLayout) findViewById(R.id.carticon);

        search.setOnClickListener(this);
        back.setOnClickListener(this);
        carticon.setOnClickListener(this);

        // Runs last so the callback can set its adapter on promotionsList, which is already
        // assigned by then.
        getHomeOffers();
    }

    private void getHomeOffers(){
        // The request carries the client key and the selected store id, and the call object is
        // kept in a field.
        homeOffersCall = listingService.getHomeOffers(ApplicationHolder.client_key,ApplicationHolder.selectedStoreId);
        homeOffersCall.enqueue(new retrofit2.Callback<google.android.goshoppilibrary.Getsets.GetHomeOffers>() {
            @Override
            public void onResponse(Call<google.android.goshoppilibrary.Getsets.GetHomeOffers> call, Response<google.android.goshoppilibrary.Getsets.GetHomeOffers> response) {
                // On Android, Retrofit delivers this callback on the main thread, so the adapter
                // can be set directly. Responses that are not 2xx are only printed, and the list
                // stays empty.
                if(response.isSuccessful()){

                    google.android.goshoppilibrary.Getsets.GetHomeOffers homeOffers = response.body();
                    // A false status is only logged, leaving homeOffersDataList unchanged.
                    if(homeOffers.isStatus()){
                        homeOffersDataList = homeOffers.getOffersDataList();
                        promotionsList.setAdapter(new GetHomeOffersAdapter(GetHomeOffers.this,homeOffersDataList));
                    }else {
                        System.out.println("No homeOffers");
                    }

                }else{
                    System.out.println("No Data");

                }
            }

            @Override
            public void onFailure(Call<google.android.goshoppilibrary.Getsets.GetHomeOffers> call, Throwable t) {
                System.out.println("onFailure");
                System.out.println("OnFailure"+t.getMessage());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar shows only when this store has a nonzero count. A missing key or a count of 0
        // hides it.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) && ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cart_display_inflate.setVisibility(View.GONE);
            // cartUpDate parses this text, so it is set even while hidden, and a missing key
            // becomes "0".
            if(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null){
                cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            }else{
                cartCountTV.setText("0");
            }

        }
        // Coming back with this flag set rebuilds the adapter so that rows reflect cart changes
        // made elsewhere.
        if (ApplicationHolder.myCartBackPressed) {
            promotionsList.setAdapter(new GetHomeOffersAdapter(GetHomeOffers.this,homeOffersDataList));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search and cart both open without animation, using the no-animation flag together with
        // overridePendingTransition(0, 0).
        if (id == R.id.search) {
            Intent intent = new Intent(GetHomeOffers.this, Filterby.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (id == R.id.carticon) {
            Intent intent1 = new Intent(GetHomeOffers.this, MyCart.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent1);
            overridePendingTransition(0, 0);
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * The new count comes from the shown text rather than from the map. "add" adds one and any
     * other type subtracts one, so text "3" with "add" stores 4 and shows "4". The text must parse
     * as an int.
     */
    public void cartUpDate(String type) {
        if (type.equals("add")) {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) + 1);
        } else {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);
        }
        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
    }

    /**
     * "plus" adds amt and creates the entry when it is absent. Any other type subtracts from an
     * entry that must already exist for this store. For example, 20.0 plus 5.5 stores 25.5 and
     * shows "25.5".
     */
    public void cartAmountUpdate(double amt, String type) {
        if (type.equals("plus")) {
            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId)) {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + amt);
            } else {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, amt);
            }
        } else {
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - amt);
        }

        cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
    }

}

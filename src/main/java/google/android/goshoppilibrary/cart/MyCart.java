/*
 * Shows the selected store's part of the shared cart, works out delivery charges and any
 * minimum-order shortfall, and runs checkout. onCreate picks this store's items out of
 * ApplicationHolder.myCartListArray, totals their discount, fills the amount views through
 * updateAmount, and shows the cached address or asks the server for it. updateAmount writes the
 * shortfall and the delivery charge to ApplicationHolder, and onClick reads the shortfall to block
 * checkout. Checkout goes from login to address to a user-details request, whose loyalty points
 * pick the points screen or the order summary. onActivityResult picks up this chain again when the
 * login and address screens return.
 */
package google.android.goshoppilibrary.cart;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Order.OrderPoints;
import google.android.goshoppilibrary.Order.OrderSummary;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Specification;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.loyalityManagement.model.User;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCartProducts;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own click listener, so a single onClick handles the back, remove-all,
 * checkout and start-shopping taps, told apart by view id.
 */
public class MyCart extends SuperCompatActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    TextView cartTotalAmountTextView, timeTxt, timeMeasurementTxt, deliveryChargeTextView;
    TextView descProdHeaderText;
    ListView cart_listview;
    Button orderNowButton, orderLaterButton;
    // Whether checkout was asked for later, kept so that checkout goes on the same way after login.
    boolean orderLater;
    /**
     * This list is static and shared. onCreate clears it and refills it, so it holds only the
     * entries built by the latest pass.
     */
    public static List<MyCartProducts> myCartProductsList = new ArrayList<>();
    TextView cart_count_textview;
    public TextView totalAmount, deliveryCharge, payableAmount;
    LinearLayout no_cart_data_ll, delivery_charge_ll, start_shopping;
    FrameLayout subHeaderLayout;
    private Button removeAllButton;
    ConstraintLayout addressLayout;
    public TextView addressTxt;
    EditText comments;
    ImageView back;

    /**
     * Total of MRP minus price, times count, over this store's items. onCreate rebuilds it and
     * checkout passes it on under the extra myCartDiscount.
     */
    double myCartDiscount = 0.0;
    /**
     * Store settings hold amounts as text with a leading number, so only the first space-separated
     * token is parsed. These three fields are parsed again at the end of onCreate.
     */
    double minOrderAmount = Double.parseDouble(ApplicationHolder.storeMinOrderAmount.split(" ")[0]);
    double minOrderAmtDeliveryCharges =
        Double.parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0]);

    /**
     * The default charge is parsed whole, with no token split, so the setting must be a bare
     * number.
     */
    double defaultDeliveryCharges = Double.parseDouble(ApplicationHolder.storeDefaultDeliveryCharge);

    /**
     * Delivery charge chosen by the latest updateAmount call; getUserDetails adds it to the cart
     * amount for the payable total, so updateAmount must have run before checkout.
     */
    double deliveryCharges = 0.0;

    /**
     * Reentry guard: onClick returns at once while this is true, and each path out of onClick sets
     * it back to false.
     */
    boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_cart);
            context = MyCart.this;

            // One rounded solid background per checkout button, colored from the theme strings;
            // Color.parseColor throws on a malformed color, which lands in the outer catch.
            GradientDrawable orderNowDrawable = new GradientDrawable();
            orderNowDrawable.setColor(Color.parseColor(AppColors.cartOrderNowButton));
            orderNowDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            GradientDrawable orderLaterDrawable = new GradientDrawable();
            orderLaterDrawable.setColor(Color.parseColor(AppColors.cartLaterButton));
            orderLaterDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));

            findViewById(R.id.cartHeader).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
            findViewById(R.id.payment_footer).setBackgroundColor(Color.parseColor(AppColors.cartBottomBG));
            findViewById(R.id.amountLayout).setBackgroundColor(Color.parseColor(AppColors.deliveryTimeBG));
            orderNowButton = findViewById(R.id.orderNowButton);
            orderLaterButton = findViewById(R.id.orderLaterButton);

            // setBackground exists from API 16 on; older devices get the same drawable through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                orderNowButton.setBackground(orderNowDrawable);
                orderLaterButton.setBackground(orderLaterDrawable);
            } else {
                orderNowButton.setBackgroundDrawable(orderNowDrawable);
                orderLaterButton.setBackgroundDrawable(orderLaterDrawable);
            }
            orderNowButton.setOnClickListener(this);
            orderLaterButton.setOnClickListener(this);

            timeMeasurementTxt = findViewById(R.id.timeMeasurementTxt);
            timeTxt = findViewById(R.id.timeTxt);
            ((TextView)findViewById(R.id.noContentTitle)).setTextColor(Color.parseColor(AppColors.pageHeader));

            // A duration with exactly two tokens, such as "45 Mins", is shown as is. Any other
            // shape falls back to the numeric deliveryDuration and a unit code: 1, 2 and 3 give
            // Mins, Hrs and Days, and any other code leaves the unit text untouched.
            String[] dDuration= ApplicationHolder.storeMinDeliveryDuration.trim().split(" ");

            if(dDuration.length == 2){
                timeTxt.setText(dDuration[0]);
                timeMeasurementTxt.setText(dDuration[1]);
            }
            else {

                switch (ApplicationHolder.deliveryDurationUnit) {

                    case 1:
                        timeMeasurementTxt.setText("Mins");
                        break;
                    case 2:
                        timeMeasurementTxt.setText("Hrs");
                        break;
                    case 3:
                        timeMeasurementTxt.setText("Days");
                        break;
                }

                timeTxt.setText(String.valueOf(ApplicationHolder.deliveryDuration));
            }

            comments = findViewById(R.id.comments);
            back = findViewById(R.id.back);
            cart_listview = findViewById(R.id.cart_listview);
            back.setOnClickListener(this);

            // The discount and the list are reset together so each kept item counts once. Only
            // entries whose store id equals selectedStoreId are kept.
            myCartDiscount  = 0.0;
            myCartProductsList.clear();
            if (ApplicationHolder.myCartListArray != null && ApplicationHolder.myCartListArray.size() > 0) {
                for (int i = 0; i < ApplicationHolder.myCartListArray.size(); i++) {

                    if (ApplicationHolder.selectedStoreId.equals(ApplicationHolder.myCartListArray.get(i)
                        .getProductStoreId())) {
                        try {
                            // The item is added before its prices are parsed, so an item whose
                            // price can't be parsed stays in the cart but adds nothing to the
                            // discount.
                            myCartProductsList.add(ApplicationHolder.myCartListArray.get(i));
                            double productMRP = Double.parseDouble(ApplicationHolder.myCartListArray.get(i).getProductMRP());
                            // The price is stored as "<amount> <currency>", so the first token is
                            // the number. The discount adds MRP minus price times the item's
                            // count. Example: MRP 50 and price 45 with a count of 2 add 10.
                            double productPrice = Double.parseDouble(ApplicationHolder.myCartListArray.get(i).getProductPrice().split(" ")[0]);
                            myCartDiscount     += (productMRP - productPrice)
                                * ApplicationHolder.myCartListArray.get(i).getProductCount();
                        } catch (Exception ex) {/* Consume this */}
                    }
                }
            }

            subHeaderLayout = findViewById(R.id.subHeaderLayout);

            addressLayout = findViewById(R.id.addressLayout);
            addressLayout.setBackgroundColor(Color.parseColor(AppColors.addressBG));
            // Tapping the address bar opens the address editor whether or not an address is
            // already set.
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAddress();
                }
            });

            addressTxt = findViewById(R.id.addressTxt);

            totalAmount = findViewById(R.id.txt_cart_totaltop);
            deliveryCharge = findViewById(R.id.deliveryCharge);
            payableAmount = findViewById(R.id.payableAmount);
            start_shopping = findViewById(R.id.start_shopping);
            start_shopping.setOnClickListener(this);
            start_shopping.setBackgroundColor(Color.parseColor(AppColors.pageHeader));

            no_cart_data_ll = findViewById(R.id.no_cart_data_ll);
            delivery_charge_ll = findViewById(R.id.delivery_charge_ll);
            cartTotalAmountTextView = findViewById(R.id.txt_cart_total_amount);

            // The store's stored cart amount is shown to two decimals in US format, so the
            // separator is a dot; 149.5 shows as 149.50 after the currency.
            cartTotalAmountTextView.setText(
                ApplicationHolder.storeCurrency + " " +
                    String.format(Locale.US, "%.2f",
                        ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));

            totalAmount.setText(cartTotalAmountTextView.getText().toString());
            payableAmount.setText(cartTotalAmountTextView.getText().toString());

            descProdHeaderText = findViewById(R.id.txt_cart_head);
            // Here the header count comes from cartCountHash; onResume then replaces it with the
            // number of list entries.
            descProdHeaderText.setText(
                "My Cart ( " + ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) + " )");

            removeAllButton = findViewById(R.id.btn_removeall);
            removeAllButton.setVisibility(View.VISIBLE);
            removeAllButton.setOnClickListener(this);

            deliveryChargeTextView = findViewById(R.id.delivery_charge);

            // Works out the delivery charge and the minimum-order shortfall from the store's
            // stored total before the list is bound.
            updateAmount(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId));

            cart_baseadapter myCartListAdapter = new cart_baseadapter(MyCart.this, descProdHeaderText,
                deliveryChargeTextView);

            cart_listview.setAdapter(myCartListAdapter);
        } catch (Exception exception) {
            // A failure anywhere in the setup above stops the setup at that point and toasts the
            // exception message; the address step below still runs.
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        // A cached address is shown at once. Without one the server is asked, and an empty reply
        // sends the user to the address editor.
        if (ApplicationHolder.address != null) {
            populateAddress();
        }
        else {
            fetchAddress();
        }

        minOrderAmount = Double.parseDouble(ApplicationHolder.storeMinOrderAmount.split(" ")[0]);
        minOrderAmtDeliveryCharges =  Double.parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0]);
        defaultDeliveryCharges = Double.parseDouble(ApplicationHolder.storeDefaultDeliveryCharge);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On each return to the screen the header shows the number of list entries, and a fresh
        // adapter is bound over the same static list.
        descProdHeaderText.setText("My Cart ( " + myCartProductsList.size() +")");
        double total_price = 0;
        LogsUtils.INSTANCE.makeLogE(TAG, "total_price>>" + total_price);

        cart_baseadapter myCartListAdapter = new cart_baseadapter(MyCart.this, descProdHeaderText,
            deliveryChargeTextView);
        cart_listview.setAdapter(myCartListAdapter);
    }

    /**
     * Asks the server for the user's addresses for this store, by client key, store id and mobile
     * number. A non-empty data array makes its first element the cached address and sets delivery
     * availability from the boolean status field, which counts as false when absent. An empty or
     * missing array opens the address editor, and a network failure only logs and closes the
     * dialog.
     */
    private void fetchAddress() {
        final ProgressDialog progressDialog = MyCustomProgressDialog.ctor(this);
        progressDialog.show();
        Retrofit retrofit =  new Retrofit.Builder()
                    .baseUrl("https://www.shop-api.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        ListingService listingService = retrofit.create(ListingService.class);
        Call<JsonObject> call = listingService.getUserAddress(
                ApplicationHolder.client_key,
                ApplicationHolder.selectedStoreId,
                ApplicationHolder.registeredMobileNumber);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                LogsUtils.INSTANCE.makeLogE(TAG, "fetchAddress>>" + response.body());

                if(response != null && response.body() != null &&
                    response.body().has("data") &&
                    response.body().getAsJsonArray("data").size() > 0){

                    JsonObject body = response.body();
                    JsonObject addrJSONArray = body.getAsJsonArray("data")
                        .get(0).getAsJsonObject();

                    ApplicationHolder.address =
                        new Gson().fromJson(
                            addrJSONArray,
                            new TypeToken<Myaddresses>() {}.getType());

                    if (
                        body.has("status") &&
                            body.get("status").getAsBoolean()){
                        ApplicationHolder.isDeliveryAvailable = true;
                    }
                    else {
                        ApplicationHolder.isDeliveryAvailable = false;
                    }

                    // Closing the dialog and filling the address are both posted through
                    // runOnUiThread, as they touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            populateAddress();
                        }
                    });
                }
                else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            addAddress();

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Get AddonFields Address", String.valueOf(t.getLocalizedMessage()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ApplicationHolder.myCartBackPressed = true;
    }

    public void setCountForProduct(String productCount) {
        cart_count_textview.setText(productCount);
    }

    @Override
    public void onClick(final View v) {
        if (isClicked) {
            return;
        }

        isClicked = true;
        // The tapped view stays disabled while the tap is handled; each branch that leaves early
        // enables it again first.
        disableView(v);
        Intent intent;
        int id = v.getId();

        if (id == R.id.btn_removeall) {

                // The dialog does not block, so the enableView and reset at the end of onClick run
                // as soon as it shows, before the user answers.
                new AlertDialog.Builder(this).setTitle(getString(R.string.clearItemsPromptTxt)).setPositiveButton(
                    "Yes", new DialogInterface.OnClickListener() {

                    // Yes removes this store's entries from the shared cart array, matched by
                    // their equals. It then zeroes the store's count and amount and switches to
                    // the empty state; other stores' items stay.
                    public void onClick(DialogInterface dialog, int which) {

                        // continue with delete
                        ApplicationHolder.myCartListArray.removeAll(myCartProductsList);
                        myCartProductsList.clear();
                        ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId,0);
                        ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,0.0);
                        noProductsInCart();
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        }
        else if (id == R.id.back) {
                onBackPressed();
        }
        else if (id == R.id.checkout_fl || id == R.id.orderNowButton || id == R.id.orderLaterButton) {
                // A shortfall left by updateAmount blocks checkout: the checkout text shakes and
                // the click state resets before returning. A minimum of 200 with 150 in the cart
                // leaves 50 and stops here.
                if(ApplicationHolder.requiredMinAmount > 0){

                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.vibrate);
                    deliveryChargeTextView.startAnimation(shake);

                    enableView(v);
                    isClicked = false;
                    return;
                }
                // Checkout checks login first, then the address, then loads the user's details.
                orderLater = id == R.id.orderLaterButton;
                // A null or empty number means no one is signed in. Login opens under request 5000
                // with the flag asking it to end after login, so onActivityResult can carry on
                // with checkout.
                if (ApplicationHolder.registeredMobileNumber == null) {
                    Intent nextIntent = new Intent(context, LoginOrSignupScreen.class);
                    nextIntent.putExtra("EndActivityAfterLogin", 1);
                    startActivityForResult(nextIntent, 5000);
                }
                else if (ApplicationHolder.registeredMobileNumber.length() == 0) {
                    Intent nextIntent = new Intent(context, LoginOrSignupScreen.class);
                    nextIntent.putExtra("EndActivityAfterLogin", 1);
                    startActivityForResult(nextIntent, 5000);
                }
                else if (ApplicationHolder.address == null){
                    // Signed in but with no cached address, the editor opens and checkout stops
                    // here; a later tap starts it again.
                    addAddress();
                }
                else {

                    // Extras shared by both order screens. orderLater is only put when true, so
                    // for Order Now the extra is absent rather than false.
                    intent = new Intent(MyCart.this, OrderPoints.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("commentsTxt",comments.getText().toString());
                    intent.putExtra("myCartDiscount", myCartDiscount);

                    if (orderLater) {
                        intent.putExtra("orderLater", true);
                    }

                    // This call is asynchronous, so the enableView below runs at once, and the
                    // callbacks enable the view again when the reply comes.
                    getUserDetails(v,intent);
                }
        }
        else if (id == R.id.start_shopping) {
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, this cart
                // included, so the landing screen becomes the only activity.
                intent = new Intent(MyCart.this, StoreLandingScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                try {
                    // Turns off the transition animation; an error here is only printed.
                    overridePendingTransition(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        enableView(v);
        isClicked = false;

    }

    /**
     * Switches to the empty-cart state: remove-all dimmed to 30% and disabled, comments, list and
     * delivery bar hidden, the start-shopping prompt shown, and the header without a count.
     */
    protected void noProductsInCart() {
        removeAllButton.setAlpha(0.3f);
        removeAllButton.setEnabled(false);
        comments.setVisibility(View.GONE);
        start_shopping.setVisibility(View.VISIBLE);

        descProdHeaderText.setText("My Cart");
        no_cart_data_ll.setVisibility(View.VISIBLE);
        subHeaderLayout.setVisibility(View.GONE);
        cart_listview.setVisibility(View.GONE);
        delivery_charge_ll.setVisibility(View.GONE);
    }

    /**
     * Opens the address editor for a result under ADD_ADDRESS, a code from the superclass; the
     * editor slides in from the bottom while this screen has no exit animation.
     */
    private void addAddress(){
        Intent intent = new Intent(this, Add_Edit_Adress.class);

        startActivityForResult(intent, ADD_ADDRESS);

        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: ADD_ADDRESS is the address editor, 4000 closes the cart, and 5000 is login
        // followed by checkout with no view to enable again.
        if(requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            // The editor saved an address, so the address text is filled again from
            // ApplicationHolder.address.
            populateAddress();
        }
        else if(requestCode == 4000 && resultCode == RESULT_OK) {
            finish();
        }
        else if (requestCode == 5000 && resultCode == RESULT_OK && ApplicationHolder.address == null) {
            // Signed in now: the user's address is fetched (or added) before checkout goes on.
            fetchAddress();
        }
        else if (requestCode == 5000 && resultCode == RESULT_OK){
            Intent intent = new Intent(MyCart.this, OrderPoints.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("commentsTxt",comments.getText().toString());
            intent.putExtra("myCartDiscount", myCartDiscount);
            intent.putExtra("orderLater", orderLater);
            getUserDetails(null, intent);
        }
    }

    /**
     * Joins flat, building, address, location, city and zip with bare commas. It reads
     * ApplicationHolder.address directly, so it must only be called once that is set; a null field
     * prints as the word null.
     */
    private void populateAddress(){
        Myaddresses addr = ApplicationHolder.address;
        addressTxt.setText(
            String.format("%s,%s,%s,%s,%s,%s",
                addr.getFlat_no(),
                addr.getBuilding_name(),
                addr.getAddress(),
                addr.getLocation_name(),
                addr.getCity_name(),
                addr.getZipcode()));

    }

    /**
     * Picks the delivery charge from the four combinations of a zero or positive minimum charge
     * and default charge. It decides whether the minimum-order warning applies, then writes the
     * charge and shortfall to ApplicationHolder and the amount views. A negative charge matches no
     * branch and leaves deliveryCharges as it was.
     */
    public void updateAmount(double totalAmount) {

        try {

            double minAmount = Double.
                parseDouble(ApplicationHolder.storeMinOrderAmount.split(" ")[0]);
            double minDeliveryCharge = Double.
                parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0]);
            double defaultDeliveryCharge = Double.
                parseDouble(ApplicationHolder.storeDefaultDeliveryCharge);

            boolean showMinAmtWarning = false;

            // With both charges zero, delivery is free, and a positive minimum order turns on the
            // warning whenever the cart is below it.
            if (minDeliveryCharge == 0 && defaultDeliveryCharge == 0){
                // Free delivery
                deliveryCharges = 0;
                if(minAmount > 0){
                    showMinAmtWarning = true;
                }
            }
            else if (minDeliveryCharge > 0 && defaultDeliveryCharge == 0){
                // With only a minimum charge, that charge applies below the minimum order and
                // there is no warning, so a small order can still check out by paying it. A
                // minimum of 300, a charge of 40 and a cart of 250 give 40.
                showMinAmtWarning = false;
                // Min delivery charge applies below the minimum order amount
                if (totalAmount < minAmount){
                    deliveryCharges = minDeliveryCharge;
                }
            }
            else if (minDeliveryCharge == 0 && defaultDeliveryCharge > 0) {
                // With only a default charge, it always applies, and a positive minimum still
                // warns and blocks checkout below it.
                if(minAmount > 0){
                    showMinAmtWarning = true;
                }

                deliveryCharges = defaultDeliveryCharge;
            }
            else if (minDeliveryCharge > 0 && defaultDeliveryCharge > 0){
                // With both set, the minimum charge applies below the minimum order and the
                // default charge otherwise. With a minimum of 300, a minimum charge of 40 and a
                // default of 20, a cart of 250 pays 40 (290 payable) and a cart of 350 pays 20
                // (370 payable).
                showMinAmtWarning = false;

                if (totalAmount < minAmount){
                    // deliveryCharge is min delivery charge
                    deliveryCharges = minDeliveryCharge;
                }
                else {
                    // delivery charges is default delivery charges
                    deliveryCharges = defaultDeliveryCharge;
                }
            }

            // The warning fills @currency and @amount in the template with the shortfall rounded
            // to two places; a minimum of 200 and a cart of 150.75 give 49.25. The same shortfall
            // goes to requiredMinAmount, which onClick reads.
            if(showMinAmtWarning && totalAmount < minAmount){

                delivery_charge_ll.setVisibility(View.VISIBLE);
                deliveryChargeTextView.setText(getResources().
                    getString(R.string.add_amount_to_checkout)
                    .replace("@currency", ApplicationHolder.storeCurrency)
                    .replace("@amount",
                        String.valueOf(Utils.INSTANCE.round(minAmount - totalAmount,2))));
                ApplicationHolder.requiredMinAmount   =
                    minAmount - totalAmount;
            }
            else {

                // With no warning the shortfall is cleared, so checkout is allowed.
                delivery_charge_ll.setVisibility(View.GONE);
                deliveryChargeTextView.setText(R.string.checkout);
                ApplicationHolder.requiredMinAmount   = 0.0;
            }

            // A charge of zero shows the free label and stores 0.0 as the order's delivery charge.
            if (deliveryCharges > 0){
                deliveryCharge.setText(String.format(Locale.US, "%s %.2f ",
                    ApplicationHolder.storeCurrency,
                    deliveryCharges));
                ApplicationHolder.orderAmountDeliveryCharges = deliveryCharges;
            }
            else {
                deliveryCharge.setText(getResources().getString(R.string.free));
                ApplicationHolder.orderAmountDeliveryCharges = 0.0;
            }

            // The parameter is replaced with the store's stored cart amount, so the totals shown
            // follow cartAmountHash, while the charge and warning above used the value passed in.
            totalAmount = ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId);

            this.totalAmount.setText(
                String.format(Locale.US, "%s %.2f",
                    ApplicationHolder.storeCurrency, totalAmount)
            );

            // The payable amount and the footer total both show the cart amount plus the chosen
            // charge.
            payableAmount.setText(
                String.format(Locale.US, "%s %.2f",
                    ApplicationHolder.storeCurrency, (totalAmount+deliveryCharges))
            );

            cartTotalAmountTextView.setText(
                String.format(Locale.US, "%s %.2f",
                    ApplicationHolder.storeCurrency, (totalAmount+deliveryCharges))
            );
        }
        catch (Exception ex){ex.printStackTrace();}

    }

    /**
     * Copies the cart into ApplicationHolder.cart_products, fetches the user's loyalty data and
     * starts the next order screen with it. v is the button to enable again when the call ends; it
     * is null when the call comes from the login result.
     */
    private void getUserDetails(final View v, final Intent intent){

        // The order summaries build the order's lines from ApplicationHolder.cart_products, so this
        // cart's lines are handed on there ("500 g" gives range "500" and unit "g").
        ArrayList<ProductData> lines = new ArrayList<>();
        for (MyCartProducts product : myCartProductsList) {
            // Each quantity must contain a space, and the split is at the last one, so "2 x 500 g"
            // gives range "2 x 500" and unit "g".
            int unit = product.getProductQuantity().lastIndexOf(' ');
            ProductData line = new ProductData(0);
            line.setStore_product_id(product.getProductId());
            line.setProduct_name(product.getProductName());
            line.setProduct_variant(new Variant("", product.getProductPrice().split(" ")[0], "", product.getProductImage(),
                product.getProductMRP(), "", "", new ArrayList<String>(), new ArrayList<Specification>(),
                product.getProductQuantity().substring(0, unit), "", "", product.getStoreRangeId(), "",
                product.getProductQuantity().substring(unit + 1), ""));
            // The cart count of the item becomes the variant's quantity.
            line.getProduct_variant().setQuantity(product.getProductCount());
            lines.add(line);
        }
        ApplicationHolder.cart_products.set(lines);
        final ProgressDialog progressDialog = MyCustomProgressDialog.ctor(this);
        progressDialog.show();
        Retrofit retrofit =  new Retrofit.Builder()
            .baseUrl("https://www.shop-api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();

        ListingService listingService = retrofit.create(ListingService.class);
        Call<JsonObject> call = listingService.getUserDetails(ApplicationHolder.client_key,
            ApplicationHolder.selectedStoreId,ApplicationHolder.registeredMobileNumber);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                LogsUtils.INSTANCE.makeLogE(TAG, "onResponse>>" + response.body());
                // The dialog closes and the button is enabled again before the reply is examined,
                // for success and error alike.
                progressDialog.dismiss();
                if(v != null){
                    enableView(v);
                }

                if(response != null && response.body() != null &&
                    response.body().has("data") &&
                    response.body().getAsJsonArray("data").size() > 0){

                    JsonObject body = response.body();
                    JsonArray userJsonArray = body.getAsJsonArray("data");

                    // Only the first entry of data is read as the user.
                    User user = new Gson().fromJson(userJsonArray.get(0),
                        new TypeToken<User>() {}.getType());

                    LogsUtils.INSTANCE.
                        makeLogE(TAG, "point>>" + (int) Math.round(user.getLoyalty_points()));
                    LogsUtils.INSTANCE.
                        makeLogE(TAG, "point_value>>" + user.getLoyalty_points_value());

                    // Points are rounded to the nearest int, so 2.5 becomes 3 and 0.4 becomes 0.
                    intent.putExtra("point",
                        (int) Math.round(user.getLoyalty_points()));
                    intent.putExtra("point_value",
                        user.getLoyalty_points_value());

                    // Payable total is the store's stored cart amount plus the charge from the
                    // last updateAmount; 250 plus 40 gives 290.0.
                    intent.putExtra("payable_amount",
                        (ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + deliveryCharges)
                    );
                    intent.putExtra("deliveryCharges",deliveryCharges);

                    // With no whole points, or with loyalty switched off, the points screen is
                    // skipped: OrderSummary gets a copy of every extra plus canIncludePoint false.
                    // Otherwise OrderPoints opens with the extras as built.
                    if((int) Math.round(user.getLoyalty_points()) == 0 ||
                        !ApplicationHolder.loyalty_type_flag){

                        Intent intentOrderSummary = new Intent(MyCart.this, OrderSummary.class);
                        intentOrderSummary.putExtras(intent.getExtras());

                        intentOrderSummary.putExtra("canIncludePoint", false);
                        startActivity(intentOrderSummary);
                    }
                    else {

                        startActivity(intent);
                    }

                    try {
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        // A reply without user data toasts its error field as JSON text, so a
                        // string error shows inside quotes; a missing body or field throws, and
                        // the exception is swallowed.
                        JsonObject errorResponse = response.body();
                        Toast.makeText(SuperCompatActivity.context,
                            errorResponse.get("error").toString(), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                    }
                }
            }

            // On network failure the button is enabled, the dialog closed and the message toasted;
            // no screen is started.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(v != null){
                    enableView(v);
                }

                progressDialog.dismiss();
                try {
                    Toast.makeText(SuperCompatActivity.context, t.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                }
            }
        });
    }
}

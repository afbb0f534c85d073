/*
 * Shows the final payment summary for the selected store's cart, lets the user offset it with
 * wallet balances, and places the order. onCreate reads the cart discount and pickup day from the
 * launching intent and computes the payable total from the store's cart amount plus the minimum
 * delivery charge. It then wires the two wallet checkboxes and starts the wallet fetch, whose
 * response sets the balances those checkboxes subtract. A checkout tap with the terms box ticked
 * runs buildOrderProcessObject, which fills a request body from the matching saved address, the
 * chosen delivery or pickup times and the cart, then calls orderProcessingRequest. On success that
 * clears the shared cart and opens Order_success. Much of the input comes from static fields of
 * ApplicationHolder, ProceedtoPayment and Delvery_fragment, which earlier screens must have filled
 * before this one starts.
 */
package google.android.goshoppilibrary.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Datafromserver.CMSAsync;
import google.android.goshoppilibrary.Order.OrderProcessingRequestBody;
import google.android.goshoppilibrary.Order.Order_success;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.landingpage.Delvery_fragment;
import google.android.goshoppilibrary.locationclass.Constants;
import google.android.goshoppilibrary.pagerTab.PagerSlidingTabStrip;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Activity that handles its own back and checkout taps through onClick; the other views use
 * anonymous listeners.
 */
public class PaymentConfirmation extends SuperCompatActivity implements View.OnClickListener {
    /**
     * Rebuilt from scratch on every checkout tap inside buildOrderProcessObject.
     */
    OrderProcessingRequestBody orderProcessingRequestBody;
    ImageView back;
    /**
     * Listing Service
     */
    ListingService listingService;
    /**
     * Retrofit instance
     */
    Retrofit retrofit;
    TextView payConfirmText, payConfirmFooterText, deliveryChargeTextView, payConfirmTotalAmtText, payableAmountTextView, tvDiscount;

    /**
     * Wallet usage percent from the wallet response; it caps how much of the shoppi wallet can be
     * applied.
     */
    double shoppiWalletPercentage;
    FrameLayout checkout_fl;
    CheckBox shoppiWalletCheckBox, storeWalletCheckBox;

    TextView payTermsConditionsTV;

    LinearLayout walletLayout;

    /**
     * With the pattern "#.00" a value below 1 has no leading digit, so 0 formats as ".00";
     * onCreate relies on this when it prefixes a "0" to a zero delivery charge.
     */
    DecimalFormat df;

    TextView shoppiWalletNameTextView, storeWalletNameTextView, shoppiWalletAmtTextView, storeWalletAmtTextView, tvShoppiWalletPercentage;

    Context contet;
    LinearLayout storeWalletLayout, shoppiWalletLayout;
    RadioGroup myRadioGroup;
    ViewPager pager;
    PagerSlidingTabStrip tabs;
    /**
     * totalAmount is the payable amount after wallet deductions; tempTotalAmount keeps the
     * pre-wallet total so an unticked box can restore it; totalBaseAmount is the sum of quantity
     * times MRP over the cart.
     */
    double totalAmount, shoppiWallet, storeWallet, totalBaseAmount = 0, tempTotalAmount = 0;
    JSONObject orderDetailsJson;
    CheckBox payCheckTermsCond;
    Call<OrderProcessResponsePayLoad> orderProcessResponsePayLoadCall;
    Call<GetStoreWalletResponse> getStoreWalletResponseCall;

    /**
     * Cart-level discount passed in the intent extra "myCartDiscount", defaulting to 0.
     */
    double myCartDiscount = 0;

    SimpleDateFormat formatter;
    /**
     * dd-MM-yyyy date sent as both pickup and delivery date; onCreate moves it one day ahead for a
     * "Tomorrow" pickup.
     */
    String currentDate;
    /**
     * Ends up as Constants.PickupToday, Constants.PickupNextDay, any other text passed in, or "0"
     * when none is given.
     */
    String strStorePickupDay = "0";


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every setup step sits inside this try, so any exception shows its message in a toast and
        // leaves the remaining views unwired.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.payment_confirm2);

            context = this;
            // The instance is not kept; temsAndCondionDailog reads the static
            // CMSAsync.temsAndCondition.
            new CMSAsync(this);

            payCheckTermsCond = findViewById(R.id.pay_t_c_check);
            // The listener does nothing; onClick reads the box's checked state directly at
            // checkout time.
            payCheckTermsCond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

            // The date is taken once, when the screen is created, not when the order is sent.
            Date c = Calendar.getInstance().getTime();
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            currentDate = formatter.format(c);

            // getExtras() must return a bundle; if the intent has no extras the call throws and
            // the catch block shows the message.
            myCartDiscount = getIntent().getExtras().getDouble("myCartDiscount", 0);
            strStorePickupDay = getIntent().getExtras().getString("PickupDay");
            // "Today" and "Tomorrow" are matched without regard to case; other non-empty text is
            // kept unchanged, and null or empty becomes "0".
            if (strStorePickupDay != null && !strStorePickupDay.isEmpty()) {
                if (strStorePickupDay.equalsIgnoreCase("Today"))
                    strStorePickupDay = Constants.PickupToday;
                else if (strStorePickupDay.equalsIgnoreCase("Tomorrow")) {
                    strStorePickupDay = Constants.PickupNextDay;
                    // Calendar.add rolls over month and year ends, so a pickup created on
                    // 31-12-yyyy is dated 01-01 of the next year.
                    Calendar calender = Calendar.getInstance();
                    calender.setTime(c);
                    calender.add(Calendar.DATE, 1);
                    Date currentDatePlusOne = calender.getTime();
                    currentDate = formatter.format(currentDatePlusOne);
                }
            } else {
                strStorePickupDay = "0";
            }

            payTermsConditionsTV = findViewById(R.id.pay_t_c);
            // Opens the full terms screen; temsAndCondionDailog is not called from here.
            payTermsConditionsTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tAndCIntent=new Intent(PaymentConfirmation.this,TermsAndConditionsActivity.class);
                    startActivity(tAndCIntent);

                }
            });
            myRadioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
            storeWalletNameTextView = (TextView) findViewById(R.id.store_wallet_name);
            shoppiWalletNameTextView = (TextView) findViewById(R.id.shoppi_wallet_name);
            storeWalletAmtTextView = (TextView) findViewById(R.id.store_wallet_amt);
            shoppiWalletAmtTextView = (TextView) findViewById(R.id.shoppi_wallet_amt);
            tvShoppiWalletPercentage = (TextView) findViewById(R.id.tvShoppiWalletPercentage);

            storeWalletCheckBox = (CheckBox) findViewById(R.id.store_wallet_check);
            // Checking subtracts the store balance from the current total, or drops it to 0 when
            // the balance covers it; unchecking rebuilds from tempTotalAmount. For a 100 total
            // with store 30 and shoppi 20, ticking shoppi then store gives 80 and then 50, and
            // unticking store gives 80 again. shoppiWalletCheckBox and payableAmountTextView are
            // assigned later in onCreate, before any tap can reach this listener.
            storeWalletCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (totalAmount > storeWallet)
                            totalAmount = totalAmount - storeWallet;
                        else
                            totalAmount = 0;
                    } else {
                        // When the other wallet is still ticked but its balance is at least the
                        // pre-wallet total, the full tempTotalAmount is shown rather than 0.
                        if (shoppiWalletCheckBox.isChecked()) {
                            if (tempTotalAmount > shoppiWallet)
                                totalAmount = tempTotalAmount - shoppiWallet;
                            else
                                totalAmount = tempTotalAmount;
                        } else {
                            totalAmount = tempTotalAmount;
                        }
                    }
                    payableAmountTextView.setText(Utils.INSTANCE.formatAmount(String.valueOf(totalAmount), true) + " " + ApplicationHolder.storeCurrency);
                    payConfirmFooterText.setText(Utils.INSTANCE.formatAmount(String.valueOf(totalAmount), true) + " " + ApplicationHolder.storeCurrency);
                }
            });

            shoppiWalletCheckBox = (CheckBox) findViewById(R.id.shoppi_wallet_check);
            // Mirror of the store wallet listener, with the roles of the two balances swapped.
            shoppiWalletCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // shoppiWallet may already have been reduced to the percentage cap by the
                    // wallet response.
                    if (isChecked) {
                        if (totalAmount > shoppiWallet)
                            totalAmount = totalAmount - shoppiWallet;
                        else
                            totalAmount = 0;
                    } else {
                        if (storeWalletCheckBox.isChecked()) {
                            if (tempTotalAmount > storeWallet)
                                totalAmount = tempTotalAmount - storeWallet;
                            else
                                totalAmount = tempTotalAmount;
                        } else {
                            totalAmount = tempTotalAmount;
                        }
                    }
                    payableAmountTextView.setText(Utils.INSTANCE.formatAmount(String.valueOf(totalAmount), true) + " " + ApplicationHolder.storeCurrency);
                    payConfirmFooterText.setText(Utils.INSTANCE.formatAmount(String.valueOf(totalAmount), true) + " " + ApplicationHolder.storeCurrency);
                }
            });
            walletLayout = (LinearLayout) findViewById(R.id.wallet_layout);
            storeWalletLayout = (LinearLayout) findViewById(R.id.store_wallet_layout);
            shoppiWalletLayout = (LinearLayout) findViewById(R.id.shoppi_wallet_layout);
            deliveryChargeTextView = (TextView) findViewById(R.id.deliv_charge);
            payableAmountTextView = (TextView) findViewById(R.id.payble_amt);

            // Initialise Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.storefront.example/")
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
            listingService = retrofit.create(ListingService.class);

            back = (ImageView) findViewById(R.id.back);
            checkout_fl = (FrameLayout) findViewById(R.id.checkout_fl);

            // Both views route to onClick, which tells them apart by view id.
            back.setOnClickListener(this);
            checkout_fl.setOnClickListener(this);
            payConfirmTotalAmtText = (TextView) findViewById(R.id.pay_confirm_total_amt);
            payConfirmText = (TextView) findViewById(R.id.pay_confirm_amt);
            payConfirmFooterText = (TextView) findViewById(R.id.pay_confirm_amt_footer);

            df = new DecimalFormat("#.00");

            // storeMinDeliveryCharge is read as "amount currency" and only its first
            // space-separated token is used; the "0" prefix turns df's ".00" into "0.00".
            if (ApplicationHolder.storeMinDeliveryCharge.split(" ")[0].equals("0.00")) {
                deliveryChargeTextView.setText("0" + df.format(Double.parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0])) + " " + ApplicationHolder.storeCurrency);
            } else {
                deliveryChargeTextView.setText(df.format(Double.parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0])) + " " + ApplicationHolder.storeCurrency);

            }
            // Parsing the charge back from the view means it carries df's two-decimal rounding.
            // For a cart amount of 250 and a charge text "40.00 ...", the total is 290.0.
            totalAmount = ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + Double.parseDouble(deliveryChargeTextView.getText().toString().split(" ")[0]);
            // Snapshot taken before any wallet is applied; the checkbox listeners and
            // buildOrderProcessObject start again from it.
            tempTotalAmount = totalAmount;

            String newText = df.format(totalAmount);
            payConfirmTotalAmtText.setText(df.format(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)) + " " + ApplicationHolder.storeCurrency);
            payConfirmText.setText(newText + " " + ApplicationHolder.storeCurrency);
            payableAmountTextView.setText(df.format(totalAmount) + " " + ApplicationHolder.storeCurrency);
            payConfirmFooterText.setText(ApplicationHolder.storeCurrency + " " + df.format(totalAmount));

            tvDiscount = (TextView) findViewById(R.id.tvDiscount);
            // Shown as the raw double, so 12.5 reads "12.5" without two-decimal formatting.
            tvDiscount.setText(myCartDiscount + " " + ApplicationHolder.storeCurrency);

            //fetch Wallets
            getStoreWallet();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows CMSAsync.temsAndCondition as HTML in a title-less dialog that the OK view dismisses.
     */
    private void temsAndCondionDailog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.terms_and_conditions);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        WebView termsAndConditionsTv = (WebView) dialog.findViewById(R.id.wv_termsAndConditions);
        // A null base URL loads the HTML with no origin for relative links.
        termsAndConditionsTv.loadDataWithBaseURL(null, CMSAsync.temsAndCondition, "text/html", "UTF-8", null);
        TextView okTv = (TextView) dialog.findViewById(R.id.btn_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Checkout only proceeds when the terms box is ticked; otherwise a toast asks the user to
        // accept.
        if (viewId == R.id.checkout_fl) {
                if (payCheckTermsCond.isChecked()){
                        try {
                            // A JSONException is only printed, and no order request is sent.
                            buildOrderProcessObject();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                }else{

                    Toast.makeText(this,
                            "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
                }

        } else if (viewId == R.id.back) {
                onBackPressed();
        }
    }

    /**
     * Assembles the order from shared static state and then submits it.
     * ProceedtoPayment.currentPage 0 means home delivery; any other page means store pickup.
     */
    public void buildOrderProcessObject() throws JSONException {
        int currentPage=ProceedtoPayment.currentPage;
        Log.e("Current Page","Current Page--->"+currentPage);
        orderProcessingRequestBody = new OrderProcessingRequestBody();
        orderDetailsJson = new JSONObject();
        String order_mode, delivery_option, pickup_day, pickup_stime, pickup_etime, delivery_time;
        // Uses the first saved address whose title equals
        // Delvery_fragment.selectedDeliveryAddress, then breaks. With no match the body stays
        // empty, yet orderProcessingRequest still runs.
        for (int i = 0; i < ProceedtoPayment.myAddressesList.size(); i++) {
            if (ProceedtoPayment.myAddressesList.get(i).getTitle().equals(Delvery_fragment.selectedDeliveryAddress)) {
                orderProcessingRequestBody.setUser_id(ApplicationHolder.user_id);
                orderProcessingRequestBody.setUser_first_name(ProceedtoPayment.myAddressesList.get(i).getFirst_name());
                orderProcessingRequestBody.setUser_last_name(ProceedtoPayment.myAddressesList.get(i).getLast_name());
                orderProcessingRequestBody.setUser_mobile(ProceedtoPayment.myAddressesList.get(i).getNumber());
                orderProcessingRequestBody.setUser_email(ProceedtoPayment.myAddressesList.get(i).getEmail());
                orderProcessingRequestBody.setPromo_code(ProceedtoPayment.enteredPromoCode);


                if (currentPage == 0) {
                    //Home Delivery
                    if (Delvery_fragment.selectedDeliveryTime.toLowerCase().contains("am")) {
                       String selectdTime=Delvery_fragment.selectedDeliveryTime.split(" ")[0];
                       selectdTime=selectdTime.replaceFirst("^12:", "00:")+":00";

                        delivery_time=selectdTime;
                    } else {
                        String selectdTime=Delvery_fragment.selectedDeliveryTime.split(" ")[0].split(":")[0];
                        int delTimeHrs = Integer.parseInt(selectdTime) % 12 + 12;
                        String delCompleteTime=String.valueOf(delTimeHrs) + ":" + Delvery_fragment.selectedDeliveryTime.split(" ")[0].split(":")[1] + ":00";

                        delivery_time=delCompleteTime;
                    }
                    // Both delivery and pickup send order_mode "2"; the branches differ in
                    // delivery_option and which time fields are zeroed.
                    order_mode = "2";
                    delivery_option = Constants.HomeDelivery;
                    pickup_day = "0";
                    pickup_stime = "00:00:00";
                    pickup_etime = "00:00:00";

                } else {
                    //Pcikup
                    pickup_day = strStorePickupDay;
                    // Reads the pickup window straight from the pickup fragment's text views,
                    // which must exist when checkout is tapped.
                    String strPickUpFromTime=Delvery_fragment.storepickup_checkout.pickup_time_from.getText().toString();
                    String strPickUpToTime=Delvery_fragment.storepickup_checkout.pickup_time_to.getText().toString();
                    String picKupStartTime;
                    String pickupEndTime;
                    // Only "am" and "AM" select the morning branch; any other text, including
                    // other casings, is treated as pm.
                    if (strPickUpFromTime.contains("am") || strPickUpFromTime.contains("AM")) {
                       picKupStartTime= strPickUpFromTime.split(" ")[0].replaceFirst("^12:", "00:")+":00" ;
                   } else {
                        String pickupStartTime=strPickUpFromTime.split(" ")[0].split(":")[0];
                        int pickupStartTimeHrs = Integer.parseInt(pickupStartTime) % 12 + 12;
                        picKupStartTime= String.valueOf(pickupStartTimeHrs)+ ":" +strPickUpFromTime.split(" ")[0].split(":")[1]+":00";
                   }
                    if(strPickUpToTime.contains("am") || strPickUpToTime.contains("AM")){
                        pickupEndTime=strPickUpToTime.split(" ")[0].replaceFirst("^12:", "00:")+":00";
                    }else{
                        String pickupEndThreTime=strPickUpToTime.split(" ")[0].split(":")[0];
                        int pickupEnrTimeHrs = Integer.parseInt(pickupEndThreTime) % 12 + 12;
                        pickupEndTime= String.valueOf(pickupEnrTimeHrs)+ ":" +strPickUpToTime.split(" ")[0].split(":")[1]+":00";
                    }

                    pickup_stime = picKupStartTime;
                    pickup_etime = pickupEndTime;
                    order_mode = "2";
                    delivery_option = Constants.StorePickup;
                    delivery_time = "00:00:00";
                }
                orderProcessingRequestBody.setOrder_mode(order_mode);
                orderProcessingRequestBody.setDelivery_option(delivery_option);
                orderProcessingRequestBody.setPickup_day(pickup_day);
                orderProcessingRequestBody.setPickup_stime(pickup_stime);
                orderProcessingRequestBody.setPickup_etime(pickup_etime);
                orderProcessingRequestBody.setDelivery_time(delivery_time);

                orderProcessingRequestBody.setFlat_no(ProceedtoPayment.myAddressesList.get(i).getFlat_no());
                orderProcessingRequestBody.setBuilding_name(ProceedtoPayment.myAddressesList.get(i).getBuilding_name());
                orderProcessingRequestBody.setAddress(ProceedtoPayment.myAddressesList.get(i).getAddress());
                orderProcessingRequestBody.setDelivery_type(Constants.NormalDelivery);
                // The same creation-time date fills both pickup_date and delivery_date, whatever
                // the mode.
                orderProcessingRequestBody.setPickup_date(currentDate);
                orderProcessingRequestBody.setDelivery_date(currentDate);
                orderProcessingRequestBody.setLocation_id(ProceedtoPayment.myAddressesList.get(i).getLocation_id());
                orderProcessingRequestBody.setPincode(ProceedtoPayment.myAddressesList.get(i).getZipcode());
                orderProcessingRequestBody.setNote(ProceedtoPayment.deliveryNotes);
                orderProcessingRequestBody.setCountry_code(ProceedtoPayment.myAddressesList.get(i).getCountry_code());

                /**Products Array*/
                JSONObject productObject;
                // Each cart item overwrites the same per-item fields on the body, so after the
                // loop they hold the last item's values. totalBaseAmount adds up across all items:
                // 2 × 50 MRP plus 1 × 30 MRP gives 130.
                JSONArray productArray = new JSONArray();
                totalBaseAmount = 0;
                for (int j = 0; j < ApplicationHolder.myCartListArray.size(); j++) {
                    // An item whose price equals its MRP is sent as Constants.isProduct; any price
                    // difference marks it Constants.isOfferProduct.
                    if (Double.parseDouble(ApplicationHolder.myCartListArray.get(j).getProductMRP()) - Double.parseDouble((ApplicationHolder.myCartListArray.get(j).getProductPrice().split(" ")[0])) == 0) {
                        orderProcessingRequestBody.setItem_type(Constants.isProduct);

                    } else {
                        orderProcessingRequestBody.setItem_type(Constants.isOfferProduct);
                    }
                    orderProcessingRequestBody.setStore_product_id(ApplicationHolder.myCartListArray.get(j).getProductId());
                    orderProcessingRequestBody.setStore_range_id(ApplicationHolder.myCartListArray.get(j).getStoreRangeId());
                    orderProcessingRequestBody.setProduct_name(ApplicationHolder.myCartListArray.get(j).getProductName());
                    // The quantity text must contain a space: a value like "500 g" yields range
                    // "500" and unit "g", and one with no space throws when index 1 is read.
                    orderProcessingRequestBody.setRange_name(ApplicationHolder.myCartListArray.get(j).getProductQuantity().split(" ")[0]);
                    orderProcessingRequestBody.setUnit_name(ApplicationHolder.myCartListArray.get(j).getProductQuantity().split(" ")[1]);
                    orderProcessingRequestBody.setProduct_mrp(ApplicationHolder.myCartListArray.get(j).getProductMRP());
                    double productDiscount = Double.parseDouble(ApplicationHolder.myCartListArray.get(j).getProductMRP()) - Double.parseDouble((ApplicationHolder.myCartListArray.get(j).getProductPrice().split(" ")[0]));
                    orderProcessingRequestBody.setProduct_discount(String.valueOf(productDiscount));
                    orderProcessingRequestBody.setOffer_price((ApplicationHolder.myCartListArray.get(j).getProductPrice().split(" ")[0]));
                    orderProcessingRequestBody.setQuantity(String.valueOf(ApplicationHolder.myCartListArray.get(j).getProductCount()));
                    productObject = new JSONObject();
                    orderProcessingRequestBody.setProductObject(productObject);
                    orderProcessingRequestBody.setProducts(productArray);
                    // Reads back the quantity just set on the body, so the count and MRP belong to
                    // the same item.
                    totalBaseAmount += Double.parseDouble(orderProcessingRequestBody.getQuantity()) * Double.parseDouble(ApplicationHolder.myCartListArray.get(j).getProductMRP());
                }

                // Recomputes the payable amount from the pre-wallet snapshot. For a total of 100
                // with shoppi 20 and store 30 both ticked, it becomes 100 − 20 − 30 = 50.
                totalAmount = tempTotalAmount;
                if (shoppiWalletCheckBox.isChecked()) {
                    totalAmount = totalAmount - shoppiWallet;
                }

                if (storeWalletCheckBox.isChecked() && totalAmount > 0) {
                    totalAmount = totalAmount - storeWallet;
                } else {
                    // If the store box was ticked, unticking it here fires its listener, which
                    // rewrites totalAmount and both amount views.
                    storeWalletCheckBox.setChecked(false);
                }

                if (totalAmount < 0) {
                    totalAmount = 0;
                }
                // A cart discount of 0 or less is sent as "0".
                String orderDiscount = myCartDiscount > 0 ? String.valueOf(myCartDiscount) : "0";
                // The total sent is the MRP base minus the cart discount, so 130 − 10 gives
                // "120.0"; wallet deductions are not part of it.
                orderProcessingRequestBody.setTotal_amount(String.valueOf(totalBaseAmount - myCartDiscount));
                orderProcessingRequestBody.setTotal_base_amount(String.valueOf(totalBaseAmount));
                orderProcessingRequestBody.setOrder_discount(orderDiscount);

                JSONArray walletsSelectedJSONarray = new JSONArray();
                // The shoppi wallet is identified by 0 and the store wallet by the selected store
                // id; the order of the ids follows the two checks below.
                if (shoppiWalletCheckBox.isChecked()) {
                    walletsSelectedJSONarray.put(0);
                }
                if (storeWalletCheckBox.isChecked()) {
                    walletsSelectedJSONarray.put(ApplicationHolder.selectedStoreId);
                }

                orderProcessingRequestBody.setWallets_selected(walletsSelectedJSONarray);

                orderProcessingRequestBody.setJsonObject(orderDetailsJson);
                break;
            }
        }
        // Runs after the address loop whether or not an address matched.
        orderProcessingRequest();
    }

    /**
     * Fetches the user's wallet balances for the selected store and decides which wallet rows to
     * show.
     */
    public void getStoreWallet() {
        getStoreWalletResponseCall = listingService.getStoreWallet(ApplicationHolder.client_key, ApplicationHolder.user_id, ApplicationHolder.selectedStoreId);

        getStoreWalletResponseCall.enqueue(new Callback<GetStoreWalletResponse>() {
            @Override
            public void onResponse(Call<GetStoreWalletResponse> call, Response<GetStoreWalletResponse> response) {
                if (response.isSuccessful()) {

                    GetStoreWalletResponse getStoreWalletResponse = response.body();
                    if (getStoreWalletResponse.getCode() == 200) {
                        // Both balances zero hide the wallets; otherwise each nonzero balance shows
                        // its own box.
                        if (getStoreWalletResponse.getShoppiWallet() == 0 && getStoreWalletResponse.getStoreWallet() == 0) {
                            walletLayout.setVisibility(View.GONE);
                            // The store wallet label is set even though the whole wallet area is
                            // hidden in this case.
                            storeWalletNameTextView.setText(ApplicationHolder.selectedStoreName + " Wallet");

                        } else if (getStoreWalletResponse.getStoreWallet() != 0) {
                            walletLayout.setVisibility(View.VISIBLE);
                            storeWalletLayout.setVisibility(View.VISIBLE);
                            storeWalletAmtTextView.setText(getStoreWalletResponse.getStoreWallet() + " " + ApplicationHolder.storeCurrency);
                            shoppiWalletLayout.setVisibility(View.GONE);
                            storeWallet = getStoreWalletResponse.getStoreWallet();
                            tvShoppiWalletPercentage.setVisibility(View.GONE);
                        }
                        if (getStoreWalletResponse.getShoppiWallet() != 0) {
                            walletLayout.setVisibility(View.VISIBLE);
                            // Set again here because the store branch above does not run when only
                            // the shoppi balance is nonzero.
                            storeWalletLayout.setVisibility(getStoreWalletResponse.getStoreWallet() == 0 ? View.GONE : View.VISIBLE);
                            shoppiWalletLayout.setVisibility(View.VISIBLE);
                            shoppiWallet = getStoreWalletResponse.getShoppiWallet();
                            shoppiWalletAmtTextView.setText(getStoreWalletResponse.getShoppiWallet() + " " + ApplicationHolder.storeCurrency);

                            shoppiWalletPercentage = getStoreWalletResponse.getWallet_usage_percent();

                            // The usable shoppi amount is totalAmount × percent / 100, rounded to
                            // 2 places. For a total of 290 at 10 percent, wp is 29.0.
                            double wp = Utils.INSTANCE.round((totalAmount / 100) * shoppiWalletPercentage, 2);

                            // A balance of 20 lies within the 29.0 cap and is used in full with
                            // the hint hidden; a balance of 50 is cut to 29.0, and "#amount" in
                            // the hint string is replaced by that value.
                            if (wp >= shoppiWallet) {
                                tvShoppiWalletPercentage.setVisibility(View.GONE);
                            } else {
                                shoppiWallet = wp;
                                tvShoppiWalletPercentage.setVisibility(View.VISIBLE);
                                String shoppiWalletPercentageDesc = getResources().getString(R.string.wallet_percentage_description);
                                shoppiWalletPercentageDesc = shoppiWalletPercentageDesc.replace("#amount", shoppiWallet + "");
                                tvShoppiWalletPercentage.setText(shoppiWalletPercentageDesc);
                            }


                        }
                    } else {
                        // A body code other than 200 shows the server error. An unsuccessful HTTP
                        // response or a network failure does nothing, and both balances stay 0.
                        Toast.makeText(PaymentConfirmation.this, getStoreWalletResponse.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStoreWalletResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a progress dialog and posts orderDetailsJson with the client key and store id; every
     * response path dismisses the dialog.
     */
    public void orderProcessingRequest() {
        final ProgressDialog mDialog = MyCustomProgressDialog.ctor(this);
        mDialog.show();
        orderProcessResponsePayLoadCall = listingService.saveOrder(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, orderDetailsJson);

        orderProcessResponsePayLoadCall.enqueue(new Callback<OrderProcessResponsePayLoad>() {
            @Override
            public void onResponse(Call<OrderProcessResponsePayLoad> call, Response<OrderProcessResponsePayLoad> response) {
                if (response.isSuccessful()) {

                    OrderProcessResponsePayLoad orderProcessResponsePayLoad = response.body();
                    if (orderProcessResponsePayLoad.getCode() == 200) {
                        // Empties and replaces the shared cart collections so later screens start
                        // with an empty cart.
                        ApplicationHolder.myCartListArray.clear();
                        ApplicationHolder.cartCountHash.clear();
                        ApplicationHolder.myCartListArray = new ArrayList<>();
                        ApplicationHolder.cartAmountHash = new CustomHashMap<>();
                        ApplicationHolder.cartCountHash = new CustomHashMap<>();

                        mDialog.dismiss();
                        // Opens the success screen with the server's order number, without
                        // transition animation; this activity is not finished here.
                        Intent intent = new Intent(PaymentConfirmation.this, Order_success.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("order_id", orderProcessResponsePayLoad.getOrder_num());
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                    } else {
                        // A body code other than 200 or an unsuccessful HTTP status only dismisses
                        // the dialog, with no message to the user.
                        mDialog.dismiss();
                    }

                } else {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderProcessResponsePayLoad> call, Throwable t) {
                // Only a network or conversion failure shows its message to the user.
                mDialog.dismiss();
                Toast.makeText(PaymentConfirmation.this, t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

}

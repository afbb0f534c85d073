/*
 * Runs the checkout step for the selected store: it shows the cart total, discount and delivery
 * charge, loads saved addresses, and offers delivery or store pickup on two tabs. onCreate fills
 * the amounts from ApplicationHolder and starts GetAddressAsync with this activity as its
 * GetAddInterface; AddaddressesfromServer then builds the tab adapter or sends the user to add an
 * address. Promo codes go through a Retrofit ListingService: GetPromoCodes opens a list screen,
 * onRestart picks up any code left in ApplicationHolder.promocode, and applyPromoCode checks a
 * code against the amount. Checkout saves page and code in static fields and starts
 * PaymentConfirmation.
 */
package google.android.goshoppilibrary.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import google.android.goshoppilibrary.Datafromserver.GetAddressAsync;
import google.android.goshoppilibrary.Getsets.ApplyPromoCodegetset;
import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Getsets.PromoCodesgetset;
import google.android.goshoppilibrary.Interfaces.GetAddInterface;
import google.android.goshoppilibrary.Order.OrderProcessingRequestBody;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.Delvery_fragment;
import google.android.goshoppilibrary.pagerTab.PagerSlidingTabStrip;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ProceedtoPayment extends SuperCompatActivity implements GetAddInterface, View.OnClickListener {

    ViewPager pager;
    MyPagerAdapter adapter;
    PagerSlidingTabStrip tabs;
    ImageView back;
    FrameLayout checkout_fl;
    TextView getPromoCode, promoResponse;
    EditText enterPromo;
    ProgressDialog dialog;
    Retrofit retrofit;
    ListingService listingService;
    Button applyPromoCode;
    Call<PromoCodesgetset> promoCodesgetsetCall;
    List<PromoCodesgetset.PromoRespData.Promocodes> promocodes;
    /**
     * Set from the promo field each time checkout is tapped; being static, it outlives this
     * activity.
     */
    public static String enteredPromoCode;

    Call<ApplyPromoCodegetset> applyPromoCodegetsetCall;
    /**
     * Filled by AddaddressesfromServer only when the server returns at least one address;
     * deliveryAddress holds the matching titles in the same order, and strDeliveryAddress holds
     * the first address as flat, building, location.
     */
    public static List<Myaddresses> myAddressesList;
    public static int currentPage;
    public static String[] deliveryAddress;
    public static String strDeliveryAddress = "";
    public static String deliveryNotes = "";


    String currentDay, currentDate;
    TextView payConfirmText,order_delivery_time_text;
    TextView payConfirmTotalAmtText;
    TextView tvDiscount;
    TextView payConfirmFooterText;
    TextView deliveryChargeTextView;
    /**
     * Cart discount taken from the intent extra myCartDiscount; it stays 0 when the extras are
     * missing and is passed on unchanged to PaymentConfirmation.
     */
    double myCartDiscount = 0;
    int totalBaseAmount = 0;
    String TAG = "Promo Codes";


    double dDeliveryCharges = 0.0;
    JSONObject orderDetailsJson;
    OrderProcessingRequestBody orderProcessingRequestBody;
    Call<OrderProcessResponsePayLoad> orderProcessResponsePayLoadCall;
    OrderProcessResponsePayLoad orderProcessResponsePayLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.payment_confirm);
            // current day name and date
            Calendar c = Calendar.getInstance();
            // Day name in English, such as Monday, and date as day-month-year, both from the same
            // Calendar instant; they are handed to each tab fragment.
            SimpleDateFormat df = new SimpleDateFormat("EEEE", Locale.US);
            Date date = c.getTime();
            currentDay = df.format(date);
            SimpleDateFormat dff = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date datess = c.getTime();
            currentDate = dff.format(datess);

            try {
                // getExtras() returns null when the activity was started without extras; the catch
                // then leaves the discount at 0.
                myCartDiscount = getIntent().getExtras().getDouble("myCartDiscount", 0);
            } catch (Exception e) {
            }

            tvDiscount = (TextView) findViewById(R.id.tvDiscount);
            tvDiscount.setText(myCartDiscount + " " + ApplicationHolder.storeCurrency);
            deliveryChargeTextView = findViewById(R.id.deliv_charge);

            back = (ImageView) findViewById(R.id.back);
            checkout_fl = (FrameLayout) findViewById(R.id.checkout_fl);
            back.setOnClickListener(this);
            checkout_fl.setOnClickListener(this);
            getPromoCode = (TextView) findViewById(R.id.getPromoCode);
            getPromoCode.setOnClickListener(this);
            enterPromo = (EditText) findViewById(R.id.enterPromo);
            promoResponse = (TextView) findViewById(R.id.promoResponse);


            applyPromoCode = (Button) findViewById(R.id.applyPromoCode);
            applyPromoCode.setOnClickListener(this);


            tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
            pager = (ViewPager) findViewById(R.id.pager);
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
                @Override
                public void onTabReselected(int index) {
                    pager.setCurrentItem(index);
                }
            });
            payConfirmTotalAmtText = (TextView) findViewById(R.id.pay_confirm_total_amt);


            payConfirmText = (TextView) findViewById(R.id.pay_confirm_amt);
            payConfirmFooterText = (TextView) findViewById(R.id.pay_confirm_amt_footer);
            // The pattern forces two decimals but no leading zero: 12.5 formats as 12.50, and 0.5
            // as .50.
            DecimalFormat newFormat = new DecimalFormat("#.00");
            try {
                // Takes the text before the first space of the stored minimum delivery charge, so
                // a value like "10 abc" gives 10.0; an unparsable or null value leaves 0.0, which
                // is shown as free.
                dDeliveryCharges = Double.parseDouble(ApplicationHolder.storeMinDeliveryCharge.split(" ")[0]);
            } catch (Exception e) {
            }

            if (dDeliveryCharges <= 0) {
                deliveryChargeTextView.setText(getResources().getString(R.string.free));
            } else {
                deliveryChargeTextView.setText(newFormat.format(dDeliveryCharges) + " " + ApplicationHolder.storeCurrency);
            }
            String strTotal = "0.0";
            try {
                // The total is the selected store's cart amount plus the delivery charge, for
                // example 40.0 + 10.0 formats as 50.00; if the lookup or unboxing throws, the text
                // stays "0.0".
                strTotal = (newFormat.format((double) (ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)) + dDeliveryCharges));
            } catch (Exception e) {

            }

            // With no cart amount for the selected store the amount shows as 0, and the Retrofit
            // and address setup below still runs.
            payConfirmTotalAmtText.setText(newFormat.format(ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId) ? ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) : 0) + " " + ApplicationHolder.storeCurrency);
            // Both total labels show the currency first, then the amount; applyPromoCode later
            // sends the footer text as the amount, currency prefix included.
            payConfirmText.setText(ApplicationHolder.storeCurrency + " " + strTotal);
            payConfirmFooterText.setText(ApplicationHolder.storeCurrency + " " + strTotal);

            order_delivery_time_text=(TextView)findViewById(R.id.order_delivery_time_text);
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.shop.example/")
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
            listingService = retrofit.create(ListingService.class);

            // Loads addresses on the shared thread pool, passing this activity as the
            // GetAddInterface callback.
            new GetAddressAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Any exception during setup is shown as a toast, and the remaining setup steps are
            // skipped.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void AddaddressesfromServer(List<Myaddresses> myaddressesList) {
        try {
            if (myaddressesList.size() > 0) {

                myAddressesList = myaddressesList;
                // Titles keep the order of the server list; only index 0 builds the full address
                // text.
                deliveryAddress = new String[myaddressesList.size()];
                for (int i = 0; i < myaddressesList.size(); i++) {
                    deliveryAddress[i] = myaddressesList.get(i).getTitle();
                    if (i == 0) {
                        strDeliveryAddress = myaddressesList.get(i).getFlat_no() + ", " + myaddressesList.get(i).getBuilding_name() +
                                ", " + myaddressesList.get(i).getLocation_name();
                    }
                }

                // The adapter is created here but attached to the pager after the try, so a
                // failure while reading the list returns before any tabs are set.
                adapter = new MyPagerAdapter(getSupportFragmentManager());
            } else {
                if (myaddressesList.size() == 0) {
                    // With no saved addresses the user is sent to the add-address screen, marked
                    // by the extra address=addaddress, and the tabs stay empty.
                    Intent it = new Intent(ProceedtoPayment.this, Add_Edit_Adress.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    it.putExtra("address", "addaddress");
                    startActivity(it);
                    overridePendingTransition(0, 0);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The adapter is attached before the tab strip is bound, so the strip finds the
            // pager's two pages.
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.checkout_fl) {
            // The promo code and current tab are saved in static fields before the address check,
            // so they are updated even when checkout is refused.
            enteredPromoCode = enterPromo.getText().toString().trim();

            currentPage = pager.getCurrentItem();

            // Checkout needs an address chosen in the delivery fragment; PickupDay is taken from
            // the text of the store pickup fragment's day field.
            if (Delvery_fragment.selectedDeliveryAddress != null) {

                Intent it = new Intent(ProceedtoPayment.this, PaymentConfirmation.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                it.putExtra("PickupDay", Delvery_fragment.storepickup_checkout.pickup_day.getText());

                it.putExtra("myCartDiscount", myCartDiscount);
                startActivity(it);
                overridePendingTransition(0, 0);
            } else {
                Toast.makeText(ProceedtoPayment.this, "Please select your delivery address",
                        Toast.LENGTH_SHORT).show();


            }

        } else if (id == R.id.back) {
            finish();

        } else if (id == R.id.getPromoCode) {
            GetPromoCodes();

        } else if (id == R.id.applyPromoCode) {

            // The button label doubles as state: APPLY sends the code and switches to REVOKE at
            // once, while REVOKE only clears the field and message locally and switches back.
            if (applyPromoCode.getText().toString().equalsIgnoreCase("APPLY")) {

                if (!enterPromo.getText().toString().isEmpty()) {
                    applyPromoCode.setText("REVOKE");
                    applyPromoCode();
                } else {
                    Toast.makeText(ProceedtoPayment.this, "Promo code field can not be empty.", Toast.LENGTH_SHORT).show();
                }

            } else {
                applyPromoCode.setText("APPLY");
                enterPromo.setText("");
                promoResponse.setText("");
            }
        }

    }

    private void applyPromoCode() {
        this.dialog = MyCustomProgressDialog.ctor(this);
        this.dialog.show();


        String strPromoCode = enterPromo.getText().toString().trim();

        // The amount is the footer text exactly as displayed, with the currency and a space before
        // a value such as 50.00.
        String strAmount = payConfirmFooterText.getText().toString().trim();

        // Sends client key, store id, user id, the trimmed code and the amount; the result arrives
        // in Retrofit's callback.
        applyPromoCodegetsetCall = listingService.applyPromoCode(
                ApplicationHolder.client_key,
                ApplicationHolder.selectedStoreId,
                ApplicationHolder.user_id,
                strPromoCode,
                strAmount);


        applyPromoCodegetsetCall.enqueue(new Callback<ApplyPromoCodegetset>() {
            @Override
            public void onResponse(Call<ApplyPromoCodegetset> call, Response<ApplyPromoCodegetset> response) {
                if (response.isSuccessful()) {
                    ApplyPromoCodegetset authResponse = response.body();


                    // Code 200 with status true and code 501 with status false both show
                    // success_text; any other combination shows the error response.
                    if (authResponse.getCode().equalsIgnoreCase("200") && authResponse.isStatus()) {


                        promoResponse.setText(authResponse.getSuccess_text().trim());

                    } else if (authResponse.getCode().equalsIgnoreCase("501") && !authResponse.isStatus()) {

                        promoResponse.setText(authResponse.getSuccess_text().trim());

                    } else {

                        promoResponse.setText(authResponse.getErrorResponse().trim());
                    }

                } else {

                    // A non-2xx HTTP status only shows a toast; the button keeps its REVOKE label.
                    Toast.makeText(ProceedtoPayment.this, "Sorry we could not process the request.", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<ApplyPromoCodegetset> call, Throwable t) {
                System.out.println("onFailure");
                System.out.println("OnFailure" + t.getMessage());
            }
        });

        // enqueue returns at once, so this runs right after the request is queued, before any
        // response arrives.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two fixed pages: position 0 is delivery and 1 is store pickup, which is the index
         * checkout saves as currentPage.
         */
        private final String[] TITLES = {"DELIVERY", "STORE PICKUP"};

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            int pageCount = 0;
            try {
                pageCount = TITLES.length;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {


            // Each page gets its position together with the day name and date computed in
            // onCreate, and this activity.
            return Delvery_fragment.newInstance(position, currentDay, currentDate, ProceedtoPayment.this);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A code left in ApplicationHolder.promocode is copied into the field once and then
        // cleared, and the button is reset to APPLY so the user still has to apply it.
        if (ApplicationHolder.promocode.length() > 0) {
            enterPromo.setCursorVisible(false);
            enterPromo.setText(ApplicationHolder.promocode.trim());
            ApplicationHolder.promocode = "";
            applyPromoCode.setText("APPLY");
            promoResponse.setText("");

        }
    }

    public void GetPromoCodes() {
        // The dialog stays up until one of the callbacks below, or the catch, closes it.
        this.dialog = MyCustomProgressDialog.ctor(this);
        this.dialog.show();

        try {

            promoCodesgetsetCall = listingService.setPostPromoCodes(
                    ApplicationHolder.client_key,
                    ApplicationHolder.selectedStoreId);
            System.out.println("selected Store Id : "+ApplicationHolder.selectedStoreId);
            promoCodesgetsetCall.enqueue(new Callback<PromoCodesgetset>() {
                @Override
                public void onResponse(Call<PromoCodesgetset> call, Response<PromoCodesgetset> response) {
                    if (dialog != null)
                        dialog.dismiss();
                    System.out.println("Response status code: " + response.code());
                    System.out.println("Response status code: " + response.message());
                    if (response.isSuccessful()) {
                        PromoCodesgetset promoCodesgetset = response.body();
                        // Status true opens PromoCodesList; false shows the server's error text in
                        // an alert.
                        if (promoCodesgetset.isStatus()) {
                            Intent it = new Intent(ProceedtoPayment.this, PromoCodesList.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            startActivity(it);
                            overridePendingTransition(0, 0);


                        } else {

                            DialogListener.createAlertDialog(ProceedtoPayment.this, promoCodesgetset.getErrorResponse(), true);

                        }

                    } else {

                        DialogListener.createAlertDialog(ProceedtoPayment.this, "Sorry we could not process the request.", true);

                    }

                }

                @Override
                public void onFailure(Call<PromoCodesgetset> call, Throwable t) {
                    System.out.println("onFailure");
                    System.out.println("OnFailure" + t.getMessage());
                    if (dialog != null)
                        dialog.dismiss();
                    DialogListener.createAlertDialog(ProceedtoPayment.this, "Sorry we could not process the request.", true);
                }
            });
        } catch (Exception e) {
            Log.v(TAG, "Error message: " + e.toString());
            // Building or queuing the call threw, so no callback will arrive to close the dialog.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }

    }


}

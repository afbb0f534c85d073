/*
 * Shows an order summary screen and submits the order. onCreate reads the payable amount and
 * loyalty-point extras from the launching Intent and deducts the points. It fills the delivery
 * text either from server date slots, when orderLater is set, or from the store's working hours
 * and ApplicationHolder.deliveryDuration. Confirming first goes through LoginOrSignupScreen or,
 * after a resend-OTP call, LoginScreen, both started with request code 5000. Only a RESULT_OK for
 * that code reaches placeOrder, which fills the request body in buildOrderProcessObject and posts
 * it in orderProcessingRequest, reading the delDate, delTime, currentDate, payable_amount and
 * point_needed fields set earlier.
 */
package google.android.goshoppilibrary.Order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.locationclass.Constants;
import google.android.goshoppilibrary.payment.GetStoreWalletResponse;
import google.android.goshoppilibrary.payment.OrderProcessResponsePayLoad;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.userauth.LoginScreen;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The caller gets RESULT_CANCELED from the close button and RESULT_OK after a response whose body
 * code is 200.
 */
public class OrderSummarys extends SuperCompatActivity {

    //Defined Variables
    private String TAG = getClass().getSimpleName();

    //Declare Textview objects
    TextView amountTxt, deliveryTimeTxt, cashOnDelivery;
    TextView addressText;
    /**
     * Read in buildOrderProcessObject: 0 builds a home-delivery body and any other value a
     * store-pickup body. Being static, it is shared by every instance of this activity.
     */
    private static int currentPage = 0;
    //Declare Button
    Button confirmOrderButton;
    ImageButton closeButton;

    //Final values
    String commentsTxt;

    /**
     * Reset to 0 at the start of each build, then summed as quantity times MRP over the cart
     * products, so a second build does not add to the first.
     */
    double totalBaseAmount = 0;
    /**
     * Sent as pickup_day only in the store-pickup branch.
     */
    String strStorePickupDay = "0";

    /**
     * Pickup related info
     */
    private ConstraintLayout pickupLayout;
    /**
     * Assigned only in initializeOrderLaterUI, so they stay null unless orderLater is true;
     * setDeliveryTxtMsg and the pickers that read them are only reached on that path.
     */
    RelativeLayout pickUpDateLayout, pickUpFromTimeLayout, pickUpToTimeLayout;
    TextView pickUpDate, pickUpFromTime, pickUpToTime;
    /**
     * One entry per object in delivery_slots avail_dates, kept parallel to slots so days[i] and
     * slots.get(i) describe the same date.
     */
    String[] days;
    public static String[] deliveryTime;
    /**
     * End-time choices, namely the slots after the picked start time. Null until a start time is
     * picked, and set back to null when the date changes.
     */
    String[] toTimeArray;
    /**
     * The chosen date's slots as parsed from its JSON array; an empty array when that date has no
     * slots.
     */
    String[] fromTimeArray;
    /**
     * Expected in hh:mm a form such as 11:30 AM, because buildOrderProcessObject reparses it with
     * that pattern to get HH:mm; any other text makes that parse throw ParseException.
     */
    String delTime;
    /**
     * delDate is what goes out as delivery_date; deliveryDate holds the first server date, when
     * there is one.
     */
    String delDate, deliveryDate;
    /**
     * currentDay is the lower-case English weekday used to build working-day keys such as
     * monday_open; currentDate is today in dd-MM-yyyy, set only in initializeOrderLaterUI and sent
     * as pickup_date.
     */
    String currentDay, currentDate;
    /**
     * dayIndex points into days and slots for the chosen date; fromTimeIndex points into
     * fromTimeArray once a start time is picked.
     */
    int dayIndex = 0, fromTimeIndex = 1, toTimeIndex = 0;
    /**
     * The avail_dates array itself, kept so the date picker can reload the chosen date's slots.
     */
    private JsonArray slots;
    /**
     * Taken from the orderLater extra: true shows the pickup layout and slot pickers, false works
     * the time out from store hours.
     */
    boolean orderLater = false;

    /**
     * Loyalty Part
     */
    JSONObject orderDetailsJson;

    ListingService listingService;
    Call<OrderProcessResponsePayLoad> orderProcessResponsePayLoadCall;
    Call<GetStoreWalletResponse> getStoreWalletResponseCall;
    OrderProcessingRequestBody orderProcessingRequestBody;
    boolean canIncludePoint = false;
    /**
     * point_value is the money worth of all available points, point_needed is how many points this
     * order uses, and payable_amount is what is left to pay after them.
     */
    double totalAmount, point_value = 0, point = 0, point_unit_value = 0, payable_amount = 0, point_needed = 0;
    /**
     * Delivery time in 24-hour HH:mm, set only in the immediate-delivery path.
     */
    String delTime_24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both flags default to false when the extra is absent.
        orderLater = getIntent().getBooleanExtra("orderLater", false);
        canIncludePoint = getIntent().getBooleanExtra("canIncludePoint", false);

        pickupLayout = findViewById(R.id.pickupLayout);
        deliveryTimeTxt = findViewById(R.id.deliveryTime);
        cashOnDelivery = findViewById(R.id.cashOnDelivery);
        TextView pointTextView = findViewById(R.id.txt_point);
        addressText = findViewById(R.id.addressTxt);
        amountTxt = findViewById(R.id.amountTxt);
        // getDouble gives 0.0 for a missing key, but getExtras returns null when the Intent has no
        // extras at all, so the activity must be started with extras.
        payable_amount = getIntent().getExtras().getDouble("payable_amount");
        LogsUtils.INSTANCE.makeLogE(TAG, "orderLater>" + orderLater);

        // Shows the amount before points are deducted; the net amount is written into
        // cashOnDelivery further down.
        amountTxt.setText(ApplicationHolder.storeCurrency + " " + payable_amount);
        if (canIncludePoint) {

            // Money worth of all points, for example 100 points at 0.5 each gives 50.
            point_value = getIntent().getExtras().getInt("point") * getIntent().getExtras().getDouble("point_value");

            point = getIntent().getExtras().getInt("point");
            point_unit_value = getIntent().getExtras().getDouble("point_value");

            findViewById(R.id.img_point).setVisibility(View.VISIBLE);
            pointTextView.setVisibility(View.VISIBLE);


            //Reducing loyalty user used Points
            if (point_value != 0) {

                // Skipped entirely when point_value is 0, leaving point_needed at 0. With 100
                // points at 0.5 (worth 50) and 30 payable: point_needed = 30 / 0.5 = 60,
                // payable_amount becomes 0 and point drops to 40. With 80 payable instead, the
                // else branch leaves 30 to pay and uses all 100 points.
                if (point_value > payable_amount) {
                    //If total points cost more than cart payable amount,
                    //then only the points covering the payable amount are used
                    point_needed = payable_amount / point_unit_value;
                    payable_amount = 0;
                    point = point - point_needed;
                } else {
                    payable_amount = payable_amount - point_value;
                    point_needed = point;
                }
            }

            // The count is point_needed rounded, so a fractional value such as 59.6 shows as 60,
            // while the money part is point_needed times unit value to one decimal.
            pointTextView.setText(ApplicationHolder.storeCurrency + " " + String.format("%.1f", point_needed * point_unit_value) + " ( " + (int) ((Math.round(point_needed))) + " Loyalty Points Used )");
        }
        // Appends to the layout's own text; payable_amount here is already net of points.
        cashOnDelivery.setText(cashOnDelivery.getText() + " ( " + ApplicationHolder.storeCurrency + " " + String.valueOf(payable_amount) + " to be paid )");
        if (orderLater) {
            pickupLayout.setVisibility(View.VISIBLE);
            // Must run before the slot handling below, which writes to pickUpDate, pickUpFromTime
            // and pickUpToTime that this method looks up.
            initializeOrderLaterUI();

            // Expects avail_dates to be an array of objects, each with a date string and an
            // optional slots array of time strings. Only the first date's slots decide whether the
            // time pickers are shown.
            if (ApplicationHolder.address.delivery_slots.has("avail_dates") && ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray().size() > 0) {

                Object slotObj = ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray().get(0).getAsJsonObject();
                if (((JsonObject) slotObj).has("slots")) {
                    if (((JsonObject) slotObj).get("slots").getAsJsonArray().size() > 0) {
                        findViewById(R.id.pickUpTimeTitle).setVisibility(View.VISIBLE);
                        findViewById(R.id.pickUpTimeParentLayout).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.pickUpTimeTitle).setVisibility(View.GONE);
                        findViewById(R.id.pickUpTimeParentLayout).setVisibility(View.GONE);

                    }

                } else {
                    findViewById(R.id.pickUpTimeTitle).setVisibility(View.GONE);
                    findViewById(R.id.pickUpTimeParentLayout).setVisibility(View.GONE);

                }

                days = new String[ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray().size()];
                slots = ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray();
                for (int i = 0; i < days.length; i++) {
                    days[i] = slots.get(i).getAsJsonObject().get("date").getAsString();

                }
                for (String day : days) {
                    LogsUtils.INSTANCE.makeLogE(TAG, "day>>>" + day);
                }
                if (days.length > 0) {
                    pickUpDate.setText(days[0]);
                    deliveryDate = slots.get(0).getAsJsonObject().get("date").getAsString();
                    // Gson turns the first date's slots into strings; a date without slots yields
                    // an empty list, so fromTimeArray is never null after this point.
                    ArrayList<String> fromtime = slots.get(0).getAsJsonObject().has("slots") ? new Gson().<ArrayList<String>>fromJson(slots.get(0).getAsJsonObject().get("slots").getAsJsonArray(), new TypeToken<ArrayList<String>>() {
                    }.getType()) : new ArrayList<String>();
                    fromTimeArray = fromtime.toArray(new String[0]);

                    if (fromTimeArray.length > 0) {
                        pickUpToTime.setText(fromTimeArray[fromTimeArray.length - 1]);
                        // Math.min(0, length - 1) is 0 for any non-empty array, so the first slot
                        // shows as the start and the last as the end.
                        pickUpFromTime.setText(fromTimeArray[Math.min(0, fromTimeArray.length - 1)]);
                    }
                }
            } else {
                // With no dates, days is left empty so the check below keeps setDeliveryTxtMsg
                // from reading days[0].
                days = new String[0];
            }
            if (days.length > 0) {
                setDeliveryTxtMsg();
            }

        } else {
            pickupLayout.setVisibility(View.GONE);
            // Unit 3 adds deliveryDuration to today as days; the else branch adds it to the
            // current time as minutes.
            if (ApplicationHolder.deliveryDurationUnit == 3) {
                if (ApplicationHolder.address.delivery_slots.has("avail_dates") && ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray().size() > 0) {


                    Object slotObj = ApplicationHolder.address.delivery_slots.get("avail_dates").getAsJsonArray().get(0).getAsJsonObject();
                    if (((JsonObject) slotObj).has("date")) {
                        deliveryDate = ((JsonObject) slotObj).get("date").getAsString();
                    }
                }
                // Fallback date of today plus deliveryDuration days in dd-MM-yyyy, used only when
                // the server gave no date.
                Calendar newCal = Calendar.getInstance();
                newCal.add(Calendar.DAY_OF_MONTH, ApplicationHolder.deliveryDuration);

                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                if (deliveryDate != null) {
                    deliveryTimeTxt.setText(String.format("Delivery on %s. Please be available", deliveryDate));
                    delDate = deliveryDate;
                } else {
                    deliveryTimeTxt.setText(String.format("Delivery on %s. Please be available", format.format(newCal.getTime())));
                    delDate = format.format(newCal.getTime());

                }


            } else {
                // Store hours are read from selectedStoreWorkingDays under keys made from the
                // weekday, e.g. monday_open and monday_close, and must parse as hh:mm a. A
                // ParseException skips the text update and leaves delDate and delTime unset.
                Date day = Calendar.getInstance().getTime();
                currentDay = new SimpleDateFormat("EEEE", Locale.US).format(day).toLowerCase();
                Calendar cal = Calendar.getInstance();
                cal.setTime(day);
                String storeStartTime = (String) ApplicationHolder.selectedStoreWorkingDays.get(currentDay + "_open");
                String storeCloseTime = (String) ApplicationHolder.selectedStoreWorkingDays.get(currentDay + "_close");
                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                Date closeTime, startTime;
                Calendar closeTimer, startTimer;
                try {
                    // cal becomes the earliest possible delivery moment, the current time plus
                    // deliveryDuration minutes.
                    cal.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration);
                    closeTimer = Calendar.getInstance();
                    startTimer = Calendar.getInstance();

                    Calendar cal1 = Calendar.getInstance();

                    // Parsing hh:mm a yields a time on the 1970 epoch date, so only its hour and
                    // minute are copied onto today's calendars below.
                    closeTime = format.parse(storeCloseTime);
                    startTime = format.parse(storeStartTime);


                    cal1.setTime(closeTime);
                    closeTimer.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY));
                    closeTimer.set(Calendar.MINUTE, cal1.get(Calendar.MINUTE));

                    cal1.setTime(startTime);
                    startTimer.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY));
                    startTimer.set(Calendar.MINUTE, cal1.get(Calendar.MINUTE));

                    // Worked case at 10:00 with deliveryDuration 30: cal is 10:30. A 09:00 PM
                    // close is after that, so this branch runs; an 11:00 AM opening is also after
                    // 10:30 and gives 11:30 AM, while an earlier opening gives 10:30 AM.
                    if (closeTimer.getTime().after(cal.getTime())) {
                        if (startTimer.getTime().after(cal.getTime())) {
                            startTimer.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration);

                            delTime = format.format(startTimer.getTime());
                        } else {

                            delTime = format.format(cal.getTime());

                        }
                        format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        delDate = format.format(day);

                        format = new SimpleDateFormat("HH:mm", Locale.US);
                        // Taken from cal, the current time plus duration, not from startTimer.
                        delTime_24 = format.format(cal.getTime());
                        LogsUtils.INSTANCE.makeLogE(TAG, "delTime_24>>" + delTime_24);
                    } else {
                        //Store is closed for today, deliver on the next day after opening
                        cal1 = Calendar.getInstance();
                        cal1.add(Calendar.DATE, 1);

                        // format is still the hh:mm a pattern in this branch, so storeStartTime
                        // parses as it did above; opening time plus duration is then copied onto
                        // tomorrow's date in cal1.
                        cal.setTime(format.parse(storeStartTime));
                        cal.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration);

                        cal1.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                        cal1.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));

                        delTime = format.format(cal1.getTime());
                        format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        delDate = format.format(cal1.getTime());
                        format = new SimpleDateFormat("HH:mm", Locale.US);
                        delTime_24 = format.format(cal1.getTime());
                        LogsUtils.INSTANCE.makeLogE(TAG, "delTime_241>>" + delTime_24);

                    }
                    deliveryTimeTxt.setText(String.format("Delivery on %s at %s. Please be available", delDate, delTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
        // Copies the saved name, phone and email into the shared address, where
        // buildOrderProcessObject reads them. Missing keys become null.
        SharedPreferences shared = getSharedPreferences("GoShoppie", MODE_PRIVATE);
        ApplicationHolder.address.setFirst_name(shared.getString("first_name", null));
        ApplicationHolder.address.setLast_name(shared.getString("last_name", null));
        ApplicationHolder.address.setNumber(shared.getString("number", null));
        ApplicationHolder.address.setEmail(shared.getString("email", null));
        ApplicationHolder.address.setCountry_code(ApplicationHolder.country_code);

        findViewById(R.id.cardView).setBackgroundColor(Color.parseColor(AppColors.orderSummaryBG));

        // Without this extra commentsTxt stays null and goes out as the order note.
        if (getIntent().hasExtra("commentsTxt")) {
            commentsTxt = getIntent().getStringExtra("commentsTxt");
        }

        //Initialize the buttons
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller the order was not placed.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Myaddresses selected_address = ApplicationHolder.address;
        addressText.setText(String.format("%s,%s,%s,%s,%s,%s", selected_address.getFlat_no(), selected_address.getBuilding_name(),
                selected_address.getAddress(), selected_address.getLocation_name(), selected_address.getCity_name(),
                selected_address.getZipcode()));

        confirmOrderButton = findViewById(R.id.point_confirmButton);
        confirmOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty registered number both open LoginOrSignupScreen under request
                // code 5000; onActivityResult places the order when it comes back with RESULT_OK.
                if (ApplicationHolder.registeredMobileNumber == null) {
                    Intent intent = new Intent(context, LoginOrSignupScreen.class);
                    intent.putExtra("EndActivityAfterLogin", 1);
                    startActivityForResult(intent, 5000);

                } else if (ApplicationHolder.registeredMobileNumber.length() == 0) {
                    Intent intent = new Intent(context, LoginOrSignupScreen.class);
                    intent.putExtra("EndActivityAfterLogin", 1);
                    startActivityForResult(intent, 5000);
                } else {
                    // show and dismiss are wrapped so that a dialog error does not stop the
                    // request.
                    final ProgressDialog dialog = MyCustomProgressDialog.ctor(OrderSummarys.this);
                    try {
                        dialog.show();
                    } catch (Exception e) {

                    }

                    // The button goes to disableView here and to enableView in both callbacks, so
                    // it is re-enabled whatever the outcome.
                    disableView(v);

                    // A client with 60-second read and connect timeouts; placeOrder later builds
                    // its Retrofit without this client.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(60, TimeUnit.SECONDS)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://www.storeserver.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();
                    ListingService service = retrofit.create(ListingService.class);

                    // Asks the server to resend an OTP to the registered number. A body with
                    // status true opens LoginScreen under request code 5000, any other body shows
                    // a toast, and a null body does nothing beyond re-enabling the button.
                    Call<JsonObject> responseCall = service.resendOTP(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, ApplicationHolder.country_code, ApplicationHolder.registeredMobileNumber);
                    responseCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                            enableView(v);
                            LogsUtils.INSTANCE.makeLogE("resendOTP", String.valueOf(response.body()));
                            LogsUtils.INSTANCE.makeLogE("ApplicationHolder.registeredMobileNumber", ">>" + ApplicationHolder.registeredMobileNumber);

                            if (response != null && response.body() != null) {
                                JsonObject jsonObject = response.body();
                                if (jsonObject.has("status") && jsonObject.get("status").getAsBoolean()) {
                                    Intent intent = new Intent(context, LoginScreen.class);
                                    intent.putExtra("EndActivityAfterLogin", 1);
                                    startActivityForResult(intent, 5000);

                                } else {
                                    Toast.makeText(context, "Failed to send OTP", Toast.LENGTH_LONG).show();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            enableView(v);
                            Toast.makeText(context, "Something went error, Please try again.", Toast.LENGTH_LONG).show();
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }
        });


        // The cast needs the button's background to be a GradientDrawable, or it throws
        // ClassCastException. It is restyled as a transparent fill with a 1dp white stroke and 5dp
        // corners.
        GradientDrawable confirmOrderButton_drawable = (GradientDrawable) confirmOrderButton.getBackground();
        confirmOrderButton_drawable.setColor(Color.TRANSPARENT);
        confirmOrderButton_drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.margin_1dp), Color.WHITE); // width and color
        confirmOrderButton_drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));

        // setBackground needs API 16; older devices use the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            confirmOrderButton.setBackground(confirmOrderButton_drawable);
        } else {
            confirmOrderButton.setBackgroundDrawable(confirmOrderButton_drawable);
        }
    }


    /**
     * Looks up the pickup views and wires the three pickers: the date picker reloads that date's
     * slots, the start picker limits the end choices, and the end picker only changes the end
     * text.
     */
    private void initializeOrderLaterUI() {
        pickUpDateLayout = findViewById(R.id.pickUpDateLayout);
        pickUpFromTimeLayout = findViewById(R.id.pickUpFromTimeLayout);
        pickUpToTimeLayout = findViewById(R.id.pickUpToTimeLayout);

        pickUpDate = findViewById(R.id.pickUpDate);
        pickUpFromTime = findViewById(R.id.pickUpFromTime);
        pickUpToTime = findViewById(R.id.pickUpToTime);
        // currentDate is set only here, so on the immediate-delivery path pickup_date goes out
        // null.
        Date day = Calendar.getInstance().getTime();
        currentDay = new SimpleDateFormat("EEEE", Locale.US).format(day).toLowerCase();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        currentDate = format.format(day);

        pickUpDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // days must be filled before the tap; each dialog index maps one to one onto
                // slots.
                new AlertDialog.Builder(context).setTitle("Choose Delivery date")
                        .setItems(days, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                dayIndex = which;
                                ArrayList<String> fromtime = slots.get(dayIndex).getAsJsonObject().has("slots") ? new Gson().<ArrayList<String>>fromJson(slots.get(dayIndex).getAsJsonObject().get("slots").getAsJsonArray(), new TypeToken<ArrayList<String>>() {
                                }.getType()) : new ArrayList<String>();
                                // Choosing a date resets the start to the first slot and the end
                                // to the last, or both to empty text, and clears toTimeArray so
                                // the end list has to be rebuilt by a start pick.
                                fromTimeArray = fromtime.toArray(new String[0]);
                                pickUpDate.setText(days[dayIndex]);
                                toTimeArray = null;
                                pickUpFromTime.setText(fromTimeArray.length > 0 ? fromTimeArray[0] : "");
                                pickUpToTime.setText(fromTimeArray.length > 0 ? fromTimeArray[fromTimeArray.length - 1] : "");

                                setDeliveryTxtMsg();
                                dialog.dismiss();
                            }
                        }).show();

            }
        });

        pickUpFromTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(fromTimeArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                fromTimeIndex = which;
                                pickUpFromTime.setText(fromTimeArray[fromTimeIndex]);

                                // End choices begin after the picked slot. Slots [A, B, C]:
                                // picking A gives [B, C]; picking C gives min(3, 2) = 2, so [C].
                                // The list is therefore never empty, and toTimeArray[0] is valid
                                // whenever a start slot could be picked.
                                toTimeArray = Arrays.copyOfRange(fromTimeArray, Math.min(fromTimeIndex + 1, fromTimeArray.length - 1), (fromTimeArray.length));
                                pickUpToTime.setText(toTimeArray[0]);

                                dialog.dismiss();
                                // setDeliveryTxtMsg also copies the new start text into delTime.
                                setDeliveryTxtMsg();
                            }


                        }).show();

            }
        });

        pickUpToTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(toTimeArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the displayed end time changes; neither delTime nor the
                                // request body reads it.
                                pickUpToTime.setText(toTimeArray[which]);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtils.INSTANCE.makeLogE(TAG, "requestCode>>" + requestCode);
        LogsUtils.INSTANCE.makeLogE(TAG, "resultCode>>" + resultCode);

        // Both login flows come back here; any other result leaves the summary open without
        // ordering.
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            placeOrder();
        }
    }

    /**
     * A JSONException, ParseException or number parse error while building the body is caught
     * here, so nothing is posted and no message is shown.
     */
    private void placeOrder() {
        try {
            // Uses Retrofit's default client, not the 60-second one built for the OTP call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.storeserver.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            listingService = retrofit.create(ListingService.class);
            buildOrderProcessObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Creating a Json Object for submission
    public void buildOrderProcessObject() throws JSONException, ParseException {
        int currentPage = OrderSummarys.currentPage;
        Log.e("Current Page", "Current Page--->" + currentPage);
        orderProcessingRequestBody = new OrderProcessingRequestBody();
        orderDetailsJson = new JSONObject();
        /**
         * User related data info
         */
        orderProcessingRequestBody.setUser_first_name(ApplicationHolder.address.getFirst_name());
        orderProcessingRequestBody.setUser_last_name(ApplicationHolder.address.getLast_name());
        orderProcessingRequestBody.setUser_mobile(ApplicationHolder.address.getNumber());
        orderProcessingRequestBody.setUser_email(ApplicationHolder.address.getEmail());
        orderProcessingRequestBody.setPromo_code("");


        // currentPage 0 sends home delivery with placeholder pickup times, and delivery_time is
        // delTime reformatted from hh:mm a to HH:mm (11:30 AM becomes 11:30), or 00:00:00 when
        // delTime is null.
        if (currentPage == 0) {
            orderProcessingRequestBody.setOrder_mode("2");
            orderProcessingRequestBody.setDelivery_option(Constants.HomeDelivery);
            orderProcessingRequestBody.setPickup_day("0");
            //Dummy Values
            orderProcessingRequestBody.setPickup_stime("00:00:00");
            orderProcessingRequestBody.setPickup_etime("00:00:00");
            orderProcessingRequestBody.setDelivery_time(delTime == null ? "00:00:00" : new SimpleDateFormat("HH:mm", Locale.US).format(new SimpleDateFormat("hh:mm a", Locale.US).parse(delTime)));
        } else {
            orderProcessingRequestBody.setOrder_mode("2");
            orderProcessingRequestBody.setDelivery_option(Constants.StorePickup);
            orderProcessingRequestBody.setPickup_day(strStorePickupDay);
            orderProcessingRequestBody.setPickup_stime("");
            orderProcessingRequestBody.setPickup_etime("");
            orderProcessingRequestBody.setDelivery_time("00:00:00");
        }

        /*
         * Address info
         * */
        orderProcessingRequestBody.setFlat_no(ApplicationHolder.address.getFlat_no());
        orderProcessingRequestBody.setBuilding_name(ApplicationHolder.address.getBuilding_name());
        orderProcessingRequestBody.setAddress(ApplicationHolder.address.getAddress());

        /*Pickups times
         */
        orderProcessingRequestBody.setDelivery_type("1");
        // currentDate is null unless initializeOrderLaterUI ran.
        orderProcessingRequestBody.setPickup_date(currentDate);
        orderProcessingRequestBody.setDelivery_date(delDate);

        /*
         * MasterInfo
         * */
        orderProcessingRequestBody.setLocation_id(ApplicationHolder.address.getLocation_id());
        orderProcessingRequestBody.setPincode(ApplicationHolder.address.getZipcode());

        orderProcessingRequestBody.setPayment_type("1");
        orderProcessingRequestBody.setNote(commentsTxt);
        orderProcessingRequestBody.setCountry_code(ApplicationHolder.address.getCountry_code());

        JSONArray jsonArray = new JSONArray();

        totalBaseAmount = 0;
        // Each pass calls the same setters on the one request body with that product's values.
        for (ProductData productData : ApplicationHolder.cart_products.get()) {
            LogsUtils.INSTANCE.makeLogE(TAG, "Adding Product " + productData.getProduct_name());
            /*check the products are Normal Products or Not*/

            if ((Double.parseDouble(productData.getProduct_variant().getProduct_mrp()) - Double.parseDouble(productData.getProduct_variant().getOffer_price())) == 0) {
                orderProcessingRequestBody.setItem_type(Constants.isProduct);
            } else {
                orderProcessingRequestBody.setItem_type(Constants.isOfferProduct);
            }

            /*ChildObject*/

            orderProcessingRequestBody.setStore_product_id(productData.getStore_product_id());
            orderProcessingRequestBody.setStore_range_id(productData.getProduct_variant().getStore_range_id());
            orderProcessingRequestBody.setProduct_name(productData.getProduct_name());

            orderProcessingRequestBody.setRange_name(productData.getProduct_variant().getRange_name());
            orderProcessingRequestBody.setUnit_name(productData.getProduct_variant().getUnit_name());
            orderProcessingRequestBody.setProduct_mrp(productData.getProduct_variant().getProduct_mrp());

            // MRP and offer price are strings parsed as doubles. MRP 100 and offer 80 give
            // discount 20 and the offer item type above; equal prices give discount 0 and the
            // plain product type.
            double discount = Double.parseDouble(productData.getProduct_variant().getProduct_mrp()) - Double.parseDouble(productData.getProduct_variant().getOffer_price());
            orderProcessingRequestBody.setProduct_discount(String.valueOf(discount));
            orderProcessingRequestBody.setOffer_price(productData.getProduct_variant().getOffer_price());
            orderProcessingRequestBody.setQuantity("" + productData.getProduct_variant().getQuantity());
            JSONObject productObject = new JSONObject();
            orderProcessingRequestBody.setProductObject(productObject);
            orderProcessingRequestBody.setProducts(jsonArray);
            totalBaseAmount += productData.getProduct_variant().getQuantity() * Double.parseDouble(productData.getProduct_variant().getProduct_mrp());
        }

        if (totalAmount < 0) totalAmount = 0;


        // When points apply, the rounded point count goes out with loyalty type 1; otherwise type
        // 2 is sent with no point count.
        if (canIncludePoint) {
            orderProcessingRequestBody.setLoyality_Points(((int) (Math.round(point_needed))) + "");
            orderProcessingRequestBody.setLoyalty_type(1);
        } else {
            orderProcessingRequestBody.setLoyalty_type(2);

        }
        // Both totals carry payable_amount, the amount left after point deduction.
        orderProcessingRequestBody.setTotal_amount(String.valueOf(payable_amount));
        orderProcessingRequestBody.setTotal_base_amount(String.valueOf(payable_amount));
        orderProcessingRequestBody.setOrder_discount("0");
        orderProcessingRequestBody.setJsonObject(orderDetailsJson);
        LogsUtils.INSTANCE.makeLogE(TAG, "Json>>" + orderDetailsJson);

        // The request is posted only after the whole body has been filled.
        orderProcessingRequest();
    }

    public void orderProcessingRequest() {
        final ProgressDialog dialog = MyCustomProgressDialog.ctor(OrderSummarys.this);
        dialog.show();
        LogsUtils.INSTANCE.makeLogE(TAG, "saveStoreOrder orderDetailsJson>>" + orderDetailsJson);

        // listingService must already be set by placeOrder. The store id comes from the store_id
        // string resource here, while the OTP call used ApplicationHolder.selectedStoreId.
        orderProcessResponsePayLoadCall = listingService.saveStoreOrder(ApplicationHolder.client_key, getString(R.string.store_id), orderDetailsJson);

        orderProcessResponsePayLoadCall.enqueue(new Callback<OrderProcessResponsePayLoad>() {
            @Override
            public void onResponse(Call<OrderProcessResponsePayLoad> call, Response<OrderProcessResponsePayLoad> response) {
                LogsUtils.INSTANCE.makeLogE("orderProcessingRequest", "body>>" + String.valueOf(response.body()));
                if (response.body() != null) {
                    LogsUtils.INSTANCE.makeLogE("orderProcessingRequest", "getMessage>>" + response.body().getMessage());
                    LogsUtils.INSTANCE.makeLogE("orderProcessingRequest", "getError>>" + response.body().getError());
                    LogsUtils.INSTANCE.makeLogE("orderProcessingRequest", "getCode>>" + response.body().getCode());
                }

                dialog.dismiss();
                // Only a successful HTTP reply with body code 200 empties the cart and opens
                // Order_success; another code shows the body's error text, and an unsuccessful
                // reply or a failure just dismisses the dialog.
                if (response.isSuccessful()) {
                    OrderProcessResponsePayLoad orderProcessResponsePayLoad = response.body();
                    if (orderProcessResponsePayLoad.getCode() == 200) {

                        // The old list and map are cleared before being replaced, so any other
                        // holder of those same objects also sees them empty.
                        ApplicationHolder.myCartListArray.clear();
                        ApplicationHolder.cartCountHash.clear();
                        ApplicationHolder.myCartListArray = new ArrayList<>();
                        ApplicationHolder.cartAmountHash = new CustomHashMap<>();
                        ApplicationHolder.cartCountHash = new CustomHashMap<>();
                        Intent myIntent = new Intent(OrderSummarys.this, Order_success.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        myIntent.putExtra("order_id", orderProcessResponsePayLoad.getOrder_num());
                        startActivity(myIntent);
                        overridePendingTransition(0, 0);
                        // Tells the caller the order went through.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String message = response.body().getError();
                        Toast.makeText(OrderSummarys.this, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderProcessResponsePayLoad> call, Throwable t) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Needs days to be non-empty with dayIndex in range. The time is shown only when the chosen
     * date has slots.
     */
    void setDeliveryTxtMsg() {
        if (fromTimeArray != null && fromTimeArray.length > 0) {

            deliveryTimeTxt.setText(String.format("Delivery on %s at %s. Please be available", days[dayIndex], pickUpFromTime.getText().toString()));
        } else {
            deliveryTimeTxt.setText(String.format("Delivery on %s . Please be available", days[dayIndex]));

        }
        // The start-time text becomes delTime and the server's date string becomes delDate, both
        // read later in buildOrderProcessObject.
        delTime = pickUpFromTime.getText().toString();
        delDate = days[dayIndex];
    }
}

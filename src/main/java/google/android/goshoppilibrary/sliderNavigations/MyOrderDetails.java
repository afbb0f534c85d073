/*
 * Shows the details of one order that arrives as JSON in the launching intent's extras, and lets
 * the user cancel that order through the backend. onCreate fills the views only when the "order"
 * extra equals "ordersData", ignoring case. In that case it parses the "orderList" extra with Gson
 * and fills the header, delivery, status, address and amount views, then inflates one row per line
 * item. The cancel button asks for confirmation, then changeOrderStatus enqueues the cancel
 * request behind a progress dialog that is kept in a shared field. A success updates the status
 * text and copies the selected position into ApplicationHolder.orderPosition. onDestroy cancels a
 * pending cancel request and dismisses the progress dialog.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Getsets.CancelOrdergettset;
import google.android.goshoppilibrary.Getsets.MyOrdersgetset;
import google.android.goshoppilibrary.Getsets.ReOrderGetSet;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.Utils;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class MyOrderDetails extends SuperCompatActivity implements View.OnClickListener {

    ImageView back;
    TextView store_name, order_date, order_num, order_status, address, total_order_amt, order_discount,
            order_baseamount, delivery_charge, delivery_details, wallet_amount,
            delivery_time;
    LinearLayout productsList;
    /**
     * The order parsed from the "orderList" extra; its order ID is what the reorder and cancel
     * requests send.
     */
    MyOrdersgetset.OrdersData.OrdersList MyaddressesList;
    Retrofit retrofit;
    ListingService listingService;
    /**
     * A single progress dialog field shared by reOrder and changeOrderStatus; whichever method
     * runs last overwrites it, and onDestroy dismisses it.
     */
    ProgressDialog dialog;
    Call<ReOrderGetSet> reOrderCall;
    /**
     * Read from the "position" extra, defaulting to 0, and written to
     * ApplicationHolder.orderPosition after a successful reorder or cancel.
     */
    int selPos = 0;
    private Button cancelOrder;
    Call<CancelOrdergettset> cancelOrderCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_inflator);
        findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));

        // Builds a transparent background with a white outline; the corner radius and stroke width
        // come from dimension resources.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT); // Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
        gd.setStroke(getResources().getDimensionPixelSize(R.dimen.margin_1dp), Color.WHITE);

        cancelOrder = findViewById(R.id.cancelOrder);
        cancelOrder.setTextColor(Color.WHITE);
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cancelOrder.setBackground(gd);
        } else {
            cancelOrder.setBackgroundDrawable(gd);
        }

        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetails.this);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("Are you sure you want to cancel the order ? ");
                // Only YES sends the cancel request; NO just closes the confirmation.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        changeOrderStatus();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        order_date = findViewById(R.id.order_date);
        store_name = findViewById(R.id.store_name);
        order_num = findViewById(R.id.order_num);
        order_status = findViewById(R.id.order_status);

        order_num.setTextColor(Color.parseColor(AppColors.pageHeader));
        order_status.setTextColor(Color.parseColor(AppColors.pageHeader));

        address = findViewById(R.id.address);
        total_order_amt = findViewById(R.id.total_order_amt);
        order_discount = findViewById(R.id.order_discount);
        order_baseamount = findViewById(R.id.order_baseamount);
        delivery_charge = findViewById(R.id.delivery_charge);
        wallet_amount = findViewById(R.id.wallet_amount);
        delivery_details = findViewById(R.id.delivery_details);
        delivery_time = findViewById(R.id.delivery_time);

        productsList = findViewById(R.id.productsList);

        retrofit = new Retrofit.Builder().baseUrl("https://www.shop-backend.example/").addConverterFactory(JacksonConverterFactory.create()).build();
        listingService = retrofit.create(ListingService.class);
        Bundle _extras = getIntent().getExtras();
        Log.v("order", " : " + _extras.getString("order", ""));
        try {
            // Any other value of "order" leaves every view as the layout defines it.
            if (_extras.getString("order", "").equalsIgnoreCase("ordersData")) {
                String orderList = _extras.getString("orderList", "");
                Log.v("OrdersList", " : " + orderList);

                MyaddressesList = new Gson().fromJson(orderList, new TypeToken<MyOrdersgetset.OrdersData.OrdersList>() {
                }.getType());
                selPos = _extras.getInt("position", 0);
                // Nothing is filled unless both the order ID and the prefix are non-empty.
                if (!MyaddressesList.getOrder_id().isEmpty() && !MyaddressesList.getOrder_prefix().isEmpty()) {

                    if (!MyaddressesList.getOrder_date().isEmpty()) {
                        order_date.setText(MyaddressesList.getOrder_date());
                    }
                    if (!MyaddressesList.getStore_name().isEmpty()) {
                        store_name.setText(MyaddressesList.getStore_name());
                    }
                    order_num.setText(MyaddressesList.getOrder_num());

                    // Option "1" is treated as home delivery and shows the delivery date and time.
                    // Any other value is treated as store pickup and shows the pickup date
                    // followed by "start - end".
                    if (MyaddressesList.getDelivery_option().equals("1")) {
                        delivery_details.setText(getString(R.string.home_delivery));
                        delivery_time.setText(MyaddressesList.getDelivery_date() + " " + MyaddressesList.getDelivery_time());
                    } else {
                        delivery_details.setText(R.string.store_pickup);
                        delivery_time.setText(MyaddressesList.getPickup_date() + " " + MyaddressesList.getPickup_stime() + " - " + MyaddressesList.getPickup_etime());
                    }

                    // Maps status codes "0" to "6" to labels; any other code, or an empty one,
                    // leaves the status text blank.
                    String status = "";
                    if (!MyaddressesList.getOrder_status().isEmpty()) {
                        if (MyaddressesList.getOrder_status().equalsIgnoreCase("0")) {
                            status = "Pending";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("1")) {
                            status = "Accepted";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("2")) {
                            status = "Shipped";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("3")) {
                            status = "Delivered";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("4")) {
                            status = "Rejected";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("5")) {
                            status = "Returned";
                        } else if (MyaddressesList.getOrder_status().equalsIgnoreCase("6")) {
                            status = "Canceled";
                        }
                    }
                    order_status.setText(status);
                    // Joins the non-empty parts with commas and no spaces. For example, address
                    // "12 Main St", city "Springfield", empty state and pincode "12345" give "12
                    // Main St,Springfield,12345".
                    String deliveryAdress = "";
                    if (!MyaddressesList.getAddress().isEmpty()) {
                        deliveryAdress = MyaddressesList.getAddress().trim();
                    }
                    if (!MyaddressesList.getCity_name().isEmpty()) {
                        deliveryAdress += "," + MyaddressesList.getCity_name().trim();
                    }
                    if (!MyaddressesList.getState_name().isEmpty()) {
                        deliveryAdress += "," + MyaddressesList.getState_name().trim();
                    }
                    if (!MyaddressesList.getPincode().isEmpty()) {
                        deliveryAdress += "," + MyaddressesList.getPincode().trim();
                    }
                    address.setText(deliveryAdress);
                    if (!MyaddressesList.getTotal_order_amt().isEmpty()) {
                        double totalOrderAmt;
                        double walletAmt;
                        double finalAmt;
                        // The shown total is the order total minus the wallet amount, floored at
                        // zero and rounded to 2 places. For example, 120.50 − 20 gives "100.50"
                        // and the currency title, while 150 − 200 gives "0.00".
                        totalOrderAmt = Double.parseDouble(MyaddressesList.getTotal_order_amt());
                        // A null wallet amount counts as zero.
                        walletAmt = MyaddressesList.getWallet_amount() != null ? Double.parseDouble(MyaddressesList.getWallet_amount()) : 0.00f;
                        finalAmt = totalOrderAmt - walletAmt;
                        if (finalAmt < 0) {
                            finalAmt = 0;
                        }
                        total_order_amt.setText((String.format(Locale.US, "%.2f %s", Utils.INSTANCE.round(finalAmt, 2), MyaddressesList.getCurrency_title())));
                    } else {
                        // An empty total prints "0.0" with one decimal, unlike the two-decimal
                        // format used above.
                        total_order_amt.setText("0.0 " + MyaddressesList.getCurrency_title());
                    }
                    if (!MyaddressesList.getOrder_discount().isEmpty()) {
                        // Parsed as a float and widened to double, so the value carries float
                        // precision before it is formatted.
                        double discountAmt = Float.parseFloat(MyaddressesList.getOrder_discount());
                        order_discount.setText((String.format(Locale.US, "%.2f %s", discountAmt, MyaddressesList.getCurrency_title())));
                    } else {
                        order_discount.setText("0.0 " + MyaddressesList.getCurrency_title());
                    }

                    if (!MyaddressesList.getOrder_baseamount().isEmpty()) {
                        order_baseamount.setText((String.format(Locale.US, "%.2f %s", Float.parseFloat(MyaddressesList.getOrder_baseamount()), MyaddressesList.getCurrency_title())));
                    } else {
                        order_baseamount.setText("0.0 " + MyaddressesList.getCurrency_title());
                    }
                    // A non-zero charge is shown as the raw string without number formatting. An
                    // empty charge or exactly "0" shows "Free", while "0.00" does not match and
                    // prints as is.
                    if (!MyaddressesList.getDelivery_charge().isEmpty() && !MyaddressesList.getDelivery_charge().equals("0")) {
                        delivery_charge.setText(MyaddressesList.getDelivery_charge() + " " + MyaddressesList.getCurrency_title());
                    } else {
                        delivery_charge.setText("Free");
                    }
                    float walletAmount = MyaddressesList.getWallet_amount() != null ? Float.parseFloat(MyaddressesList.getWallet_amount()) : 0f;
                    wallet_amount.setText((String.format(Locale.US, "%.2f %s", walletAmount, MyaddressesList.getCurrency_title())));

                    // Adds one inflated row per line item to productsList in list order.
                    if (MyaddressesList.getOrder_details().size() > 0) {
                        List<MyOrdersgetset.OrdersData.OrdersList.OrderDetails> data = MyaddressesList.getOrder_details();
                        for (int i = 0; i < MyaddressesList.getOrder_details().size(); i++) {
                            LayoutInflater layoutInflater = LayoutInflater.from(this);
                            View childLayoutItem = layoutInflater.inflate(R.layout.order_items_inflator, null);
                            final ImageView product_image = childLayoutItem.findViewById(R.id.product_image);
                            TextView product_name = childLayoutItem.findViewById(R.id.product_name);
                            TextView base_price = childLayoutItem.findViewById(R.id.base_price);
                            TextView price = childLayoutItem.findViewById(R.id.price);
                            price.setTextColor(Color.parseColor(AppColors.pageHeader));
                            View view_order_item = childLayoutItem.findViewById(R.id.view_order_item);
                            // Picasso loads the image asynchronously and fills the view once it
                            // arrives.
                            Picasso.get().load(data.get(i).getProduct_image()).into(product_image);
                            product_image.invalidate();
                            product_name.setText(data.get(i).getProduct_name());

                            price.setText((String.format(Locale.US, "%.2f %s", Float.parseFloat(data.get(i).getPrice()), MyaddressesList.getCurrency_title())));
                            // Shows the currency title, the base price, then "x" and the quantity,
                            // for example the title followed by "25 x 2".
                            base_price.setText(MyaddressesList.getCurrency_title() + " " + data.get(i).getBase_price() + " x " + data.get(i).getQuantity());
                            // The last row hides its divider view so no separator follows the
                            // final item.
                            if (data.size() - 1 == i) {
                                view_order_item.setVisibility(View.GONE);
                            }
                            productsList.addView(childLayoutItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops filling at the failing step; views set before it keep their
            // values and the rest stay as laid out.
            System.out.println("Exception : " + e.toString());
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.back) {
            onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, and that callback returns
        // at once, so no alert is created for a destroyed activity.
        if (cancelOrderCall != null) {
            cancelOrderCall.cancel();
        }
        // Dismisses the progress dialog before the activity window goes away.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the progress dialog and enqueues a reorder for this order ID. A successful response
     * with status true and code "200" sets the status text to "RE ORDER" and records selPos. The
     * dialog is dismissed on every response and on every failure.
     */
    private void reOrder() {
        try {
            dialog = MyCustomProgressDialog.ctor(MyOrderDetails.this);
            dialog.show();

            reOrderCall = listingService.getReOrder(ApplicationHolder.client_key, MyaddressesList.getOrder_id());
            reOrderCall.enqueue(new Callback<ReOrderGetSet>() {
                @Override
                public void onResponse(Call<ReOrderGetSet> call, Response<ReOrderGetSet> response) {
                    if (response.isSuccessful()) {
                        ReOrderGetSet reOrderGetSet = response.body();
                        // Here the code is a string compared with "200", unlike the integer code
                        // in the favorite-store response.
                        if (reOrderGetSet.isStatus() && reOrderGetSet.getCode().equalsIgnoreCase("200")) {
                            order_status.setText("RE ORDER");
                            ApplicationHolder.orderPosition = selPos;
                        }
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ReOrderGetSet> call, Throwable t) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void changeOrderStatus() {
        try {
            // Replaces any earlier progress dialog in the shared field; only this newest one is
            // dismissed by the callbacks and onDestroy.
            dialog = MyCustomProgressDialog.ctor(MyOrderDetails.this);
            dialog.show();

            cancelOrderCall = listingService.cancelOrder(ApplicationHolder.client_key, MyaddressesList.getOrder_id());
            cancelOrderCall.enqueue(new Callback<CancelOrdergettset>() {
                @Override
                public void onResponse(Call<CancelOrdergettset> call, Response<CancelOrdergettset> response) {
                    if (response.isSuccessful()) {
                        CancelOrdergettset reOrderGetSet = response.body();
                        // Success needs both the status flag and code "200". Otherwise the body's
                        // error response is shown in an alert, while a non-2xx HTTP response shows
                        // no alert and only dismisses the dialog.
                        if (reOrderGetSet.isStatus() && reOrderGetSet.getCode().equalsIgnoreCase("200")) {
                            DialogListener.createAlertDialog(MyOrderDetails.this, reOrderGetSet.getMessage(), true);
                            order_status.setText("Cancelled");
                            ApplicationHolder.orderPosition = selPos;
                        } else {
                            DialogListener.createAlertDialog(MyOrderDetails.this, reOrderGetSet.getErrorResponse(), true);
                        }
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CancelOrdergettset> call, Throwable t) {
                    // A call cancelled by onDestroy returns here and leaves the dialog and alerts
                    // alone.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    DialogListener.createAlertDialog(MyOrderDetails.this, "The order could not be cancelled. Please try again.", true);
                }
            });
        } catch (Exception e) {
            // Covers an exception thrown while building or enqueuing the request, before any
            // callback can run.
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogListener.createAlertDialog(MyOrderDetails.this, "The order could not be cancelled. Please try again.", true);
        }
    }
}

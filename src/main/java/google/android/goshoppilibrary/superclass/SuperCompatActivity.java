/*
 * Base activity for the screens of a shopping app, adding shared setup and helpers to
 * AppCompatActivity. On creation it stores the screen size in static fields, tints the status bar
 * and builds a shared cart badge background. Subclasses call its helpers for variant pickers, cart
 * updates in ApplicationHolder.myCartListArray, delivery and address pickers that write
 * Delvery_fragment's static fields, and tomorrow's half-hour pickup slots. Location follows
 * askPermissions, then onRequestPermissionsResult, then turnGPSOn, then enableLoc, whose Google
 * API client onDestroy disconnects. Much state is shared through static fields here and in
 * ApplicationHolder and Delvery_fragment.
 */
package google.android.goshoppilibrary.superclass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import google.android.goshoppilibrary.Getsets.GetHomeOffers;
import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cartdata.CartActivity;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.landingpage.Delvery_fragment;
import google.android.goshoppilibrary.payment.ProceedtoPayment;
import google.android.goshoppilibrary.payment.StoreTimings;
import google.android.goshoppilibrary.productDesription.ProductListBuilder;
import google.android.goshoppilibrary.pushnotification.MyFirebaseInstanceIdService;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnRequestPermissionsResultCallback, so permission answers from requestPermissions,
 * such as those started by askPermissions, reach onRequestPermissionsResult below.
 */
public class SuperCompatActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code given to startResolutionForResult in enableLoc; the user's answer to the
     * location settings dialog comes back to onActivityResult with this code.
     */
    static final int REQUEST_LOCATION = 199;
    String selectedDay = "today";

    /**
     * Labels that askPermissions adds to its rejected list. Location is added once for fine and
     * once for coarse location, so it can appear twice.
     */
    private static String location = "Location";
    private static String storage = "Storage";
    private static String phonecalls = "Phone Calls";
    private static String and = "&";

    /**
     * askPermissions sends every runtime permission request under this code.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Same value as REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, so the results of askPermissions are
     * handled by the PERMISSION_REQUEST_CAMERA case of onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS;
    /**
     * Request code for CALL_PHONE; its case in onRequestPermissionsResult places the call once the
     * permission is held.
     */
    private static final int CALL_PERMISSION = 2002;
    public static String paymentclass = "";
    protected static final int ADD_ADDRESS = 2003;
    /**
     * Variant chosen in the CustomHashMap pack dialog. The key is the quantity label and the value
     * is "price,mrp". The item click sets it and updateViewOnDilogDismiss reads it, so it must be
     * assigned before that method runs.
     */
    public Map.Entry<String, String> mapEntry;
    /**
     * Stays null until setupdrawerLayout finds the drawer in the current layout.
     */
    protected DrawerLayout mDrawerLayout;
    /**
     * Static, so it points to the most recently created instance of any subclass; each onCreate
     * overwrites it.
     */
    public static Activity context;
    /**
     * Screen size in pixels, shared by all subclasses; getWidth and getHeight return 0 until the
     * first onCreate has run.
     */
    private static int Measuredwidth;
    private static int Measuredheight;
    /**
     * Built on first use by enableLoc and disconnected in onDestroy.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Adapter of the last dialog opened by setDeliverDialog; each call replaces it.
     */
    StoreTimings storeTimingAdapter;
    /**
     * Created on the first onResume of this instance and reused after that.
     */
    MyFirebaseInstanceIdService idService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the concrete subclass name, so the log shows which screen was created.
        LogsUtils.INSTANCE.makeLogE("class", "---" + getLocalClassName());
        // Must be assigned before the cart drawable block below, which reads resources through
        // this static field.
        context = this;
        // The soft keyboard starts hidden on every screen based on this class, even when a text
        // field gets focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);




        // Display.getSize is used from API 11; older versions read getWidth and getHeight instead.
        // Both give the default display's size in pixels.
        if (Build.VERSION.SDK_INT >= 11)
        { Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Measuredwidth = size.x;
            Measuredheight = size.y;
        }
        else
        {
            Display display =getWindowManager().getDefaultDisplay();
            Measuredwidth = display.getWidth();
            Measuredheight = display.getHeight();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar colour only takes effect when the window draws the system bar
            // backgrounds, so this flag is added before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            try {
                // A colour string that parseColor cannot read throws; the exception is swallowed
                // and the default status bar colour stays.
                window.setStatusBarColor(Color.parseColor(AppColors.pageHeader));
            } catch (Exception e) {
            }
            // getActionBar returns the framework action bar, which is checked for null before it
            // is tinted.
            if (getActionBar() != null)
                getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppColors.pageHeader)));
        }
        //cart amount background
        try {
            // Shared background for the cart amount badge. It is rebuilt on each onCreate and
            // stored in ApplicationHolder so other views can use it.
            GradientDrawable gradientDrawable = new GradientDrawable();
            // If parseColor fails, the catch below leaves ApplicationHolder.cartDrawable as it
            // was.
            gradientDrawable.setColor(Color.parseColor(AppColors.cartBG));
            // A corner radius of half the badge width rounds the ends fully: a width of 40 px
            // gives radius 20. The int division drops the half for odd widths, so 41 px also gives
            // 20.
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.cart_amount_width) / 2);
            ApplicationHolder.cartDrawable = gradientDrawable;
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks Internet connection.
     *
     * @return true when connection is present and false otherwise.
     */
    public boolean checkInternet() {
        // Reads the connectivity service through the base context.
        final ConnectivityManager manager = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which returns false. A
        // network that exists but is not connected also returns false.
        NetworkInfo connection = manager.getActiveNetworkInfo();
        if (connection != null && connection.isConnected())
            return true;
        else {
            return false;
        }
    }

    /**
     * Hides Keyboard if its visible
     */
    public void hideKeyboard() {
        // The window token comes from the focused view. With nothing focused there is no token,
        // and the method does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if enableLoc ran, so screens that never asked for location skip
        // the disconnect.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

    }

    /**
     * Shows Keyboard if its not visible.
     */
    public void showKeyboard() {

        // Acts only when some view has focus. SHOW_FORCED keeps the keyboard up until it is hidden
        // explicitly.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        }
    }

    /**
     * Loads cart page
     *
     * @param view object
     */
    public void gotoCart(View view) {
        // Opens CartActivity on top of the current screen. The View parameter is not read; it
        // gives the method the signature that an onClick binding needs.
        Intent intent = new Intent(SuperCompatActivity.this, CartActivity.class);
        startActivity(intent);
    }


    /**
     * Creates variant dialog
     *
     * @param originalHashMap         variant price details
     * @param productName             product name
     * @param mrp                     pro mrp
     * @param productPrice            pro price
     * @param productId               pro id
     * @param incrementDecrementCount variant count
     * @param quantityPriceLayout     price layout
     * @param addToCartTextView       adding button
     */
    public void Packselect_size_dialog(final CustomHashMap<String, String> originalHashMap, final TextView productName,
                                       final TextView mrp, final TextView productPrice,
                                       final String productId, final TextView incrementDecrementCount, final LinearLayout quantityPriceLayout,
                                       final View addToCartTextView) {
        // Uses packsize_inflator, the same layout as setDeliverDialog, which is why the layout's
        // add-address button is hidden here.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.packsize_inflator);
        dialog.setCancelable(true);
        View variantHeader = (View) dialog.findViewById(R.id.variantDialogHeader);
        variantHeader.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        final ListView pack_listview = (ListView) dialog.findViewById(R.id.pack_listview);
        // PacksizeAdapter lists the entries of originalHashMap; the click handler below maps a row
        // back to an entry by its position.
        final PacksizeAdapter listadapter = new PacksizeAdapter(this, originalHashMap);
        pack_listview.setAdapter(listadapter);
        final Button close_button = (Button) dialog.findViewById(R.id.close_button);

        final Button add_addr = (Button) dialog.findViewById(R.id.add_addr);
        add_addr.setVisibility(View.GONE);

        // The listeners are attached after show, but they only fire on later user input, so this
        // order makes no difference.
        dialog.show();

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                dialog.dismiss();
            }
        });


        /**
         * Updates product details after selecting pack list.
         */
        pack_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // getEntry(position) takes the map entry at the clicked row's index, so rows and
                // map entries must stay in the same order.
                mapEntry = originalHashMap.getEntry(position);

                // Refreshes the product card from mapEntry before the dialog closes.
                updateViewOnDilogDismiss(productName, mrp, productPrice, productId, incrementDecrementCount, quantityPriceLayout, addToCartTextView);

                dialog.dismiss();
            }
        });

    }

    /**
     * Variant picker for ProductData. The chosen variant is stored on the product itself, and this
     * method redraws no view showing it.
     */
    public void Packselect_size_dialog(ProductData product) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.packsize_inflator);
        dialog.setCancelable(true);
        View variantHeader = (View) dialog.findViewById(R.id.variantDialogHeader);
        variantHeader.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        final ListView pack_listview = (ListView) dialog.findViewById(R.id.pack_listview);
        // Rows come from product.getVariants(), the same list the click handler indexes by
        // position.
        final VariantsPopupAdapter listadapter = new VariantsPopupAdapter(this, product.getVariants());
        pack_listview.setAdapter(listadapter);
        final Button close_button = (Button) dialog.findViewById(R.id.close_button);

        final Button add_addr = (Button) dialog.findViewById(R.id.add_addr);
        add_addr.setVisibility(View.GONE);

        dialog.show();

        close_button.setOnClickListener(view -> dialog.dismiss());


        /**
         * Updates product details after selecting pack list.
         */
        pack_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The row position indexes getVariants() directly, and the cast assumes every item
                // of that list is a Variant.
                product.setProductVariant((Variant) product.getVariants().get(position));
                dialog.dismiss();
            }
        });

    }

    /**
     * update product details on selecting variants
     */
    public void updateViewOnDilogDismiss(TextView productName, TextView mrp, TextView productPrice, String productId, TextView incrementDecrementCount, LinearLayout quantityPriceLayout, View addToCartTextView) {
        // The key becomes the quantity label and the value is split on commas: index 0 is the
        // selling price and index 1 the MRP. For "45,50" the price shows 45 and the MRP 50. A
        // value without a comma throws ArrayIndexOutOfBoundsException.
        String quantity = mapEntry.getKey();
        String priceDetails = mapEntry.getValue();

        productName.setText(quantity);
        mrp.setText(priceDetails.split(",")[1]);
        productPrice.setText(priceDetails.split(",")[0]);

        boolean found = false;

        // A cart line matches when both its product id and the quantity label just written to
        // productName agree, and its count goes to the counter. With an empty cart this block is
        // skipped and both layouts keep their visibility.
        if (ApplicationHolder.myCartListArray.size() > 0) {
            for (int i = 0; i < ApplicationHolder.myCartListArray.size(); i++) {
                if (ApplicationHolder.myCartListArray.get(i).getProductId().equals(productId) && ApplicationHolder.myCartListArray.get(i).getProductQuantity().equals(productName.getText().toString())) {
                    incrementDecrementCount.setText(String.valueOf(ApplicationHolder.myCartListArray.get(i).getProductCount()));
                    found = true;
                    break;
                }
            }
            // A matching line shows the quantity stepper and hides the add button; with no match
            // the add button shows again.
            if (found) {
                quantityPriceLayout.setVisibility(View.VISIBLE);
                addToCartTextView.setVisibility(View.GONE);
            } else {
                quantityPriceLayout.setVisibility(View.GONE);
                addToCartTextView.setVisibility(View.VISIBLE);
            }
        }

        //mrp lineThrough
        if (priceDetails.split(",")[0].equals(priceDetails.split(",")[1])) {
            mrp.setVisibility(View.INVISIBLE);
        } else {
            mrp.setVisibility(View.VISIBLE);
            mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    /**
     * Updates the count of the selected offer variant in the cart, adding it when it is not there yet.
     */
    public void updateCartData(int position, CustomHashMap<String, Integer> countMap,
                               GetHomeOffers.HomeOffersData[] offers, String quantity, String price, TextView mrpTextView) {
        // Holds the "productId-quantity" key of every cart line, filled during the scan and used
        // to decide whether the product is new.
        List<String> cartKeys = new ArrayList<>();
        // the range id of the pack size shown
        String storeRangeId = offers[position].getStore_range_id();
        // A variant matches when "range_name unit_name" equals the quantity label; for example
        // range "500" and unit "g" give "500 g". Its store range id then replaces the offer's own.
        // With several matches the last one wins, and with none the offer's id stays.
        for (GetHomeOffers.HomeOffersData.Variants variant : offers[position].getVariantsList()) {
            if ((variant.getRange_name() + " " + variant.getUnit_name()).equals(quantity)) {
                storeRangeId = variant.getStore_range_id();
            }
        }
        // Scans countMap by position for the entry whose key equals productKey. If no entry
        // matches, the loop ends and the cart is unchanged. Only the first match is handled,
        // because the break at the end leaves the loop.
        int index = 0;
        while (index < countMap.size()) {
            Map.Entry<String, Integer> entry = countMap.getEntry(index);
            // Key format shared with the cart lines: store product id, a dash, then the quantity
            // label, e.g. "17-500 g".
            String productKey = offers[position].getStore_product_id() + "-" + quantity;
            if (!entry.getKey().equals(productKey)) {
                index++;
                continue;
            }
            // Cart lines are compared on product id and quantity only, not on store id. Every
            // matching line gets the new count. A zero count is written like any other, since this
            // method never removes a line.
            if (ApplicationHolder.myCartListArray.size() > 0) {
                for (MyCartProducts cartProduct : ApplicationHolder.myCartListArray) {
                    if ((cartProduct.getProductId() + "-" + cartProduct.getProductQuantity()).equals(productKey)) {
                        cartProduct.setProductCount(entry.getValue().intValue());
                    }
                    cartKeys.add(cartProduct.getProductId() + "-" + cartProduct.getProductQuantity());
                }
                // No cart line had the key, so a new line is appended for the store currently
                // selected in ApplicationHolder.
                if (!cartKeys.contains(productKey)) {
                    MyCartProducts cartProduct = new MyCartProducts();
                    cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                    cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                    cartProduct.setProductId(offers[position].getStore_product_id());
                    // The offer's first image becomes the cart image; an empty image array throws
                    // here.
                    cartProduct.setProductImage(offers[position].getProduct_images()[0]);
                    cartProduct.setProductName(offers[position].getProduct_name());
                    cartProduct.setProductPrice(price);
                    cartProduct.setProductQuantity(quantity);
                    // Same value as entry.getValue(), looked up again by its key.
                    cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                    cartProduct.setStoreRangeId(storeRangeId);
                    // The MRP shown on screen is preferred over the offer's MRP, keeping only the
                    // text before the first space, so "50 each" gives "50". An empty view falls
                    // back to the offer's MRP.
                    if (mrpTextView.getText().toString().isEmpty()) {
                        cartProduct.setProductMRP(offers[position].getProduct_mrp());
                    } else {
                        cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                    }
                    ApplicationHolder.myCartListArray.add(cartProduct);
                }
            } else {
                // Empty cart: the product is added directly, with no key scan.
                MyCartProducts cartProduct = new MyCartProducts();
                cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                cartProduct.setProductId(offers[position].getStore_product_id());
                cartProduct.setProductImage(offers[position].getProduct_images()[0]);
                cartProduct.setProductName(offers[position].getProduct_name());
                cartProduct.setProductPrice(price);
                cartProduct.setProductQuantity(quantity);
                cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                cartProduct.setStoreRangeId(storeRangeId);
                if (mrpTextView.getText().toString().isEmpty()) {
                    cartProduct.setProductMRP(offers[position].getProduct_mrp());
                } else {
                    cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                }
                ApplicationHolder.myCartListArray.add(cartProduct);
            }
            break;
        }
    }

    /**
     * Updates the count of the selected store product variant in the cart, adding it when it is not there yet.
     */
    public void updateCartData(int position, CustomHashMap<String, Integer> countMap,
                               StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] products, String quantity,
                               String price, TextView mrpTextView) {
        List<String> cartKeys = new ArrayList<>();
        // Starts from the product's own range id; a variant whose "range unit" label equals
        // quantity replaces it, and the last match wins.
        String storeRangeId = products[position].getStoreRangeId();
        for (StoreProductsRespBuilder.StoreProductsRespData.ProductsList.VariantArray variant : products[position].getVariantArrays()) {
            if ((variant.getRangeNameVariant() + " " + variant.getUnitNameVariant()).equals(quantity)) {
                storeRangeId = variant.getStoreRangeIdVariant();
            }
        }
        int index = 0;
        // Same scan as the offers overload: the first countMap entry whose key matches productKey
        // is handled, then the loop ends.
        while (index < countMap.size()) {
            Map.Entry<String, Integer> entry = countMap.getEntry(index);
            String productKey = products[position].getStoreProductId() + "-" + quantity;
            if (!entry.getKey().equals(productKey)) {
                index++;
                continue;
            }
            // Update-or-append rule: lines match on product id and quantity label, each match gets
            // the new count, and a line is appended only when none matched.
            if (ApplicationHolder.myCartListArray.size() > 0) {
                for (MyCartProducts cartProduct : ApplicationHolder.myCartListArray) {
                    if ((cartProduct.getProductId() + "-" + cartProduct.getProductQuantity()).equals(productKey)) {
                        cartProduct.setProductCount(entry.getValue().intValue());
                    }
                    cartKeys.add(cartProduct.getProductId() + "-" + cartProduct.getProductQuantity());
                }
                if (!cartKeys.contains(productKey)) {
                    MyCartProducts cartProduct = new MyCartProducts();
                    cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                    cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                    cartProduct.setProductId(products[position].getStoreProductId());
                    // The cart image is the first image of the product's first variant, whatever
                    // variant was selected. An empty variant or image array throws here.
                    cartProduct.setProductImage(products[position].getVariantArrays()[0].getVariantImages()[0]);
                    cartProduct.setProductName(products[position].getProductName());
                    cartProduct.setProductPrice(price);
                    cartProduct.setProductQuantity(quantity);
                    cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                    cartProduct.setStoreRangeId(storeRangeId);
                    // Screen MRP text up to the first space is used; the product's MRP is used
                    // only when the view is empty.
                    if (mrpTextView.getText().toString().isEmpty()) {
                        cartProduct.setProductMRP(products[position].getProductMRP());
                    } else {
                        cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                    }
                    ApplicationHolder.myCartListArray.add(cartProduct);
                }
            } else {
                // Empty cart: the product becomes the first cart line directly.
                MyCartProducts cartProduct = new MyCartProducts();
                cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                cartProduct.setProductId(products[position].getStoreProductId());
                cartProduct.setProductImage(products[position].getVariantArrays()[0].getVariantImages()[0]);
                cartProduct.setProductName(products[position].getProductName());
                cartProduct.setProductPrice(price);
                cartProduct.setProductQuantity(quantity);
                cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                cartProduct.setStoreRangeId(storeRangeId);
                if (mrpTextView.getText().toString().isEmpty()) {
                    cartProduct.setProductMRP(products[position].getProductMRP());
                } else {
                    cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                }
                ApplicationHolder.myCartListArray.add(cartProduct);
            }
            break;
        }
    }

    /**
     * Updates the count of the selected store list variant in the cart, adding it when it is not there yet.
     */
    public void updateCartData(int position, CustomHashMap<String, Integer> countMap,
                               ProductListBuilder.ProductsData.StoreList[] stores, String quantity, String price,
                               TextView mrpTextView) {
        List<String> cartKeys = new ArrayList<>();
        // Starts from the store entry's range id, replaced by a variant whose "range_name
        // unit_name" equals quantity, the last match winning.
        String storeRangeId = stores[position].getStore_range_id();
        for (ProductListBuilder.ProductsData.StoreList.Variants variant : stores[position].getVariants()) {
            if ((variant.getRange_name() + " " + variant.getUnit_name()).equals(quantity)) {
                storeRangeId = variant.getStore_range_id();
            }
        }
        int index = 0;
        // Same single-entry scan: only the countMap entry keyed "storeProductId-quantity" is
        // applied, and the loop ends after it.
        while (index < countMap.size()) {
            Map.Entry<String, Integer> entry = countMap.getEntry(index);
            String productKey = stores[position].getStoreProductId() + "-" + quantity;
            if (!entry.getKey().equals(productKey)) {
                index++;
                continue;
            }
            // Cart lines matching on product id and quantity take the new count; a new line is
            // appended only when none matched.
            if (ApplicationHolder.myCartListArray.size() > 0) {
                for (MyCartProducts cartProduct : ApplicationHolder.myCartListArray) {
                    if ((cartProduct.getProductId() + "-" + cartProduct.getProductQuantity()).equals(productKey)) {
                        cartProduct.setProductCount(entry.getValue().intValue());
                    }
                    cartKeys.add(cartProduct.getProductId() + "-" + cartProduct.getProductQuantity());
                }
                if (!cartKeys.contains(productKey)) {
                    MyCartProducts cartProduct = new MyCartProducts();
                    cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                    cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                    cartProduct.setProductId(stores[position].getStoreProductId());
                    // The image comes from the store entry's own image array, first element.
                    cartProduct.setProductImage(stores[position].getProductImages()[0]);
                    cartProduct.setProductName(stores[position].getProduct_name());
                    cartProduct.setProductPrice(price);
                    cartProduct.setProductQuantity(quantity);
                    cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                    cartProduct.setStoreRangeId(storeRangeId);
                    if (mrpTextView.getText().toString().isEmpty()) {
                        cartProduct.setProductMRP(stores[position].getProduct_mrp());
                    } else {
                        cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                    }
                    ApplicationHolder.myCartListArray.add(cartProduct);
                }
            } else {
                // Empty cart: the product is added directly, using the same fields as the append
                // path above.
                MyCartProducts cartProduct = new MyCartProducts();
                cartProduct.setProductStoreId(ApplicationHolder.selectedStoreId);
                cartProduct.setProductStoreName(ApplicationHolder.selectedStoreName);
                cartProduct.setProductId(stores[position].getStoreProductId());
                cartProduct.setProductImage(stores[position].getProductImages()[0]);
                cartProduct.setProductName(stores[position].getProduct_name());
                cartProduct.setProductPrice(price);
                cartProduct.setProductQuantity(quantity);
                cartProduct.setProductCount(countMap.get(entry.getKey()).intValue());
                cartProduct.setStoreRangeId(storeRangeId);
                if (mrpTextView.getText().toString().isEmpty()) {
                    cartProduct.setProductMRP(stores[position].getProduct_mrp());
                } else {
                    cartProduct.setProductMRP(mrpTextView.getText().toString().split(" ")[0]);
                }
                ApplicationHolder.myCartListArray.add(cartProduct);
            }
            break;
        }
    }

    /**
     * Creates dialog for deleting store from favourite list
     */
    public void favstore_close_dialog() {
        // Both buttons only dismiss the dialog; nothing is removed from any list in this method.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myfavorite_delete_inflator);
        dialog.setCancelable(true);
        final Button delete_cancel = (Button) dialog.findViewById(R.id.delete_proceed);
        final Button delete_proceed = (Button) dialog.findViewById(R.id.delete_cancel);
        dialog.show();

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                dialog.dismiss();

            }
        });

        delete_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Rate dialog.
     */
    public void rate_dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.rateus_inflator);
        dialog.setCancelable(true);

        // Three rating levels and a close button; each closes the rating dialog.
        final ImageView close_btn = (ImageView) dialog.findViewById(R.id.rate_close);
        final ImageView low_btn = (ImageView) dialog.findViewById(R.id.rate_low);
        final ImageView medium_btn = (ImageView) dialog.findViewById(R.id.rate_medium);
        final ImageView high_btn = (ImageView) dialog.findViewById(R.id.rate_high);
        dialog.show();

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                dialog.dismiss();
            }
        });
        // All three rating buttons show the same alert text from R.string.rate_text and then close
        // the rating dialog, so the chosen level is passed nowhere.
        low_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                DialogListener.createAlertDialog(SuperCompatActivity.this, getResources().getString(R.string.rate_text), true);
                dialog.dismiss();

            }
        });

        medium_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                DialogListener.createAlertDialog(SuperCompatActivity.this, getResources().getString(R.string.rate_text), true);
                dialog.dismiss();

            }
        });

        high_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                DialogListener.createAlertDialog(SuperCompatActivity.this, getResources().getString(R.string.rate_text), true);
                dialog.dismiss();

            }
        });
    }

    /**
     * dialog used for pick up date,time and pickup store.
     *
     * @param timeSlots                timings list
     * @param selectedDelivery         textview
     * @param dateTextview             pick date
     * @param addressordeliverytimeTag tag
     */
    public void setDeliverDialog(final String[] timeSlots, final TextView selectedDelivery, final TextView dateTextview,
                                 final String addressordeliverytimeTag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Reuses packsize_inflator; the title and the add-address button are set from the tag
        // below.
        dialog.setContentView(R.layout.packsize_inflator);
        dialog.setCancelable(true);
        final Button close_button = (Button) dialog.findViewById(R.id.close_button);
        final ListView packslist = (ListView) dialog.findViewById(R.id.pack_listview);
        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button add_addr = (Button) dialog.findViewById(R.id.add_addr);


        // The tag picks the title and whether the add-address button shows; only "delivery_add"
        // shows it. An unknown tag leaves both as the layout defines them.
        if (addressordeliverytimeTag.equals("delivery_add")) {
            add_addr.setVisibility(View.VISIBLE);
            dialogTitle.setText("SELECT ADDRESS");
        } else if (addressordeliverytimeTag.equals("delivery_time")) {
            add_addr.setVisibility(View.GONE);
            dialogTitle.setText("DELIVERY TIME");
        } else if (addressordeliverytimeTag.equals("delivery_time_date")) {
            add_addr.setVisibility(View.GONE);
            dialogTitle.setText("PICK DATE");
        } else if (addressordeliverytimeTag.equals("delivery_time_to")) {
            add_addr.setVisibility(View.GONE);
            dialogTitle.setText("TO TIME");
        } else if (addressordeliverytimeTag.equals("delivery_time_from")) {
            add_addr.setVisibility(View.GONE);
            dialogTitle.setText("FROM TIME");
        }
        // Adding an address closes this dialog and opens Add_Edit_Adress with the extra
        // address=addaddress. The no-animation flag and overridePendingTransition(0, 0) both
        // suppress the screen switch animation.
        add_addr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SuperCompatActivity.this, Add_Edit_Adress.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("address", "addaddress");
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });
        // The slots are copied into a new ArrayList, so the adapter gets a growable list separate
        // from the timeSlots array.
        List<String> paykList = new ArrayList<String>();
        paykList.addAll(Arrays.asList(timeSlots));
        storeTimingAdapter = new StoreTimings(this, paykList);
        packslist.setAdapter(storeTimingAdapter);
        dialog.show();

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                dialog.dismiss();
            }
        });

        packslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The row view is taken to be a LinearLayout whose first child is the TextView
                // holding the slot or address. The text is read from that view, not from
                // timeSlots.
                LinearLayout layout = (LinearLayout) view;
                TextView selectedDeliveryText = (TextView) layout.getChildAt(0);
                String selectedAddress = selectedDeliveryText.getText().toString();
                selectedDelivery.setText(selectedAddress);


                // For addresses, the chosen text and the matching Myaddresses entry update
                // Delvery_fragment's static checkout views, so delivery_checkout must already
                // exist. The entry is read from ProceedtoPayment.myAddressesList at the clicked
                // position, so timeSlots must list addresses in that list's order.
                if (addressordeliverytimeTag.equals("delivery_add")) {
                    add_addr.setVisibility(View.VISIBLE);
                    dialogTitle.setText("Select Address");

                    Delvery_fragment.selectedDeliveryAddress = selectedDeliveryText.getText().toString().trim();
                    Delvery_fragment.delivery_checkout.delivery_address.setText(selectedDeliveryText.getText().toString().trim());
                    Myaddresses address = ProceedtoPayment.myAddressesList.get(position);
                    // Address details join flat number, building name and location name with ", ".
                    Delvery_fragment.delivery_checkout.tvAddressDetails.setText(address.getFlat_no() + ", " + address.getBuilding_name() + ", " + address.getLocation_name());


                } else if (addressordeliverytimeTag.equals("delivery_time")) {
                    add_addr.setVisibility(View.GONE);
                    // The sentence uses Delvery_fragment.deliveryDate, which must already be set.
                    // For example date D and time "10:30 am" give "Your order will be delivered on
                    // D at 10:30 am".
                    Delvery_fragment.selectedDeliveryTime = selectedDeliveryText.getText().toString().trim();
                    dateTextview.setText("Your order will be delivered on " + Delvery_fragment.deliveryDate + " at " + Delvery_fragment.selectedDeliveryTime);
                } else if (addressordeliverytimeTag.equals("delivery_time_to")) {
                    add_addr.setVisibility(View.GONE);
                } else if (addressordeliverytimeTag.equals("delivery_time_from")) {
                    add_addr.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Look for defined layout and intializing drawer layout
     */
    public void setupdrawerLayout() {
        try {
            // findViewById returns null rather than throwing when the layout has no
            // mainDrawerLayout, so mDrawerLayout can stay null. Call this after setContentView.
            mDrawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        } catch (Exception e) {
            Log.d("tag", "slider exce-->" + e.getMessage());
        }
    }

    /**
     * Close drawer layout when its open
     */
    public void closedrawer() {
        try {
            // If mDrawerLayout is null the NullPointerException is caught and logged, so on a
            // screen without a drawer this call only writes a log line.
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            Log.d("tag", "slider exce-->" + e.getMessage());
        }
    }

    /**
     * Returns screen height
     *
     * @return height in pixels
     */
    public static int getHeight() {
        // Set by onCreate of the most recent instance; 0 before any has run.
        return Measuredheight;
    }

    /**
     * Returns screen width
     *
     * @return width in pixels
     */
    public static int getWidth() {
        return Measuredwidth;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case CALL_PERMISSION: {
                // Checks the current CALL_PHONE state instead of reading grantResults. An empty
                // result array, which an interrupted request gives, skips the call.
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0123456789"));
                    startActivity(callIntent);
                }
                break;
            }
            case PERMISSION_REQUEST_CAMERA:
                // Permissions missing from this request default to granted, so only those actually
                // asked for can fail the check. Example: if only coarse location was requested and
                // denied, fine location keeps its GRANTED default and the coarse entry fails the
                // check.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                // Each requested permission overwrites its default with the real result;
                // permissions and grantResults are matched by index.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }


                // Check for both permissions
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    //nothing required
                } else {
                    Toast.makeText(SuperCompatActivity.this, "Please grant all Permissions to continue.", Toast.LENGTH_SHORT)
                            .show();
                    // Rationale checks exist only from API 23. When neither location permission
                    // can show one, no new request is made and only the toast remains.
                    if (Build.VERSION.SDK_INT >= 23
                            && (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                            || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        // The same set is requested again under the same code while the platform
                        // still allows asking, so this handler runs again and can keep asking until
                        // both location permissions are granted or asking is no longer allowed.
                        requestPermissions(permissions, requestCode);
                    }
                }
                // Runs whether or not location was granted, after any repeat request above has
                // been sent.
                turnGPSOn();
        }
    }

    /**
     * applicable for >= Marshmallow (6)
     *
     * @param permissionsList getlist of permissions
     * @param permission      check specific permission from list of permissions
     * @return true if permission is allowed and vice versa
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        // A missing permission is always added to the list; the return value only tells whether a
        // rationale may be shown. A permission never asked before also returns false, since no
        // rationale applies then. Granted permissions, and any API below 23, return true without
        // adding.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (!shouldShowRequestPermissionRationale(permission))
                        return false;
                }
            }
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    public void askPermissions() {
        ArrayList<String> permissionsRejected = new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fine location, storage and coarse location are checked in that order. Each missing
            // one goes into permissions, and each without a rationale adds its label to
            // permissionsRejected.
            if (!addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionsRejected.add(location);
            }
            if (!addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRejected.add(storage);
            }
            if (!addPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionsRejected.add(location);
            }

            // When something is missing, all missing permissions are requested together under code
            // 124 and the method returns. turnGPSOn then runs from onRequestPermissionsResult
            // instead of here.
            if (permissions.size() > 0) {
                if (permissionsRejected.size() > 0) {
                    String message = "You need to grant access to " + permissionsRejected.get(0);
                    for (int i = 1; i < permissionsRejected.size(); i++)
                        message = message + " " + permissionsRejected.get(i);
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                        return;
                    }
                }
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }
        }//end build check

        // Reached below API 23, or when every permission is already held.
        turnGPSOn();

    }


    public void turnGPSOn() {
        // GPS settings are requested only when the device lists a GPS provider and that provider
        // is switched off; otherwise nothing happens.
        if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)
                && hasGPSDevice(this)) { //if gps is disabled
            enableLoc();
        }
    }

    private void enableLoc() {

        // The settings check runs only while googleApiClient is null, and nothing here resets it.
        // So it happens at most once per activity instance, and later calls do nothing.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected at once.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            Log.d("Location error","Location error " + result.getErrorCode());
                        }
                    }).build();
            // connect is asynchronous; the settings result below arrives later through its
            // callback on this activity.
            googleApiClient.connect();

            // High accuracy with a 30 000 ms interval and a 5 000 ms fastest interval. The request
            // only describes what the settings check must allow; this class asks for no location
            // updates.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Asks that the settings dialog be shown whenever these settings are not met.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE need no action here.
                    // RESOLUTION_REQUIRED opens the system dialog that can turn location on, and
                    // its answer comes back with REQUEST_LOCATION (199). A failed launch is
                    // ignored, leaving location off.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed
                            // by showing the user a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult().

                                status.startResolutionForResult(SuperCompatActivity.this, REQUEST_LOCATION);

                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied and cannot be fixed from here.
                            break;
                    }
                }
            });
        }

    }

    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager or provider list counts as no GPS. Otherwise the device has
        // GPS when the gps provider is listed, whether it is switched on or not.
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    /**
     * calendar time according to store time
     */
    public void storeTimingsTomorrow() {

        // Today is formatted and parsed back as dd-MM-yyyy, which drops the time of day, and then
        // one day is added. If parsing failed, c would keep today's date and time.
        Date cDate = Calendar.getInstance().getTime();

        String fDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(cDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(fDate));
            c.add(Calendar.DATE, 1);  // number of days to add
            String incrementedDate = sdf.format(c.getTime());
            System.out.println("Date increase by one.." + incrementedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Weekday name in US English, lowercased to match keys such as "tuesday", "tuesday_open"
        // and "tuesday_close" in selectedStoreWorkingDays.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely
        String day = simpleDateformat.format(c.getTime()).toLowerCase();


        String openTiming = "";
        String closeTiming = "";
        // The map must hold the weekday key; "1" marks an open day. A closed day leaves an empty
        // slot array and returns before any time parsing.
        if (ApplicationHolder.selectedStoreWorkingDays.get(day).equals("1")) {

            openTiming = (String) ApplicationHolder.selectedStoreWorkingDays.get(day + "_open");
            closeTiming = (String) ApplicationHolder.selectedStoreWorkingDays.get(day + "_close");

        } else {
            Delvery_fragment.pickupDeliveryTime = new String[0];
            return;
        }
        // The opening hour is read with its am/pm marker, and 12 is added to the closing hour, so
        // the closing time is read as pm. Example: open "09:00 am", close "09:00 pm" gives start 9,
        // end 21, arrayLength 24, i.e. 25 half-hour slots.
        int startTime = Integer.parseInt(openTiming.split(":")[0]) % 12 + (openTiming.toLowerCase().endsWith("pm") ? 12 : 0);
        int endTime = Integer.parseInt(closeTiming.split(":")[0]) + 12;
        int arrayLength = (endTime - startTime) * 2;


        // The loop below fills indexes 1 to length-2; the last one is the closing time.
        Delvery_fragment.pickupDeliveryTime = new String[arrayLength + 1];

        // Slot 0 is the opening time, lowercased so its marker matches the "pm" checks below. Each
        // later slot is built from the one before it, so every slot must look like "hh:mm am",
        // with a space before the marker.
        Delvery_fragment.pickupDeliveryTime[0] = openTiming.toLowerCase();
        for (int i = 1; i < Delvery_fragment.pickupDeliveryTime.length - 1; i++) {
            // From 11:30 the hour rolls to 12 and the marker flips: "11:30 am" becomes "12:00 pm".
            if (Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) == 11 && Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) >= 30) {
                String h;
                if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1).length() == 1)
                    h = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1);
                else
                    h = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1);

                if (Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[1].equals("pm")) {
                    String hh = "";
                    if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30).length() == 1)
                        hh = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30);
                    else
                        hh = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30);
                    Delvery_fragment.pickupDeliveryTime[i] = h + ":" + hh + " am";
                } else {
                    String hh = "";
                    if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30).length() == 1)
                        hh = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);
                    else
                        hh = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);
                    Delvery_fragment.pickupDeliveryTime[i] = h + ":" + hh + " pm";

                }
            } else if (Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) == 12 && Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) >= 30) {
                String h = "";

                if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30).length() == 1)
                    h = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);
                else
                    h = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);
                if (Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[1].equals("pm")) {
                    Delvery_fragment.pickupDeliveryTime[i] = "01:" + h + " pm";
                } else {
                    Delvery_fragment.pickupDeliveryTime[i] = "01:" + h + " am";
                }
            } else if (Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) < 30) {
                String hh = "";
                String mm = "";
                if (Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0].length() == 1)
                    hh = "0" + Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0];
                else
                    hh = Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0];

                if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30).length() == 1)
                    mm = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30);
                else
                    mm = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) + 30);

                if (Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[1].equals("pm"))
                    Delvery_fragment.pickupDeliveryTime[i] = hh + ":" + mm + " pm";
                else
                    Delvery_fragment.pickupDeliveryTime[i] = hh + ":" + mm + " am";

            } else {
                // Minutes of 30 or more move to the next hour and take 30 off: "09:30 am" becomes
                // "10:00 am", with hour and minutes padded to two digits.
                String h;
                if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1).length() == 1)
                    h = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1);
                else
                    h = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[0]) + 1);
                String hh = "";
                if (String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30).length() == 1)
                    hh = "0" + String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);
                else
                    hh = String.valueOf(Integer.parseInt(Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[0]) - 30);


                if (Delvery_fragment.pickupDeliveryTime[i - 1].split(":")[1].split(" ")[1].equals("pm"))
                    Delvery_fragment.pickupDeliveryTime[i] = h + ":" + hh + " pm";
                else
                    Delvery_fragment.pickupDeliveryTime[i] = h + ":" + hh + " am";

            }

        }
        // The last slot is the closing time string as stored, not lowercased. In the 09:00 am to
        // 09:00 pm example, index 23 holds "08:30 pm" and index 24 holds "09:00 pm".
        Delvery_fragment.pickupDeliveryTime[arrayLength] = closeTiming;
    }
    // refresh the push notification token
    @Override
    protected void onResume() {
        super.onResume();
        // The service object is created once per activity instance, but the refresh runs on every
        // resume, each time a screen comes back to the foreground.
        if (idService == null)
            idService = new MyFirebaseInstanceIdService();
        idService.onTokenRefresh();
    }

    public void callStore() {


        // With CALL_PHONE granted, ACTION_CALL places the call at once without showing the dialer.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {

            // The tel URI joins the country code and the store number with nothing between them.
            startActivity(new Intent("android.intent.action.CALL",
                    Uri.parse(String.format(Locale.US, "tel:%s%s",
                            ApplicationHolder.country_code,
                            ApplicationHolder.storePhoneNumber2))));
        } else if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_DENIED) {
            // Without the permission, ACTION_DIAL opens the dialer with the number filled in,
            // which needs no permission.
            startActivity(new Intent("android.intent.action.DIAL",
                    Uri.parse(String.format(Locale.US, "tel:%s%s",
                            ApplicationHolder.country_code,
                            ApplicationHolder.storePhoneNumber2))));
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CALL_PHONE},
                    CALL_PERMISSION);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void disableView(View view) {
        // Turns off both click handling and the enabled state; enableView turns both back on.
        view.setClickable(false);
        view.setEnabled(false);
    }

    public void enableView(View view) {
        view.setClickable(true);
        view.setEnabled(true);
    }

}

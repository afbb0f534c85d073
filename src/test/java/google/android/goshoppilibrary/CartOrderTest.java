/*
 * Drives the library's two carts to a stored order under Robolectric. MyCart is filled from
 * ApplicationHolder.myCartListArray through a store's discount list, and CartActivity from Room
 * through ProductsFragment's cart handlers. Both go on through OrderPoints, OrderSummary or
 * OrderSummarys, OTP confirmation on LoginScreen and Order_success. landing() resets the shared
 * static state and Room, then walks from launch to the landing screen signed in or as a guest;
 * discounts(), roomCart() and myCart() build each cart on top of it. stub() posts straight to the
 * stub backend to create users, read OTPs and read back the stored order. Tests that change an
 * ApplicationHolder static restore it in finally.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendarex.kiranakingrider.rest.model.ResponseData;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.LocalDB.AppDB;
import google.android.goshoppilibrary.Order.OrderPoints;
import google.android.goshoppilibrary.Order.OrderSummary;
import google.android.goshoppilibrary.Order.OrderSummarys;
import google.android.goshoppilibrary.Order.Order_success;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.cartdata.CartActivity;
import google.android.goshoppilibrary.categorylandingpage.neww.ProductsFragment;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductModel;
import google.android.goshoppilibrary.categorylandingpage.neww.model.SubCategory;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.sliderNavigations.MyOrders;
import google.android.goshoppilibrary.storelocations.StoreLocations;
import google.android.goshoppilibrary.storeproperties.Storediscounts;
import google.android.goshoppilibrary.storeproperties.Storeindividual;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.userauth.LoginScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Backend calls from the screens, from Retrofit here and from stub() all go to hosts this runner
 * is expected to answer; the class itself starts no server.
 */
@RunWith(StubBackendRunner.class)
public class CartOrderTest {

    /**
     * SARA is the seeded user's number. The assertions show this user with an address starting
     * "Apt 1204" and 58 loyalty points.
     */
    private static final String SARA = "501234567";

    // ---- the app's way to the carts

    /** From the app's start to the landing screen, signed in with this number as the sign-in screens leave it, or (null) as a guest. */
    private static StoreLandingScreen landing(String number, String firstName) {
        // ApplicationHolder's fields are static and outlive activities. They, and the Room
        // singleton, are cleared before each launch, so a second landing() in the same test starts
        // from an empty cart.
        ApplicationHolder.clearAllVariables();
        ApplicationHolder.arraylist_cart_products.clear();
        AppDB.Companion.destroyInstance();
        ApplicationHolder.address = null;
        ApplicationHolder.registeredMobileNumber = "";
        if (number != null) {
            // commit() writes synchronously, so LaunchActivity reads the signed-in state.
            // firstName is lowercased into the email, so it must be non-null whenever number is.
            RuntimeEnvironment.getApplication().getSharedPreferences("GoShoppie", 0).edit().putBoolean("isUserLoggedIn", true)
                    .putString("first_name", firstName).putString("last_name", "Haddad").putString("number", number)
                    .putString("country_code", "971").putString("email", firstName.toLowerCase() + "@mail.example").commit();
        }
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        // A guest is sent to the sign-in choice; its skip link carries on to the landing screen
        // without an account.
        if (number != null) return Flow.next(welcome, StoreLandingScreen.class);
        LoginOrSignupScreen login = Flow.next(welcome, LoginOrSignupScreen.class);
        login.findViewById(R.id.skip_browseTxtId).performClick();
        return Flow.next(login, StoreLandingScreen.class);
    }

    /** Drawer "Store Locations", the first store, its discounts. */
    private static Storediscounts discounts(StoreLandingScreen landing) {
        ListView drawer = landing.findViewById(R.id.slider_listView);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each drawer row is built with getView and clicked directly, and only the row whose
            // text matches the store-locations label is pressed.
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (((TextView) row.findViewById(R.id.slider_inflator_textview)).getText().toString().equals(landing.getString(R.string.drawer_storelocation03))) row.performClick();
        }
        StoreLocations locations = Flow.next(landing, StoreLocations.class);
        // The first store in the list is opened, and its discounts are reached through its
        // shop-by-category button.
        row(locations.findViewById(R.id.stores_recyclerview), 0).findViewById(R.id.store_ll).performClick();
        Storeindividual store = Flow.next(locations, Storeindividual.class);
        store.findViewById(R.id.shopbycatdis).performClick();
        Storediscounts discounts = Flow.next(store, Storediscounts.class);
        // The adapter is set only after the discounts have arrived, so rows can be built after
        // this wait.
        Flow.waitFor(() -> ((ListView) discounts.findViewById(R.id.discounts_listview)).getAdapter() != null);
        return discounts;
    }

    /** Adds discount row i with its add button, then "+" until count; returns the row. */
    private static View addDiscountRow(Storediscounts discounts, int i, int count) {
        ListView list = discounts.findViewById(R.id.discounts_listview);
        // getView(i, null, list) builds a fresh, unattached row, whose buttons still run the
        // adapter's handlers. The add button gives 1, and plus runs count - 1 times; for example,
        // count 2 presses plus once.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(R.id.category_additems).performClick();
        for (int n = 1; n < count; n++) row.findViewById(R.id.plus_button).performClick();
        return row;
    }

    /**
     * The fruit tab's products (fetched and read as ProductsFragment.getProducts does), Apple added and "+" once and Banana
     * added through the tab's own handlers (the item rows' add and plus buttons call them); the landing's badge opens the cart.
     */
    private static CartActivity roomCart(StoreLandingScreen landing) throws java.io.IOException {
        // The request is the same ListingService call ProductsFragment makes, run synchronously
        // with execute() for page 1 of subcategory "11".
        ListingService service = new Retrofit.Builder().baseUrl("https://www.shop-backend.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ListingService.class);
        ResponseData page = service.getProducts(ApplicationHolder.client_key, "1", "1", "11", 1).execute().body();
        // Only fields marked @Expose are read, matching how the app parses the product page.
        List<ProductData> products = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(page.getData(), ProductModel.class).getProducts();
        // The fragment is never attached; with its DAO set, its cart handlers write to Room the
        // same way the rows' buttons do.
        ProductsFragment fruits = new ProductsFragment("1", new SubCategory("11", "Fresh Fruits", ""));
        fruits.setDao(AppDB.Companion.getInstance(landing).appDao());
        for (ProductData product : products) {
            product.getProductPrice(); // as the row's binding does: the first variant is the one shown
            if (product.getProduct_name().equals("Apple")) {
                // Apple is added at position 0, and plus then makes it 2 × 5.00 = 10.00.
                fruits.onAddedtoCart(0, product);
                fruits.onAddedcountPlus(0, product);
            }
        }
        // Banana is added in a second pass, so Apple's row is written first. The cart then totals
        // 10.00 + 5.50 = 15.50, and 25.50 with the 10.00 delivery the tests expect.
        for (ProductData product : products) if (product.getProduct_name().equals("Banana")) fruits.onAddedtoCart(1, product);
        landing.findViewById(R.id.carticon).performClick();
        return Flow.next(landing, CartActivity.class);
    }

    /** Signed in with this number: the first discount row added count times, MyCart opened from the discounts' icon, showing the address. */
    private static MyCart myCart(String number, String firstName, int count, String address) {
        Storediscounts discounts = discounts(landing(number, firstName));
        addDiscountRow(discounts, 0, count);
        discounts.findViewById(R.id.carticon).performClick();
        MyCart cart = Flow.next(discounts, MyCart.class);
        // The cart fetches the address after it opens, so the helper waits until the shown address
        // starts with the expected text.
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith(address));
        return cart;
    }

    /** "Order later" on MyCart in a store without loyalty: the screen it starts. */
    private static Intent orderLaterWithoutLoyalty(MyCart cart) {
        // Loyalty is off only for this click. finally sets the flag back to true even when the
        // click or the wait fails.
        ApplicationHolder.loyalty_type_flag = false;
        try {
            cart.findViewById(R.id.orderLaterButton).performClick();
            return started(cart);
        } finally {
            ApplicationHolder.loyalty_type_flag = true;
        }
    }

    // ---- views

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition finds only laid-out positions, so the list first waits
        // for more than i items and is then laid out.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void layout(ViewGroup list) {
        // An exact box of 1080 × 5000 px gives the list room to create and lay out its rows before
        // they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** The laid-out row of a list whose view textId shows text. */
    private static View child(ViewGroup list, int textId, String text) {
        // A one-element array lets the lambda store the match, since a captured local must be
        // effectively final. The list is laid out again on each poll because rows change as data
        // arrives, and the last matching row wins.
        View[] found = new View[1];
        Flow.waitFor(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && t.getText().toString().equals(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent as it is read; the assignment inside the
        // condition keeps the first non-null one.
        Flow.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertClass(Class<?> expected, Intent intent) {
        // Only the target class name is compared; extras are checked by the callers.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void yesOnDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens use either the AndroidX or the platform AlertDialog, and the positive button
        // confirms in both.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.waitFor(() -> true);
    }

    // ---- the backend, where the test stands in for the user (the SMS with the OTP) or sets up a fresh user

    private static JsonObject stub(String endpoint, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // form holds key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url("https://www.storefront.example/storeservices/" + endpoint).post(body.build()).build();
        // try-with-resources closes the response after its body, a JSON object, has been parsed.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user (verified by OTP) with one home address in Dubai; returns the number. */
    private static String freshUserWithAddress() {
        // The number is "52" plus seven digits taken from the clock in microseconds, so each run
        // creates a new user. For example, 123456789012 µs % 10^7 = 6789012 gives "526789012".
        String number = String.format("52%07d", (System.nanoTime() / 1000) % 10000000);
        String otp = stub("getOTP", "country_code", "971", "user_mobile", number, "name", "Omar Haddad", "email", "omar@mail.example")
                .getAsJsonObject("data").get("otp").getAsString();
        // The OTP from getOTP is validated at once, as the user would; the address added next
        // later shows as "Villa 7,Garden Court,…".
        stub("validateOTP", "country_code", "971", "user_mobile", number, "otp", otp);
        stub("setUserAddress", "country_code", "971", "customer_phone", number, "title", "Home", "first_name", "Omar", "last_name", "Haddad",
                "flat_no", "Villa 7", "building_name", "Garden Court", "address", "Jumeirah 1", "city_id", "1", "location_id", "12",
                "location_name", "Jumeirah", "zipcode", "00012", "email", "omar@mail.example");
        return number;
    }

    /** The OTP the user received by SMS: the stub's latest for the number, sent again. */
    private static String smsOtp(String number) {
        // The stub answers getUserOTP with the latest OTP issued for the number, which the test
        // types as if read from the SMS.
        return stub("getUserOTP", "country_code", "971", "user_mobile", number).getAsJsonObject("data").get("otp").getAsString();
    }

    // ---- jobs

    @Test
    public void myCartShowsTheStoreLinesTotalsAndAddressAndEditsThem() {
        Storediscounts discounts = discounts(landing(SARA, "Sara"));
        addDiscountRow(discounts, 0, 2);
        View second = addDiscountRow(discounts, 1, 1);
        String secondName = ((TextView) second.findViewById(R.id.category_item_title)).getText().toString();
        // The second row's price text is "<amount> AED", so the part before the first space is
        // parsed.
        double secondPrice = Double.parseDouble(((TextView) second.findViewById(R.id.category_item_new_price)).getText().toString().split(" ")[0]);
        discounts.findViewById(R.id.carticon).performClick();
        MyCart cart = Flow.next(discounts, MyCart.class);

        ListView lines = cart.findViewById(R.id.cart_listview);
        View apple = child(lines, R.id.cart_item_title, "Apple");
        assertEquals("500 g", ((TextView) apple.findViewById(R.id.cart_item_weight_price)).getText().toString());
        assertEquals("2", ((TextView) apple.findViewById(R.id.cart_count_textview)).getText().toString());
        child(lines, R.id.cart_item_title, secondName);
        // The subtotal is 2 × 5.00 = 10 plus the second price, and payable adds the 10.00
        // delivery. For example, a second price of 4.00 would give AED 14.00 and AED 24.00.
        double total = 10 + secondPrice;
        assertEquals(String.format(java.util.Locale.US, "AED %.2f", total), text(cart, R.id.txt_cart_totaltop));
        assertEquals("AED 10.00 ", text(cart, R.id.deliveryCharge));
        assertEquals(String.format(java.util.Locale.US, "AED %.2f", total + 10), text(cart, R.id.payableAmount));
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204,Palm Views Tower,"));

        // One more apple adds 5.00, so payable becomes total + 5 + 10.
        apple.findViewById(R.id.plus_button).performClick();
        assertEquals("3", ((TextView) apple.findViewById(R.id.cart_count_textview)).getText().toString());
        assertEquals(String.format(java.util.Locale.US, "AED %.2f", total + 5 + 10), text(cart, R.id.payableAmount));

        // Minus on a line whose count is 1 removes it, both from the adapter and from
        // myCartListArray. This leaves 3 apples at AED 15.00.
        child(lines, R.id.cart_item_title, secondName).findViewById(R.id.minus_button).performClick();
        layout(lines);
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(1, ApplicationHolder.myCartListArray.size());
        assertEquals("AED 15.00", text(cart, R.id.txt_cart_totaltop));

        cart.findViewById(R.id.btn_removeall).performClick();
        yesOnDialog();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_cart_data_ll).getVisibility());
        assertTrue(ApplicationHolder.myCartListArray.isEmpty());
        // Removing everything also zeroes the amount kept for store "1" in cartAmountHash.
        assertEquals(0.0, (double) ApplicationHolder.cartAmountHash.get("1"), 0);
    }

    @Test
    public void myCartOrdersAndRemovesOnlyTheSelectedStoresLines() {
        Storediscounts discounts = discounts(landing(SARA, "Sara"));
        // Bread belongs to store 2002 and goes straight into the shared cart list, apart from the
        // discount row added next.
        MyCartProducts bread = new MyCartProducts();
        bread.setProductStoreId("2002");
        bread.setProductId("301");
        bread.setProductName("Bread");
        bread.setProductPrice("4.00 AED");
        bread.setProductMRP("4.00");
        bread.setProductImage("https://www.storefront.example/images/bread.png");
        bread.setProductQuantity("1 pc");
        bread.setProductCount(1);
        ApplicationHolder.myCartListArray.add(bread);
        addDiscountRow(discounts, 0, 2);
        discounts.findViewById(R.id.carticon).performClick();
        MyCart cart = Flow.next(discounts, MyCart.class);
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204"));

        // two apples at 5.00 with an MRP of 6.00 save 2.00; the order carries the apples alone
        Intent summary = orderLaterWithoutLoyalty(cart);
        assertEquals(2.0, summary.getDoubleExtra("myCartDiscount", 0), 1e-9);
        // cart_products holds the lines being ordered, so only the selected store's apples are in
        // it.
        assertEquals(1, ApplicationHolder.cart_products.get().size());
        assertEquals("Apple", ApplicationHolder.cart_products.get().get(0).getProduct_name());

        cart.findViewById(R.id.btn_removeall).performClick();
        yesOnDialog();
        // Remove all leaves the other store's line, and the list equals a list of just that bread
        // object.
        assertEquals(Collections.singletonList(bread), ApplicationHolder.myCartListArray);
    }

    @Test
    public void orderLaterPressedBeforeSigningInGoesOnAsOrderLater() throws Exception {
        CartActivity cart = roomCart(landing(null, null));
        cart.findViewById(R.id.orderLaterButton).performClick();
        Intent login = started(cart);
        while (!login.getComponent().getClassName().equals(LoginOrSignupScreen.class.getName())) login = started(cart);
        ApplicationHolder.country_code = "971";
        ApplicationHolder.registeredMobileNumber = SARA;
        // The country code and number are set as a successful sign-in leaves them. The cart is
        // then handed RESULT_OK, and it carries on to OrderPoints with orderLater still true.
        shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null);
        Intent points = started(cart);
        assertClass(OrderPoints.class, points);
        assertTrue(points.getBooleanExtra("orderLater", false));
    }

    @Test
    public void orderFromMyCartSignsInFirstThenGoesToPointsOrToTheSummary() {
        // signed out: the cart finds no address (the editor opens); ordering asks to sign in first
        Storediscounts discounts = discounts(landing(null, null));
        addDiscountRow(discounts, 0, 1);
        discounts.findViewById(R.id.carticon).performClick();
        MyCart cart = Flow.next(discounts, MyCart.class);
        // A guest has no address, so opening MyCart starts the address editor first.
        assertClass(Add_Edit_Adress.class, started(cart));
        cart.findViewById(R.id.orderNowButton).performClick();
        Intent login = started(cart);
        assertClass(LoginOrSignupScreen.class, login);
        assertEquals(1, login.getIntExtra("EndActivityAfterLogin", 0));
        // With EndActivityAfterLogin set to 1, ordering starts only the sign-in screen and nothing
        // after it.
        assertNull(shadowOf(cart).getNextStartedActivity());

        // back from signing in (as LoginScreen leaves it): the cart fetches the user's address; her 58 points go to OrderPoints
        ApplicationHolder.country_code = "971";
        ApplicationHolder.registeredMobileNumber = SARA;
        shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null);
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204"));
        cart.findViewById(R.id.orderNowButton).performClick();
        Intent points = started(cart);
        assertClass(OrderPoints.class, points);
        // The points and their value come from the fetched account: 58 points at 0.1 each. Payable
        // is one apple at 5.00 plus 10.00 delivery, which is 15.0.
        assertEquals(58, points.getIntExtra("point", 0));
        assertEquals(0.1, points.getDoubleExtra("point_value", 0), 1e-9);
        assertEquals(15.0, points.getDoubleExtra("payable_amount", 0), 1e-9);

        // signed in, a store without loyalty: order later goes straight to the summary
        Intent summary = orderLaterWithoutLoyalty(myCart(SARA, "Sara", 1, "Apt 1204"));
        assertClass(OrderSummary.class, summary);
        assertTrue(summary.getBooleanExtra("orderLater", false));
        OrderSummary screen = Robolectric.buildActivity(OrderSummary.class, summary).setup().get();
        // An order-later summary starts with a "Delivery on" line before a day or slot is chosen.
        assertTrue(text(screen, R.id.deliveryTime).startsWith("Delivery on "));

        // the address's later days, that day's slots as "from" times, "to" times from the chosen one on
        String fromTime = secondDayAndSlot(screen)[1];
        screen.findViewById(R.id.pickUpToTimeLayout).performClick();
        AlertDialog to = (AlertDialog) ShadowDialog.getLatestDialog();
        // The "to" list begins at the chosen "from" time, and choosing its item 1 shows that time.
        assertEquals(fromTime, to.getListView().getAdapter().getItem(0));
        shadowOf(to).clickOnItem(1);
        assertEquals(to.getListView().getAdapter().getItem(1), text(screen, R.id.pickUpToTime));
    }

    @Test
    public void cartActivityShowsTheRoomCartFromTheBadgeAndEditsIt() throws Exception {
        CartActivity cart = roomCart(landing(SARA, "Sara"));
        RecyclerView lines = cart.findViewById(R.id.recyclerview_cart);
        View apple = child(lines, R.id.cart_item_title, "Apple");
        assertEquals("2", ((TextView) apple.findViewById(R.id.cart_count_textview)).getText().toString());
        child(lines, R.id.cart_item_title, "Banana");
        // The heading counts lines, not units: Apple ×2 and Banana ×1 make "My Cart(2)". The
        // amounts are 15.50 + 10.00 = 25.50.
        assertEquals("My Cart(2)", text(cart, R.id.txt_cart_head));
        assertEquals("AED 15.50", text(cart, R.id.txt_cart_totaltop));
        assertEquals("AED 10.00 ", text(cart, R.id.deliveryCharge));
        assertEquals("AED 25.50", text(cart, R.id.payableAmount));
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204,Palm Views Tower,"));

        apple.findViewById(R.id.plus_button).performClick();
        // One more apple adds 5.00: 15.50 becomes 20.50.
        assertEquals("AED 20.50", text(cart, R.id.txt_cart_totaltop));
        child(lines, R.id.cart_item_title, "Banana").findViewById(R.id.minus_button).performClick();
        // Minus on Banana's count of 1 removes its row, leaving one Room row with quantity 3.
        assertEquals("My Cart(1)", text(cart, R.id.txt_cart_head));
        assertEquals(1, AppDB.Companion.getInstance(cart).appDao().getAllCartItems().size());
        assertEquals(3, AppDB.Companion.getInstance(cart).appDao().getAllCartItems().get(0).getProduct_variant().getQuantity());

        cart.findViewById(R.id.btn_removeall).performClick();
        yesOnDialog();
        // Remove all, after confirming, empties Room and shows the empty-cart layout.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linlay_cartempty).getVisibility());
        assertTrue(AppDB.Companion.getInstance(cart).appDao().getAllCartItems().isEmpty());
    }

    @Test
    public void orderPointsShowsThePointsAndTheSummaryDeductsThem() throws Exception {
        CartActivity cart = roomCart(landing(SARA, "Sara"));
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204"));
        cart.findViewById(R.id.orderNowButton).performClick();
        OrderPoints points = Flow.next(cart, OrderPoints.class);
        assertEquals("You have 58 Points", text(points, R.id.point_txt_title));
        // 58 points × 0.1 = 5.8 AED.
        assertEquals("5.8 AED", text(points, R.id.txt_point));

        ((CheckBox) points.findViewById(R.id.point_checkbox)).setChecked(true);
        // The confirm button reads "Confirm" while points are used and "Skip" otherwise.
        assertEquals("Confirm", text(points, R.id.point_confirmButton));
        points.findViewById(R.id.point_confirmButton).performClick();
        OrderSummary summary = Flow.next(points, OrderSummary.class);
        assertEquals("AED 25.5", text(summary, R.id.amountTxt));
        assertEquals("AED 5.8 ( 58 Loyalty Points Used )", text(summary, R.id.txt_point));
        // Cash on delivery is 25.5 - 5.8 = 19.7; only the "( AED 19." prefix is checked.
        assertTrue(text(summary, R.id.cashOnDelivery), text(summary, R.id.cashOnDelivery).contains("( AED 19."));

        ((CheckBox) points.findViewById(R.id.point_checkbox)).setChecked(false);
        assertEquals("Skip", text(points, R.id.point_confirmButton));
        points.findViewById(R.id.point_confirmButton).performClick();
        assertFalse(started(points).getBooleanExtra("canIncludePoint", true));
    }

    @Test
    public void orderSummaryConfirmsByOtpAndTheStubStoresTheCartsOrder() throws Exception {
        String number = freshUserWithAddress();
        CartActivity cart = roomCart(landing(number, "Omar"));
        Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Villa 7,Garden Court,"));
        cart.findViewById(R.id.orderNowButton).performClick();
        OrderSummary summary = Flow.next(cart, OrderSummary.class);
        assertEquals("AED 25.5", text(summary, R.id.amountTxt));
        assertTrue(text(summary, R.id.addressTxt).startsWith("Villa 7,Garden Court,Jumeirah 1,Jumeirah,Dubai"));
        // The date is dd-MM-yyyy and the time is 12-hour with AM or PM; shown keeps just the time
        // for the comparison below.
        assertTrue(text(summary, R.id.deliveryTime), text(summary, R.id.deliveryTime).matches("Delivery on \\d\\d-\\d\\d-\\d{4} at \\d\\d:\\d\\d [AP]M\\. Please be available"));
        String shown = text(summary, R.id.deliveryTime).replaceAll(".* at (.*)\\. Please be available", "$1");

        Order_success success = confirmByOtp(summary, number);
        // A confirmed order clears the Room cart.
        assertTrue(AppDB.Companion.getInstance(success).appDao().getAllCartItems().isEmpty());
        JsonObject order = storedOrder(success, number);
        assertEquals("25.50", order.get("total_order_amt").getAsString());
        assertEquals("10.00", order.get("delivery_charge").getAsString());
        // The stub stores the time in 24-hour form, so the shown time is converted before
        // comparing.
        assertEquals(hours24(shown), order.get("delivery_time").getAsString());
        JsonArray lines = order.getAsJsonArray("order_details");
        assertEquals(2, lines.size());
        // The stored lines mirror the cart: Apple 2 at 10.00 and Banana 1 at 5.50, as "name
        // quantity price".
        assertEquals("Apple 2 10.00", line(lines, 0));
        assertEquals("Banana 1 5.50", line(lines, 1));
    }

    @Test
    public void anOrderFromMyCartStoresTheLinesTheCartShowed() throws Exception {
        String number = freshUserWithAddress();
        MyCart cart = myCart(number, "Omar", 2, "Villa 7,Garden Court,");
        OrderSummary summary = Robolectric.buildActivity(OrderSummary.class, orderLaterWithoutLoyalty(cart)).setup().get();
        // Two apples at 5.00 plus 10.00 delivery give 20.0.
        assertEquals("AED 20.0", text(summary, R.id.amountTxt));
        String[] dayAndTime = secondDayAndSlot(summary);

        JsonObject order = storedOrder(confirmByOtp(summary, number), number);
        assertEquals("20.00", order.get("total_order_amt").getAsString());
        assertEquals(dayAndTime[0], order.get("delivery_date").getAsString());
        // The day and slot picked on the summary are what the stub stores, the slot in 24-hour
        // form.
        assertEquals(hours24(dayAndTime[1]), order.get("delivery_time").getAsString());
        JsonArray lines = order.getAsJsonArray("order_details");
        assertEquals(1, lines.size());
        assertEquals("Apple 2 10.00", line(lines, 0));
        // A confirmed MyCart order empties the shared cart list.
        assertTrue(ApplicationHolder.myCartListArray.isEmpty());
    }

    @Test
    public void afterClosingTimeAnOrderNowIsDeliveredTheNextDay() throws Exception {
        // The default time zone is saved here and set back in finally, so later tests keep it
        // whatever Flow.clockAt changes.
        TimeZone zone = TimeZone.getDefault();
        try {
            // past every day's closing time (23:00 at the latest), and 45 minutes on still today
            Flow.clockAt(23, 5);
            String number = freshUserWithAddress();
            CartActivity cart = roomCart(landing(number, "Omar"));
            Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Villa 7"));
            cart.findViewById(R.id.orderNowButton).performClick();
            OrderSummary summary = Flow.next(cart, OrderSummary.class);
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            // The expected day is formatted dd-MM-yyyy in Locale.US, the form the summary's
            // delivery line uses.
            String day = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow.getTime());
            assertTrue(text(summary, R.id.deliveryTime), text(summary, R.id.deliveryTime).startsWith("Delivery on " + day + " at "));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Confirm on the summary, a wrong OTP then the one the user received, back to the summary: the success screen. */
    private static Order_success confirmByOtp(Activity summary, String number) {
        // Confirming on the summary starts LoginScreen as the OTP screen, which is then built from
        // that intent.
        summary.findViewById(R.id.point_confirmButton).performClick();
        Intent otpScreen = started(summary);
        assertClass(LoginScreen.class, otpScreen);
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, otpScreen).setup().get();
        ((EditText) login.findViewById(R.id.passWordEtxId)).setText("99999");
        login.findViewById(R.id.logInBtnId).performClick();
        // A wrong code must fail first: the wait holds until the invalid-OTP toast is the latest
        // one.
        Flow.waitFor(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.passWordEtxId)).setText(smsOtp(number));
        login.findViewById(R.id.logInBtnId).performClick();
        // With the right code the screen finishes with RESULT_OK.
        Flow.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The screens are built separately, so the result is handed back to the summary by hand,
        // and the summary then starts Order_success.
        shadowOf(summary).receiveResult(otpScreen, Activity.RESULT_OK, null);
        return Flow.next(summary, Order_success.class);
    }

    /** The user's latest order as the stub stored it, checked against the number the success screen shows. */
    private static JsonObject storedOrder(Order_success success, String number) {
        String orderNum = text(success, R.id.order_id);
        assertTrue(orderNum, orderNum.startsWith("ORD"));
        // The stub lists the user's orders for store "1" with the latest first. Its number must
        // equal the one the success screen shows.
        JsonObject order = stub("getStoreOrders", "store_id", "1", "user_mobile", number).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(orderNum, order.get("order_num").getAsString());
        return order;
    }

    /** On an order-later summary: the second day offered, then its second slot as the "from" time; returns both. */
    private static String[] secondDayAndSlot(Activity summary) {
        summary.findViewById(R.id.pickUpDateLayout).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of each dialog is the second entry. Choosing the day and then the "from" slot
        // rewrites the delivery line with both.
        String day = (String) days.getListView().getAdapter().getItem(1);
        shadowOf(days).clickOnItem(1);
        assertEquals(day, text(summary, R.id.pickUpDate));
        summary.findViewById(R.id.pickUpFromTimeLayout).performClick();
        AlertDialog from = (AlertDialog) ShadowDialog.getLatestDialog();
        String fromTime = (String) from.getListView().getAdapter().getItem(1);
        shadowOf(from).clickOnItem(1);
        assertEquals("Delivery on " + day + " at " + fromTime + ". Please be available", text(summary, R.id.deliveryTime));
        return new String[] {day, fromTime};
    }

    /** "06:02 PM" as "18:02". */
    private static String hours24(String shown) throws Exception {
        // Locale.US is set on both formats, so "AM" and "PM" parse whatever the default locale is.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new SimpleDateFormat("hh:mm a", Locale.US).parse(shown));
    }

    private static String line(JsonArray lines, int i) {
        JsonObject l = lines.get(i).getAsJsonObject();
        // A stored line becomes "name quantity price", for example "Apple 2 10.00".
        return l.get("product_name").getAsString() + " " + l.get("quantity").getAsString() + " " + l.get("price").getAsString();
    }

    @Test
    public void orderSuccessShowsTheOrderAndLeadsOnToShoppingOrTheOrders() {
        String number = freshUserWithAddress();
        // The order is saved straight to the stub, with one product line, without going through a
        // cart.
        String orderNum = stub("saveStoreOrder", "store_id", "1", "order_details", "{\"country_code\":\"971\",\"user_mobile\":\"" + number
                + "\",\"delivery_option\":\"1\",\"products\":[{\"store_product_id\":\"102\",\"store_range_id\":\"1021\",\"quantity\":\"1\"}]}")
                .get("order_num").getAsString();
        // Signing in as the same number lets MyOrders fetch this user's orders.
        landing(number, "Omar");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_success.class).putExtra("order_id", orderNum);
        Order_success success = Robolectric.buildActivity(Order_success.class, intent).setup().get();
        assertEquals(orderNum, text(success, R.id.order_id));

        success.findViewById(R.id.contshopping).performClick();
        // Continue shopping goes back to the landing screen.
        assertClass(StoreLandingScreen.class, started(success));

        // A second instance is built from the same intent, since the first has already left for
        // the landing screen.
        Order_success again = Robolectric.buildActivity(Order_success.class, intent).setup().get();
        again.findViewById(R.id.checkorderstatus).performClick();
        MyOrders orders = Flow.next(again, MyOrders.class);
        // The wait holds until the orders screen shows the number.
        Flow.waitFor(() -> Flow.texts(orders).contains(orderNum));
    }

    @Test
    public void orderSummarysStartedAsMyCartStartsTheSummaryOffersTheDaysAndAsksForTheOtp() {
        MyCart cart = myCart(SARA, "Sara", 1, "Apt 1204");
        Intent intent = orderLaterWithoutLoyalty(cart);
        // The intent MyCart built is retargeted with setClass, so OrderSummarys gets the same
        // extras OrderSummary would.
        intent.setClass(cart, OrderSummarys.class);
        OrderSummarys summary = Robolectric.buildActivity(OrderSummarys.class, intent).setup().get();
        // One apple at 5.00 plus 10.00 delivery is 15.0.
        assertEquals("AED 15.0", text(summary, R.id.amountTxt));
        assertTrue(text(summary, R.id.addressTxt).startsWith("Apt 1204,Palm Views Tower,"));

        // The days and slots offered come from the address's delivery_slots: entry 1 of
        // avail_dates, and slot 1 of that day.
        assertEquals(ApplicationHolder.address.delivery_slots.getAsJsonArray("avail_dates").get(1).getAsJsonObject()
                .getAsJsonArray("slots").get(1).getAsString(), secondDayAndSlot(summary)[1]);

        summary.findViewById(R.id.point_confirmButton).performClick();
        // Confirming asks for the OTP through LoginScreen, as OrderSummary does.
        assertClass(LoginScreen.class, started(summary));
    }

    // ---- rules

    @Test
    public void belowTheMinimumTheCartSaysHowMuchToAddAndWontOrder() {
        Storediscounts discounts = discounts(landing(SARA, "Sara"));
        addDiscountRow(discounts, 0, 1);
        String minCharge = ApplicationHolder.storeMinDeliveryCharge;
        // The store's delivery-charge string is replaced with "0 AED" for this test and restored
        // in finally.
        ApplicationHolder.storeMinDeliveryCharge = "0 AED";
        try {
            discounts.findViewById(R.id.carticon).performClick();
            MyCart cart = Flow.next(discounts, MyCart.class);
            // One apple at 5.00 plus the 45.0 shown reaches 50.00.
            assertEquals("Add AED 45.0 more to checkout", text(cart, R.id.delivery_charge));
            assertEquals("AED 10.00", text(cart, R.id.payableAmount));
            Flow.waitFor(() -> text(cart, R.id.addressTxt).startsWith("Apt 1204"));
            cart.findViewById(R.id.orderNowButton).performClick();
            Flow.waitFor(() -> true);
            // Below that amount, order now starts no screen.
            assertNull(shadowOf(cart).getNextStartedActivity());
        } finally {
            ApplicationHolder.storeMinDeliveryCharge = minCharge;
        }
    }
}

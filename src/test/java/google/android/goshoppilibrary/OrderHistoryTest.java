/*
 * Robolectric tests that drive the order-history and drawer screens of the app end to end,
 * together with the backend replies they wait for. Most tests first seed the sign-in preferences
 * and walk the launch, welcome and landing screens through signedIn. Then they open a screen from
 * the drawer, or build it directly, and assert on the texts that shown lays out. Orders and
 * favourites are created by calling ListingService through Retrofit on the test thread, and the
 * screens later read that data back. Shared state passes between steps through the "GoShoppie"
 * preferences and the backend's stored data. This is why a cancelled order or a removed store is
 * still seen by a freshly built activity.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rendarex.truepack.LaunchActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.Aboutus;
import google.android.goshoppilibrary.sliderNavigations.FAQs;
import google.android.goshoppilibrary.sliderNavigations.FilterByOrder;
import google.android.goshoppilibrary.sliderNavigations.Help;
import google.android.goshoppilibrary.sliderNavigations.MyFavoriteStores;
import google.android.goshoppilibrary.sliderNavigations.MyOrderDetails;
import google.android.goshoppilibrary.sliderNavigations.MyOrders;
import google.android.goshoppilibrary.sliderNavigations.MyShoppingList;
import google.android.goshoppilibrary.sliderNavigations.MyShoppingListValidateItems;
import google.android.goshoppilibrary.sliderNavigations.MyWalletHistoryActivity;
import google.android.goshoppilibrary.sliderNavigations.Notifications;
import google.android.goshoppilibrary.sliderNavigations.ShareEarn;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The filter, wallet and favourite-store tests read data already held for user "1", such as orders
 * ORD1001 and ORD1002, rather than creating it.
 */
@RunWith(StubBackendRunner.class)
public class OrderHistoryTest {

    /**
     * The seeded user signed in as sign-in leaves the app ("GoShoppie" preferences), then the app
     * started: the splash restores ApplicationHolder from them and loads the store, the welcome
     * screen's order button opens the landing screen with its drawer.
     */
    private static StoreLandingScreen signedIn() {
        // User "1" is the default because the filter and wallet assertions expect that user's
        // existing orders and wallet entries.
        return signedIn("1", "501234567");
    }

    private static StoreLandingScreen signedIn(String userId, String number) {
        // These keys must be in place before LaunchActivity is set up on the next line, because
        // the splash reads them to rebuild the signed-in state. Later tests also read
        // "referral_code" back, on the share screen.
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("user_id", userId).putString("first_name", "Sara")
                .putString("last_name", "Haddad").putString("full_name", "Sara Haddad").putString("country_code", "971")
                .putString("number", number).putString("referral_code", "REF0001").commit();
        // setup() runs the create, start and resume lifecycle before the splash is followed.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Flow.next polls the main looper for up to 45 seconds until the splash starts an
        // activity, and fails if that activity is not the welcome screen.
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        // The button becomes enabled only after the welcome screen handles a reply that arrives
        // off the main thread, so the test polls for that instead of clicking at once.
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        return Flow.next(welcome, StoreLandingScreen.class);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The file name must match the one the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("GoShoppie", 0);
    }

    /** Taps the drawer row with this text and returns the intent it starts. */
    private static Intent drawerRow(StoreLandingScreen landing, int text) {
        ListView rows = landing.findViewById(R.id.slider_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so this works even
            // before the drawer list has been laid out.
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.slider_inflator_textview)).getText().toString().equals(landing.getString(text))) {
                // performClick on the row view reaches only a listener set on that view, not the
                // ListView's item-click listener.
                row.performClick();
                // getNextStartedActivity removes the intent it returns and gives null if the row
                // started nothing, so a caller asking a second time gets nothing.
                return shadowOf(landing).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer row " + landing.getString(text));
    }

    /** Lays the screen out so that its lists make their rows, then gives its texts. */
    private static String shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Without a measure and layout pass, a ListView or RecyclerView makes no child rows, and
        // Flow.texts would see none of them. A 5000-pixel height leaves room for every row these
        // tests expect, up to eleven orders.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 5000);
        return Flow.texts(activity);
    }

    private static String dialogMessage() {
        // This returns the newest alert of the whole test, so each caller must check it right
        // after the step that should raise one. If no alert was ever shown, getLatestAlertDialog
        // gives null and the call throws.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static ListingService service(String host) {
        // A new Retrofit client is built for each call, using the Jackson converter so that
        // replies map onto the app's response classes.
        return new Retrofit.Builder().baseUrl("https://" + host + "/").addConverterFactory(JacksonConverterFactory.create()).build()
                .create(ListingService.class);
    }

    /** Places a fresh pending order for the user on the stub; gives its number. */
    private static String placeOrder(String userId) throws Exception {
        // One line of 8 units. The details assertion later expects "AED 5.75 x 8", a unit price
        // together with this quantity.
        JSONObject line = new JSONObject().put("store_product_id", "112").put("store_range_id", "1121").put("quantity", "8")
                .put("product_name", "Fresh Milk");
        JSONObject order = new JSONObject().put("user_id", userId).put("delivery_option", "1").put("location_id", "11")
                .put("flat_no", "Apt 1204").put("products", new JSONArray().put(line));
        // execute() blocks the test thread until the reply arrives. A failed reply has a null
        // body(), so the test stops here with an exception instead of using a missing order
        // number.
        return service("www.shopstore.example").saveStoreOrder("truepack-client", "1", order).execute().body().getOrder_num();
    }

    private static ActivityController<MyOrders> ordersFromDrawer() {
        return ordersFromDrawer(signedIn());
    }

    private static ActivityController<MyOrders> ordersFromDrawer(StoreLandingScreen landing) {
        Intent intent = drawerRow(landing, R.string.drawer_orderlist06);
        // This checks that the drawer row targets the orders screen before it is built with that
        // same intent.
        assertEquals(MyOrders.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyOrders> orders = Robolectric.buildActivity(MyOrders.class, intent).setup();
        // The adapter is set only once the order reply has been handled, so tests that read the
        // rows afterwards can rely on a first page being present.
        Flow.waitFor(() -> ((ListView) orders.get().findViewById(R.id.myorders_list)).getAdapter() != null);
        return orders;
    }

    private static FilterByOrder openFilter(ActivityController<MyOrders> orders) {
        // The filter screen is started by MyOrders itself, so Flow.next both waits for it and
        // checks that it is FilterByOrder.
        orders.get().findViewById(R.id.filter).performClick();
        FilterByOrder filter = Flow.next(orders.get(), FilterByOrder.class);
        // Pausing and stopping MyOrders matches its being covered by the filter. Callers later
        // call restart().resume(), the return path on which the tests expect the list to show the
        // filtered rows.
        orders.pause().stop();
        return filter;
    }

    @Test
    public void orderListLoadsTheOrdersPageByPageAndOpensOneAndTheFilter() throws Exception {
        String number = "502800011";
        // This client uses Gson, so bodies come back as raw JSON objects whose "data" fields are
        // read by name.
        ListingService auth = new Retrofit.Builder().baseUrl("https://api.storefront.example/").addConverterFactory(GsonConverterFactory.create())
                .build().create(ListingService.class);
        // The OTP sent for the new number is read from the reply and then validated, which
        // registers a user with no orders of its own.
        String otp = auth.resendOTP("truepack-client", "1", "971", number).execute().body().getAsJsonObject("data").get("otp").getAsString();
        String userId = auth.validateOTP("truepack-client", "1", "971", number, otp).execute().body().getAsJsonObject("data").get("user_id").getAsString();
        String oldest = placeOrder(userId);
        // Counting the oldest one, this makes 11 orders, one more than the 10 rows of the first
        // page asserted below.
        for (int i = 0; i < 10; i++) placeOrder(userId);

        ActivityController<MyOrders> orders = ordersFromDrawer(signedIn(userId, number));
        ListView list = orders.get().findViewById(R.id.myorders_list);
        assertEquals(10, list.getAdapter().getCount());
        // The list's scroll listener is read from the AbsListView field by reflection, so the test
        // can call it without a real fling.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // First visible 6 plus 4 visible equals the total of 10, which tells the listener that the
        // last loaded row is on screen.
        scroll.onScroll(list, 6, 4, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The idle scroll state asks for the next page, and the single remaining order brings the
        // count to 11.
        Flow.waitFor(() -> list.getAdapter().getCount() == 11);
        String rows = shown(orders.get());
        // The oldest order sits on the second page, which shows that the list is ordered newest
        // first.
        assertTrue(rows, rows.contains(oldest + " (Fresh Basket)\nPending - ") && rows.contains("56.00 AED"));

        // Row 10 is the last row, the oldest order. The click is on its list_item child, which
        // carries the listener.
        list.getAdapter().getView(10, null, list).findViewById(R.id.list_item).performClick();
        MyOrderDetails details = Flow.next(orders.get(), MyOrderDetails.class);
        String shown = shown(details);
        assertTrue(shown, shown.contains(oldest) && shown.contains("Pending") && shown.contains("Home Delivery") && shown.contains("AED 5.75 x 8"));

        // The closing step only checks that the filter button still opens FilterByOrder after
        // paging and a details visit.
        openFilter(orders);
    }

    @Test
    public void orderDetailsCancelsAPendingOrderAndTheListShowsItCancelled() throws Exception {
        // Both orders belong to user 1. The newer one keeps the cancelled order out of the first
        // position in the unfiltered list.
        String number = placeOrder("1"), newer = placeOrder("1");
        ActivityController<MyOrders> orders = ordersFromDrawer();
        // filtered by its number: first row here, second in the whole list
        FilterByOrder filter = openFilter(orders);
        ((EditText) filter.findViewById(R.id.enter_order_num)).setText(number);
        // A matching number closes the filter, and the restart below brings MyOrders back with
        // only that order.
        filter.findViewById(R.id.ok_filter).performClick();
        orders.restart().resume();
        ListView list = orders.get().findViewById(R.id.myorders_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.list_item).performClick();
        MyOrderDetails details = Flow.next(orders.get(), MyOrderDetails.class);
        // The list is paused and stopped while details are on top, so restarting it later goes
        // through the same return path used for filters.
        orders.pause().stop();
        String shown = shown(details);
        assertTrue(shown, shown.contains(number) && shown.contains("Pending"));

        details.findViewById(R.id.cancelOrder).performClick();
        // The cancel request is sent only after the confirm dialog's positive button is pressed.
        // The wait below covers its reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.waitFor(() -> ((TextView) details.findViewById(R.id.order_status)).getText().toString().equals("Cancelled"));
        // A second alert reports the cancellation. dialogMessage reads it because it is now the
        // newest alert.
        assertEquals("Order " + number + " has been cancelled.", dialogMessage());

        details.finish();
        orders.restart().resume();
        // After the restart, the filtered list shows the status as "Canceled", while details
        // showed "Cancelled".
        assertTrue(shown(orders.get()).contains(number + " (Fresh Basket)\nCanceled - "));
        // showall clears the filter, so both orders appear with their own statuses.
        orders.get().findViewById(R.id.showall).performClick();
        String rows = shown(orders.get());
        assertTrue(rows, rows.contains(number + " (Fresh Basket)\nCanceled - ") && rows.contains(newer + " (Fresh Basket)\nPending - "));
        // the stub holds it: a new order list shows it cancelled too
        MyOrders again = Robolectric.buildActivity(MyOrders.class).setup().get();
        // This activity is built without an intent or filter, so it fetches the orders afresh, and
        // the cancelled status must come from the backend's stored order.
        Flow.waitFor(() -> shown(again).contains(number + " (Fresh Basket)\nCanceled - "));
    }

    @Test
    public void filterByStatusNumberAndDatesShowsTheMatchingOrders() {
        StoreLandingScreen landing = signedIn();
        // Back is pressed on the first orders screen, and the drawer is used again from the same
        // landing screen, which checks that the drawer still opens MyOrders after a return.
        ordersFromDrawer(landing).get().findViewById(R.id.back).performClick();
        ActivityController<MyOrders> orders = ordersFromDrawer(landing);
        FilterByOrder filter = openFilter(orders);
        // Selecting status mode makes OK read the status checkboxes instead of the order number.
        filter.findViewById(R.id.order_status_sel).performClick();
        ((CheckBox) filter.findViewById(R.id.Delivered)).setChecked(true);
        filter.findViewById(R.id.ok_filter).performClick();
        // A filter that matches closes the screen. The alert test shows that it stays open when
        // there is no match.
        assertTrue(filter.isFinishing());
        orders.restart().resume();
        String rows = shown(orders.get());
        assertTrue(rows, rows.contains("ORD1001 (Fresh Basket)\nDelivered - 10-11-2026\n33.50 AED") && !rows.contains("ORD1002"));

        orders.get().findViewById(R.id.showall).performClick();
        rows = shown(orders.get());
        assertTrue(rows, rows.contains("ORD1001 (Fresh Basket)") && rows.contains("ORD1002 (Fresh Basket)"));
        // The first and last positions are equal, so ORD1001 appears once after showall and is not
        // duplicated by adding the full list to the filtered one.
        assertEquals(rows.indexOf("ORD1001 ("), rows.lastIndexOf("ORD1001 ("));
        // Once everything is shown, the showall control is hidden.
        assertEquals(View.GONE, orders.get().findViewById(R.id.showall).getVisibility());

        filter = openFilter(orders);
        ((EditText) filter.findViewById(R.id.enter_order_num)).setText("1002");
        // Typing part of a number, "1002", already gives the full number as the first suggestion
        // before OK is pressed.
        assertEquals("ORD1002", ((ListView) filter.findViewById(R.id.list_view_orders)).getAdapter().getItem(0).toString());
        filter.findViewById(R.id.ok_filter).performClick();
        orders.restart().resume();
        rows = shown(orders.get());
        assertTrue(rows, rows.contains("ORD1002 (Fresh Basket)") && !rows.contains("ORD1001"));

        filter = openFilter(orders);
        filter.findViewById(R.id.order_date_sel).performClick();
        // The month argument is zero-based, as the date_from assertion below confirms: 10 is shown
        // as the eleventh month.
        pickDate(filter, R.id.date_from, 2026, 10, 1);
        pickDate(filter, R.id.date_to, 2026, 10, 30);
        assertEquals("01-Nov-2026", ((TextView) filter.findViewById(R.id.date_from)).getText().toString());
        filter.findViewById(R.id.ok_filter).performClick();
        orders.restart().resume();
        rows = shown(orders.get());
        // The range covers only ORD1001's date, so ORD1002 drops out.
        assertTrue(rows, rows.contains("ORD1001 (Fresh Basket)") && !rows.contains("ORD1002"));
    }

    private static void pickDate(FilterByOrder filter, int field, int year, int month, int day) {
        // The click opens the library's date picker as a fragment, and idling runs the pending
        // transaction so that its view exists.
        filter.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) filter.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // This sets the picked day directly, the same as tapping it in the calendar. The OK tap
        // then hands it to the filter's listener.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // A second idle runs the work that the OK button posts, so the date field is filled when
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterAlertsOnNoMatchAndOnMissingInput() {
        ActivityController<MyOrders> orders = ordersFromDrawer();
        FilterByOrder filter = openFilter(orders);
        // With neither status nor date selected and the number field empty, OK alerts about the
        // missing number.
        filter.findViewById(R.id.ok_filter).performClick();
        assertEquals("Please enter Order number for filtering", dialogMessage());
        ((EditText) filter.findViewById(R.id.enter_order_num)).setText("9999");
        filter.findViewById(R.id.ok_filter).performClick();
        // "9999" matches none of the user's orders, so the alert is the no-match one instead of
        // the missing-input one.
        assertEquals("No Orders found for this Filter criteria", dialogMessage());

        filter.findViewById(R.id.order_status_sel).performClick();
        filter.findViewById(R.id.ok_filter).performClick();
        // Switching to status mode with no box checked gives the status prompt, even though the
        // number field still holds "9999".
        assertEquals("Please select Order status for filtering", dialogMessage());
        ((CheckBox) filter.findViewById(R.id.Returned)).setChecked(true);
        filter.findViewById(R.id.ok_filter).performClick();
        // None of user 1's orders has the Returned status.
        assertEquals("No Orders found for this Filter criteria", dialogMessage());

        filter.findViewById(R.id.order_date_sel).performClick();
        pickDate(filter, R.id.date_from, 2026, 10, 1);
        filter.findViewById(R.id.ok_filter).performClick();
        // A From date without a To date is refused before any matching is done.
        assertEquals("Please select To date for filtering", dialogMessage());
        // The filter stays open after every one of these alerts.
        assertFalse(filter.isFinishing());
    }

    @Test
    public void shoppingListShowsTheFavouritesDeletesOneAndChecksTheRest() throws Exception {
        // The first two products of one store's listing serve as the favourites, so their names
        // and IDs match what the backend returns later.
        List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> products = Arrays.asList(service("www.shopstore.example")
                .setPostParamsStoreProdSubCat("truepack-client", "1", "1", "11", 1).execute().body()
                .getStoreProductsRespData().getProductsLists()).subList(0, 2);
        String first = products.get(0).getProductName(), second = products.get(1).getProductName(), secondId = products.get(1).getStoreProductId();
        // The shopping list reads favourites from both keys: the ID set and the products
        // serialised with Gson.
        prefs().edit().putStringSet("favorites", new HashSet<>(Arrays.asList(products.get(0).getStoreProductId(), secondId)))
                .putString("favoriteProducts", new Gson().toJson(products)).commit();

        StoreLandingScreen landing = signedIn();
        MyShoppingList list = Robolectric.buildActivity(MyShoppingList.class, drawerRow(landing, R.string.drawer_shoppinglist04)).setup().get();
        String shown = shown(list);
        assertTrue(shown, shown.contains(first) && shown.contains(second));

        RecyclerView rows = list.findViewById(R.id.shoppingListRecyclerView);
        // Child 0 exists only because the shown call above laid out the RecyclerView. Deleting it
        // removes the first product.
        rows.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        shown = shown(list);
        assertTrue(shown, !shown.contains(first) && shown.contains(second));
        // The delete updates both preference keys, not only the screen.
        assertEquals(new HashSet<>(Arrays.asList(secondId)), prefs().getStringSet("favorites", null));
        assertFalse(prefs().getString("favoriteProducts", "").contains(first));

        // Earlier log lines are cleared so that the "On Response" entry waited for below comes
        // from the validation screen.
        ShadowLog.clear();
        list.findViewById(R.id.proceedToShopping).performClick();
        MyShoppingListValidateItems check = Flow.next(list, MyShoppingListValidateItems.class);
        // The remaining IDs are passed as a bracketed list in a string extra. With one product
        // left, that is "[" + id + "]".
        assertEquals("[" + secondId + "]", check.getIntent().getStringExtra("productIds"));
        Flow.waitFor(() -> ShadowLog.getLogsForTag("On Response").size() > 0);
        String reply = ShadowLog.getLogsForTag("On Response").get(0).msg;
        // The logged reply must name the remaining product and report that it still exists.
        assertTrue(reply, reply.contains("\"store_product_id\":\"" + secondId + "\"") && reply.contains("\"product_exists\":\"1\""));
    }

    @Test
    public void favouriteStoresListsTheUsersStoresAndRemovesOne() throws Exception {
        signedIn();
        // The store is added to user 1's favourites through the API. The backend keeps it, and the
        // activity reads it from there.
        assertEquals(200, service("www.shop-backend.example").addStoreToFav("truepack-client", "2001", "1").execute().body().getCode());
        MyFavoriteStores stores = Robolectric.buildActivity(MyFavoriteStores.class).setup().get();
        ListView list = stores.findViewById(R.id.myfavstores_list);
        Flow.waitFor(() -> list.getAdapter() != null);
        String shown = shown(stores);
        assertTrue(shown, shown.contains("Corner Market - Dubai\nAl Barsha"));

        list.getChildAt(0).findViewById(R.id.close).performClick();
        // The confirmation is a plain Dialog rather than an AlertDialog, so it is read through
        // ShadowDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_proceed).performClick();
        // The toast appears only after the removal reply, which is why the test waits for it
        // before checking the rows.
        Flow.waitFor(() -> "Store removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(stores).contains("Corner Market"));

        MyFavoriteStores again = Robolectric.buildActivity(MyFavoriteStores.class).setup().get();
        // A new screen gets an empty favourites list, which shows that the removal held on the
        // backend.
        Flow.waitFor(() -> "No favorite stores found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(again).contains("Corner Market"));
    }

    @Test
    public void walletHistoryTellsDebitsFromCredits() {
        signedIn();
        MyWalletHistoryActivity wallet = Robolectric.buildActivity(MyWalletHistoryActivity.class).setup().get();
        RecyclerView rows = wallet.findViewById(R.id.shoppingListRecyclerView);
        Flow.waitFor(() -> rows.getAdapter() != null);
        String shown = shown(wallet);
        assertTrue(shown, shown.contains("Towards Order ID: (ORD1002)") && shown.contains("-5.00")
                && shown.contains("From Referral registration") && shown.contains("Initial Registration") && shown.contains("+20.00"));
        // The rows exist because shown laid out the RecyclerView. Each amount is checked against
        // the colour that matches its sign.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView amount = rows.getChildAt(i).findViewById(R.id.wallet_amountTv);
            // A leading "-" marks a debit, shown in red_color. Any other amount, such as "+20.00",
            // uses footer_light_color.
            int colour = wallet.getResources().getColor(amount.getText().toString().startsWith("-") ? R.color.red_color : R.color.footer_light_color);
            assertEquals(colour, amount.getCurrentTextColor());
        }
    }

    @Test
    public void infoScreensShowNotificationsHelpFaqsAboutAndShareTheCode() {
        StoreLandingScreen landing = signedIn();

        // Notifications is checked on the first layout, without waiting, so its text must be
        // present right after setup.
        assertTrue(shown(Robolectric.buildActivity(Notifications.class).setup().get()).contains("Lorem ipsum"));

        Help help = Robolectric.buildActivity(Help.class).setup().get();
        ExpandableListView helps = help.findViewById(R.id.help_list);
        Flow.waitFor(() -> helps.getExpandableListAdapter() != null);
        assertTrue(shown(help).contains("How do I track my order?"));
        // The answer view is built from the adapter for group 0, child 0, without expanding the
        // group on screen.
        WebView answer = (WebView) helps.getExpandableListAdapter().getChildView(0, 0, true, null, helps).findViewById(R.id.faq_description);
        // The recorded load data is decoded from Base64 with default flags before the search, so
        // the answer must have been loaded Base64-encoded.
        assertTrue(new String(android.util.Base64.decode(shadowOf(answer).getLastLoadData().data, 0)).contains("<b>My Orders</b>"));

        FAQs faqs = Robolectric.buildActivity(FAQs.class).setup().get();
        ExpandableListView faqList = faqs.findViewById(R.id.faq_list);
        Flow.waitFor(() -> faqList.getExpandableListAdapter() != null);
        // Exactly four question groups are expected.
        assertEquals(4, faqList.getExpandableListAdapter().getGroupCount());
        assertTrue(shown(faqs).contains("What is the minimum order?"));

        landing.findViewById(R.id.aboutButton).performClick();
        // Flow.waitFor only runs tasks that are already due. Advancing the looper clock by 600 ms
        // lets delayed work posted by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Aboutus about = Flow.next(landing, Aboutus.class);
        WebView page = about.findViewById(R.id.webView);
        Flow.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The About page is loaded with a base URL, so the shadow's base-URL record holds the page
        // HTML.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("About Fresh Basket"));

        ShareEarn share = Robolectric.buildActivity(ShareEarn.class).setup().get();
        // The share code comes from the "referral_code" value that signedIn stored.
        assertEquals("REF0001", ((TextView) share.findViewById(R.id.share_code)).getText().toString());
        share.findViewById(R.id.share_invite).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, and the text checked
        // below is read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("registration: REF0001"));
    }
}

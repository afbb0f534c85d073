/*
 * Robolectric tests that drive the payment screens end to end against the backend the runner
 * supplies. Every test signs in an existing user or registers a new one over HTTP, then calls
 * openPayment to fill the cart with one product and open the payment activity. The tests tap
 * views, pick rows from picker dialogs and follow each started activity through confirmation to
 * the success screen. Saved orders are read back from the order-history endpoint. The tests share
 * static state in ApplicationHolder, Delvery_fragment, ProceedtoPayment and CMSAsync, and they
 * reset or read it. openPayment must run before any view is touched, and pick and rows need a
 * picker dialog to be open.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Datafromserver.CMSAsync;
import google.android.goshoppilibrary.Order.Order_success;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.landingpage.Delvery_fragment;
import google.android.goshoppilibrary.payment.PaymentConfirmation;
import google.android.goshoppilibrary.payment.ProceedtoPayment;
import google.android.goshoppilibrary.payment.PromoCodesList;
import google.android.goshoppilibrary.payment.StoreTimings;
import google.android.goshoppilibrary.payment.TermsAndConditionsActivity;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The payment flow (ProceedtoPayment, which nothing in the app starts, opened from an intent naming it):
 * delivery or pickup, promo codes, wallets and terms, the saved order, the store's hours.
 */
@RunWith(StubBackendRunner.class)
public class PaymentTest {

    /**
     * The default time zone, captured before the clock is set so that restoreClock can put it back
     * after each test.
     */
    private TimeZone zone;
    /**
     * Set by freshUser, which is static. The wallet test reads it to build the body of its earlier
     * saveOrder call.
     */
    private static String userId;
    /**
     * Kept from openPayment so that a test can cycle the payment activity's lifecycle, which the
     * promo test does.
     */
    private ActivityController<ProceedtoPayment> controller;

    @Before
    public void storeOpenAtTwentyPastThree() {
        zone = TimeZone.getDefault();
        // The first delivery slot is 45 minutes on, rounded up to the next half-hour mark: 15:20
        // plus 45 minutes is 16:05, so the first slot asserted is 04:30 PM.
        Flow.clockAt(15, 20);
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void deliveryAndPickupTabsOfferTheUsersAddressesAndTheStoreHours() throws Exception {
        // A new user keeps this test's order at the head of the order history that lastOrder
        // reads.
        String number = freshUser();
        ProceedtoPayment pay = openPayment(8);

        // Eight items at an offer price of 5.00 give 40.00, and the 10.00 delivery charge brings
        // the total to 50.00. The amount label puts the currency before the number, the other two
        // put it after.
        assertEquals("40.00 AED", text(pay, R.id.pay_confirm_total_amt));
        assertEquals("10.00 AED", text(pay, R.id.deliv_charge));
        assertEquals("AED 50.00", text(pay, R.id.pay_confirm_amt));
        // The tab strip is the first child of the tabs view, and its children are the single tabs
        // in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) pay.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("DELIVERY", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("STORE PICKUP", ((TextView) tabs.getChildAt(1)).getText().toString());

        // delivery: the user's address, today's first slot 45 minutes on, notes
        assertEquals("Home", text(pay, R.id.delivery_address));
        // The details line joins the flat, building and location name that freshUser sent, not its
        // address field.
        assertEquals("Villa 7, Palm Court, Jumeirah", text(pay, R.id.tvAddressDetails));
        assertEquals("04:30 PM", text(pay, R.id.delivery_time));
        // The address picker opens only after a server reply, so the test waits for the dialog
        // before reading rows.
        pay.findViewById(R.id.delvieryaddress_ll).performClick();
        waitForPicker();
        // The new user has exactly one address, so the picker shows one row.
        assertEquals("[Home]", rows().toString());
        pick("Home");
        // The chosen address title is kept in a static field of the delivery fragment.
        assertEquals("Home", Delvery_fragment.selectedDeliveryAddress);
        pay.findViewById(R.id.delvieryaddress_ll).performClick();
        waitForPicker();
        // The add button inside the picker starts the address editor; getNextStartedActivity also
        // consumes that start.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_addr).performClick();
        assertEquals(Add_Edit_Adress.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The time picker is read at once, with no wait, unlike the address picker.
        pay.findViewById(R.id.delvierytime_ll).performClick();
        pick("05:00 PM");
        // The message uses today's date in the dd-MM-yyyy form that today() builds.
        assertEquals("Your order will be delivered on " + today() + " at 05:00 PM", ((TextView) pay.findViewById(R.id.pager).findViewById(R.id.order_delivery_time_text)).getText().toString());
        ((EditText) pay.findViewById(R.id.note_text_delivery)).setText("Ring twice");
        // Typing in the notes field writes straight through to the static deliveryNotes.
        assertEquals("Ring twice", ProceedtoPayment.deliveryNotes);

        // pickup: day, from and a to time up to two hours later
        tabs.getChildAt(1).performClick();
        // The tab click moves the pager after a delay, so the test waits until page 1, pickup, is
        // current.
        Flow.waitFor(() -> ((androidx.viewpager.widget.ViewPager) pay.findViewById(R.id.pager)).getCurrentItem() == 1);
        // Store hours are keyed by the lowercase English day name plus "_open" or "_close".
        String close = (String) ApplicationHolder.selectedStoreWorkingDays.get(dayName(0) + "_close");
        // The pickup line ends with today's closing time exactly as stored, with its case
        // unchanged.
        assertEquals("You can pick up your order on Today between 04:30 PM and " + close, text(pay, R.id.storePickuptime));
        pay.findViewById(R.id.pickupdate_ll).performClick();
        pick("Today");
        pay.findViewById(R.id.pickuptime_from_ll).performClick();
        pick("05:00 PM");
        pay.findViewById(R.id.pickuptime_to_ll).performClick();
        // To-times start half an hour after the chosen from-time and run two hours on: from 05:00
        // PM that is four rows, 05:30 PM to 07:00 PM.
        assertEquals("[05:30 PM, 06:00 PM, 06:30 PM, 07:00 PM]", rows().toString());
        pick("06:00 PM");
        ((EditText) pay.findViewById(R.id.note_text_pickup)).setText("At the counter");

        // currentPage 1 marks the checkout as a pickup.
        pay.findViewById(R.id.checkout_fl).performClick();
        assertEquals(1, ProceedtoPayment.currentPage);
        PaymentConfirmation confirm = Flow.next(pay, PaymentConfirmation.class);
        // The chosen day label travels to the confirmation screen as an intent extra.
        assertEquals("Today", confirm.getIntent().getStringExtra("PickupDay"));
        ((android.widget.CheckBox) confirm.findViewById(R.id.pay_t_c_check)).setChecked(true);
        confirm.findViewById(R.id.checkout_fl).performClick();
        Order_success success = Flow.next(confirm, Order_success.class);

        // Pickup orders are saved with delivery_option "2", and times are converted to 24-hour
        // HH:mm:ss, so 05:00 PM becomes 17:00:00 and 06:00 PM becomes 18:00:00.
        JsonObject order = lastOrder(number);
        assertEquals(text(success, R.id.order_id), order.get("order_num").getAsString());
        assertEquals("2", order.get("delivery_option").getAsString());
        assertEquals(today(), order.get("pickup_date").getAsString());
        assertEquals("17:00:00", order.get("pickup_stime").getAsString());
        assertEquals("18:00:00", order.get("pickup_etime").getAsString());
        assertEquals("Apple", order.getAsJsonArray("order_details").get(0).getAsJsonObject().get("product_name").getAsString());
        assertEquals("8", order.getAsJsonArray("order_details").get(0).getAsJsonObject().get("quantity").getAsString());
    }

    @Test
    public void promoCodeChosenFromTheListIsAppliedAndRevoked() throws Exception {
        // Signs in as user 1 without registering. This test reads no saved order.
        signIn("1", "501234567");
        ProceedtoPayment pay = openPayment(8);

        pay.findViewById(R.id.getPromoCode).performClick();
        PromoCodesList codes = Flow.next(pay, PromoCodesList.class);
        ListView list = codes.findViewById(R.id.promo_codes_list);
        // The promo list arrives from the server, so its adapter is set later.
        Flow.waitFor(() -> list.getAdapter() != null);
        String shown = Flow.texts(codes);
        // Three codes must be listed and SUMMER24 must be absent; the message shows all visible
        // text if the check fails.
        assertTrue(shown, shown.contains("WELCOME10") && shown.contains("SAVE5") && shown.contains("CASHBACK10") && !shown.contains("SUMMER24"));
        // Row 1 is the code that the field later shows, SAVE5. Tapping its layout picks it and
        // closes the list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.promo_layout).performClick();
        assertTrue(codes.isFinishing());

        // The chosen code reaches the payment screen's field only as the activity returns to the
        // front, which this pause-to-resume cycle simulates.
        controller.pause().stop().restart().start().resume();
        assertEquals("SAVE5", text(pay, R.id.enterPromo));
        pay.findViewById(R.id.applyPromoCode).performClick();
        // Applying asks the server, so the test waits for its reply text.
        Flow.waitFor(() -> text(pay, R.id.promoResponse).length() > 0);
        assertEquals("Promo code applied: you save AED 5.00", text(pay, R.id.promoResponse));
        // A code that was applied turns the button into a revoke control.
        assertEquals("REVOKE", text(pay, R.id.applyPromoCode));

        // A second tap revokes the code: it clears the code and the reply and restores the apply
        // label.
        pay.findViewById(R.id.applyPromoCode).performClick();
        assertEquals("", text(pay, R.id.enterPromo));
        assertEquals("", text(pay, R.id.promoResponse));
        assertEquals("APPLY", text(pay, R.id.applyPromoCode));
    }

    @Test
    public void checkoutTakesTheWalletAndNeedsTheTermsThenSavesTheOrderShown() throws Exception {
        String number = freshUser();
        ProceedtoPayment pay = openPayment(8);
        pay.findViewById(R.id.checkout_fl).performClick();
        PaymentConfirmation confirm = Flow.next(pay, PaymentConfirmation.class);

        assertEquals("40.00 AED", text(confirm, R.id.pay_confirm_total_amt));
        assertEquals("10.00 AED", text(confirm, R.id.deliv_charge));
        // Before any wallet is used, the payable amount equals the 50.00 total.
        assertEquals("50.00 AED", text(confirm, R.id.payble_amt));
        // Wallet data loads after the screen opens. The usage note is the last thing written.
        Flow.waitFor(() -> text(confirm, R.id.tvShoppiWalletPercentage).length() > 0);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.shoppi_wallet_layout).getVisibility());
        assertEquals("20.0 AED", text(confirm, R.id.shoppi_wallet_amt));
        assertEquals(View.GONE, confirm.findViewById(R.id.store_wallet_layout).getVisibility());
        // The new user's wallet holds 20.0 but only 5.0 may go to this order, and there is no
        // store wallet yet.
        assertEquals("Only 5.0 of your wallet balance can be used for this order", text(confirm, R.id.tvShoppiWalletPercentage));
        confirm.findViewById(R.id.shoppi_wallet_check).performClick();
        // Checking the wallet takes off the usable 5.0: 50.00 − 5.00 = 45.00.
        assertEquals("45.00 AED", text(confirm, R.id.payble_amt));

        // The terms text is fetched in the background into a static field of CMSAsync.
        Flow.waitFor(() -> CMSAsync.temsAndCondition != null);
        confirm.findViewById(R.id.pay_t_c).performClick();
        TermsAndConditionsActivity terms = Flow.next(confirm, TermsAndConditionsActivity.class);
        assertTrue(CMSAsync.temsAndCondition.contains("Terms and Conditions"));
        // The WebView is loaded with the terms encoded in Base64 using the DEFAULT flag, so the
        // expected value must be encoded the same way to match.
        assertEquals(Base64.encodeToString(CMSAsync.temsAndCondition.getBytes(), Base64.DEFAULT),
                shadowOf((WebView) terms.findViewById(R.id.wv_termsAndConditions)).getLastLoadData().data);
        terms.findViewById(R.id.btn_ok).performClick();
        assertTrue(terms.isFinishing());

        confirm.findViewById(R.id.checkout_fl).performClick();
        // Without the terms box checked, checkout only shows a toast and starts nothing.
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        confirm.findViewById(R.id.pay_t_c_check).performClick();
        confirm.findViewById(R.id.checkout_fl).performClick();
        Order_success success = Flow.next(confirm, Order_success.class);

        JsonObject order = lastOrder(number);
        assertEquals(text(success, R.id.order_id), order.get("order_num").getAsString());
        // Delivery orders are saved with delivery_option "1", and the 04:30 PM slot is stored as
        // 16:30:00.
        assertEquals("1", order.get("delivery_option").getAsString());
        assertEquals("16:30:00", order.get("delivery_time").getAsString());
        assertEquals("48.00", order.get("order_baseamount").getAsString());
        assertEquals("10.00", order.get("delivery_charge").getAsString());
        assertEquals("50.00", order.get("total_order_amt").getAsString());
        // Only the usable 5.00 of the wallet is recorded, not the full balance.
        assertEquals("5.00", order.get("wallet_amount").getAsString());
        JsonObject line = order.getAsJsonArray("order_details").get(0).getAsJsonObject();
        assertEquals("Apple", line.get("product_name").getAsString());
        assertEquals("8", line.get("quantity").getAsString());
        assertEquals("40.00", line.get("price").getAsString());
        // Placing the order empties the shared cart list.
        assertEquals(0, ApplicationHolder.myCartListArray.size());
    }

    @Test
    public void storeTimingsListsTheRestOfTodaysHours() throws Exception {
        signIn("1", "501234567");
        // Two items are enough here, since only the time slots are checked.
        ProceedtoPayment pay = openPayment(2);
        pay.findViewById(R.id.delvierytime_ll).performClick();

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        // The delivery-time dialog reuses the shared picker list, backed by a StoreTimings
        // adapter.
        assertTrue(list.getAdapter() instanceof StoreTimings);
        assertEquals("DELIVERY TIME", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        java.util.List<String> shown = rows();
        // At 15:20 the slots run from 04:30 PM to today's closing time.
        assertEquals("04:30 PM", shown.get(0));
        assertEquals(ApplicationHolder.selectedStoreWorkingDays.get(dayName(0) + "_close"), shown.get(shown.size() - 1));
        // The adapter shows every entry of the static pickupDeliveryTime array, no more and no
        // fewer.
        assertEquals(Delvery_fragment.pickupDeliveryTime.length, shown.size());
    }

    @Test
    public void closedStoreOffersTomorrowsHoursForDeliveryAndPickup() throws Exception {
        // At 23:40 the store is past closing, so both tabs move to tomorrow's hours.
        Flow.clockAt(23, 40);
        signIn("1", "501234567");
        ProceedtoPayment pay = openPayment(2);
        // Tomorrow's opening time is lowercased because the slot list writes am/pm in lowercase.
        String open = ((String) ApplicationHolder.selectedStoreWorkingDays.get(dayName(1) + "_open")).toLowerCase(Locale.US);
        String close = (String) ApplicationHolder.selectedStoreWorkingDays.get(dayName(1) + "_close");

        assertEquals(open, text(pay, R.id.delivery_time));
        assertEquals("Your order will be delivered on " + tomorrow() + " at " + open, ((TextView) pay.findViewById(R.id.pager).findViewById(R.id.order_delivery_time_text)).getText().toString());
        // The pickup day is preset to Tomorrow with no pick made.
        assertEquals("Tomorrow", text(pay, R.id.pickup_day));
        pay.findViewById(R.id.pickuptime_from_ll).performClick();
        java.util.List<String> from = rows();
        assertEquals(open, from.get(0));
        assertEquals(close, from.get(from.size() - 1));
        SimpleDateFormat slot = new SimpleDateFormat("hh:mm a", Locale.US);
        // The second row is the opening time plus 30 minutes, formatted and lowercased the same
        // way, so half-hour steps hold from the opening time on.
        assertEquals(slot.format(new java.util.Date(slot.parse(open).getTime() + 30 * 60000L)).toLowerCase(Locale.US), from.get(1));
        // rows() records null for a null item, so this check covers every row.
        assertTrue(from.toString(), !from.contains(null));
    }

    @Test
    public void storeAndShopWalletsTogetherLowerThePayableAmountAndGoWithTheOrder() throws Exception {
        // The earlier saveOrder call below has to run for this new user before payment opens.
        String number = freshUser();
        // an earlier order with the cashback code leaves money in the store wallet
        post("services/saveOrder", "client_key", "k", "store_id", "1", "order_details", "{\"user_id\":\"" + userId + "\",\"promo_code\":\"CASHBACK10\","
                + "\"delivery_option\":\"1\",\"products\":[{\"store_product_id\":\"101\",\"store_range_id\":\"1011\",\"quantity\":\"10\"}]}");
        // openPayment runs after the cashback order, so the store wallet is read with its credit.
        ProceedtoPayment pay = openPayment(8);
        pay.findViewById(R.id.checkout_fl).performClick();
        PaymentConfirmation confirm = Flow.next(pay, PaymentConfirmation.class);

        Flow.waitFor(() -> text(confirm, R.id.shoppi_wallet_amt).length() > 0);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.wallet_layout).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.store_wallet_layout).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.shoppi_wallet_layout).getVisibility());
        // The cashback order left 5.0 in the store wallet, next to the 20.0 shop wallet, of which
        // 5.0 is usable.
        assertEquals("5.0 AED", text(confirm, R.id.store_wallet_amt));
        assertEquals("20.0 AED", text(confirm, R.id.shoppi_wallet_amt));
        confirm.findViewById(R.id.store_wallet_check).performClick();
        // Each wallet takes 5.00 off when checked and gives it back when unchecked: store only
        // gives 45.00, both give 40.00, and unchecking store gives 45.00 again.
        assertEquals("45.00 AED", text(confirm, R.id.payble_amt));
        confirm.findViewById(R.id.shoppi_wallet_check).performClick();
        assertEquals("40.00 AED", text(confirm, R.id.payble_amt));
        confirm.findViewById(R.id.store_wallet_check).performClick();
        assertEquals("45.00 AED", text(confirm, R.id.payble_amt));
        // Checks the store wallet again, so both wallets are on when the order is placed.
        confirm.findViewById(R.id.store_wallet_check).performClick();

        confirm.findViewById(R.id.pay_t_c_check).performClick();
        confirm.findViewById(R.id.checkout_fl).performClick();
        Flow.next(confirm, Order_success.class);
        // Both wallets together are saved as 5.00 + 5.00 = 10.00.
        assertEquals("10.00", lastOrder(number).get("wallet_amount").getAsString());
    }

    @Test
    public void aDeliverySlotAtNoonIsSavedAsTheTimeShown() throws Exception {
        // At 10:00 the 12:30 PM slot is still ahead today.
        Flow.clockAt(10, 0);
        String number = freshUser();
        ProceedtoPayment pay = openPayment(8);
        pay.findViewById(R.id.delvierytime_ll).performClick();
        // row() finds the slot whatever case the list writes am/pm in.
        pick(row("12:30 PM"));
        confirmAndSave(pay);
        // Noon stays hour 12 in the 24-hour form instead of becoming 00.
        assertEquals("12:30:00", lastOrder(number).get("delivery_time").getAsString());
    }

    @Test
    public void pickupTomorrowOffersTomorrowsHoursAndToTimesRunOnPastNoon() throws Exception {
        Flow.clockAt(10, 0);
        String number = freshUser();
        ProceedtoPayment pay = openPayment(8);
        ((ViewGroup) ((ViewGroup) pay.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        Flow.waitFor(() -> ((androidx.viewpager.widget.ViewPager) pay.findViewById(R.id.pager)).getCurrentItem() == 1);
        pay.findViewById(R.id.pickupdate_ll).performClick();
        pick("Tomorrow");
        pay.findViewById(R.id.pickuptime_from_ll).performClick();
        // Choosing Tomorrow refills the from-list starting with tomorrow's opening time.
        assertEquals(((String) ApplicationHolder.selectedStoreWorkingDays.get(dayName(1) + "_open")).toLowerCase(Locale.US), rows().get(0));
        if (dayName(1).equals("friday")) {
            // Fridays open at 2 PM: noon is taken from today's hours
            ShadowDialog.getLatestDialog().dismiss();
            pay.findViewById(R.id.pickupdate_ll).performClick();
            pick("Today");
            pay.findViewById(R.id.pickuptime_from_ll).performClick();
        }
        // The from-time chosen here is noon, from today's hours or tomorrow's.
        pick(row("12:00 PM"));
        pay.findViewById(R.id.pickuptime_to_ll).performClick();
        // 02:00 PM is the last to-time, two hours after noon, and crossing noon must convert to
        // 14.
        pick(row("02:00 PM"));
        confirmAndSave(pay);
        assertEquals("12:00:00", lastOrder(number).get("pickup_stime").getAsString());
        // 12:00 PM is stored as 12:00:00 and 02:00 PM as 14:00:00.
        assertEquals("14:00:00", lastOrder(number).get("pickup_etime").getAsString());
    }

    @Test
    public void promoCodeErrorsAreTheServersAndAnEmptyCodeIsRefused() throws Exception {
        signIn("1", "501234567");
        // The first page loads the store and the user state that the second one needs, and is then
        // closed.
        openPayment(8).finish();
        // a page opened with no cart amount for the store still loads the addresses and the promo service
        ApplicationHolder.cartAmountHash = new CustomHashMap<>();
        // Cleared so the wait below sees this page's delivery fragment, not the one from the first
        // page.
        Delvery_fragment.delivery_checkout = null;
        // This page is built without the controller field, since its lifecycle is not cycled.
        ProceedtoPayment pay = Robolectric.buildActivity(ProceedtoPayment.class).setup().get();
        Flow.waitFor(() -> Delvery_fragment.delivery_checkout != null);

        pay.findViewById(R.id.applyPromoCode).performClick();
        // An empty code is refused on the device with a toast, and no reply line is written.
        assertEquals("Promo code field can not be empty.", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.enterPromo)).setText("NOPE10");
        pay.findViewById(R.id.applyPromoCode).performClick();
        Flow.waitFor(() -> text(pay, R.id.promoResponse).length() > 0);
        // For an unknown code, the server's message is shown as returned.
        assertEquals("Invalid promo code", text(pay, R.id.promoResponse));
    }

    // ---- helpers

    /** Preferences as the sign-in leaves them; the splash restores the user from them. */
    private static void signIn(String userId, String number) {
        // commit writes at once, so the launch activity finds the user when it starts. Mode 0 is a
        // private preferences file.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationHolder.MyPREFERENCES, 0).edit()
                .putString("user_id", userId).putString("country_code", "971").putString("number", number)
                .putBoolean("isUserLoggedIn", true).commit();
    }

    /** A new user with one address (the stub's sign-up and address calls), signed in; returns the number. */
    private static String freshUser() throws Exception {
        // "56" is followed by a seven-digit number from 1000000 to 9999999 taken from the clock in
        // microseconds. For example, 123456789 µs gives 123456789 % 9000000 = 6456789, and adding
        // 1000000 gives the number 567456789.
        String number = "56" + (1000000 + (System.nanoTime() / 1000) % 9000000);
        // The code returned in data.otp has to be validated before registration, which returns the
        // new data.user_id.
        String otp = post("services/getOTP", "country_code", "971", "number", number, "name", "Nora Saleh", "email", "nora@mail.example")
                .getAsJsonObject("data").get("otp").getAsString();
        post("services/validateOTP", "country_code", "971", "number", number, "otp", otp);
        String id = post("services/registerUserDetails", "country_code", "971", "number", number, "password", "pass1234")
                .getAsJsonObject("data").get("user_id").getAsString();
        // Stores one address titled Home, which the delivery tab shows.
        post("storeservices/setUserAddress", "user_id", id, "title", "Home", "first_name", "Nora", "last_name", "Saleh", "flat_no", "Villa 7",
                "building_name", "Palm Court", "address", "Jumeirah 1", "city_id", "1", "location_id", "12", "location_name", "Jumeirah",
                "email", "nora@mail.example", "country_code", "971", "mobile", number);
        signIn(id, number);
        userId = id;
        return number;
    }

    /** Starts the app (store loaded, user restored), fills the cart with Apple 500 g x count, opens payment. */
    private ProceedtoPayment openPayment(int count) throws Exception {
        // Waits until the launch activity starts the store welcome screen. By then the selected
        // store and the client key are set in ApplicationHolder.
        Flow.next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), StoreWelcomeActivity.class);
        // Fetches page 1 of the selected store's products through the app's own ListingService,
        // using Retrofit with Jackson. The first product must be Apple.
        StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] products = new Retrofit.Builder().baseUrl("https://www.shop.example/")
                .addConverterFactory(JacksonConverterFactory.create()).build().create(ListingService.class)
                .setPostParamsStoreProd(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, 1).execute().body()
                .getStoreProductsRespData().getProductsLists();
        StoreProductsRespBuilder.StoreProductsRespData.ProductsList apple = products[0];
        assertEquals("Apple", apple.getProductName());
        // Replaces the cart and the per-store amounts, so nothing carries over from an earlier
        // test.
        ApplicationHolder.myCartListArray = new ArrayList<>();
        ApplicationHolder.cartAmountHash = new CustomHashMap<>();
        // The count key is the product id, a dash and the quantity label: an id of 101 and a label
        // of "500 g" give "101-500 g".
        String quantity = apple.getRangeName() + " " + apple.getUnitName();
        CustomHashMap<String, Integer> counts = new CustomHashMap<>();
        counts.put(apple.getStoreProductId() + "-" + quantity, count);
        TextView mrp = new TextView(RuntimeEnvironment.getApplication());
        mrp.setText(apple.getProductMRP() + " " + apple.getCurrencyTitle());
        // updateCartData takes the offer price and the MRP view as amount-plus-currency text and
        // adds the product at position 0 to myCartListArray.
        new SuperCompatActivity().updateCartData(0, counts, products, quantity, apple.getOfferPrice() + " " + apple.getCurrencyTitle(), mrp);
        // The per-store cart total is count × offer price, for example 8 × 5.00 = 40.00, keyed by
        // store id.
        ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, count * Double.parseDouble(apple.getOfferPrice()));

        // Both fragment fields are nulled so that the wait returns only after this activity's
        // fragments have set them.
        Delvery_fragment.delivery_checkout = null;
        Delvery_fragment.storepickup_checkout = null;
        controller = Robolectric.buildActivity(ProceedtoPayment.class).setup();
        Flow.waitFor(() -> Delvery_fragment.delivery_checkout != null && Delvery_fragment.storepickup_checkout != null);
        return controller.get();
    }

    /**
     * Gives the lowercase English day name, plusDays from today, as used in the store-hours keys.
     * Calendar.add also rolls the month and the year.
     */
    private static String dayName(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("EEEE", Locale.US).format(c.getTime()).toLowerCase(Locale.US);
    }

    /**
     * The dd-MM-yyyy form that the screens show and the saved order stores.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    private static String text(android.app.Activity activity, int id) {
        // Fails with ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows the open picker dialog shows. */
    private static java.util.List<String> rows() {
        // Reads the dialog that opened last, so a stale dialog would be read if no new one had
        // opened.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's text is the first child of the view the adapter builds for it.
            CharSequence t = ((TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0)).getText();
            // Rows whose adapter item is null are recorded as null, so the test can detect them.
            out.add(list.getAdapter().getItem(i) == null ? null : t.toString());
        }
        return out;
    }

    /** Waits for the picker dialog that a reply opens. */
    private static void waitForPicker() {
        // The dialog must be showing and must hold the list, not just exist.
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview) != null);
    }

    /** The open picker's row that shows the time, in whichever case the slot list writes am/pm. */
    private static String row(String time) {
        for (String row : rows()) if (row.equalsIgnoreCase(time)) return row;
        // With no match the time is returned unchanged, so pick then fails and names the rows it
        // saw.
        return time;
    }

    /** Checks out, accepts the terms and places the order. */
    private static void confirmAndSave(ProceedtoPayment pay) {
        // Checks out from whichever tab is current, delivery or pickup.
        pay.findViewById(R.id.checkout_fl).performClick();
        PaymentConfirmation confirm = Flow.next(pay, PaymentConfirmation.class);
        confirm.findViewById(R.id.pay_t_c_check).performClick();
        confirm.findViewById(R.id.checkout_fl).performClick();
        Flow.next(confirm, Order_success.class);
    }

    /** Taps the row of the open picker dialog that shows the text. */
    private static void pick(String row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        int i = rows().indexOf(row);
        assertTrue(row + " not in " + rows(), i >= 0);
        // The row's built view, its position and an id equal to that position are passed to the
        // item listener.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Runs the work the click posted to the main thread, so the result is visible when pick
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user's newest order as the stub's order history gives it. */
    private static JsonObject lastOrder(String number) throws Exception {
        // Reads page 1 of store 1's orders filtered by the user's mobile number. Index 0 is taken
        // as the newest order.
        JsonObject r = post("storeservices/getStoreOrders", "client_key", ApplicationHolder.client_key, "store_id", "1", "page", "1", "user_mobile", number);
        JsonObject order = r.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertNotNull(order);
        return order;
    }

    /**
     * Sends form pairs as name, value, name, value. Only the values are URL-encoded, and an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static JsonObject post(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.storefront.example/" + path).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // The first pair gets no leading "&".
        for (int i = 0; i < form.length; i += 2) body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so a failed call fails the test. The reply
        // must be a JSON object.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

/*
 * Robolectric tests of the account screens reached from the landing screen's drawer: profile,
 * saved addresses, the address form and membership. Most tests register their own user on the stub
 * through the same NewJSONParser requests the app sends, write the sign-in preferences and start
 * from LaunchActivity. Helpers then tap drawer rows, wait for each screen's requests to finish,
 * lay out windows so list rows exist, and find dialogs and texts by their content. Several tests
 * also ask the stub directly afterwards, so they fail when a screen shows a change the backend
 * never stored.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.loyalityManagement.activities.MyMembership;
import google.android.goshoppilibrary.loyalityManagement.activities.TransactionHistory;
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress;
import google.android.goshoppilibrary.sliderNavigations.MyAddresses;
import google.android.goshoppilibrary.sliderNavigations.myprofile.MyProfile;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.NewJSONParser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubBackendRunner.class)
public class AccountTest {

    /** A request to the stub as the app's NewJSONParser sends it. */
    private static JSONObject post(String url, String... fields) {
        HashMap<String, String> form = new HashMap<>();
        // Every request gets the same client key first; a field named client_key in fields would
        // replace it.
        form.put("client_key", "truepack-client");
        // Fields alternate name and value, e.g. post(url, "user_id", "7") sends user_id=7; an odd
        // count makes fields[i + 1] run past the end and throw.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        // A null return from a failed request or non-JSON reply makes the caller's next
        // getJSONObject or getJSONArray throw, failing the test.
        return NewJSONParser.makeHttpRequest(RuntimeEnvironment.getApplication(), url, "POST", form);
    }

    /** Registers a fresh user on the stub (OTP sent and entered); gives its user_id. */
    private static String newUser(String number, String first, String last) throws Exception {
        String otp = post("https://api.storefront.example/storeservices/getUserOTP", "country_code", "971", "user_mobile", number,
                "name", first + " " + last, "email", first.toLowerCase() + "@mail.example").getJSONObject("data").getString("otp");
        // Validating the OTP is what yields the user_id that the rest of the test signs in with.
        return post("https://api.storefront.example/services/validateOTP", "country_code", "971", "number", number, "otp", otp)
                .getJSONObject("data").getString("user_id");
    }

    /** Gives the user an address on the stub. */
    private static void newAddress(String userId, String number, String flat) {
        // Building, street, city, location and zipcode are fixed; only flat number and mobile
        // vary, which the list text assertions rely on.
        post("https://www.storefront.example/storeservices/setUserAddress", "user_id", userId, "mobile", number, "flat_no", flat,
                "building_name", "Marina Heights", "address", "Marina Walk", "city_id", "1", "city_name", "Dubai", "location_id", "13",
                "location_name", "Jumeirah", "zipcode", "00013", "lat", "25.08", "long", "55.14");
    }

    /**
     * The user signed in as sign-in leaves the "GoShoppie" preferences, then the app started (the
     * splash restores ApplicationHolder from them, a new process has none of the screens' caches);
     * the welcome screen's order button opens the landing screen with its drawer.
     */
    private static StoreLandingScreen signedIn(String userId, String number, String first, String last) {
        // Clearing these statics keeps an earlier test's user, extra fields and address from
        // showing; the screens must fetch them again.
        ApplicationHolder.objUserDetails = null;
        ApplicationHolder.objUserAdditionalFields = null;
        ApplicationHolder.address = null;
        // commit() writes synchronously, so the preferences are in place before LaunchActivity
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("GoShoppie", 0).edit().putBoolean("isUserLoggedIn", true)
                .putString("user_id", userId).putString("first_name", first).putString("last_name", last)
                .putString("full_name", first + " " + last).putString("country_code", "971").putString("number", number)
                .putString("email", first.toLowerCase() + "@mail.example").commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        return Flow.next(welcome, StoreLandingScreen.class);
    }

    /** Taps the drawer row with this text and builds the screen it opens. */
    private static <T extends Activity> T fromDrawer(StoreLandingScreen landing, int text, Class<T> expected) {
        // Rows are built from the adapter with getView, not read as children, so the search works
        // before the drawer list has been laid out; the first row whose text equals the string
        // resource is clicked.
        ListView rows = landing.findViewById(R.id.slider_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.slider_inflator_textview)).getText().toString().equals(landing.getString(text))) {
                row.performClick();
                return Flow.next(landing, expected);
            }
        }
        // Reached when no row matches, e.g. when the drawer's adapter has no entry for that
        // string.
        throw new AssertionError("no drawer row " + landing.getString(text));
    }

    /** Runs the main looper until the screen's wait dialogs are gone (its requests answered). */
    private static void settle(Activity activity) {
        // A dialog wraps its context in a theme wrapper, so the base context is compared to tell
        // this activity's wait dialogs from those of other screens still alive.
        Flow.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == activity));
    }

    /** MyAddresses as an intent naming it starts it, once its list has loaded. */
    private static ActivityController<MyAddresses> addresses(Activity from) {
        // Built from an explicit intent so the activity starts as a real start would; the
        // controller is returned so the test can pause and resume it later.
        ActivityController<MyAddresses> list = Robolectric.buildActivity(MyAddresses.class, new Intent(from, MyAddresses.class)).setup();
        settle(list.get());
        return list;
    }

    private static String shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A ListView makes row views only when laid out; measuring the window at 1080 by 5000
        // pixels gives the rows room before their texts are collected.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 5000);
        return Flow.texts(activity);
    }

    /** Picks an entry of the list dialog the address form's city or location picker shows. */
    private static void pick(Add_Edit_Adress form, int picker, String name) {
        form.findViewById(picker).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                // Clicking through the list, not the row, reaches the dialog's item-click
                // listener; the position is also passed as the id.
                list.performItemClick(row, i, i);
                // A condition that is already true lets queued main-looper work run once, so the
                // form's reaction to the choice is processed before the next step.
                Flow.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** The message of the latest alert showing (wait dialogs aside). */
    private static String alert() {
        String message = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, so it is excluded by type; among the rest
            // the last showing dialog in shown order wins, and null means none is showing.
            if (d instanceof android.app.AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                message = shadowOf((android.app.AlertDialog) d).getMessage().toString();
            }
        }
        return message;
    }

    private static TextView textView(View root, String text) {
        // Depth-first in child order; the first TextView whose whole text equals the given one is
        // returned, null if none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Job 1: drawer "My Account" shows the profile; city, date, name and an extra field edited and saved; the next open shows them. */
    @Test
    public void myAccountShowsTheProfileAndSavesItsEdits() throws Exception {
        // Each test that registers a user uses its own mobile number, so the stub's users stay
        // apart.
        String userId = newUser("502700001", "Omar", "Khan");
        MyProfile profile = fromDrawer(signedIn(userId, "502700001", "Omar", "Khan"), R.string.drawer_myaccount01, MyProfile.class);
        // Waits until both the extra fields and the two cities have arrived, since later steps
        // select city index 1.
        Flow.waitFor(() -> Flow.texts(profile).contains("Household size") && ((Spinner) profile.findViewById(R.id.spinner_city)).getCount() == 2);
        String texts = Flow.texts(profile);
        // The trailing line break is meant to match the whole first and last name, so a longer
        // text starting with them does not count.
        assertTrue(texts, texts.contains("Omar\n") && texts.contains("Khan\n") && texts.contains("omar@mail.example") && texts.contains("502700001"));
        assertTrue(texts, texts.contains("Favourite brand") && texts.contains("Preferred delivery hours") && texts.contains("Dairy"));
        // a field of type 2 takes a number
        ViewGroup children = (ViewGroup) textView(profile.getWindow().getDecorView(), "Children at home").getParent();
        int numbers = 0;
        // Exactly one EditText in that row must use the plain number input type.
        for (int i = 0; i < children.getChildCount(); i++) if (children.getChildAt(i) instanceof EditText && ((EditText) children.getChildAt(i)).getInputType() == InputType.TYPE_CLASS_NUMBER) numbers++;
        assertEquals(1, numbers);
        assertEquals(2, ((Spinner) profile.findViewById(R.id.spinner_gender)).getCount());
        assertEquals(4, ((Spinner) profile.findViewById(R.id.spinner_nationality)).getCount());

        // Choosing a city reloads its locations; then a location of it.
        ((Spinner) profile.findViewById(R.id.spinner_city)).setSelection(1);
        // Selecting a city starts a location request, so the test waits for both the city label
        // and that city's two locations before choosing one.
        Flow.waitFor(() -> ((TextView) profile.findViewById(R.id.txt_city)).getText().toString().equals("Abu Dhabi")
                && ((Spinner) profile.findViewById(R.id.spinner_location)).getCount() == 2);
        ((Spinner) profile.findViewById(R.id.spinner_location)).setSelection(1);
        Flow.waitFor(() -> ((TextView) profile.findViewById(R.id.txt_location)).getText().toString().equals("Al Reem Island"));
        ((Spinner) profile.findViewById(R.id.spinner_gender)).setSelection(0);
        Flow.waitFor(() -> ((TextView) profile.findViewById(R.id.txt_gender)).getText().toString().equals("Male"));

        // The date picker sets the birth date.
        profile.findViewById(R.id.txt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May and the label reads 21-May-1992.
        picker.updateDate(1992, 4, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.waitFor(() -> !picker.isShowing());
        assertEquals("21-May-1992", ((TextView) profile.findViewById(R.id.txt_date)).getText().toString());

        ((EditText) profile.findViewById(R.id.first_name_edittext)).setText("Omari");
        ViewGroup extra = (ViewGroup) textView(profile.getWindow().getDecorView(), "Favourite brand").getParent();
        // Every EditText in the Favourite brand row gets the same text; the check after reopening
        // looks for it.
        for (int i = 0; i < extra.getChildCount(); i++) if (extra.getChildAt(i) instanceof EditText) ((EditText) extra.getChildAt(i)).setText("Daily Farm");

        profile.findViewById(R.id.saveButton).performClick();
        // Saving finishes the screen; the toast and the stored first name are checked only after
        // that.
        Flow.waitFor(profile::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Omari", profile.getSharedPreferences("GoShoppie", 0).getString("first_name", ""));

        // Signing in again with the new first name, as the preferences now hold, and reopening the
        // profile reads everything back from the stub.
        MyProfile again = fromDrawer(signedIn(userId, "502700001", "Omari", "Khan"), R.string.drawer_myaccount01, MyProfile.class);
        Flow.waitFor(() -> Flow.texts(again).contains("Al Reem Island") && Flow.texts(again).contains("Daily Farm"));
        texts = Flow.texts(again);
        assertTrue(texts, texts.contains("Omari\n") && texts.contains("21-May-1992") && texts.contains("Abu Dhabi") && texts.contains("Male"));
    }

    /** Job 2: the user's addresses; add and edit open the address form as the list starts it; a confirmed delete removes one. */
    @Test
    public void myAddressesListsAddsEditsAndDeletes() throws Exception {
        String userId = newUser("502700002", "Lina", "Saleh");
        newAddress(userId, "502700002", "Villa 7");
        StoreLandingScreen landing = signedIn(userId, "502700002", "Lina", "Saleh");
        ActivityController<MyAddresses> controller = addresses(landing);
        MyAddresses list = controller.get();
        // shown() is called once for the failure message and again for the check; the row text
        // joins flat, building, street, location, city and zipcode with commas.
        assertTrue(shown(list), shown(list).contains("Villa 7, Marina Heights, Marina Walk, Jumeirah, Dubai, 00013"));

        list.findViewById(R.id.add_address).performClick();
        // The add button only starts the form; the test reads the intent it started instead of
        // running it.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(Add_Edit_Adress.class.getName(), add.getComponent().getClassName());
        assertEquals("addaddress", add.getStringExtra("address"));

        ListView rows = list.findViewById(R.id.myaddresses_list);
        View row = rows.getChildAt(0);
        row.findViewById(R.id.myaddresses_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("editaddress", edit.getStringExtra("address"));
        // The edit intent carries the whole list as Gson JSON plus the row's position, so the form
        // can pick the address out of it; e.g. position 0 gives Villa 7.
        List<Myaddresses> sent = new Gson().fromJson(edit.getStringExtra("addressList"), new TypeToken<List<Myaddresses>>() { }.getType());
        assertEquals("Villa 7", sent.get(edit.getIntExtra("position", -1)).getFlat_no());

        // The form shows that address; OK saves it and the list, back in front, shows the change.
        Add_Edit_Adress form = Robolectric.buildActivity(Add_Edit_Adress.class, edit).setup().get();
        // Settling waits for the form's requests, so the address fields and location label are
        // filled before they are read.
        settle(form);
        assertEquals("Villa 7", ((EditText) form.findViewById(R.id.flatno)).getText().toString());
        assertEquals("Jumeirah", ((TextView) form.findViewById(R.id.location_spinner)).getText().toString());
        ((EditText) form.findViewById(R.id.flatno)).setText("Villa 9");
        form.findViewById(R.id.ok_button).performClick();
        Flow.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Pausing and resuming the list stands for it coming back in front after the form, which
        // is when the test expects it to reload.
        controller.pause().resume();
        settle(list);
        assertTrue(shown(list).contains("Villa 9, Marina Heights"));

        // Row 0 is still a laid-out child from the earlier shown() calls.
        rows.getChildAt(0).findViewById(R.id.myaddresses_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.alert_title)).getText().toString().startsWith("Would you like to delete"));
        confirm.findViewById(R.id.delete_proceed).performClick();
        // An emptied list is expected to drop its adapter, which marks the delete as done on
        // screen.
        Flow.waitFor(() -> rows.getAdapter() == null);
        assertEquals("Address deleted", alert());
        // The stub is asked directly, so the test also proves the address was removed on the
        // backend.
        assertEquals(0, post("https://www.storefront.example/storeservices/getUserAddress", "user_id", userId).getJSONArray("data").length());
    }

    /** Job 3: a new address from the list's add button: form, city and location pickers, OK saves it with its delivery slots. */
    @Test
    public void addressFormSavesANewAddressWithItsDeliverySlots() throws Exception {
        String userId = newUser("502700003", "Hana", "Aziz");
        MyAddresses list = addresses(signedIn(userId, "502700003", "Hana", "Aziz")).get();
        list.findViewById(R.id.add_address).performClick();
        // Here the form is started from the add intent the list just sent.
        Add_Edit_Adress form = Robolectric.buildActivity(Add_Edit_Adress.class, shadowOf(list).getNextStartedActivity()).setup().get();
        settle(form);
        assertTrue(Flow.texts(form).contains("Shipping Address"));

        ((EditText) form.findViewById(R.id.flatno)).setText("Flat 12");
        ((EditText) form.findViewById(R.id.buildingname)).setText("Creek Tower");
        ((EditText) form.findViewById(R.id.address1)).setText("Baniyas Road");
        // The city must be picked first; the location picker then offers that city's locations.
        pick(form, R.id.city_spinner_ll, "Dubai");
        pick(form, R.id.location_spinner_ll, "Deira");
        assertEquals("Deira", ((TextView) form.findViewById(R.id.location_spinner)).getText().toString());
        form.findViewById(R.id.doneButton).performClick();
        Flow.waitFor(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Flat 12", ApplicationHolder.address.getFlat_no());
        // Saving a new address is expected to fill ApplicationHolder.address, including delivery
        // slots with at least one available date.
        assertTrue(ApplicationHolder.address.delivery_slots.getAsJsonArray("avail_dates").size() > 0);
        JSONObject stored = post("https://www.storefront.example/storeservices/getUserAddress", "user_id", userId).getJSONArray("data").getJSONObject(0);
        assertEquals("Creek Tower", stored.getString("building_name"));
        // The stored ids are the stub's ids for the picked Deira and Dubai entries.
        assertEquals("12", stored.getString("location_id"));
        assertEquals("1", stored.getString("city_id"));
    }

    /** The address form refuses a missing required field with its alert, and the location picker wants a city first. */
    @Test
    public void addressFormRefusesMissingFields() throws Exception {
        String userId = newUser("502700004", "Rami", "Nasser");
        MyAddresses list = addresses(signedIn(userId, "502700004", "Rami", "Nasser")).get();
        list.findViewById(R.id.add_address).performClick();
        Add_Edit_Adress form = Robolectric.buildActivity(Add_Edit_Adress.class, shadowOf(list).getNextStartedActivity()).setup().get();
        settle(form);

        // Each tap of OK reports the first field still missing, flat number before address before
        // city before location.
        form.findViewById(R.id.ok_button).performClick();
        assertEquals(form.getString(R.string.flat_no), alert());
        ((EditText) form.findViewById(R.id.flatno)).setText("Flat 3");
        ((EditText) form.findViewById(R.id.buildingname)).setText("Sky Tower");
        form.findViewById(R.id.ok_button).performClick();
        assertEquals(form.getString(R.string.address), alert());
        ((EditText) form.findViewById(R.id.address1)).setText("Reem Road");

        // Without a city the location picker answers with a toast.
        form.findViewById(R.id.location_spinner_ll).performClick();
        assertEquals(form.getString(R.string.select_city_first), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.ok_button).performClick();
        assertEquals(form.getString(R.string.selectCity), alert());
        pick(form, R.id.city_spinner_ll, "Abu Dhabi");
        form.findViewById(R.id.ok_button).performClick();
        assertEquals(form.getString(R.string.selectLocation), alert());

        // After all the refusals the form stays open and nothing reaches the stub.
        assertFalse(form.isFinishing());
        assertEquals(0, post("https://www.storefront.example/storeservices/getUserAddress", "user_id", userId).getJSONArray("data").length());
    }

    /** Job 4: drawer "My Membership" shows points and tier; its history lists the loyalty log, debits and credits apart. */
    @Test
    public void membershipShowsPointsAndItsHistory() throws Exception {
        // This test uses a user already present on the stub under another host, id 1, and reads
        // its expected points and tier from there first.
        JSONObject user = post("https://www.shop.example/storeservices/getUserDetails", "store_id", "1", "customer_phone", "501234567")
                .getJSONArray("data").getJSONObject(0);
        MyMembership membership = fromDrawer(signedIn("1", "501234567", "Sara", "Haddad"), R.string.drawer_mymembership07, MyMembership.class);
        // Points are shown as the whole number, e.g. loyalty_points 120.75 gives "120 points".
        String points = (int) user.getDouble("loyalty_points") + " points";
        Flow.waitFor(() -> Flow.texts(membership).contains(points));
        assertTrue(Flow.texts(membership).contains(user.getString("loyalty_membership_name")));
        assertEquals(user.getString("loyalty_membership_name"), ApplicationHolder.objUserDetails.getLoyalty_membership_name());

        membership.findViewById(R.id.txt_history).performClick();
        // The history link opens TransactionHistory, built here as the next started screen.
        TransactionHistory history = Flow.next(membership, TransactionHistory.class);
        Flow.waitFor(() -> shown(history).contains("Towards order #ORD1002"));
        View screen = history.getWindow().getDecorView();
        // Debits are drawn in dark red and credits in green; the exact colours are compared as
        // ARGB ints.
        assertEquals(Color.parseColor("#FFAC0000"), textView(screen, "-50 Points").getCurrentTextColor());
        assertEquals(Color.parseColor("#207c25"), textView(screen, "+100 Points").getCurrentTextColor());
        assertNull(textView(screen, "+50 Points"));
    }
}

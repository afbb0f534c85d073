/*
 * Exercises the app's location pickers, its Datafromserver catalogue tasks, push handling,
 * Intercom chat and application setup under Robolectric, against the runner's backend. Most tests
 * first clear ApplicationHolder and run the app from launch to the welcome screen, so a store is
 * loaded before they build a screen directly. CatalogueCaller is the callback that receives each
 * task's list. The helpers lay list views out, switch the shadow location providers and check the
 * next started intent.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Datafromserver.BusinessCatAsync;
import google.android.goshoppilibrary.Datafromserver.GetBrandsAsync;
import google.android.goshoppilibrary.Datafromserver.GetCategoriesAsync;
import google.android.goshoppilibrary.Datafromserver.GetCityAsync;
import google.android.goshoppilibrary.Datafromserver.GetLocationAsync;
import google.android.goshoppilibrary.Datafromserver.GetSubCategoriesAsync;
import google.android.goshoppilibrary.Getsets.Businesscatgetset;
import google.android.goshoppilibrary.Getsets.Categorygetset;
import google.android.goshoppilibrary.Getsets.Categorysubgetset;
import google.android.goshoppilibrary.Interfaces.BusinesscatInterface;
import google.android.goshoppilibrary.Interfaces.GetBrandsInterface;
import google.android.goshoppilibrary.Interfaces.GetCategoryInterface;
import google.android.goshoppilibrary.Interfaces.GetCityInterface;
import google.android.goshoppilibrary.Interfaces.GetLocationInterface;
import google.android.goshoppilibrary.Interfaces.GetSubCategoryInterface;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.intercom.IntercomChatting;
import google.android.goshoppilibrary.intercom.IntercomConstants;
import google.android.goshoppilibrary.intercom.PushNotification;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.locationclass.SearchCurrentLocation;
import google.android.goshoppilibrary.locationclass.SearchLocation;
import google.android.goshoppilibrary.locationclass.SearchLocationsAdapter;
import google.android.goshoppilibrary.locationclass.SelectLocationScreen;
import google.android.goshoppilibrary.pushnotification.MyFirebaseMessagingService;
import google.android.goshoppilibrary.userauth.MainActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubBackendRunner.class)
public class SystemJobsTest {

    /** A caller of the Datafromserver tasks that no screen runs: it keeps what each callback hands it. */
    public static class CatalogueCaller extends Activity implements GetCityInterface, GetLocationInterface,
            BusinesscatInterface, GetCategoryInterface, GetSubCategoryInterface, GetBrandsInterface {
        /**
         * Holds the last list any callback received. Tests set it to null before each task so that
         * result() waits for the new answer and not the one before.
         */
        List<?> received;

        public void getcitiesfromserver(List<HashMap<String, String>> cities) {
            received = cities;
        }

        public void getlocationfromserver(List<HashMap<String, String>> locations) {
            received = locations;
        }

        public void businesscatfromserver(List<Businesscatgetset> cat) {
            received = cat;
        }

        public void getcatfromserver(List<Categorygetset> categories) {
            received = categories;
        }

        public void getsubcatfromserver(List<Categorysubgetset> subcats) {
            received = subcats;
        }

        public void getbrandsfromserver(List<HashMap<String, String>> brands) {
            received = brands;
        }

        /** What the callback was handed, as JSON. */
        String result() {
            Flow.waitFor(() -> received != null);
            return new GsonBuilder().disableHtmlEscaping().create().toJson(received);
        }
    }

    /** The app's start up to the welcome screen: store "1" loaded, signed out. */
    private static StoreWelcomeActivity startApp() {
        // Clearing the holder first keeps statics from earlier tests out of this run.
        ApplicationHolder.clearAllVariables();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        return welcome;
    }

    private static void locationOn(boolean on) {
        // Location is switched at three levels in the shadow manager: the master switch, the GPS
        // provider and the network provider. A screen that checks any one of them sees the same
        // state.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Lays a list view out once its adapter has count rows, and gives row i. */
    private static View row(ListView list, int i, int count) {
        // A ListView creates children only for rows that fit, so it is laid out 20000 pixels tall.
        // After this fresh layout from the top, getChildAt(i) is adapter position i.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity from, Class<?> expected) {
        // Like StoreTest's helper, this consumes the next started intent, and it also checks the
        // target class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void selectLocationAsksForLocationWhenOffAndOpensTheSearchAndTheLandingScreen() {
        startApp();
        // With location off, creating the screen must start the system's location settings. With
        // location on, nothing may be started at creation.
        locationOn(false);
        SelectLocationScreen off = Robolectric.buildActivity(SelectLocationScreen.class).setup().get();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());

        locationOn(true);
        SelectLocationScreen screen = Robolectric.buildActivity(SelectLocationScreen.class).setup().get();
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.edit_icon).performClick();
        Searchactivity search = Flow.next(screen, Searchactivity.class);
        assertEquals("Search for Products or Stores", ((EditText) search.findViewById(R.id.search_edit)).getHint().toString());
        // The go button leads straight to the landing screen.
        screen.findViewById(R.id.goBtnId).performClick();
        Flow.next(screen, StoreLandingScreen.class);
    }

    @Test
    public void aLocationPickedInSearchLocationNarrowsTheStoreSearchToStoresThatDeliverThere() {
        startApp();
        Searchactivity search = Robolectric.buildActivity(Searchactivity.class).setup().get();
        search.findViewById(R.id.edit_location).performClick();
        SearchLocation pick = Flow.next(search, SearchLocation.class);
        // nothing matches: the server's text
        ((EditText) pick.findViewById(R.id.search_location_edit)).setText("atlantis");
        // The message shown is the server's answer text; the test waits for the view to turn
        // visible before reading it.
        TextView none = pick.findViewById(R.id.no_location_text);
        Flow.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("Please select valid location", none.getText().toString());

        ((EditText) pick.findViewById(R.id.search_location_edit)).setText("bar");
        // "bar" must give at least one row, and the first is Al Barsha in Dubai.
        View barsha = row(pick.findViewById(R.id.location_listview), 0, 1);
        assertEquals("Al Barsha", text(barsha, R.id.location_name));
        assertEquals("Dubai", text(barsha, R.id.location_city_name));
        // Clicking a location finishes the picker and leaves the choice in statics: location id 11
        // and the current address.
        barsha.performClick();
        assertTrue(pick.isFinishing());
        assertEquals("11", SearchLocationsAdapter.selectedCountryLoc.getLocationId());
        assertEquals("Al Barsha", ApplicationHolder.currentLocationAddress);

        // Fresh Bakery delivers to Abu Dhabi only: the search at Al Barsha doesn't list it
        ((EditText) search.findViewById(R.id.search_edit)).setText("fresh");
        ListView results = search.findViewById(R.id.search_listview);
        // Exactly two results are expected, in this order, each with its name in store_name.
        assertEquals("Fresh Basket", text(row(results, 0, 2), R.id.store_name));
        assertEquals("Fresh Milk", text(results.getChildAt(1), R.id.store_name));
        assertEquals(2, results.getAdapter().getCount());
    }

    @Test
    public void locationTypedAfterSignUpBecomesTheCurrentLocationWithItsCountrysKey() {
        startApp();
        // User id and country code are set as after a sign-up in country 971.
        ApplicationHolder.user_id = "1";
        ApplicationHolder.country_code = "971";
        SearchCurrentLocation screen = Robolectric.buildActivity(SearchCurrentLocation.class).setup().get();
        EditText field = screen.findViewById(R.id.current_location_edit);
        // The typed "deir" is replaced by the server's match, Deira. Its id 12 and type 2 become
        // the selected location, and client_key changes to the value for that country.
        field.setText("deir");
        screen.findViewById(R.id.find_location_btn).performClick();
        Flow.next(screen, StoreLandingScreen.class);
        assertEquals("Deira", field.getText().toString());
        assertEquals("12", ApplicationHolder.selectedLocationId);
        assertEquals("2", ApplicationHolder.selectedLocationType);
        assertEquals("CLIENT_KEY_AE_PLACEHOLDER", ApplicationHolder.client_key);
        // The location is also saved under keys prefixed with the user id, so user 1 gets
        // "1_location_id" and "1_location_city_name".
        SharedPreferences prefs = screen.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        assertEquals("12", prefs.getString("1_location_id", ""));
        assertEquals("Dubai", prefs.getString("1_location_city_name", ""));
    }

    @Test
    public void locationByTextRefusesEmptyAndUnknownPlaces() {
        startApp();
        SearchCurrentLocation screen = Robolectric.buildActivity(SearchCurrentLocation.class).setup().get();
        // An empty field gives the enter-location toast. An unknown place gives the server's text
        // as a toast, and no screen is started.
        screen.findViewById(R.id.find_location_btn).performClick();
        assertEquals(screen.getString(R.string.cls_enter_location), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.current_location_edit)).setText("atlantis");
        screen.findViewById(R.id.find_location_btn).performClick();
        Flow.waitFor(() -> "Please select valid location".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void catalogueTasksHandTheirCallerCitiesLocationsBusinessTypesCategoriesSubcategoriesAndBrands() {
        startApp();
        ApplicationHolder.country_code = "971";
        // Each task gets the caller and runs with execute, and its answer arrives through the
        // callback of the matching interface.
        CatalogueCaller caller = Robolectric.buildActivity(CatalogueCaller.class).setup().get();
        new GetCityAsync(caller).execute();
        String cities = caller.result();
        assertTrue(cities, cities.contains("\"Dubai\"") && cities.contains("\"Abu Dhabi\"") && cities.contains("\"2\""));

        caller.received = null;
        // city_id_ea chooses the city whose locations are fetched; city 1 gives three.
        ApplicationHolder.city_id_ea = "1";
        new GetLocationAsync(caller).execute();
        String locations = caller.result();
        assertTrue(locations, locations.contains("\"Al Barsha\"") && locations.contains("\"Jumeirah\"") && locations.contains("\"13\""));
        assertEquals(3, caller.received.size());

        // at Al Barsha: two supermarkets deliver, no bakery and no pharmacy, which aren't listed
        caller.received = null;
        // Type 2 with location 11 asks for business types at that location. Only one type comes
        // back: Supermarkets, with two stores.
        ApplicationHolder.selectedLocationType = "2";
        ApplicationHolder.selectedLocationId = "11";
        new BusinessCatAsync(caller).execute();
        String types = caller.result();
        assertTrue(types, types.contains("\"business_type\":\"Supermarkets\"") && types.contains("\"stores_count\":2"));
        assertEquals(1, caller.received.size());

        caller.received = null;
        new GetCategoriesAsync(caller).execute();
        String categories = caller.result();
        // The JSON must begin with the first category's id and name, which also checks the order
        // of the list and of the fields.
        assertTrue(categories, categories.startsWith("[{\"category_id\":\"1\",\"category_name\":\"Fruits & Vegetables\""));
        assertTrue(categories, categories.contains("\"subcategory_name\":\"Fresh Fruits\""));

        caller.received = null;
        // The subcategory and brand tasks run with the statics left by the steps above.
        new GetSubCategoriesAsync(caller).execute();
        String subcategories = caller.result();
        assertTrue(subcategories, subcategories.contains("{\"subcategory_id\":\"11\",\"subcategory_name\":\"Fresh Fruits\""));

        caller.received = null;
        new GetBrandsAsync(caller).execute();
        String brands = caller.result();
        assertTrue(brands, brands.contains("\"brand_name\":\"Green Valley\"") && brands.contains("Crunchy Co"));
    }

    @Test
    public void catalogueTasksShowTheServersErrorAndHandNothingOn() {
        startApp();
        CatalogueCaller caller = Robolectric.buildActivity(CatalogueCaller.class).setup().get();
        // City 99 and country 44 get error answers. Each shows the server's text as a toast and
        // calls no callback, so received stays null.
        ApplicationHolder.city_id_ea = "99";
        new GetLocationAsync(caller).execute();
        Flow.waitFor(() -> "No locations found".equals(ShadowToast.getTextOfLatestToast()));
        ApplicationHolder.country_code = "44";
        new GetCityAsync(caller).execute();
        Flow.waitFor(() -> "No cities found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(caller.received);
    }

    @Test
    public void pushesBecomeANotificationThatOpensTheAppOrGoToIntercom() {
        startApp();
        // create() gives a live service whose onMessageReceived is called directly with a built
        // RemoteMessage.
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message id becomes the notification title and the data's "message" value its text,
        // and the notification must carry a picture.
        messaging.onMessageReceived(new RemoteMessage.Builder("shop@fcm").setMessageId("Weekend offers").addData("message", "Fruit at half price").build());
        NotificationManager manager = (NotificationManager) messaging.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Weekend offers", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("Fruit at half price", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.getParcelable(NotificationCompat.EXTRA_PICTURE));
        // The content intent targets MainActivity. Started with it, MainActivity starts
        // LaunchActivity and finishes.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        started(main, LaunchActivity.class);
        assertTrue(main.isFinishing());

        // Intercom's pushes go to Intercom, the shop's own don't
        Bundle chat = new Bundle();
        // Two pushes go to PushNotification: one with an Intercom conversation id and one with the
        // shop's "message" key. Only the first may reach Intercom's push list.
        chat.putString("intercom_conversation_id", "c-7");
        Bundle shop = new Bundle();
        shop.putString("message", "Fruit at half price");
        Robolectric.buildService(PushNotification.class, new Intent().putExtras(chat)).create().startCommand(0, 1);
        Robolectric.buildService(PushNotification.class, new Intent().putExtras(shop)).create().startCommand(0, 2);
        List<Bundle> pushes = Intercom.client().pushes;
        // The list is read from its end because it can already hold pushes from earlier tests.
        assertEquals("c-7", pushes.get(pushes.size() - 1).getString("intercom_conversation_id"));
        assertTrue(pushes.stream().noneMatch(b -> b.containsKey("message")));
    }

    @Test
    public void theApplicationSetsUpFrescoBeforeAnyScreen() {
        // Robolectric creates the app's own application class. It must implement
        // IntercomConstants, be the context IntercomConstants returns, and have Fresco initialised
        // before any screen is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof IntercomConstants);
        assertSame(RuntimeEnvironment.getApplication(), IntercomConstants.getContext());
        assertTrue(Fresco.hasBeenInitialized());
        // the welcome screen's logo is a Fresco view, showing the store's logo
        assertNotNull(((SimpleDraweeView) startApp().findViewById(R.id.mobileLogo)).getController());
    }

    @Test
    public void intercomChatRegistersTheUserAndOpensTheUnreadConversationsOrTheMessenger() {
        // a conversation's push waiting: the conversation list opens
        Bundle push = new Bundle();
        // A waiting conversation push makes IntercomChatting show the conversation list. It
        // registers the user id from ApplicationHolder and makes the launcher visible.
        push.putString("intercom_conversation_id", "c-9");
        Robolectric.buildService(PushNotification.class, new Intent().putExtras(push)).create().startCommand(0, 1);
        Intercom intercom = Intercom.client();
        ApplicationHolder.user_id = "1";
        IntercomChatting chat = Robolectric.buildActivity(IntercomChatting.class).setup().get();
        assertEquals("conversations list", intercom.displayed);
        assertEquals("1", intercom.userId);
        assertEquals(Intercom.Visibility.VISIBLE, intercom.launcherVisibility);
        // Back must log the user out of Intercom, leaving its user id null.
        chat.onBackPressed();
        assertNull(intercom.userId);

        // nothing unread: the messenger
        ApplicationHolder.user_id = "2";
        // A second opening, for user 2 with no new push, shows the messenger, and no push token is
        // set.
        Robolectric.buildActivity(IntercomChatting.class).setup();
        assertEquals("messenger", intercom.displayed);
        assertEquals("2", intercom.userId);
        assertNull(intercom.pushToken);
    }
}

/*
 * onCreate copies the client key, store id, screen size and, for a saved sign-in, the user's
 * profile from SharedPreferences into ApplicationHolder statics, then starts GetStoresAsync with
 * this activity as its callback. getstoresfromserver takes the first store, copies its details
 * into ApplicationHolder, rewrites its working-day times to a 12-hour form, saves the banner image
 * names and opens StoreWelcomeActivity with the store before finishing.
 */
package google.android.goshoppilibrary.splashclass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import google.android.goshoppilibrary.Datafromserver.GetStoresAsync;
import google.android.goshoppilibrary.Getsets.GetStoresgetset;
import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.Interfaces.GetStoresInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's start: sets the client key and store, restores the signed-in user, loads the store
 * (settings, theme colours, banners) from the backend and opens the welcome screen with it.
 */
public class SplashScreen extends SuperCompatActivity implements GetStoresInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set from string resources before GetStoresAsync is started at the end of onCreate.
        ApplicationHolder.client_key = getString(R.string.client_key);
        ApplicationHolder.selectedStoreId = getString(R.string.store_id);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ApplicationHolder.screenWidth = metrics.widthPixels;
        ApplicationHolder.screenHeight = metrics.heightPixels;

        SharedPreferences preferences = getSharedPreferences(ApplicationHolder.MyPREFERENCES, MODE_PRIVATE);
        // Only when the saved flag is true; otherwise the user fields keep whatever values they
        // already had. Each missing key falls back to "".
        if (preferences.getBoolean(ApplicationHolder.isUserLoggedIn, false)) {
            ApplicationHolder.user_id = preferences.getString(ApplicationHolder._user_id, "");
            ApplicationHolder.full_name = preferences.getString(ApplicationHolder._full_name, "");
            ApplicationHolder.first_name = preferences.getString(ApplicationHolder._first_name, "");
            ApplicationHolder.last_name = preferences.getString(ApplicationHolder._last_name, "");
            ApplicationHolder.registeredMobileNumber = preferences.getString(ApplicationHolder._number, "");
            ApplicationHolder.country_code = preferences.getString(ApplicationHolder._country_code, "");
            ApplicationHolder.user_email_id = preferences.getString(ApplicationHolder._email, "");
        }

        // No adapter is passed because this screen shows no list.
        new GetStoresAsync(this, null).execute();
    }

    @Override
    public void getstoresfromserver(GetStoresgetset getStoresgetset, SimpleRecyclerAdapter simpleRecyclerAdapter) {
        // Only the first store is used; an empty store list makes get(0) throw
        // IndexOutOfBoundsException.
        StoresListgetset store = getStoresgetset.getStore_list().get(0);
        ApplicationHolder.selectedStoreName = store.getStore_name();
        ApplicationHolder.selectedStoreLogo = store.getStore_logo();
        ApplicationHolder.storePhoneNumber1 = store.getStore_phone1();
        ApplicationHolder.storePhoneNumber2 = store.getStore_phone2();
        ApplicationHolder.storeCurrency = store.getStore_currency();
        ApplicationHolder.selectedStoreWorkingDays = twelveHourTimes(store.getWorkingDays());

        List<String> banners = new ArrayList<>();
        // A banner map without "image_name" adds null, which String.join writes as the text
        // "null". For example, "a.jpg" and "b.jpg" are saved as "a.jpg,b.jpg".
        for (Map<String, String> banner : store.getBannersmapList()) {
            banners.add(banner.get("image_name"));
        }
        // apply() writes to disk in the background, but the new value can be read from preferences
        // at once.
        getSharedPreferences(ApplicationHolder.MyPREFERENCES, MODE_PRIVATE).edit()
                .putString(ApplicationHolder.BANNERS_KEY, String.join(",", banners)).apply();

        // finish() takes the splash off the back stack, so Back from the welcome screen does not
        // return here.
        startActivity(new Intent(this, StoreWelcomeActivity.class).putExtra("store", store));
        finish();
    }

    /**
     * The working days with their "H:mm" times as "hh:mm aa", the form the pickup slots are built
     * from (as Storeindividual stores them).
     */
    private static CustomHashMap<String, Object> twelveHourTimes(CustomHashMap<String, Object> workingDays) {
        // Builds a new map and leaves the store's own map unchanged.
        CustomHashMap<String, Object> days = new CustomHashMap<>();
        for (Map.Entry<String, Object> day : workingDays.entrySet()) {
            Object value = day.getValue();
            // Only strings longer than one character are parsed; other values are copied as they
            // are. parse reads a leading time and lenient parsing rolls hours over, so "17:05"
            // gives "05:05 PM", "17:05-21:00" also gives "05:05 PM", and "25:00" gives "01:00 AM".
            if (value instanceof String && ((String) value).length() > 1) {
                try {
                    // Locale.US keeps the "AM"/"PM" markers in English whatever the device
                    // language.
                    value = new SimpleDateFormat("hh:mm aa", Locale.US)
                            .format(new SimpleDateFormat("H:mm", Locale.US).parse((String) value));
                } catch (ParseException e) {
                    // Not a time: kept as it came.
                }
            }
            days.put(day.getKey(), value);
        }
        return days;
    }
}

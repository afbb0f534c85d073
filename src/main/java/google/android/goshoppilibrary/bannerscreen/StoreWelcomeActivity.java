/*
 * Shows a full-screen store welcome screen with the store logo, a swipeable banner carousel with
 * dot indicators, and an order button. onCreate reads a comma-separated banner list from the
 * "GoShoppie" preferences and styles the order view. It wires the ViewPager to PromotionsAdapter
 * and copies saved favorites and the saved address into static ApplicationHolder fields. It then
 * calls getAppVersion, whose reply either enables the order button or opens AppUpdateActivity.
 * onResume starts a timer that advances the carousel every three seconds and onPause stops it.
 * orderButtonClick opens the landing screen or the login screen depending on a saved login flag.
 */
package google.android.goshoppilibrary.bannerscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArraySet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreWelcomeActivity extends AppCompatActivity {

    LinearLayout dotsLayout;
    ViewPager viewPager;
    StoresListgetset store;
    SimpleDraweeView mobileLogo;
    private Button orderOnlineButton;

    SharedPreferences sharedPreferences;
    Timer timer;

    /**
     * Starts empty so getCount and addBottomDots see zero banners when the preference is absent;
     * onCreate replaces it with the split preference, e.g. "a.jpg,b.jpg" gives two entries.
     */
    String[] bannerUrls = new String[0];

    /**
     * Index of the page the auto-scroll timer moves to; it is written on the timer thread and read
     * in the runnable posted to the UI thread.
     */
    int currentItem = 0;
    private ProgressBar progressBar_welcome;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_welcome);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharedPreferences = getSharedPreferences("GoShoppie", MODE_PRIVATE);

        // The emptiness check keeps the array at length zero, because splitting "" would give one
        // empty entry and therefore one blank banner page.
        if (!sharedPreferences.getString("mobileBanners", "").isEmpty()) {
            bannerUrls = sharedPreferences.getString("mobileBanners", "").split(",");
        }

        // If AppColors.orderOnlineColorCode is not a colour Color.parseColor accepts, it throws
        // and the catch leaves the view with its layout background.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(AppColors.orderOnlineColorCode));
            drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            // setBackground exists only from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.orderNow).setBackground(drawable);
            } else {
                findViewById(R.id.orderNow).setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
        }

        // The launching Intent must carry a serializable "store" extra, because the logo line
        // below dereferences it.
        store = (StoresListgetset) getIntent().getSerializableExtra("store");
        mobileLogo = findViewById(R.id.mobileLogo);
        orderOnlineButton = findViewById(R.id.orderOnlineButton);
        progressBar_welcome = findViewById(R.id.progressBar_welcome);


        mobileLogo.setImageURI(store.getMobile_logo());

        dotsLayout = findViewById(R.id.layoutDots);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter reads bannerUrls directly, so the array must be filled before this line.
        viewPager.setAdapter(new PromotionsAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                Log.d("Is Scrolling", "Ues");
            }

            // Redraws the indicator so the dot of the newly selected page is the highlighted one.
            public void onPageSelected(int arg0) {
                addBottomDots(arg0);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Draws the indicator once for the first page, since onPageSelected does not fire for the
        // initial page.
        addBottomDots(0);

        //retrieving of favourites from shared pref
        Set<String> outputSet = getSharedPreferences("GoShoppie", android.content.Context.MODE_PRIVATE)
                .getStringSet("favorites", new ArraySet<String>());

        Gson gson = new Gson();
        // The "[]" default makes Gson produce an empty list rather than failing when nothing has
        // been saved yet.
        String storesListJSon = getSharedPreferences("GoShoppie", android.content.Context.MODE_PRIVATE).getString("favoriteProducts", "[]");
        Type fooType = new TypeToken<List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList>>() {
        }.getType();
        // Publishes the saved favorite ids and favorite products through static fields so other
        // screens read them without reloading preferences.
        ApplicationHolder.favoriteItems = outputSet;
        ApplicationHolder.favoriteItemProducts = gson.fromJson(storesListJSon, fooType);
        ApplicationHolder.address = gson.fromJson(getSharedPreferences("GoShoppie",
                android.content.Context.MODE_PRIVATE).getString("addressKey", ""), new TypeToken<Myaddresses>() {
        }.getType());

        // The request reads ApplicationHolder.client_key and selectedStoreId, which this class
        // never sets, so they must be filled before this activity starts.
        getAppVersion();
    }

    /**
     * Shows the spinner, builds a Retrofit client with a Gson converter, and enqueues the version
     * request with the client key, the country_code string resource, the selected store id and
     * "1". The reply arrives through the callback on the main thread, so the button and the
     * spinner can be changed directly there.
     */
    private void getAppVersion() {
        progressBar_welcome.setVisibility(View.VISIBLE);
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ListingService api = adapter.create(ListingService.class);
        // The "" + prefixes turn each value into a String; a null field becomes the text "null".
        Call<JsonObject> call = api.getAppVersion("" + ApplicationHolder.client_key, "" + getApplicationContext().getResources().getString(R.string.country_code), "" + ApplicationHolder.selectedStoreId, "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The spinner is hidden for any HTTP reply; a non-2xx reply has a null body and
                // therefore falls into the branch that enables ordering.
                progressBar_welcome.setVisibility(View.GONE);
                if (response != null) {
                    JsonObject json = null;
                    json = response.body();
                    // A reply without a true "status" still enables ordering. Only a true status
                    // combined with force_update "1" and another app_version than this build's
                    // "1.6.2" opens the update screen instead.
                    if (json != null && json.has("status") && json.get("status").getAsBoolean()) {
                        if (json.get("force_update").getAsString().equals("1") && !json.get("app_version").getAsString().equals("1.6.2")) {
                            startActivity(new Intent(StoreWelcomeActivity.this, AppUpdateActivity.class));
                        } else {
                            orderOnlineButton.setEnabled(true);
                        }
                    } else {
                        orderOnlineButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only logs, so the spinner stays visible and the order button's
                // state is left unchanged.
                Log.d("Banners Failure", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Rebuilds the indicator from scratch on every call: one white bullet TextView per banner,
     * then recolours the bullet at position with AppColors.bannerNavCircle. With three banners and
     * position 1, only the middle dot is highlighted. The catch swallows a bad colour string or an
     * out-of-range position.
     */
    private void addBottomDots(int position) {
        try {
            TextView[] dots = new TextView[bannerUrls.length];
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.WHITE);
                dotsLayout.addView(dots[i]);
            }

            // The guard stops an empty carousel from indexing dots[0].
            if (dots.length > 0)
                dots[position].setTextColor(Color.parseColor(AppColors.bannerNavCircle));
        } catch (Exception e) {
        }

    }

    //PromotionsAdapter
    private class PromotionsAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) StoreWelcomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            SimpleDraweeView imageView = (SimpleDraweeView) layoutInflater.inflate(R.layout.layout_promotion, container, false);
            imageView.setImageURI(bannerUrls[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return bannerUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * When the saved isUserLoggedIn flag is true, it loads the stored name, number and country
     * code into ApplicationHolder, records analytics properties and a "UserData" event, and opens
     * StoreLandingScreen; otherwise it opens LoginOrSignupScreen. Analytics errors are logged and
     * do not block navigation.
     */
    public void orderButtonClick(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("GoShoppie", MODE_PRIVATE);
        Intent intent;
        if (sharedPreferences.getBoolean("isUserLoggedIn", false)) {
            ApplicationHolder.first_name = sharedPreferences.getString("first_name", "");
            ApplicationHolder.registeredMobileNumber = sharedPreferences.getString("number", "");
            ApplicationHolder.country_code = sharedPreferences.getString("country_code", "");
            intent = new Intent(this, StoreLandingScreen.class);
            try {
                mFirebaseAnalytics.setUserProperty("user_mobile", ApplicationHolder.registeredMobileNumber);
                mFirebaseAnalytics.setUserProperty("store_id", ApplicationHolder.selectedStoreId);
                // Analytics gets the literal id "Guest" when no user id is held.
                if (ApplicationHolder.user_id != null) {
                    mFirebaseAnalytics.setUserId(ApplicationHolder.user_id);
                } else {
                    mFirebaseAnalytics.setUserId("Guest");
                }
                Bundle bundle = new Bundle();
                bundle.putString("UsermMobileNumber", ApplicationHolder.registeredMobileNumber);
                bundle.putString("StoreId", ApplicationHolder.selectedStoreId);
                mFirebaseAnalytics.logEvent("UserData", bundle);
            } catch (Exception e) {
                LogsUtils.INSTANCE.makeLogE("mFirebaseAnalytics", ">>>" + e);
            }
        } else {
            intent = new Intent(this, LoginOrSignupScreen.class);
        }
        // The flag and overridePendingTransition(0, 0) both remove the transition animation
        // between the two screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        try {
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels any earlier timer so that only one auto-scroll task runs after repeated resumes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first move happens 3000 ms after resume, and later moves follow every 3000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    // With three banners, currentItem goes 1, 2, then 3, which equals the length,
                    // so it resets to 0, the pager slides back to the first page and the task
                    // cancels itself until the next onResume. With no banners it never equals the
                    // length, so the task keeps running.
                    currentItem++;

                    if (currentItem == bannerUrls.length) {
                        currentItem = 0;
                        this.cancel();
                    }

                    // The Timer runs on its own thread, and ViewPager may only be changed on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentItem, true);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000, 3000);
    }

    @Override
    protected void onPause() {
        // Stops auto-scroll while the screen is not in the foreground; onResume creates a fresh
        // timer.
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

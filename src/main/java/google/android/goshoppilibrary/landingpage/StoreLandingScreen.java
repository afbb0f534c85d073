package google.android.goshoppilibrary.landingpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.categorylandingpage.neww.CategoryFragment;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreLandingScreen extends SuperCompatActivity implements View.OnClickListener {
    ImageView search, header;
    FrameLayout contentSubView;
    TextView storeName;
    Toolbar toolbar;
    CoordinatorLayout linearLayoutContentFrame;
    public static HashMap<String, String> storesCountList = new HashMap<>();

    static int firstPosition = 0;
    private ActionBarDrawerToggle mDrawerToggle;
    private static final String TAG = "StoreLandingScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_screen_new);
        initializeUi();
        contentSubView = (FrameLayout) findViewById(R.id.contentSubView);
        // The stored banner list is comma-separated, and the fragment gets its last element. For
        // "a,b,c" that is "c". With nothing stored, "".split(",") yields one empty element, so the
        // fragment gets "".
        SharedPreferences beforeLogin1 = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        String mobileBanner = beforeLogin1.getString("mobileBanners","");
        String arrBanners[] = mobileBanner.split(",");
        if (arrBanners.length > 0) {
            CategoryFragment categoryFragment = new CategoryFragment(arrBanners[arrBanners.length-1]);
            getSupportFragmentManager().beginTransaction().add(contentSubView.getId(), categoryFragment, "CategoryFragment").commit();
        }
    }

    /**
     * UI setup runs inside a try. Any exception, such as parseColor rejecting the color string in
     * AppColors.pageHeader, is printed, and fetchAddress still runs afterwards.
     */
    private void initializeUi() {
        try {
            ((SuperCompatActivity) this).setupdrawerLayout();
            new Slider(this);
            storeName = (TextView) findViewById(R.id.storeName);
            storeName.setText(ApplicationHolder.selectedStoreName);
            search = (ImageView) findViewById(R.id.search);
            search.setOnClickListener(this);
            header = (ImageView) findViewById(R.id.htab_header);
            toolbar = (Toolbar) findViewById(R.id.htab_toolbar);

            toolbar.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
            setSupportActionBar(toolbar);
            linearLayoutContentFrame = (CoordinatorLayout) findViewById(R.id.content_frame);
            // The toggle ties the inherited mDrawerLayout to the toolbar's navigation icon and
            // uses the app name as both accessibility descriptions.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,//DrawerLayout object
                    toolbar,//nav menu toggle or icon
                    R.string.app_name,// nav drawer open - description for accessibility
                    R.string.app_name// nav drawer close - description for accessibility
            ) {
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                // Leaving this empty without calling super means the toggle icon does not follow
                // the drawer while it is being dragged. It only switches when the drawer is fully
                // opened or closed.
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };
            // Registering the toggle as the drawer listener lets it update its icon on the open
            // and close callbacks.
            mDrawerLayout.setDrawerListener(mDrawerToggle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Firebase instance token is read again on each resume and stored for other code to
        // use.
        ApplicationHolder.device_Token = FirebaseInstanceId.getInstance().getToken();
        // Running the setup again on each resume refreshes the store name shown and starts a new
        // address request.
        initializeUi();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.search) {
            Intent i = new Intent(this, SearchActivity.class);
            // The search screen receives this activity's simple class name, "StoreLandingScreen",
            // under the key class_name.
            i.putExtra("class_name", this.getClass().getSimpleName());
            startActivity(i);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggels
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles a tap on the toolbar's navigation icon, opening or closing the
        // drawer, and reports it as consumed.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState matches the toggle icon to the drawer's restored open or closed state. If
        // initializeUi failed before creating the toggle, the resulting exception is caught here.
        try {
            mDrawerToggle.syncState();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the client key, selected store id and registered mobile number to getUserAddress.
     * Retrofit delivers the callback on the main thread.
     */
    private void fetchAddress() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ListingService listingService = retrofit.create(ListingService.class);
        LogsUtils.INSTANCE.makeLogE(TAG, "ApplicationHolder.selectedStoreId ++" + ApplicationHolder.selectedStoreId);
        LogsUtils.INSTANCE.makeLogE(TAG, "ApplicationHolder.registeredMobileNumber ++" + ApplicationHolder.registeredMobileNumber);
        Call<JsonObject> call = listingService.getUserAddress(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, ApplicationHolder.registeredMobileNumber);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The response is used only when its body has a non-empty data array. Otherwise
                // ApplicationHolder.address and isDeliveryAvailable keep their previous values.
                if(response!=null&&response.body()!=null&&response.body().has("data") && response.body().getAsJsonArray("data").size()>0) {
                    JsonObject baseJson = response.body();
                    // Only the first address in the data array is kept.
                    JsonObject jsonObject = baseJson.getAsJsonArray("data").get(0).getAsJsonObject();
                    LogsUtils.INSTANCE.makeLogE(TAG, "address ++" + jsonObject);
                    Type type = new TypeToken<Myaddresses>() {
                    }.getType();
                    ApplicationHolder.address = new Gson().fromJson(jsonObject, type);
                    // A missing or false status sets isDeliveryAvailable to false.
                    if(baseJson.has("status") && baseJson.get("status").getAsBoolean()){
                        ApplicationHolder.isDeliveryAvailable = true;
                    } else {
                        ApplicationHolder.isDeliveryAvailable = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or parsing failure is only logged, and earlier values stay in
                // ApplicationHolder.
                Log.e("Get AddonFields Address", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

}

/*
 * Lets the user add or edit a delivery address through a form, a city and location picker, and a
 * map whose resting centre supplies the coordinates. onCreate fills the form from
 * ApplicationHolder.address or from an entry passed as JSON in the intent extras, then fetches the
 * delivery cities; picking a city rebuilds locationList, and picking a location geocodes it to
 * move the map and fill the zip code. Map idle events, location fixes and the current-location
 * button update lat/lng and addLat/addLng, and GeocoderHandler fills the address text from reverse
 * geocoding. validateFields checks the form, saves the address locally and posts it with Retrofit.
 * The static ApplicationHolder.city_id_ea and location_id_ea hold the chosen ids, with "-1" as the
 * no-selection marker.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.Datafromserver.GetLocationAsync;
import google.android.goshoppilibrary.DeliveryCity;
import google.android.goshoppilibrary.DeliveryLocation;
import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.GoShoppiRequest;
import google.android.goshoppilibrary.GoShoppiRequestListener;
import google.android.goshoppilibrary.Interfaces.GetCityInterface;
import google.android.goshoppilibrary.Interfaces.GetLocationInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.locationclass.LocationAddress;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.CustomScrollView;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.WorkaroundMapFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener, picker callback target and map-ready callback. The fields below
 * are shared between onCreate, click handlers, map and location callbacks and the Retrofit
 * callback.
 */
public class Add_Edit_Adress extends SuperCompatActivity implements View.OnClickListener, GetCityInterface, GetLocationInterface, OnMapReadyCallback {
    private static final String TAG = "Add_Edit_Adress";
    WorkaroundMapFragment mapFragment;
    TextView edit_title, useCurrentLoc;
    EditText flatno, buildingname, address1;
    EditText zipcode;
    TextView location_spinner, city_spinner;
    LinearLayout location_spinner_ll, city_spinner_ll, mapLayout, aboveMapLayout;
    ImageView ok_button, back;
    Button doneButton, clear;
    CustomScrollView scrollView;
    /**
     * Index of the chosen city in citylist, and so in ApplicationHolder.deliveryCities when
     * citylist was built by fetchCities in the same order; -1 means no city, and
     * getlocationfromserver refuses to open while it is -1.
     */
    int city_position = -1;
    SharedPreferences sPreferences;
    /**
     * Coordinates as strings that are posted with the address; they start from the shared user
     * location and are overwritten by map idle events, location fixes and EditAdress.
     */
    String addLat, addLng, addID;
    /**
     * Each entry has "id" and "name" keys, the shape Spinner_adapter is given; locationList holds
     * only the locations of the currently chosen city.
     */
    List<HashMap<String, String>> citylist = new ArrayList<>();
    List<HashMap<String, String>> locationList = new ArrayList<>();
    SharedPreferences.Editor editor;
    ProgressDialog dialog;
    /**
     * lat/lng follow the latest map target or location fix, while p_lat/p_lng hold the last centre
     * that was reverse-geocoded, so onCameraIdle can skip a lookup for a position it has already
     * handled.
     */
    Double lat, lng;
    Double p_lat, p_lng;

    /**
     * While true, the two picker methods build their dialogs without showing them; the first tap
     * on either picker sets it to false.
     */
    boolean initilaLoad = true;
    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleMap mMap;
    LatLng userLatLng;
    Myaddresses address;
    String fName, lName, mNumber, uEmailID, cCode;
    /**
     * Index of the chosen location in locationList, -1 before any pick; it is read only by
     * EditAdressAsyncTask.
     */
    private int location_position = -1;
    /**
     * Both listeners are kept so stopLocationUpdates can unregister them before new requests and
     * on destroy.
     */
    private LocationCallback fusedCallback;
    private LocationListener gpsListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try with an empty catch, so an exception stops the remaining setup
        // without any message; fetchCities below the try runs either way.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.add_edit_myaddress_screen);

            // Transparent rounded shape with a thin white stroke, used further down as the Clear
            // button background.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.TRANSPARENT);
            shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            shape.setStroke(getResources().getDimensionPixelSize(R.dimen.margin_1dp), Color.WHITE);
            address = new Myaddresses();

            // User Lat - Lng
            addLat = ApplicationHolder.user_lat;
            addLng = ApplicationHolder.user_lng;

            // Changing Layout Color.
            findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
            findViewById(R.id.bottomLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
            ((TextView) findViewById(R.id.youtLocationLabel)).setTextColor(Color.parseColor(AppColors.pageHeader));

            mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // Touches on the map stop the scroll view from intercepting them, so the map can be
            // dragged inside the scrolling form. The listener reads scrollView when a touch
            // arrives, after it has been bound below.
            mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            });
            // onMapReady receives the map once it is loaded; mMap stays null until then, so any
            // code that animates the camera depends on this callback having run.
            mapFragment.getMapAsync(this);

            // Mode 0 is MODE_PRIVATE. This file holds the fields written by EditAdress and the
            // saved address JSON under "addressKey".
            sPreferences = getApplicationContext().getSharedPreferences("GoShoppie", 0);

            doneButton = (Button) findViewById(R.id.doneButton);
            doneButton.setOnClickListener(this);
            back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(this);
            ok_button = (ImageView) findViewById(R.id.ok_button);
            ok_button.setOnClickListener(this);
            clear = (Button) findViewById(R.id.clear);
            clear.setOnClickListener(this);
            clear.setTextColor(Color.WHITE);
            // setBackground exists from API 16; older devices fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clear.setBackground(shape);
            } else {
                clear.setBackgroundDrawable(shape);
            }

            scrollView = findViewById(R.id.scrollView);

            edit_title = (TextView) findViewById(R.id.edit_title);
            useCurrentLoc = (TextView) findViewById(R.id.useCurrentLoc);
            useCurrentLoc.setOnClickListener(this);

            flatno = (EditText) findViewById(R.id.flatno);
            buildingname = (EditText) findViewById(R.id.buildingname);
            address1 = (EditText) findViewById(R.id.address1);
            zipcode = (EditText) findViewById(R.id.zipcode);
            location_spinner = (TextView) findViewById(R.id.location_spinner);
            city_spinner = (TextView) findViewById(R.id.city_spinner);
            city_spinner_ll = (LinearLayout) findViewById(R.id.city_spinner_ll);
            location_spinner_ll = (LinearLayout) findViewById(R.id.location_spinner_ll);
            city_spinner_ll.setOnClickListener(this);
            location_spinner_ll.setOnClickListener(this);
            mapLayout = findViewById(R.id.mapLayout);
            aboveMapLayout = findViewById(R.id.aboveMapLayout);
            mapLayout.setOnClickListener(this);
            // Clicking the map container also stops the scroll view from intercepting touches.
            mapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("TAG", " : SV Disabled");
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            });

            // With a stored address, the form is filled from it and its coordinates become both
            // the starting previous centre and the shared user location. parseDouble and valueOf
            // throw on empty or non-numeric strings, which the outer catch absorbs.
            if (ApplicationHolder.address != null) {
                populateAddressValues();
                p_lat = Double.parseDouble(ApplicationHolder.address.getLat());
                p_lng = Double.parseDouble(ApplicationHolder.address.getLongi());

                LogsUtils.INSTANCE.makeLogE(TAG, "user_location>?>" + p_lat + " " + p_lng);

                ApplicationHolder.user_lat = ApplicationHolder.address.getLat();
                ApplicationHolder.user_lng = ApplicationHolder.address.getLongi();

                lat = Double.valueOf(ApplicationHolder.user_lat);
                lng = Double.valueOf(ApplicationHolder.user_lng);
                userLatLng = new LatLng(p_lat, p_lng);

            } else {
                // Without a stored address the previous centre is (0.0, 0.0), so the first idle
                // camera position elsewhere triggers a reverse lookup.
                p_lat = 0.0;
                p_lng = 0.0;
            }

            Intent address = getIntent();
            Bundle bundle = address.getExtras();
            Log.v("address", " : " + bundle.getString("address", ""));
            // With "editaddress", the "addressList" extra is a JSON array of Myaddresses and
            // "position" (default 0) picks the entry to edit; any other value leaves the form as
            // filled above.
            if (bundle.getString("address", "").equalsIgnoreCase("editaddress")) {
                edit_title.setText("Shipping Address");
                String json = bundle.getString("addressList");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<Myaddresses> type, so
                // Gson builds Myaddresses elements rather than generic maps.
                Type type = new TypeToken<List<Myaddresses>>() {
                }.getType();
                List<Myaddresses> addressList = gson.fromJson(json, type);
                int position = bundle.getInt("position", 0);
                if (addressList != null)
                    EditAdress(addressList.get(position));
            } else {
                Log.v("address", " : " + bundle.getString("address", ""));
                edit_title.setText("Shipping Address");
            }

            mapFragment.getMapAsync(this);

        } catch (Exception ex) {

        }
        fetchCities();
    }

    /**
     * Shows a progress dialog and asks GoShoppiRequest for the delivery cities; on success it
     * rebuilds citylist from ApplicationHolder.deliveryCities. Dismissal goes through
     * runOnUiThread so it runs on the UI thread whichever thread the listener is called on.
     */
    private void fetchCities() {
        dialog = MyCustomProgressDialog.ctor(this);
        dialog.show();
        new GoShoppiRequest().getDeliveryCities(new GoShoppiRequestListener() {
            @Override
            public void onRequestSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                citylist.clear();
                int position = 0;
                // Example: for cities A, B, C with the address's city name B, city_position
                // becomes 1 and locationList gets B's locations, so the location picker works
                // without the city picker being reopened.
                for (DeliveryCity deliveryCity : ApplicationHolder.deliveryCities) {
                    HashMap<String, String> cityData = new HashMap<>();
                    cityData.put("id", deliveryCity.city_id);
                    cityData.put("name", deliveryCity.city_name);
                    LogsUtils.INSTANCE.makeLogE(TAG, "Adding city>>" + deliveryCity.city_name);
                    citylist.add(cityData);
                    // Matching is by city name, not id; a null address city name never equals a
                    // city name, so city_position stays unchanged.
                    if (deliveryCity.city_name.equals(address.getCity_name())) {
                        city_position = position;
                        DeliveryCity deliveryCity1 = ApplicationHolder.deliveryCities.get(city_position);
                        locationList.clear();
                        for (DeliveryLocation deliveryLocation : deliveryCity1.locations) {
                            HashMap<String, String> locationData = new HashMap<>();
                            locationData.put("id", deliveryLocation.location_id);
                            locationData.put("name", deliveryLocation.location_name);
                            locationList.add(locationData);
                        }
                    }
                    position++;
                }
            }

            @Override
            public void onRequestFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Points the address field at ApplicationHolder.address itself, so later setters in this
     * activity change the stored object too, and copies its values into the form and city_id_ea.
     */
    private void populateAddressValues() {

        address = ApplicationHolder.address;
        LogsUtils.INSTANCE.makeLogE(TAG, "id getZipcode>>" + address.getZipcode());
        flatno.setText(address.getFlat_no());
        buildingname.setText(address.getBuilding_name());
        address1.setText(address.getAddress());
        zipcode.setText(address.getZipcode());
        city_spinner.setText(address.getCity_name());
        location_spinner.setText(address.getLocation_name());
        ApplicationHolder.city_id_ea = address.getCity_id();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Routes every view click that uses the activity as listener: back, save, the two pickers,
        // clear and current location.
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.ok_button || id == R.id.doneButton) {
            validateFields();

        } else if (id == R.id.city_spinner_ll) {
            // The first tap on a picker lifts initilaLoad so the dialog is shown from now on.
            initilaLoad = false;
            getcitiesfromserver(citylist);
        } else if (id == R.id.location_spinner_ll) {
            // The location picker needs a chosen city: an empty city_id_ea or a negative number,
            // such as the "-1" marker, shows the "select city first" message instead.
            if (!ApplicationHolder.city_id_ea.isEmpty()) {
                if (Integer.valueOf(ApplicationHolder.city_id_ea) > -1) {
                    initilaLoad = false;
                    getlocationfromserver(locationList);
                } else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_city_first), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_city_first), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.clear) {
            // edit address page clear button.
            flatno.setText("");
            buildingname.setText("");
            address1.setText("");
            city_spinner.setText(getResources().getString(R.string.selectCity));
            location_spinner.setText(getResources().getString(R.string.selectLocation));
            zipcode.setText("");
            // Resets the city index and the city id marker to the no-selection state, matching the
            // placeholder texts set just above.
            city_position = -1;
            ApplicationHolder.city_id_ea = "-1";

        } else if (v.getId() == R.id.useCurrentLoc) {
            // Starts a fix when permissions are granted. With no stored location and no
            // permissions it asks for them; with a stored location, it recenters on that point.
            boolean locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (locationGranted)
                getCurrentLocation();
            if (ApplicationHolder.user_lat.isEmpty()) {
                // The permission request is made here only on API 28 and later; its result comes
                // back in onRequestPermissionsResult with request code 1000.
                if (!locationGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                }
            } else {
                // The stored strings are parsed and updateUI reverse-geocodes and recentres on
                // that point, alongside any fix started above.
                lat = Double.valueOf(ApplicationHolder.user_lat);
                lng = Double.valueOf(ApplicationHolder.user_lng);
                updateUI(lat, lng);
            }
        } else if (v.getId() == R.id.mapLayout) {
            Log.v("TAG", " : SV Disabled");
        } else {
            // Any other click lets the scroll view intercept touches again.
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests use code 1000, and only the first result is checked: fine
        // location for the useCurrentLoc request and coarse location for the one from onMapReady,
        // whose array lists coarse first.
        if (requestCode == 1000)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
    }

    @SuppressLint("SetTextI18n")
    private void validateFields() {
        try {

            // The "-1" no-selection markers become "0" here.
            if (ApplicationHolder.city_id_ea.equalsIgnoreCase("-1")) {
                ApplicationHolder.city_id_ea = "0";
            }
            if (ApplicationHolder.location_id_ea.equalsIgnoreCase("-1")) {
                ApplicationHolder.location_id_ea = "0";
            }
            // The title text decides the id: "Add Address" posts address_id "0", anything else
            // posts the id EditAdress stored in preferences, or "0" if none was stored.
            if(edit_title.getText().toString().equalsIgnoreCase("Add Address")){
                addID = "0";
            } else {
                addID = sPreferences.getString("address_id", "0");
            }

            // Contact values come from preferences with ApplicationHolder values as defaults; a
            // stored literal "null" or an empty value also falls back, e.g. a stored first_name
            // "null" gives ApplicationHolder.first_name.
            lName = sPreferences.getString("last_name", ApplicationHolder.last_name);
            fName = sPreferences.getString("first_name", ApplicationHolder.first_name);
            mNumber = sPreferences.getString("number", ApplicationHolder.registeredMobileNumber);
            uEmailID = sPreferences.getString("email", ApplicationHolder.user_email_id);
            // The country code follows the same rule, treating the string "null" and an empty
            // string as missing.
            if (sPreferences.getString("country_code", ApplicationHolder.country_code).equalsIgnoreCase("null") ||
                    sPreferences.getString("country_code", ApplicationHolder.country_code).isEmpty()) {
                cCode = ApplicationHolder.country_code;
            } else
                cCode = sPreferences.getString("country_code", ApplicationHolder.country_code);

            if (fName.equalsIgnoreCase("null") || fName.isEmpty()) {
                fName = ApplicationHolder.first_name;
            }
            if (lName.equalsIgnoreCase("null") || lName.isEmpty()) {
                lName = ApplicationHolder.last_name;
            }
            if (mNumber.equalsIgnoreCase("null") || mNumber.isEmpty()) {
                mNumber = ApplicationHolder.registeredMobileNumber;
            }
            if (uEmailID.equalsIgnoreCase("null") || uEmailID.isEmpty()) {
                uEmailID = ApplicationHolder.user_email_id;
            }

            // Each text check trims the input and treats a literal "null" like empty; the alert
            // shows the field's label string, focus moves to the field and validation stops there.
            if (flatno.getEditableText().toString().trim().isEmpty() || flatno.getEditableText().toString().trim().equalsIgnoreCase("null")) {
                DialogListener.createDAlertDialog(this, getResources().getString(R.string.flat_no), true);
                flatno.requestFocus();
                return;
            }
            if (buildingname.getEditableText().toString().trim().isEmpty() || buildingname.getEditableText().toString().trim().equalsIgnoreCase("null")) {
                DialogListener.createDAlertDialog(this, getResources().getString(R.string.building_name), true);
                buildingname.requestFocus();
                return;
            }
            if (address1.getEditableText().toString().trim().isEmpty() || address1.getEditableText().toString().trim().equalsIgnoreCase("null")) {
                DialogListener.createDAlertDialog(this, getResources().getString(R.string.address), true);
                address1.requestFocus();
                return;
            }
            // City and location are compared against their placeholder texts, so a picker still
            // showing "select city" or "select location" counts as unfilled.
            if (city_spinner.getText().toString().trim().isEmpty() || city_spinner.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.selectCity))) {
                DialogListener.createDAlertDialog(this, getResources().getString(R.string.selectCity), true);
                city_spinner.setFocusable(true);
                city_spinner.requestFocus();
                return;
            }
            if (location_spinner.getText().toString().trim().isEmpty() || location_spinner.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.selectLocation))) {
                DialogListener.createDAlertDialog(this, getResources().getString(R.string.selectLocation), true);
                location_spinner.setFocusable(true);
                location_spinner.requestFocus();
                return;
            }

            // This local progress dialog is the one the Retrofit callbacks dismiss; it is separate
            // from the field used by fetchCities.
            final ProgressDialog dialog = MyCustomProgressDialog.ctor(this);
            dialog.show();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.storefront.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ListingService postService = retrofit.create(ListingService.class);

            // Form text is posted trimmed, while city and location names and ids come from the
            // address object set by the pickers or EditAdress, with null sent as "". lat and long
            // are addLat/addLng, i.e. the last map idle position or location fix.
            HashMap<String, String> postDataParams = new HashMap<>();
            postDataParams.put("client_key", ApplicationHolder.client_key);
            postDataParams.put("store_id", ApplicationHolder.selectedStoreId);
            postDataParams.put("address_type", "1");
            postDataParams.put("address_id", addID);
            postDataParams.put("customer_phone", mNumber);
            postDataParams.put("title", "");
            postDataParams.put("first_name", fName);
            postDataParams.put("last_name", lName);
            postDataParams.put("flat_no", flatno.getEditableText().toString().trim());
            postDataParams.put("building_name", buildingname.getEditableText().toString().trim());
            postDataParams.put("address", address1.getEditableText().toString().trim());
            postDataParams.put("location_name", address.getLocation_name() == null ? "" : address.getLocation_name());
            postDataParams.put("location_id", address.getLocation_id() == null ? "" : address.getLocation_id());
            postDataParams.put("city_name", address.getCity_name() == null ? "" : address.getCity_name());
            postDataParams.put("city_id", address.getCity_id() == null ? "" : address.getCity_id());
            postDataParams.put("zipcode", zipcode.getEditableText().toString().trim());
            postDataParams.put("country_code", cCode);
            postDataParams.put("mobile", mNumber);
            postDataParams.put("email", uEmailID);

            postDataParams.put("lat", addLat);
            postDataParams.put("long", addLng);

            // The address is updated, saved as JSON under "addressKey" and set as
            // ApplicationHolder.address before the request is sent, so the local copy holds the
            // entry whatever the server answers.
            address.setFlat_no(flatno.getEditableText().toString().trim());
            address.setBuilding_name(buildingname.getEditableText().toString().trim());
            address.setAddress(address1.getEditableText().toString().trim());
            address.setZipcode(zipcode.getEditableText().toString().trim());
            address.setCountry_code(cCode);
            address.setNumber(mNumber);
            address.setEmail(uEmailID);
            address.setLat(addLat);
            address.setLongi(addLng);

            Gson gson = new Gson();
            SharedPreferences localPreferences = getSharedPreferences("GoShoppie", 0);
            localPreferences.edit().putString("addressKey", gson.toJson(address)).apply();

            ApplicationHolder.address = address;

            Call<JsonObject> call = postService.setUserAddress(postDataParams);
            // The client key is left out of the log
            HashMap<String, String> loggedParams = new HashMap<>(postDataParams);
            loggedParams.remove("client_key");
            LogsUtils.INSTANCE.makeLogE(TAG, "setUserAddress postDataParams>>" + loggedParams);
            // enqueue sends the request asynchronously; exactly one of onResponse or onFailure
            // handles the outcome.
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    LogsUtils.INSTANCE.makeLogE(TAG, "setUserAddress response>>" + response.body());
                    LogsUtils.INSTANCE.makeLogE(TAG, "setUserAddress response>>" + response.code());
                    // A missing body or a "code" other than 200 only closes the progress dialog,
                    // so the user stays on the form and can retry.
                    if (response == null || response.body() == null || response.body().get("code").getAsInt() != 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // When the server returns "delivery_slots", they are attached to the
                        // shared address before the page closes with RESULT_OK.
                        if (response.body().has("delivery_slots"))
                            ApplicationHolder.address.delivery_slots = response.body().get("delivery_slots").getAsJsonObject();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                    // Shows the server's "error" text if present, else its "message"; an exception
                    // here, such as from a missing key or a null body, is swallowed so no toast
                    // appears.
                    try {
                        if (response.body().has("error")) {
                            String error = response.body().get("error").getAsString();
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().get("message").getAsString();
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure also reports RESULT_OK and closes the page, leaving the
                    // locally saved copy as the current address.
                    Log.e("ListingServiceError", String.valueOf(t.getLocalizedMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both pickers to their placeholders and markers to "-1", and takes coordinates from
     * the shared user location; Double.valueOf throws if that location is still an empty string.
     */
    public void AddAddress() {
        city_spinner.setText(getResources().getString(R.string.selectCity));
        location_spinner.setText(getResources().getString(R.string.selectLocation));
        ApplicationHolder.city_id_ea = "-1";
        ApplicationHolder.location_id_ea = "-1";
        addLat = ApplicationHolder.user_lat;
        addLng = ApplicationHolder.user_lng;
        lat = Double.valueOf(ApplicationHolder.user_lat);
        lng = Double.valueOf(ApplicationHolder.user_lng);
    }

    @SuppressLint("SetTextI18n")
    public void EditAdress(Myaddresses editAdress) {
        try {
            editor = sPreferences.edit();
            editor.putString("address_id", editAdress.getAddress_id());
            editor.putString("title", editAdress.getTitle());
            editor.putString("first_name", editAdress.getFirst_name());
            editor.putString("last_name", editAdress.getLast_name());
            editor.putString("flat_no", editAdress.getFlat_no());
            editor.putString("building_name", editAdress.getBuilding_name());
            editor.putString("address", editAdress.getAddress());
            editor.putString("city_id", editAdress.getCity_id());
            editor.putString("city_name", editAdress.getCity_name());
            editor.putString("location_id", editAdress.getLocation_id());
            editor.putString("location_name", editAdress.getLocation_name());
            editor.putString("zipcode", editAdress.getZipcode());
            editor.putString("country_code", editAdress.getCountry_code());
            editor.putString("number", editAdress.getNumber());
            editor.putString("email", editAdress.getEmail());
            editor.putString("lat", editAdress.getLat());
            editor.putString("long", editAdress.getLongi());
            editor.apply();
            address.setCity_id(editAdress.getCity_id());
            address.setCity_name(editAdress.getCity_name());
            address.setLocation_id(editAdress.getLocation_id());
            address.setLocation_name(editAdress.getLocation_name());

            Log.v("Edit", "addaddress===>" + editAdress.getAddress_id());
            Log.v("Edit", "addaddress===>" + sPreferences.getString("address_id", "0"));
            flatno.setText(editAdress.getFlat_no());
            buildingname.setText(editAdress.getBuilding_name());
            address1.setText(editAdress.getAddress());
            // A null, "null" or empty city or location name shows the placeholder text.
            if (editAdress.getCity_name() == null || editAdress.getCity_name().equalsIgnoreCase("null") || editAdress.getCity_name().isEmpty()) {
                city_spinner.setText(getResources().getString(R.string.selectCity));
            } else {
                city_spinner.setText(editAdress.getCity_name());
            }
            if (editAdress.getLocation_name() == null || editAdress.getLocation_name().equalsIgnoreCase("null") || editAdress.getLocation_name().isEmpty()) {
                location_spinner.setText(getResources().getString(R.string.selectLocation));
            } else {
                location_spinner.setText(editAdress.getLocation_name());
            }
            zipcode.setText(editAdress.getZipcode());
            // A server id of "0" means none and is stored as "-1", so the location picker's check
            // treats it as no city chosen.
            if (editAdress.getCity_id().equalsIgnoreCase("0"))
                ApplicationHolder.city_id_ea = "-1";
            else
                ApplicationHolder.city_id_ea = editAdress.getCity_id();
            if (editAdress.getLocation_id().equalsIgnoreCase("0"))
                ApplicationHolder.location_id_ea = "-1";
            else
                ApplicationHolder.location_id_ea = editAdress.getLocation_id();

            // When called from onCreate, citylist is still empty because fetchCities runs
            // afterwards, so the index stays -1 here and fetchCities later finds it by matching
            // the city name.
            city_position = -1;
            for (int i = 0; i < citylist.size(); i++) {
                if (ApplicationHolder.city_id_ea.equals(citylist.get(i).get("id")))
                    city_position = i;
            }
            if (city_position > -1)
                new GetLocationAsync(this).execute();
            // An empty or "0" latitude falls back to the shared user location; otherwise the
            // address's own coordinates are parsed.
            if (editAdress.getLat().isEmpty() || editAdress.getLat().equalsIgnoreCase("0")) {
                lat = Double.valueOf(ApplicationHolder.user_lat);
                lng = Double.valueOf(ApplicationHolder.user_lng);
                Log.i("center", "current - Lat : " + lat);
                Log.i("center", "current - Lat : " + lng);
            } else {
                lat = Double.valueOf(editAdress.getLat());
                lng = Double.valueOf(editAdress.getLongi());
                Log.i("Edit", "- Lat : " + lat);
                Log.i("Edit", "- Long :" + lng);
            }
            userLatLng = new LatLng(lat, lng);
            // apply() updates the in-memory preferences at once, so these reads return the lat and
            // long just written for the edited address.
            addLat = sPreferences.getString("lat", ApplicationHolder.user_lat);
            addLng = sPreferences.getString("long", ApplicationHolder.user_lng);
            Log.i("Edit", " : _address_id_ea : " + sPreferences.getString("address_id", ""));
        } catch (Exception ex) {
        }
    }

    @Override
    public void getcitiesfromserver(final List<HashMap<String, String>> citylist) {
        this.citylist = citylist;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_inflator);
        dialog.setCancelable(true);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new Spinner_adapter(this, (ArrayList) citylist));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplicationHolder.city_id_ea = citylist.get(position).get("id");
                city_spinner.setText(citylist.get(position).get("name"));
                city_position = position;
                address.setCity_name(citylist.get(position).get("name"));
                address.setCity_id(citylist.get(position).get("id"));

                LogsUtils.INSTANCE.makeLogE(TAG, "address>name>" + citylist.get(position).get("name"));
                LogsUtils.INSTANCE.makeLogE(TAG, "address>id>" + citylist.get(position).get("id"));

                dialog.dismiss();
                // This index lookup relies on citylist having the same order as
                // ApplicationHolder.deliveryCities, which holds for the list built by fetchCities.
                DeliveryCity deliveryCity = ApplicationHolder.deliveryCities.get(position);
                locationList.clear();
                for (DeliveryLocation location : deliveryCity.locations) {
                    HashMap<String, String> locationData = new HashMap<>();
                    locationData.put("id", location.location_id);
                    locationData.put("name", location.location_name);
                    locationList.add(locationData);
                }
            }
        });
        if (!initilaLoad)
            dialog.show();
    }

    @Override
    public void getlocationfromserver(final List<HashMap<String, String>> locationlist) {
        if (city_position == -1) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_city_first), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.list_inflator);
            dialog.setCancelable(true);
            ListView listView = (ListView) dialog.findViewById(R.id.listView);
            listView.setAdapter(new Spinner_adapter(this, (ArrayList) locationlist, citylist.get(city_position).get("id")));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    Log.v("Location", "Sel Pos : " + position);
                    ApplicationHolder.location_id_ea = locationlist.get(position).get("id");
                    location_spinner.setText(locationlist.get(position).get("name"));
                    location_position = position;
                    address.setLocation_name(locationlist.get(position).get("name"));
                    address.setLocation_id(locationlist.get(position).get("id"));
                    LogsUtils.INSTANCE.makeLogE(TAG, "address>name>" + locationlist.get(position).get("name"));
                    LogsUtils.INSTANCE.makeLogE(TAG, "address>id>" + locationlist.get(position).get("id"));
                    dialog.dismiss();

                    // Geocoding performs blocking I/O, so it runs on a new thread; only the first
                    // match is requested and its results are posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Geocoder gc = new Geocoder(Add_Edit_Adress.this);
                            try {
                                List<Address> list = gc.getFromLocationName(address.getLocation_name() + "," + address.getCity_name(), 1);
                                if (list.size() > 0) {

                                    final double lat = list.get(0).getLatitude();
                                    final double lng = list.get(0).getLongitude();
                                    final String postalCode = list.get(0).getPostalCode();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The zip code is cleared first and filled only when
                                            // the geocoder returns a postal code, so a location
                                            // without one leaves the field empty; the camera moves
                                            // to the match at zoom 15.
                                            zipcode.setText("");
                                            if (postalCode != null && postalCode.length() > 0) {
                                                zipcode.setText("" + postalCode);
                                            }
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                                        }
                                    });

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
            });
            if (!initilaLoad)
                dialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for all later camera moves; with a stored address the camera zooms to
        // lat/lng from onCreate at zoom 14.
        mMap = googleMap;

        try {
            if (ApplicationHolder.address != null) {
                userLatLng = new LatLng(p_lat, p_lat);
                if (userLatLng != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0f));
                }
            }
        } catch (Exception e) {

        }

        // Each time the camera stops, its target becomes lat/lng and addLat/addLng. Only a target
        // different from the last handled one starts a reverse lookup and becomes the new previous
        // centre, which keeps an idle event at the same target from starting another lookup.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                lat = mMap.getCameraPosition().target.latitude;
                lng = mMap.getCameraPosition().target.longitude;
                LogsUtils.INSTANCE.makeLogE(TAG, "onCameraIdle>>" + lat + " " + lng);

                addLat = String.valueOf(lat);
                addLng = String.valueOf(lng);
                LogsUtils.INSTANCE.makeLogE(TAG, ">>>" + p_lat);
                LogsUtils.INSTANCE.makeLogE(TAG, ">>>" + p_lng);
                if (!p_lat.equals(lat) || !p_lng.equals(lng)) {
                    updateUI(lat, lng);
                    p_lat = mMap.getCameraPosition().target.latitude;
                    p_lng = mMap.getCameraPosition().target.longitude;
                }
            }
        });

        // Ask for location permissions when neither is granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // This request lists coarse location first, so onRequestPermissionsResult starts a fix
            // when coarse location is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }
    }

    @SuppressLint("MissingPermission")
    public void getCurrentLocation() {

        // Callers check permission before calling; the lint warning is suppressed. mMap must be
        // set by onMapReady before this runs.
        mMap.setMyLocationEnabled(true);
        stopLocationUpdates();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest locationRequest;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient.requestLocationUpdates(locationRequest,
                fusedCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        ApplicationHolder.user_lat = String.valueOf(locationResult.getLastLocation().getLatitude());
                        ApplicationHolder.user_lng = String.valueOf(locationResult.getLastLocation().getLongitude());
                        addLat = ApplicationHolder.user_lat;
                        addLng = ApplicationHolder.user_lng;
                        if (mMap != null)
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude()), 15.0f));
                        // Removing the callback after the first result turns the request into a
                        // single fix.
                        mFusedLocationClient.removeLocationUpdates(this);
                    }
                }, null);

        // GPS updates use zero minimum time and distance, so the first available fix is delivered
        // and the listener then unregisters itself.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            LocationListener locListener;
            locListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        LogsUtils.INSTANCE.makeLogE(TAG, "requestLocationUpdates>" + String.valueOf(location.getLatitude()) + "  " + String.valueOf(location.getLatitude()));
                        ApplicationHolder.user_lat = String.valueOf(location.getLatitude());
                        ApplicationHolder.user_lng = String.valueOf(location.getLongitude());
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        addLat = ApplicationHolder.user_lat;
                        addLng = ApplicationHolder.user_lng;
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0f));
                        locManager.removeUpdates(this);
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };
            gpsListener = locListener;
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        } else {
            LogsUtils.INSTANCE.makeLogE(TAG, "Permissions Not granted");
        }
    }

    /**
     * Unregisters whichever of the two stored listeners exist and does nothing for ones never
     * registered.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null && fusedCallback != null)
            mFusedLocationClient.removeLocationUpdates(fusedCallback);
        if (gpsListener != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so no callback moves the map of a destroyed activity.
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * Starts reverse geocoding of the point through LocationAddress, whose result reaches
     * GeocoderHandler. When the shared user location is known the camera also moves to the point
     * at zoom 15; otherwise the address field shows a prompt to move the map.
     */
    private void updateUI(Double lat, Double lng) {
        Log.d(TAG, "UI update initiated .............");
        if (!ApplicationHolder.user_lat.isEmpty() && !ApplicationHolder.user_lng.isEmpty()) {
            LocationAddress.getAddressFromLocation(lat, lng,
                    getApplicationContext(), new GeocoderHandler());
            userLatLng = new LatLng(lat, lng);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15));
        } else {
            Log.d(TAG, "location is null ...............");
            address1.setText("Please move map icon to set address");
            LocationAddress.getAddressFromLocation(lat, lng,
                    getApplicationContext(), new GeocoderHandler());
        }
    }

    /**
     * Created on the UI thread, so its messages are handled there and it may update the form
     * directly. A what of 1 carries the address under "fAdd" and the postcode under
     * "zipOrPostBox"; any other value shows a failure text.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            String postCode = "";
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("fAdd");
                    postCode = bundle.getString("zipOrPostBox");
                    Log.d(TAG, "Edit Address : " + locationAddress);
                    break;

                default:
                    locationAddress = "Unable to get location";
                    break;
            }
            address1.setText(locationAddress);
            // The postcode replaces the zip code only when it is non-empty and not the literal
            // "null", so a lookup without one keeps the current zip code.
            if (!postCode.isEmpty()) {
                if (!postCode.equalsIgnoreCase("null"))
                    zipcode.setText(postCode);
            }
        }
    }

    // Stores the entered address locally and closes the page
    private class EditAdressAsyncTask extends AsyncTask {
        JSONObject reader = null;
        AlertDialog.Builder validationDialog;
        HashMap<String, String> postDataParams;
        private String passStr;
        String status = "", errorRespMsg = "";
        ProgressDialog dialog;
        Activity activity;

        public EditAdressAsyncTask() {
            postDataParams = new HashMap<>();
            validationDialog = new AlertDialog.Builder(Add_Edit_Adress.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows progress and copies the form into the address object on the UI thread before
            // the background step reads it.
            dialog = MyCustomProgressDialog.ctor(Add_Edit_Adress.this);
            dialog.show();

            address.setFlat_no(flatno.getEditableText().toString().trim());
            address.setBuilding_name(buildingname.getEditableText().toString().trim());
            address.setAddress(address1.getEditableText().toString().trim());
            address.setZipcode(zipcode.getEditableText().toString().trim());
            // The picker indexes are written into the id fields, e.g. "2" for the third city in
            // citylist and "-1" when nothing was picked.
            address.setCity_id(String.valueOf(city_position));
            address.setLocation_id(String.valueOf(location_position));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                Gson gson = new Gson();
                SharedPreferences localPreferences = getSharedPreferences("GoShoppie", 0);
                // Saves the address as JSON under "addressKey" and makes it the shared address, as
                // validateFields does.
                localPreferences.edit().putString("addressKey", gson.toJson(address)).apply();
                ApplicationHolder.address = address;
                // Holds the background step for one second, so the progress dialog stays visible
                // at least that long.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (dialog != null)
                dialog.dismiss();

            // Closes the page reporting RESULT_OK after the progress dialog is dismissed.
            setResult(RESULT_OK);
            finish();
        }
    }

}

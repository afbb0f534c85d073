/*
 * Shows a location screen that reads the device position through the Play services fused location
 * provider and offers two buttons leading to a search screen or a store landing screen. onCreate
 * builds the GoogleApiClient, checks whether GPS or network location is switched on, and sends the
 * user to the system location settings when neither is. The lifecycle methods connect the client
 * as the screen shows and disconnect it as it leaves. Once connected, onConnected takes the last
 * known fix or subscribes for updates, and each fix ends in handleNewLocation, which keeps its
 * latitude and longitude in fields.
 */
package google.android.goshoppilibrary.locationclass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

public class SelectLocationScreen extends SuperCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shared request used only when no last known location exists; balanced power accuracy trades
     * precision for battery, and being static it is created once for all instances.
     */
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    private LocationRequest mLocationRequest;
    Location mCurrentLocation;
    private double currentLatitude;
    private double currentLongitude;
    private ImageButton edit_icon;
    boolean gps_enabled, network_enabled;
    private LocationManager mLocationManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        edit_icon = (ImageButton) findViewById(R.id.edit_icon);
        edit_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent ui = new Intent(SelectLocationScreen.this, Searchactivity.class);
                ui.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(ui);
                overridePendingTransition(0, 0);
            }
        });


        // Create an instance of GoogleAPIClient.
        if (mGoogleApiClient == null) {
            // The activity itself receives connection callbacks and failures; the client is only
            // built here and is connected later in onStart and onResume.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();


        }


        // Both flags start false, so if the LocationManager lookup throws, the empty catch leaves
        // them false and checkGpsEnable treats location as switched off.
        gps_enabled = false;
        network_enabled = false;

        try {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            }
        } catch (Exception ex) {
        }
        // Runs right after the provider checks; with both providers off, the settings screen is
        // opened on top of this one.
        checkGpsEnable();


        Button selectLocation = findViewById(R.id.goBtnId);
        selectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ui = new Intent(SelectLocationScreen.this, StoreLandingScreen.class);
                ui.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(ui);

                overridePendingTransition(0, 0);
            }
        });

    }

    /* Invoked when the activity becomes visible. */
    @Override
    public void onStart() {
        super.onStart();
        // Connecting is asynchronous; the outcome arrives later in onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }

    /* Invoked when the activity is no longer visible. */
    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }


    private boolean isGooglePlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS)
            return true;

        else {
            GoogleApiAvailability.getInstance().getErrorDialog(this, status, 1).show();
            return false;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {

        // Without either fine or coarse permission the method returns quietly, so no location is
        // read or requested; one granted permission is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);


        // A null last location is common right after location is switched on, so updates are
        // requested instead and the first fix arrives through onLocationChanged.
        if (mLastLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
        } else {

            handleNewLocation(mLastLocation);
        }

    }


    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("logcat", "Connection failed: " + connectionResult.toString());
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d("logcat", "Firing onLocationChanged..............................................");
        // The latest fix is kept in mCurrentLocation, and only a non-null fix is passed on to
        // handleNewLocation.
        mCurrentLocation = location;
        if (mCurrentLocation != null) {
            handleNewLocation(location);
        }
    }

    /**
     * Each fix, cached or live, ends here; its coordinates overwrite the previous ones, so only
     * the latest fix is kept.
     */
    private void handleNewLocation(Location location) {
        Log.d("logcat", location.toString());

        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates can only be removed through a connected client, so the check guards both
        // removeLocationUpdates and the disconnect.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //methode to check enble GPS
    private void checkGpsEnable() {
        // Opens settings only when both GPS and network providers are off; one enabled provider is
        // enough to stay on this screen. The flags are set only in onCreate, so coming back from
        // settings does not run this check again.
        if (!gps_enabled && !network_enabled) {
            // open the location settings
            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(myIntent);


        }


    }

}

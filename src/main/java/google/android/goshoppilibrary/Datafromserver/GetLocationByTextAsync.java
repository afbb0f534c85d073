/*
 * Looks up a location from text the user typed and, on a match, makes it the app-wide current
 * location and opens the store landing screen. All the work starts in the constructor: it shows a
 * progress dialog, builds a Retrofit client with a Jackson converter and enqueues the request. The
 * constructor therefore returns at once, and one of the callbacks runs later. On success, the
 * first match fills the EditText, several ApplicationHolder fields and per-user SharedPreferences
 * entries, and then the client key is chosen from the new country code. Each callback dismisses
 * the dialog, and so does the catch when the call cannot be built.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import google.android.goshoppilibrary.Getsets.getLocationByTextGetSet;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GetLocationByTextAsync {

    ProgressDialog dialog;
    Activity activity;

    private SharedPreferences sharedpreferences;
    /**
     * Keeps the whole array from the last successful reply, but only its first entry is applied
     * anywhere.
     */
    private getLocationByTextGetSet.LocationData locationData[];
    private String TAG;


    public GetLocationByTextAsync(Activity activity, String locationText, EditText etlocation) {

        this.activity = activity;

        TAG = GetLocationByTextAsync.class.getSimpleName();

        try {
            dialog = MyCustomProgressDialog.ctor(activity);
            dialog.show();

            // Private app preferences under this name; code that reads the saved location back
            // must open the same name.
            sharedpreferences = activity.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.shopservice.example/")
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();

            ListingService service = retrofit.create(ListingService.class);
            // The trimmed text is passed twice, so both matching service parameters receive the
            // same value; e.g. " Mall " is sent as "Mall" in each.
            Call<getLocationByTextGetSet> call = service.setLocationByText(ApplicationHolder.client_key, ApplicationHolder.country_code, locationText.trim(), locationText.trim());

            Log.v(TAG, "country_code : " + ApplicationHolder.country_code);
            Log.v(TAG, "locationText : " + locationText);

            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can update the EditText and dialog directly.
            call.enqueue(new Callback<getLocationByTextGetSet>() {

                @Override
                public void onResponse(Call<getLocationByTextGetSet> call, Response<getLocationByTextGetSet> response) {
                    dialog.dismiss();
                    Log.v(TAG, "Response status code: " + response.code());
                    Log.v(TAG, "Response status code: " + response.message());


                    // Retrofit leaves the body null for non-2xx responses, so HTTP errors also get
                    // this generic prompt; the final else is therefore reached only when a body
                    // arrives with a false status.
                    if (response.body() == null) {

                        DialogListener.createToastDialog(activity, "Please select valid location");

                    } else if (response.isSuccessful() && response.body().isStatus()) {

                        locationData = response.body().getLocationData();
                        Log.v(TAG, "getLocation_name: " + response.body().getLocationData()[0].getLocation_name());
                        Log.v(TAG, "getLocation_id: " + response.body().getLocationData()[0].getLocation_id());
                        Log.v(TAG, "getLocation_type: " + response.body().getLocationData()[0].getLocation_type());

                        // The first match wins: its name replaces what the user typed, and the
                        // following fields make it current for later requests.
                        etlocation.setText(response.body().getLocationData()[0].getLocation_name());
                        ApplicationHolder.currentLocationAddress = response.body().getLocationData()[0].getLocation_name();
                        ApplicationHolder.selectedLocationType = response.body().getLocationData()[0].getLocation_type();
                        ApplicationHolder.selectedLocationId = response.body().getLocationData()[0].getLocation_id();

                        // country_code is also what GetCityAsync sends next, so a successful
                        // lookup switches the country used for city requests.
                        ApplicationHolder.country_code = response.body().getLocationData()[0].getCountry_code();
            ApplicationHolder.selectedCountryCode = response.body().getLocationData()[0].getCountry_code();
          ApplicationHolder.location_id = response.body().getLocationData()[0].getLocation_id();

                        //Save Location to SharedPreferences
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Keys are prefixed with the user id so each user on the device keeps a
                        // separate saved location; e.g. user id "42" stores "42_location_name".
                        // The country code key has no prefix and is shared by all users.
                        editor.putString(ApplicationHolder.user_id + "_location_city_name", response.body().getLocationData()[0].getCity_name());
                        editor.putString(ApplicationHolder.user_id + "_location_type", response.body().getLocationData()[0].getLocation_type());
                        editor.putString(ApplicationHolder.user_id + "_location_name", response.body().getLocationData()[0].getLocation_name());
                        editor.putString(ApplicationHolder.user_id + "_location_id", response.body().getLocationData()[0].getLocation_id());
                        editor.putString("country_code", ApplicationHolder.country_code);
                        // apply writes asynchronously and does not block the main thread this
                        // callback runs on.
                        editor.apply();
                        // These are substring tests run in order, so the more specific codes must
                        // come first: "971", "61", "91" and "31" all contain "1" and would take
                        // the last key if that test ran earlier. Example: "61" fails "971" and
                        // then matches "61". A code that matches no test leaves client_key
                        // unchanged.
                        if (ApplicationHolder.country_code.contains("971"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_AE_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("61"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_AU_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("91"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_IN_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("31"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_NL_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("64"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_NZ_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("44"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_UK_PLACEHOLDER";
                        }
                        else if (ApplicationHolder.country_code.contains("1"))
                        {
                            ApplicationHolder.client_key = "CLIENT_KEY_US_PLACEHOLDER";
                        }

                        System.out.println("ApplicationHolder.location_id: "+ApplicationHolder.location_id);
                        System.out.println("ApplicationHolder.selectedLocationType: "+ApplicationHolder.selectedLocationType);
                        // Opens the landing screen only when both the id and the type from the
                        // match are non-empty; otherwise the user is asked to choose again.
                        if (!ApplicationHolder.location_id.isEmpty() && !ApplicationHolder.selectedLocationType.isEmpty()) {

                            Intent intent = new Intent(activity, StoreLandingScreen.class);
                            // NO_ANIMATION together with overridePendingTransition(0, 0) removes
                            // the transition on both sides of the switch.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        } else {
                            DialogListener.createToastDialog(activity, "Please select valid location");
                        }

                    } else {
                        Log.v(TAG, "Response status code: " + response.body().getErrorResponse());
                        // The server's own error text, trimmed, is shown when the reply reports a
                        // false status.
                        DialogListener.createToastDialog(activity, response.body().getErrorResponse().trim());
                    }

                }

                @Override
                public void onFailure(Call<getLocationByTextGetSet> call, Throwable t) {
                    // Reached on network errors or when the Jackson converter cannot parse the
                    // reply; the dialog is closed before the prompt is shown.
                    dialog.dismiss();
                    Log.v(TAG, "Error message: " + t.toString());
                    DialogListener.createToastDialog(activity, "Please select location");
                }
            });
        } catch (Exception e) {
            Log.v(TAG, "Error message: " + e.toString());
            // Building or queuing the call threw, so no callback will arrive to close the dialog.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }

    }

}

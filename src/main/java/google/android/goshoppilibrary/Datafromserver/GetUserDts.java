/*
 * Logs a user in by posting the client key, the registered mobile number and the given password to
 * the user-details service. On code "200" it copies the user's fields into ApplicationHolder
 * statics and the "GoShoppie" preferences, and sets isUserLoggedIn. In login-screen mode it then
 * finishes the current activity. Otherwise it restores the user's saved location from per-user
 * preference keys and restarts at StoreLandingScreen as a fresh task. Code "501" shows the
 * server's "error" text. Other codes show nothing.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked") public class GetUserDts extends AsyncTask {
    ProgressDialog dialog;
    Activity activity;
    private String passStr;
    private JSONObject reader;
    private SharedPreferences sharedpreferences;
    String status = "";
    private String errorRespMsg = "";
    /**
     * Chooses what happens after a successful login: true finishes the calling activity, false
     * launches the landing screen.
     */
    private boolean closeLoginScreen = false;

    public GetUserDts(Activity act, String passwordStr, boolean loginScreen) {
        Log.v("logcat", "GetUserDts==>");
        this.activity = act;
        passStr = passwordStr;
        // Opened in the constructor so both the saving and the location lookups in onPostExecute
        // use the same preferences file.
        sharedpreferences = activity.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        closeLoginScreen = loginScreen;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Built in the background, so it uses the ApplicationHolder values present when the
            // task runs, not when it was created.
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("client_key", ApplicationHolder.client_key);
            postDataParams.put("number", ApplicationHolder.registeredMobileNumber);
            postDataParams.put("password", passStr);
            reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/services/getUserDetails", "POST", postDataParams);
            if (reader != null) {
                status = reader.getString("code");
                errorRespMsg = "No";
            } else {
                errorRespMsg = "Yes";
            }
        } catch (JSONException e) {
            // A response without "code" counts as failed. It falls to the branch that shows the
            // response's "error".
            errorRespMsg = "Yes";
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings({"static-access"}) @Override protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (dialog != null) dialog.dismiss();
        Log.v("tag", "getuser details===>");
        if (errorRespMsg.equalsIgnoreCase("No")) {
            try {
                if (status.equals("200")) {
                    try {
                        // A missing field throws partway through. Statics assigned before the
                        // failure stay set, and no preferences are written, because apply comes
                        // later.
                        JSONObject jobgetstoredts = reader.getJSONObject("data");
                        {
                            ApplicationHolder.user_id = jobgetstoredts.getString("user_id");
                            ApplicationHolder.full_name = jobgetstoredts.getString("full_name");
                            // Only a present, non-empty first name replaces the current value.
                            // Otherwise the previous ApplicationHolder.first_name is kept and is
                            // also what gets saved below.
                            if (jobgetstoredts.has("first_name") && jobgetstoredts.getString("first_name").length() > 0) {
                                ApplicationHolder.first_name = jobgetstoredts.getString("first_name");
                            }
                            ApplicationHolder.last_name = jobgetstoredts.getString("last_name");
                            ApplicationHolder.country_code = jobgetstoredts.getString("country_code");
                            ApplicationHolder.user_email_id = jobgetstoredts.getString("email");
                            // Replaced with the server's value, so the number stored afterwards
                            // may differ from the one sent.
                            ApplicationHolder.registeredMobileNumber = jobgetstoredts.getString("number");

                            SharedPreferences.Editor mEditor = sharedpreferences.edit();
                            mEditor.putString("user_id", jobgetstoredts.getString("user_id"));
                            mEditor.putString("full_name", jobgetstoredts.getString("full_name"));
                            mEditor.putString("first_name", ApplicationHolder.first_name);

                            mEditor.putString("last_name", jobgetstoredts.getString("last_name"));
                            mEditor.putString("gender", jobgetstoredts.getString("gender"));
                            mEditor.putString("country_code", jobgetstoredts.getString("country_code"));
                            mEditor.putString("number", jobgetstoredts.getString("number"));
                            mEditor.putString("email", jobgetstoredts.getString("email"));
                            mEditor.putString("referral_image", jobgetstoredts.getString("referral_image"));
                            mEditor.putString("referral_code", jobgetstoredts.getString("referral_code"));
                            mEditor.putString("referral_amount", jobgetstoredts.getString("referral_amount"));
                            // Set only after all the other fields have been read without error.
                            mEditor.putBoolean("isUserLoggedIn", true);
                            mEditor.apply();
                            if (closeLoginScreen) {
                                // Passing 0 for both animations makes the screen close without a
                                // transition.
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                            } else {
                                // Location keys are prefixed with the user id. For user_id "42"
                                // this reads "42_location_type". A missing key gives "".
                                ApplicationHolder.selectedLocationType = sharedpreferences.getString(ApplicationHolder.user_id + "_location_type", "");
                                ApplicationHolder.currentLocationAddress = sharedpreferences.getString(ApplicationHolder.user_id + "_location_name", "");
                                ApplicationHolder.selectedLocationId = sharedpreferences.getString(ApplicationHolder.user_id + "_location_id", "");
                                // apply updates the in-memory preferences immediately, so this
                                // reads the country code just saved above.
                                ApplicationHolder.selectedCountryCode = sharedpreferences.getString("country_code", "");
                                ApplicationHolder.user_lat = sharedpreferences.getString(ApplicationHolder.user_id + "_location_lat", "");
                                ApplicationHolder.user_lng = sharedpreferences.getString(ApplicationHolder.user_id + "_location_lng", "");
                                Intent intent = new Intent(activity, StoreLandingScreen.class);
                                // NEW_TASK with CLEAR_TASK removes the existing back stack, so
                                // Back from the landing screen does not return to login.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        Log.v("tag", "getuser===>" + e.getMessage());
                    }
                } else if (status.equals("501")) {
                    DialogListener.createToastDialog(activity, reader.getString("error"));
                }
            } catch (Exception e) {
            }

        } else if (reader != null) {
            try {
                DialogListener.createToastDialog(activity, reader.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}

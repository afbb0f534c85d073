/*
 * Fetches business categories for the selected country and location and hands the ones that have
 * stores to the launching activity. onPreExecute fills the POST parameters from ApplicationHolder
 * on the UI thread. doInBackground runs the blocking request and records the "code" field and an
 * error flag. onPostExecute then parses "data" into Businesscatgetset objects on the UI thread and
 * calls the activity back. AsyncTask runs doInBackground before onPostExecute, so the fields
 * written in the background are set by the time they are read.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Getsets.Businesscatgetset;
import google.android.goshoppilibrary.Interfaces.BusinesscatInterface;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCatAsync extends AsyncTask {

    private String passStr;
    private JSONObject reader;
    Activity activity;
    /**
     * Holds the response "code" as a string. It stays "" when no response is read, so the later
     * comparison with "200" fails.
     */
    String status = "";
    /**
     * Set to "No" only when a response was read and had a "code". It is "Yes" for a null response
     * or a JSON error, and stays "" for any other exception, which also sends onPostExecute to its
     * failure branch.
     */
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams = new HashMap<>();
    private List<Businesscatgetset> Businesscatgetsetlist = new ArrayList<>();
    private BusinesscatInterface businesscatInterface;
    ProgressDialog dialog;

    public BusinessCatAsync(Activity activity) {

        this.activity = activity;
        // The activity must implement BusinesscatInterface, or this cast throws ClassCastException
        // when the task is built.
        businesscatInterface = (BusinesscatInterface) activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The values are read once here, so changing the selection later does not affect a request
        // already in flight.
        postDataParams.put("client_key", ApplicationHolder.client_key);
        postDataParams.put("country_code", ApplicationHolder.selectedCountryCode);
        postDataParams.put("location_type", ApplicationHolder.selectedLocationType);
        postDataParams.put("location_id", ApplicationHolder.selectedLocationId);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // This is a blocking network call, which is why it runs on the background thread. A
            // null result is treated as failure below.
            reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/services/getBusinessCateg", "POST", postDataParams);

            if (reader != null) {
                // getString throws JSONException when "code" is missing, which marks the response
                // as an error.
                status =reader.getString("code");
                errorRespMsg = "No";
            } else {
                errorRespMsg = "Yes";
            }
        } catch (JSONException e) {
            errorRespMsg = "Yes";
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (dialog != null){
           dialog.dismiss();
        }

        if (errorRespMsg.equalsIgnoreCase("No")) {

            try {
                if (status.equals("200")) {
                    try {
                        JSONArray array = reader.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            Businesscatgetset businesscatgetset = new Businesscatgetset();
                            JSONObject finalObj = array.getJSONObject(i);
                            businesscatgetset.setBusiness_type_id(finalObj.getString("business_type_id"));
                            businesscatgetset.setBusiness_type(finalObj.getString("business_type"));
                            businesscatgetset.setView_type(finalObj.getString("view_type"));
                            // getInt throws if stores_count is absent or not numeric. The inner
                            // catch then logs it and the callback below is never reached.
                            businesscatgetset.setStores_count(finalObj.getInt("stores_count"));
                            businesscatgetset.setCover_image(finalObj.getString("cover_image"));
                            // Only categories that actually have stores are listed
                            if (businesscatgetset.getStores_count() != 0) {
                                Businesscatgetsetlist.add(businesscatgetset);
                            }
                        }
                        // The list can be empty, for example when "data" is empty or every entry
                        // has a stores_count of 0.
                        businesscatInterface.businesscatfromserver(Businesscatgetsetlist);
                    } catch (Exception e) {
                        Log.v("tag", "business cat excep===>" + e.getMessage());
                    }
                } else {

                    // If the response has no "error" field, getString throws and the outer catch
                    // drops it without showing anything.
                    DialogListener.createToastDialog(activity,reader.getString("error"));

                }
            } catch (Exception e) {

            }
        } else {
            try {
                // reader is null after a network failure, so no toast appears. It is non-null here
                // only when the response lacked a readable "code".
                if (reader != null && reader.has("error")) {
                    DialogListener.createToastDialog(activity,""  + reader.getString("error").trim());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Fetches the city list for the current country from a remote service on a background thread and
 * hands it to the activity that started the task. The constructor casts that activity to
 * GetCityInterface, so it must implement that interface. onPreExecute shows a progress dialog and
 * fills the POST parameters from ApplicationHolder. doInBackground sends them and records the
 * reply and its outcome in the reader, status and errorRespMsg fields. onPostExecute then reads
 * those same fields on the UI thread to either build the list or show the server's error text.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Interfaces.GetCityInterface;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raw AsyncTask type makes the parameters and result plain Objects; the result is always null,
 * so every outcome is carried from background to UI thread through the fields below.
 */
public class GetCityAsync extends AsyncTask {


    ProgressDialog dialog;
    Activity activity;
    private JSONObject reader;
    private String passStr;
    String status = "";
    /**
     * "No" means a JSON reply arrived and its code was read; "Yes" means there was no reply or
     * "code" was unreadable; it stays empty if any other exception occurs, and onPostExecute
     * handles empty the same way as "Yes".
     */
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams;
    private GetCityInterface getCityInterface;

    public GetCityAsync(Activity activity) {
        postDataParams =
                new HashMap<String, String>();
        this.activity = activity;
        // Throws ClassCastException right here if the activity does not implement
        // GetCityInterface.
        getCityInterface = (GetCityInterface) activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();
        Log.v("logcat", "-->" + ApplicationHolder.country_code);
        // Parameters are read when the task executes, not when it is constructed, so the country
        // code sent is whatever ApplicationHolder holds at execute time.
        postDataParams.put("client_key", ApplicationHolder.client_key);

        postDataParams.put("country_code", ApplicationHolder.country_code);
        Log.v("City", "country_code : " + ApplicationHolder.country_code);
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            reader = NewJSONParser.makeHttpRequest(activity,
                    "https://api.shopservice.example/services/getCity", "POST", this.postDataParams);

            Log.v("City", "reader : " + reader);


            if (reader != null) {
                // getString throws JSONException when "code" is absent, which lands in the catch
                // below that sets errorRespMsg to "Yes".
                status = reader.getString("code");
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
    protected void onPostExecute(Object json) {
        super.onPostExecute(json);
        // Dismissed before any branching, so the dialog closes on success, on a server error and
        // on failure alike.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (errorRespMsg.equalsIgnoreCase("No")) {
            try {
                // getString returns a numeric code as text, so a reply with code 200 yields "200"
                // and passes this check.
                if (status.equals("200")) {
                    try {
                        JSONArray data;
                        data = reader.getJSONArray("data");

                        List<HashMap<String, String>> mapCityList = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < data.length(); i++) {

                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = data.getJSONObject(i);
                            // Each city becomes a map with the keys "id" and "name", the same
                            // shape GetLocationAsync produces for locations.
                            map.put("id", obj.getString("city_id"));
                            map.put("name", obj.getString("city_name"));
                            Log.v("tag", "city ===>" + obj.getString("city_id"));
                            Log.v("tag", "city ===>" + obj.getString("city_name"));
                            mapCityList.add(map);
                        }
                        // An empty data array triggers no callback, so the activity never receives
                        // an empty list.
                        if (mapCityList.size() > 0) {
                            getCityInterface.getcitiesfromserver(mapCityList);

                        }
                    } catch (Exception e) {

                        Log.v("tag", "city exception===>" + e.getMessage());
                    }
                } else {
                    // Any code other than "200" shows the reply's "error" text; if that key is
                    // missing, the outer empty catch swallows the exception and nothing is shown.
                    DialogListener.createToastDialog(activity, reader.getString("error"));
                }
            } catch (Exception e) {
            }
        } else {
            try {
                // With no reply there is no message to show, so the task ends silently once the
                // dialog is closed.
                if (reader != null) {
                    DialogListener.createToastDialog(activity, reader.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

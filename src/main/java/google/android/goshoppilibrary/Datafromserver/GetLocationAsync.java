/*
 * Fetches the locations inside the selected city from a remote service and passes them to the
 * activity that started the task, which must implement GetLocationInterface. The steps run in
 * AsyncTask order. onPreExecute shows a progress dialog and puts the client key and
 * ApplicationHolder.city_id_ea into the POST parameters. doInBackground performs the request and
 * stores the reply, its code and a "Yes"/"No" failure flag in fields. onPostExecute reads those
 * fields on the UI thread to deliver the parsed list or show the server's error.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Interfaces.GetLocationInterface;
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
 * Raw AsyncTask: doInBackground returns null, and results travel through the reader, status and
 * errorRespMsg fields.
 */
public class GetLocationAsync extends AsyncTask {


    ProgressDialog dialog;
    Activity activity;
    private JSONObject reader;
    private String passStr;
    String status = "";
    /**
     * "No" means a reply arrived and "code" was read, and "Yes" means it did not; it stays empty
     * after a non-JSON exception, and onPostExecute handles that like "Yes".
     */
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams;
    private GetLocationInterface getLocationInterface;

    public GetLocationAsync(Activity activity) {
        postDataParams =
                new HashMap<String, String>();
        this.activity = activity;
        // The cast fails at construction if the activity lacks GetLocationInterface.
        getLocationInterface = (GetLocationInterface) activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();

        postDataParams.put("client_key", ApplicationHolder.client_key);

        // The city id is read at execute time, so it must be set in ApplicationHolder before
        // execute() is called.
        postDataParams.put("city_id", ApplicationHolder.city_id_ea);
        Log.v("Location", "city_id : " + ApplicationHolder.city_id_ea);
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            reader = NewJSONParser.makeHttpRequest(activity,
                    "https://api.shopservice.example/services/getLocation", "POST", this.postDataParams);

            Log.v("City", "reader : " + reader);


            if (reader != null) {
                // A missing "code" key throws JSONException, and its catch marks the request as
                // failed.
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
        // Closing the dialog first guarantees it goes away whichever branch follows.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (errorRespMsg.equalsIgnoreCase("No")) {
            try {
                // The code is compared as text; a numeric 200 in the reply becomes "200" through
                // getString.
                if (status.equals("200")) {
                    try {
                        JSONArray data;
                        data = reader.getJSONArray("data");

                        List<HashMap<String, String>> mapLocationList = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < data.length(); i++) {

                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = data.getJSONObject(i);
                            // Renaming to "id" and "name" gives the callback the same map shape
                            // GetCityAsync uses for cities.
                            map.put("id", obj.getString("location_id"));
                            map.put("name", obj.getString("location_name"));
                            Log.v("tag", "location ===>" + obj.getString("location_id"));
                            Log.v("tag", "location ===>" + obj.getString("location_name"));
                            mapLocationList.add(map);
                        }

                        // No callback is made when the server returns an empty array.
                        if (mapLocationList.size() > 0) {
                            getLocationInterface.getlocationfromserver(mapLocationList);

                        }
                    } catch (Exception e) {

                        Log.v("tag", "location exception===>" + e.getMessage());
                    }
                } else {
                    // For a non-200 code the reply's "error" text is shown; if it is missing, the
                    // empty outer catch drops the exception silently.
                    DialogListener.createToastDialog(activity, reader.getString("error"));
                }
            } catch (Exception e) {
            }
        } else {
            try {
                // A null reply has no error text, so only the dialog closes.
                if (reader != null) {
                    DialogListener.createToastDialog(activity, reader.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

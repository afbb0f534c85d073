/*
 * Retrieves the brand list for the client key and delivers it to the launching activity as string
 * maps keyed "brand_id", "brand_name" and "brand_image". onPreExecute shows a progress dialog and
 * builds the POST parameters. doInBackground performs the blocking request and records "code".
 * onPostExecute dismisses the dialog, parses "data" and calls GetBrandsInterface, or shows the
 * server's message as a toast.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Interfaces.GetBrandsInterface;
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

public class GetBrandsAsync extends AsyncTask {

    /**
     * A new map is created for each entry, so entries in the list never share one map.
     */
    private HashMap<String, String> brandsmap;
    private JSONObject reader;
    private String passStr;
    Activity activity;
    String status = "";
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams = new HashMap<>();
    /**
     * Each element is a map with the same three keys as the JSON fields it was copied from.
     */
    private List<HashMap<String, String>> brandslist = new ArrayList<HashMap<String, String>>();
    private GetBrandsInterface getBrandsInterface;
    ProgressDialog dialog;


    public GetBrandsAsync(Activity activity) {

        this.activity = activity;
        // The activity must implement GetBrandsInterface, otherwise construction throws
        // ClassCastException.
        getBrandsInterface = (GetBrandsInterface) activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();

        postDataParams.put("client_key", ApplicationHolder.client_key);
        // store_id is always sent as an empty string.
        postDataParams.put("store_id", "");

    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Runs off the UI thread. A null reader is recorded as an error rather than thrown.
            reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/services/getBrands", "POST", postDataParams);


            if (reader != null) {
                // A response without "code" throws here and is marked as an error.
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

                            JSONObject finalObj = array.getJSONObject(i);
                            // Only the presence of the keys is checked; their values are then read
                            // as strings.
                            if (!finalObj.has("brand_id") || !finalObj.has("brand_name") || !finalObj.has("brand_image")) continue;

                            brandsmap = new HashMap<>();
                            brandsmap.put("brand_id", finalObj.getString("brand_id"));
                            brandsmap.put("brand_name", finalObj.getString("brand_name"));
                            brandsmap.put("brand_image", finalObj.getString("brand_image"));

                            brandslist.add(brandsmap);
                        }
                        // Entries lacking a field are skipped. If parsing otherwise fails, the
                        // exception is logged and the callback never fires.
                        getBrandsInterface.getbrandsfromserver(brandslist);


                    } catch (Exception e) {
                        Log.v("tag", "getuser===>" + e.getMessage());
                    }
                } else {

                    // Non-200 responses are read from "message", while the failure branch reads
                    // "error". If the key is missing, the exception is dropped with no toast and
                    // no callback.
                    DialogListener.createToastDialog(activity,reader.getString("message"));

                }
            } catch (Exception e) {

            }
        } else {
            try {
                // reader is null after a network failure, so the user sees nothing and the
                // activity gets no callback.
                if (reader != null) {
                    DialogListener.createToastDialog(activity,reader.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Fetches the current user's saved addresses and delivers them to the activity that started the
 * task. The constructor records the activity's class name. ProceedtoPayment is treated as a
 * GetAddInterface and any other activity as a GetAddressInterface, and every delivery point,
 * deliverFailure included, branches on that same name. onPreExecute shows a dialog and builds the
 * POST parameters, doInBackground sends the request and reads "code", and onPostExecute parses
 * "data" into Myaddresses objects. When a TextView is passed to execute on the payment screen, the
 * delivery-address dialog opens after the list is delivered.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Interfaces.GetAddInterface;
import google.android.goshoppilibrary.Interfaces.GetAddressInterface;
import google.android.goshoppilibrary.payment.ProceedtoPayment;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAddressAsync extends AsyncTask {

    /**
     * Holds the full runtime class name in "class ..." form. Each callback site compares against
     * it.
     */
    private String className;
    private String passStr;
    private JSONObject reader;
    Activity activity;
    String status = "";
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams = new HashMap<>();
    private List<Myaddresses> addresslist = new ArrayList<>();
    private GetAddInterface getAddInterface;
    private GetAddressInterface getAddressInterface;
    ProgressDialog dialog;
    private TextView textViewDelieryAddress;
    /**
     * Becomes true only when execute was given an argument. It decides whether the delivery dialog
     * is opened after a successful load.
     */
    private boolean flag = false;


    public GetAddressAsync(Activity activity) {
        // getClass().toString() yields "class " followed by the fully qualified name
        className = activity.getClass().toString();
        this.activity = activity;

        // This is an exact name match. A subclass of ProceedtoPayment would take the other branch
        // and would then need to implement GetAddressInterface.
        if (className.equals("class google.android.goshoppilibrary.payment.ProceedtoPayment")) {
            getAddInterface = (GetAddInterface) activity;
        } else {
            getAddressInterface = (GetAddressInterface) activity;

        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();
        Log.v("logcat", "user_id-->" + ApplicationHolder.user_id);

        postDataParams.put("client_key", ApplicationHolder.client_key);
        // user_id is read at this moment, so the request is for whoever is logged in when the task
        // starts.
        postDataParams.put("user_id", ApplicationHolder.user_id);

    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // An optional TextView argument receives the chosen delivery address
            if(params.length>0) {
                flag = true;
                // If the first argument is not a TextView, the cast throws. The generic catch
                // leaves errorRespMsg as "", and onPostExecute then reports failure with null.
                textViewDelieryAddress = (TextView) params[0];
            }
            // Blocking network call on the background thread. A null result marks the request as
            // failed.
            reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/storeservices/getUserAddress", "POST", postDataParams);
            Log.v("logcat", "reader : " + reader);

            if (reader != null) {
                // A missing "code" throws JSONException and sets the error flag to "Yes".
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

        // Both "Yes" and the untouched "" take the else branch, which delivers null.
        if (errorRespMsg.equalsIgnoreCase("No")) {

            try {
                if (status.equals("200")) {
                    try {
                        // Every listed key must be present. A single missing field ends parsing
                        // and the callback receives null, as for a failed request.
                        JSONArray array = reader.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            Myaddresses myaddresses = new Myaddresses();

                            JSONObject finalObj = array.getJSONObject(i);

                            myaddresses.setAddress_id(finalObj.getString("address_id"));
                            myaddresses.setTitle(finalObj.getString("title"));
                            myaddresses.setFirst_name(finalObj.getString("first_name"));
                            myaddresses.setLast_name(finalObj.getString("last_name"));
                            myaddresses.setFlat_no(finalObj.getString("flat_no"));
                            myaddresses.setBuilding_name(finalObj.getString("building_name"));
                            myaddresses.setAddress(finalObj.getString("address"));
                            myaddresses.setCity_id(finalObj.getString("city_id"));
                            myaddresses.setCity_name(finalObj.getString("city_name"));
                            myaddresses.setLocation_id(finalObj.getString("location_id"));
                            myaddresses.setLocation_name(finalObj.getString("location_name"));
                            myaddresses.setZipcode(finalObj.getString("zipcode"));
                            myaddresses.setCountry_code(finalObj.getString("country_code"));
                            myaddresses.setNumber(finalObj.getString("number"));
                            myaddresses.setEmail(finalObj.getString("email"));
                            myaddresses.setLat(finalObj.getString("lat"));
                            // The server key "long" is stored through setLongi.
                            myaddresses.setLongi(finalObj.getString("long"));

                            addresslist.add(myaddresses);
                        }
                        if (className.equals("class google.android.goshoppilibrary.payment.ProceedtoPayment")) {
                            getAddInterface.AddaddressesfromServer(addresslist);
                            // After the list is handed over, the dialog is built from the static
                            // ProceedtoPayment.deliveryAddress and the given TextView. The cast
                            // assumes the activity extends SuperCompatActivity.
                            if(flag){
                                ((SuperCompatActivity)activity).setDeliverDialog(ProceedtoPayment.deliveryAddress,textViewDelieryAddress,null,"delivery_add");
                            }

                        } else {
                            getAddressInterface.AddaddressesfromServer(addresslist);

                        }
                    } catch (JSONException e) {
                        Log.v("tag", "getuser===>" + e.getMessage());
                        deliverFailure();
                    }
                } else {

                    // A non-200 code still delivers the list, which is empty here because nothing
                    // was parsed. For example, code "404" yields an empty list, while a network
                    // failure yields null.
                    if (className.equals("class google.android.goshoppilibrary.payment.ProceedtoPayment")) {
                        getAddInterface.AddaddressesfromServer(addresslist);

                    } else {
                        getAddressInterface.AddaddressesfromServer(addresslist);

                    }

                }
            } catch (Exception e) {
                // Exceptions thrown by the callbacks or the dialog are also caught here and only
                // printed.
                e.printStackTrace();
            }
        } else {
            deliverFailure();
        }

    }

    /**
     * Reports failure with null, which callers can tell apart from the empty list sent for non-200
     * codes.
     */
    private void deliverFailure() {
        if (className.equals("class google.android.goshoppilibrary.payment.ProceedtoPayment")) {
            getAddInterface.AddaddressesfromServer(null);
        } else {
            getAddressInterface.AddaddressesfromServer(null);
        }
    }
}

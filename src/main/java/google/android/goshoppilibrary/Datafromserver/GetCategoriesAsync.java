/*
 * Fetches product categories, each with nested "sub_categories", and delivers them to the
 * launching activity as Categorygetset objects. Each object carries its own list of
 * Categorysubgetset entries. onPreExecute shows a progress dialog and sets the POST parameters.
 * doInBackground performs the blocking request and records "code". onPostExecute parses the
 * two-level array on the UI thread and calls GetCategoryInterface once, after the whole array is
 * read.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Getsets.Categorygetset;
import google.android.goshoppilibrary.Getsets.Categorysubgetset;
import google.android.goshoppilibrary.Interfaces.GetCategoryInterface;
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

public class GetCategoriesAsync extends AsyncTask {

    private String passStr;
    private JSONObject reader;
    Activity activity;
    String status = "";
    private String errorRespMsg = "";
    private HashMap<String, String> postDataParams = new HashMap<>();
    /**
     * Reassigned for each category during parsing. After the loop it refers only to the last
     * category's subcategory list.
     */
    private List<Categorysubgetset> Categorysubgetsetlist = new ArrayList<>();
    /**
     * The result list. It is passed to the activity only if every category parses.
     */
    private List<Categorygetset> Categorygetsetlist = new ArrayList<>();
    private GetCategoryInterface getCategoryInterface;
    ProgressDialog dialog;


    public GetCategoriesAsync(Activity activity) {

        this.activity = activity;
        // The activity must implement GetCategoryInterface or this cast throws.
        getCategoryInterface = (GetCategoryInterface) activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();

        postDataParams.put("client_key", ApplicationHolder.client_key);
        postDataParams.put("store_id", "");

    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Blocking call on the background thread. A null reader is recorded as an error.
            reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/services/getCategory", "POST", postDataParams);

            if (reader != null) {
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

                            Categorygetset categorygetset = new Categorygetset();
                            // A fresh list per category keeps the categories separate. Reusing one
                            // list would give every category all subcategories seen so far.
                            Categorysubgetsetlist = new ArrayList<>();

                            JSONObject finalObj = array.getJSONObject(i);

                            categorygetset.setCategory_id(finalObj.getString("category_id"));
                            categorygetset.setCategory_name(finalObj.getString("category_name"));
                            categorygetset.setCategory_image(finalObj.getString("category_image"));

                            // A missing or non-array "sub_categories" throws, which aborts all
                            // parsing and skips the callback. An empty array gives that category
                            // an empty list. For example, data [{A, subs [a1, a2]}, {B, subs []}]
                            // yields A with 2 subcategories and B with 0.
                            JSONArray groupArray = finalObj.getJSONArray("sub_categories");

                            for (int j = 0; j < groupArray.length(); j++) {

                                Categorysubgetset categorysubgetset = new Categorysubgetset();
                                JSONObject subgroupobj = groupArray.getJSONObject(j);

                                categorysubgetset.setSubcategory_id(subgroupobj.getString("subcategory_id"));
                                categorysubgetset.setSubcategory_name(subgroupobj.getString("subcategory_name"));
                                categorysubgetset.setSubcategory_image(subgroupobj.getString("subcategory_image"));
                                Categorysubgetsetlist.add(categorysubgetset);
                            }

                            categorygetset.setCategorysubgetset(Categorysubgetsetlist);

                            Categorygetsetlist.add(categorygetset);
                        }
                        // Called once, with an empty list when "data" is empty.
                        getCategoryInterface.getcatfromserver(Categorygetsetlist);


                    } catch (Exception e) {
                        Log.v("tag", "getuser===>" + e.getMessage());
                    }
                } else {

                    // A non-200 response shows the "message" field, or the "error" field when
                    // "message" is absent, as the failure branch does.
                    DialogListener.createToastDialog(activity,reader.has("message") ? reader.getString("message") : reader.optString("error"));

                }
            } catch (Exception e) {
                // Catches failures from reading "message" or "error", which are printed but not
                // shown to the user.
                e.printStackTrace();
            }
        } else {
            try {
                if (reader != null) {
                    // The failure branch expects "error". A response lacking it throws
                    // JSONException, which is printed, and no toast is shown.
                    DialogListener.createToastDialog(activity,reader.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

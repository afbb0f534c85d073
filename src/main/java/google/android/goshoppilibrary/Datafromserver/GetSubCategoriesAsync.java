/*
 * Shows a progress dialog and posts the client key, with empty store and category ids, to the
 * sub-category service. On code "200" each "data" entry becomes a Categorysubgetset, and the list
 * goes to the activity through GetSubCategoryInterface. Any other code shows the server "message",
 * and a failed request with a response shows its "error".
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Getsets.Categorysubgetset;
import google.android.goshoppilibrary.Interfaces.GetSubCategoryInterface;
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

@SuppressWarnings("unchecked")
public class GetSubCategoriesAsync extends AsyncTask {
	String status = "";
	JSONObject reader;
	String errorRespMsg = "";
	ProgressDialog dialog;
	HashMap<String, String> postDataParams = new HashMap<String, String>();
	List<Categorysubgetset> Categorysubgetsetlist = new ArrayList<Categorysubgetset>();

	Activity activity;

	private String passStr;

	GetSubCategoryInterface getSubCategoryInterface;

	public GetSubCategoriesAsync(Activity act) {
		this.activity = act;
		// The cast fails at construction if the activity does not implement
		// GetSubCategoryInterface.
		getSubCategoryInterface = (GetSubCategoryInterface) activity;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = MyCustomProgressDialog.ctor(activity);
		dialog.show();
		// Reads ApplicationHolder.client_key when the task starts, so it must already be set by
		// then.
		postDataParams.put("client_key", ApplicationHolder.client_key);
		postDataParams.put("store_id", "");
		postDataParams.put("category_id ", "");
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/services/getSubCategory", "POST",
					postDataParams);
			if (reader != null) {
				status = reader.getString("code").toString();
				errorRespMsg = "No";
			} else {
				errorRespMsg = "Yes";
			}
		} catch (JSONException e) {
			// A response without "code" is treated like a failed request.
			errorRespMsg = "Yes";
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings({ "static-access" })
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (dialog != null)
			dialog.dismiss();
		if (errorRespMsg.equalsIgnoreCase("No")) {
			try {
				if (status.equals("200")) {
					try {

						// Any parse failure clears the list, so the callback gets an empty list
						// rather than a partial one.
						JSONArray jarray = reader.getJSONArray("data");
						for (int i = 0; i < jarray.length(); i++) {
							Categorysubgetset objCategorysubgetset = new Categorysubgetset();
							JSONObject jobjdata = jarray.getJSONObject(i);

							objCategorysubgetset.setSubcategory_id(jobjdata.getString("subcategory_id"));
							objCategorysubgetset.setSubcategory_name(jobjdata.getString("subcategory_name"));
							objCategorysubgetset.setSubcategory_image(jobjdata.getString("subcategory_image"));
							Categorysubgetsetlist.add(objCategorysubgetset);
						}

					} catch (Exception e) {
						Log.v("tag", "getuser===>" + e.getMessage());
						Categorysubgetsetlist.clear();
					}
					// Called after both success and parse failure, so the receiver must handle an
					// empty list.
					getSubCategoryInterface.getsubcatfromserver(Categorysubgetsetlist);
				} else {
					DialogListener.createToastDialog(activity, reader.getString("message"));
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

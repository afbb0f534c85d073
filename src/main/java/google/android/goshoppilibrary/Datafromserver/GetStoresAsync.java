/*
 * Fetches one store's details from the store-details service and spreads the result across the
 * app. The request uses the client key, country code and store id from string resources. On code
 * "200" it builds one StoresListgetset from "data", wraps it in GetStoresgetset with a total of
 * "1", and hands it to the activity through GetStoresInterface. It also copies delivery, order and
 * payment values into ApplicationHolder statics, applies the "store_theme" colours to AppColors,
 * and saves the theme in the "GoShoppie" preferences. onPreExecute fills the parameters on the UI
 * thread, and doInBackground sets reader, status and errorRespMsg. onPostExecute reads those
 * fields. On any failed request it reapplies the saved or bundled theme and shows a toast.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import google.android.goshoppilibrary.Getsets.GetStoresgetset;
import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.Interfaces.GetStoresInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class GetStoresAsync extends AsyncTask {
	
	/**
	 * Holds the response's "code" field as text. Only "200" leads to parsing, and any other code
	 * does nothing further in onPostExecute.
	 */
	String status = "";

	private JSONObject reader;

	/**
	 * Stays "No" only when a response arrived and had a "code" field. It is "Yes" for a null
	 * response or a missing code, and stays "" after any other exception. Anything but "No" takes
	 * the fallback branch.
	 */
	private String errorRespMsg = "";

	/**
	 * Static, so every instance shares it, and each successful run replaces it with a new object.
	 */
	private static GetStoresgetset getStoresgetset;

	ProgressDialog dialog;

	private SimpleRecyclerAdapter adapter;

	private HashMap<String, String> postDataParams = new HashMap<String, String>();

	/**
	 * Per-instance list. One successful run adds exactly one store, so the result always has a
	 * single entry.
	 */
	private List<StoresListgetset> StoresListgetsetlist = new ArrayList<StoresListgetset>();

	Activity activity;

	private String passStr;

	private GetStoresInterface getStoresInterface;

	private String businesstype;

	/**
	 * Keeps the adapter only so it can be passed back unchanged through the interface callback.
	 */
	public GetStoresAsync(Activity act, SimpleRecyclerAdapter adapter) {
		this.activity = act;
		this.adapter = adapter;
		// The cast throws ClassCastException at construction if the activity does not implement
		// GetStoresInterface.
		getStoresInterface = (GetStoresInterface) activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Resources are read here, on the UI thread, so the parameters are fixed before the
		// background request starts.
		postDataParams.put("client_key", activity.getString(R.string.client_key));
		postDataParams.put("country_code", activity.getString(R.string.country_code));
		postDataParams.put("store_id", activity.getString(R.string.store_id));
		LogsUtils.INSTANCE.makeLogE("Params", "postDataParams>" + postDataParams.toString());
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			reader = NewJSONParser.makeHttpRequest(activity, "https://www.storefront.example/storeservices/getStoreDetails", "POST",
					postDataParams);
			if (reader != null) {
				// If the response lacks "code", getString throws JSONException, which sets
				// errorRespMsg to "Yes".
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

	@SuppressWarnings({ "static-access" })
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (dialog != null)
			dialog.dismiss();
		Log.e("logcat", "reader====>" + reader);
		if (errorRespMsg.equalsIgnoreCase("No")) {
			try {
				// A code other than "200" produces no callback, no toast and no theme change.
				if (status.equals("200")) {
					try {
						getStoresgetset = new GetStoresgetset();
						JSONObject jobj = reader.getJSONObject("data");
						// Fixed at "1" because "data" is a single store object, not an array.
						getStoresgetset.setTotal_stores("1");
						StoresListgetset objStoresListgetset = new StoresListgetset();
						JSONObject jobjdata = reader.getJSONObject("data");
						objStoresListgetset.setStore_id(jobjdata.getString("store_id"));
						objStoresListgetset.setStore_name(jobjdata.getString("store_name"));
						objStoresListgetset.setStore_logo(jobjdata.getString("store_logo"));
						objStoresListgetset.setStore_location(jobjdata.getString("store_location"));
						objStoresListgetset.setStore_city(jobjdata.getString("store_city"));
						objStoresListgetset.setStore_countrycode(jobjdata.getString("store_countrycode"));
						objStoresListgetset.setStore_lat(jobjdata.getString("store_lat"));
						// The longitude is read from the "store_lang" key.
						objStoresListgetset.setStore_long(jobjdata.getString("store_lang"));
						objStoresListgetset.setStore_email(jobjdata.getString("store_email"));
						objStoresListgetset.setStore_phone1(jobjdata.getString("store_phone1"));
						objStoresListgetset.setStore_phone2(jobjdata.getString("store_phone2"));
						objStoresListgetset.setStore_about(jobjdata.getString("store_about"));
						objStoresListgetset.setStore_currency(jobjdata.getString("currency_title"));
						objStoresListgetset.setMin_order_amt(jobjdata.getString("min_order_amt"));
						objStoresListgetset.setMin_del_duration(jobjdata.getString("min_del_duration"));
						objStoresListgetset.setStore_timings(jobjdata.getString("store_timings"));
						objStoresListgetset.setImm_delivery_duration(jobjdata.getString("imm_delivery_duration"));
						objStoresListgetset.setImm_duration_unit(jobjdata.getString("imm_duration_unit"));
						objStoresListgetset.setMin_delivery_text(jobjdata.getString("min_delivery_text"));
						objStoresListgetset.setLoyalty_type_flag(jobjdata.getString("loyalty_type_flag"));
						// A JSON null comes back from getString as the text "null", so null,
						// "null" and "" all store "0". A missing key throws instead, and the rest
						// of the parsing is skipped.
						if (!(jobjdata.getString("default_delivery_charge") == null
								|| jobjdata.getString("default_delivery_charge").equals("null")
								|| jobjdata.getString("default_delivery_charge").isEmpty())) {

							objStoresListgetset.setDefault_delivery_charge(jobjdata.getString("default_delivery_charge"));
						} else {
							objStoresListgetset.setDefault_delivery_charge("0");
						}
						objStoresListgetset.setMobile_logo(jobjdata.getString("mobile_logo"));
						String minDC = jobjdata.getString("min_delivery_charge");
						// The value is kept as the server sent it, so "12.5" is stored as "12.5".
						if ((minDC.equals("null") || minDC.isEmpty())) {
							objStoresListgetset.setStore_min_delivery_charge("0");
						} else {
							objStoresListgetset.setStore_min_delivery_charge(minDC);
						}

						// Each banner becomes a map with "banner_id" and "image_name". An empty
						// array gives an empty list, and a missing key aborts the whole parse at
						// the outer catch.
						JSONArray store_banners = jobjdata.getJSONArray("store_banners");
						List<HashMap<String, String>> storeBannersList = new ArrayList<HashMap<String, String>>();
						for (int i = 0; i < store_banners.length(); i++) {
							JSONObject jsonobject = store_banners.getJSONObject(i);
							HashMap<String, String> crimePoint = new HashMap<String, String>();
							crimePoint.put("banner_id", jsonobject.getString("banner_id"));
							crimePoint.put("image_name", jsonobject.getString("image_name"));
							storeBannersList.add(crimePoint);
						}
						objStoresListgetset.setBannersmapList(storeBannersList);
						// The work-days object is converted recursively, so nested arrays and
						// objects become Lists and CustomHashMaps.
						objStoresListgetset.setWorkingDays(jsonToMap(jobjdata.getJSONObject("store_workdays")));

						JSONArray store_payoptions = jobjdata.getJSONArray("store_payoptions");
						List<HashMap<String, String>> storePaymentOPtionsList = new ArrayList<HashMap<String, String>>();
						for (int i = 0; i < store_payoptions.length(); i++) {
							JSONObject jsonobject = store_payoptions.getJSONObject(i);
							HashMap<String, String> crimePoint = new HashMap<String, String>();
							crimePoint.put("payment_type", jsonobject.getString("payment_type"));
							crimePoint.put("payment_value", jsonobject.getString("payment_value"));
							storePaymentOPtionsList.add(crimePoint);
						}

						JSONArray themeArray = jobjdata.getJSONArray("store_theme");
						// The theme is applied before it is saved. The saved string is what the
						// fallback branch re-reads when a later request fails.
						parseThemeArray(themeArray);
						SharedPreferences.Editor mEditor = activity.getSharedPreferences("GoShoppie",  Context.MODE_PRIVATE).edit();
						mEditor.putString("themeKey",  themeArray.toString());
						mEditor.apply();



						objStoresListgetset.setPayOptionsList(storePaymentOPtionsList);
						StoresListgetsetlist.add(objStoresListgetset);
						getStoresgetset.setStore_list(StoresListgetsetlist);
						// Records the total store count, always "1", in the landing screen's
						// shared map under businesstype.
						StoreLandingScreen.storesCountList.put(businesstype, getStoresgetset.getTotal_stores());
						// The callback runs before the ApplicationHolder fields below are set, so
						// code run inside it still sees their previous values.
						getStoresInterface.getstoresfromserver(getStoresgetset, adapter);

						ApplicationHolder.storeMinDeliveryDuration = objStoresListgetset.getMin_del_duration();
						// The currency is appended to the number. For example, "12.5" with
						// storeCurrency "EUR" becomes "12.5 EUR".
						ApplicationHolder.storeMinDeliveryCharge = objStoresListgetset.getStore_min_delivery_charge() + " " + ApplicationHolder.storeCurrency;
						ApplicationHolder.storeMinOrderAmount = objStoresListgetset.getMin_order_amt() + " " + ApplicationHolder.storeCurrency;
						ApplicationHolder.storePaymentOptions = objStoresListgetset.getPayOptionsList();
						ApplicationHolder.storeDefaultDeliveryCharge = objStoresListgetset.getDefault_delivery_charge();
						// parseInt throws NumberFormatException on text such as "" or "1.5". That
						// exception is caught below and skips the remaining assignments.
						ApplicationHolder.deliveryDuration = Integer.parseInt(objStoresListgetset.getImm_delivery_duration());
						ApplicationHolder.deliveryDurationUnit = Integer.parseInt(objStoresListgetset.getImm_duration_unit());
						// True only when the flag is exactly "1". Any other text, including "01",
						// gives false.
						ApplicationHolder.loyalty_type_flag = objStoresListgetset.getLoyalty_type_flag().equals("1");

					} catch (Exception e) {
						Log.v("tag", "getuser===>" + e.getMessage());
					}
				}

			} catch (Exception e) {
			}

		} else {
			try {
				// Fall back to the last saved theme (or the bundled default)
				SharedPreferences sharedpreferences = activity.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
				// Uses the theme saved by an earlier successful run, or the bundled themeStr
				// resource if none was ever saved.
				String themeStr =  sharedpreferences.getString("themeKey", activity.getString(R.string.themeStr));
				try {
					JSONArray themeArray = new JSONArray(themeStr);
					// A theme string that fails to parse is ignored, so the AppColors values stay
					// as they were.
					parseThemeArray(themeArray);
				} catch (Exception e) {
				}
				// When no response came back, reader is null and a general message is shown.
				if (reader != null) {
					// A non-null reader here means the response lacked "code" or another exception
					// occurred. A missing "error" key throws, and no toast is shown.
					DialogListener.createToastDialog(activity, reader.getString("error"));
				} else {
					DialogListener.createToastDialog(activity, "Unable to reach the server. Please try again.");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Matches each entry's "section_name" exactly and case-sensitively against known sections,
	 * then stores its "color_code" in lower case. Unknown sections are ignored. A malformed entry
	 * is skipped without stopping the loop, and a later entry for the same section overwrites an
	 * earlier one.
	 */
	private void parseThemeArray(JSONArray JSONArray) {
		for (int i = 0; i < JSONArray.length(); i++) {
			try {
				JSONObject jobj = JSONArray.getJSONObject(i);
				if (jobj.getString("section_name").equals("Order Online")) {
					AppColors.orderOnlineColorCode = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Banner Nav Circles")) {
					AppColors.bannerNavCircle = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Page Header")) {
					AppColors.pageHeader = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Sub Category marker")) {
					AppColors.subCategoryMarker = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Inactive Fav")) {
					AppColors.inActiveFav = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Active Fav")) {
					AppColors.activeFav = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Add Button")) {
					AppColors.addButton = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Remove Button")) {
					AppColors.removeButton = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Cart Background")) {
					AppColors.cartBG = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Cart Total BG")) {
					AppColors.cartTotalBG = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Address BG")) {
					AppColors.addressBG = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Delivery Time BG")) {
					AppColors.deliveryTimeBG = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Cart Bottom BG")) {
					AppColors.cartBottomBG = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Cart Order Now button")) {
					AppColors.cartOrderNowButton = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Cart Later Button")) {
					AppColors.cartLaterButton = jobj.getString("color_code").toLowerCase();
				} else if (jobj.getString("section_name").equals("Order Summary BG")) {
					AppColors.orderSummaryBG = jobj.getString("color_code").toLowerCase();
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Recursively copies a JSONObject into a CustomHashMap, using jsonToList for arrays. Strings,
	 * numbers, booleans and JSON null values are stored unchanged.
	 */
	private static CustomHashMap<String, Object> jsonToMap(JSONObject object) throws JSONException {
		CustomHashMap<String, Object> map = new CustomHashMap<String, Object>();

		Iterator<String> keysItr = object.keys();
		while (keysItr.hasNext()) {
			String key = keysItr.next();
			Object value = object.get(key);

			if (value instanceof JSONArray) {
				value = jsonToList((JSONArray) value);
			}

			else if (value instanceof JSONObject) {
				value = jsonToMap((JSONObject) value);
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * Mirrors jsonToMap for arrays and keeps element order, so a nested [[1],{"a":2}] becomes a
	 * List holding a List and a CustomHashMap.
	 */
	private static List<Object> jsonToList(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			Object value = array.get(i);
			if (value instanceof JSONArray) {
				value = jsonToList((JSONArray) value);
			}

			else if (value instanceof JSONObject) {
				value = jsonToMap((JSONObject) value);
			}
			list.add(value);
		}
		return list;
	}
}

/*
 * Binds search results, each a map of strings, to rows of the s_icon_item layout, showing a store
 * (name, location, shop icon) or a product (name, gray pin icon) depending on whether the map has
 * a store_location entry. Tapping a row copies that entry's fields into public static fields here
 * and in ApplicationHolder, then starts the store or product screen. The intents carry no extras,
 * so whatever the opened screen needs passes only through this static state, which keeps the last
 * tap's values until another tap overwrites them.
 */
package google.android.goshoppilibrary.Searchrsults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.productDesription.ProductListActivity;
import google.android.goshoppilibrary.storeproperties.Storeindividual;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater that all instances use.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public static String storeOrProductName, storeId, productid;

	public static String storeCurrency, storeAmount, storeDuration,
			storeLogo;

	public SearchAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the map; callers needing the row's data must index data
		// themselves.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// Captured as final so the listener built below uses this position's map; a recycled view
		// gets a fresh listener on every call.
		final HashMap<String, String> finalStore = data.get(position);


		if (convertView == null) {
			vi = inflater.inflate(R.layout.s_icon_item, null);
		}

		// Rows with a store location open the store, all others open the product
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplicationHolder.currentActivity = "SearchActivity";
				HashMap<String, String> newHolder = finalStore;

				if (newHolder.get("store_location") != null) {

					// Assumes the row root is a RelativeLayout whose child at index 1 is a
					// TextView; any other layout throws a ClassCastException here.
					storeOrProductName = ((TextView) ((RelativeLayout) v).getChildAt(1)).getText().toString();

					ApplicationHolder.selectedStoreName = newHolder.get("store_name");
					storeCurrency = newHolder.get("currency_title");
					storeAmount = newHolder.get("min_order_amt");
					storeDuration = newHolder.get("min_del_duration");
					storeLogo = newHolder.get("store_logo");
					storeId = newHolder.get("store_id");

					Intent i = new Intent(activity, Storeindividual.class);
					activity.startActivity(i);
				} else {
					productid = newHolder.get("product_id");
					Intent in = new Intent(activity, ProductListActivity.class);
					activity.startActivity(in);

				}
			}
		});

		TextView tvStoreName = (TextView) vi.findViewById(R.id.store_name);
		TextView tvStoreLocation = (TextView) vi.findViewById(R.id.store_location);
		ImageView 	ivStoreList = (ImageView) vi.findViewById(R.id.store_logo);
		
		

		Log.e("TAG", "TAG_store_location >>>>>>" + finalStore.get("store_location"));

		if (finalStore.get("store_location") != null) {

			tvStoreLocation.setVisibility(View.VISIBLE);
			tvStoreLocation.setText(finalStore.get("store_location"));
			tvStoreName.setText(finalStore.get("store_name"));
			
			
			
			// Clearing the source image leaves only the background drawable visible, so a recycled
			// row keeps no earlier icon.
			ivStoreList.setImageResource(0);
			ivStoreList.setBackgroundResource(R.drawable.shope_list_icon);
			
			

		} else {
			
			// GONE rather than INVISIBLE, so product rows take no space for the location line.
			tvStoreLocation.setVisibility(View.GONE);

			// product name
			tvStoreName.setText(finalStore.get("product_name"));
			
			ivStoreList.setImageResource(0);
			ivStoreList.setBackgroundResource(R.drawable.location_point_gray);

		}
		return vi;
	}
}

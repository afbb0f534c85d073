/*
 * Fills a ListView with the user's orders and opens an order's details when a row is tapped.
 * getView reuses a recycled row through the view holder kept in its tag. It writes the order
 * number with the store name, a status label with the delivery date, and the total amount with the
 * currency title. Tapping a row serializes that order to JSON with Gson and passes it, along with
 * its position, to MyOrderDetails.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import google.android.goshoppilibrary.Getsets.MyOrdersgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.AppColors;

import java.util.List;

public class MyordersAdapter extends BaseAdapter {
	/**
	 * Kept by reference from the caller; getCount, getItem and getView all index it by position.
	 */
	private List<MyOrdersgetset.OrdersData.OrdersList> ordersData;
	private Activity acitivity;

	MyordersAdapter(Activity acitivity, List<MyOrdersgetset.OrdersData.OrdersList> getsetsList) {
		this.acitivity = acitivity;
		this.ordersData = getsetsList;
	}

	@Override
	public int getCount() {

		return ordersData.size();
	}

	@Override
	public Object getItem(int arg0) {

		return ordersData.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are just the positions.
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup arg2) {
		Myorders_viewholder myorders_viewholder;
		final LayoutInflater layoutInflater = acitivity.getLayoutInflater();
		// A row is inflated only when no recycled view is given. The holder is stored as the
		// view's tag, so later calls reuse its looked-up views.
		if (convertview == null) {
			myorders_viewholder = new Myorders_viewholder();
			convertview = layoutInflater.inflate(R.layout.myorders_inflator, null, true);
			myorders_viewholder.order_id = (TextView) convertview.findViewById(R.id.order_id);
			myorders_viewholder.order_time = (TextView) convertview.findViewById(R.id.order_time);
			myorders_viewholder.order_price = (TextView) convertview.findViewById(R.id.order_price);
			// The price color is parsed from AppColors.pageHeader once per inflated row;
			// Color.parseColor throws on a string it cannot parse.
			myorders_viewholder.order_price.setTextColor(Color.parseColor(AppColors.pageHeader));
			myorders_viewholder.list_item = (LinearLayout) convertview.findViewById(R.id.list_item);
			convertview.setTag(myorders_viewholder);
		} else {
			myorders_viewholder = (Myorders_viewholder) convertview.getTag();
		}
		// For example, order number 1001 at store Main gives "1001 (Main)".
		String  order_id = ordersData.get(position).getOrder_num()+" ("+ordersData.get(position).getStore_name()+")";
		// Status codes 0 to 6 map to Pending, Accepted, Shipped, Delivered, Rejected, Returned and
		// Canceled, each followed by the delivery date; any other code leaves this text empty.
		String  order_time = "";
		// equalsIgnoreCase is called on the order status, so it must be non-null.
		if(ordersData.get(position).getOrder_status().equalsIgnoreCase("0")){
			order_time = "Pending - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("1")){
			order_time = "Accepted - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("2")){
			order_time = "Shipped - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("3")){
			order_time = "Delivered - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("4")){
			order_time = "Rejected - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("5")){
			order_time = "Returned - "+ordersData.get(position).getDelivery_date();
		}else if(ordersData.get(position).getOrder_status().equalsIgnoreCase("6")){
			order_time = "Canceled - "+ordersData.get(position).getDelivery_date();
		}
		String  order_price = ordersData.get(position).getTotal_order_amt()+" "+ordersData.get(position).getCurrency_title();
		myorders_viewholder.order_id.setText(order_id.trim());
		myorders_viewholder.order_time.setText(order_time);
		myorders_viewholder.order_price.setText(order_price);

		// The listener is replaced on every bind, so a recycled row always opens the order at its
		// current position.
		myorders_viewholder.list_item.setTag(position);
		myorders_viewholder.list_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MyOrderDetails receives the order as JSON under "orderList", the position under
				// "position", and the literal string "ordersData" under "order".
				String jsonlist = new Gson().toJson((Object) ordersData.get(position));
				Log.v("logcat", "jsonlist===" + jsonlist);
				Intent i = new Intent(acitivity, MyOrderDetails.class);
				i.putExtra("order", "ordersData");
				i.putExtra("position", position);
				i.putExtra("orderList", jsonlist);
				acitivity.startActivity(i);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		});
		return convertview;
	}

	/**
	 * Holds one row's views between getView calls.
	 */
	private class Myorders_viewholder {
		TextView order_id, order_time;
		TextView order_price;
		LinearLayout list_item;
	}

}

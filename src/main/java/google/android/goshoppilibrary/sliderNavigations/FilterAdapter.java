/*
 * Lists order-number strings as suggestions beneath a text field. Each row shows a trimmed number,
 * and tapping a row copies that number into editText and hides list_view_orders. The adapter keeps
 * a reference to order_num_list rather than a copy, so the count and the rows follow that list.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import google.android.goshoppilibrary.R;

import java.util.ArrayList;

class FilterAdapter extends BaseAdapter {
    Activity acitivity;
    ArrayList<String> order_num_list;
    EditText editText;
    ListView list_view_orders;

    FilterAdapter(Activity acitivity, ArrayList<String> order_num_list, EditText editText, ListView list_view_orders) {
        this.acitivity = acitivity;
        this.order_num_list = order_num_list;
        this.editText = editText;
        this.list_view_orders = list_view_orders;
    }

    @Override
    public int getCount() {
        return order_num_list.size();
    }

    @Override
    public Object getItem(int location) {
        return order_num_list.get(location);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Order_num order_num;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) acitivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            order_num = new Order_num();
            // With a null root, the attachToRoot flag has no effect and the inflated row is
            // returned unattached.
            convertView = mInflater.inflate(R.layout.order_num_inflator, null, true);
            order_num.order_num = (TextView) convertView.findViewById(R.id.order_num);
            order_num.order_num_layout = (LinearLayout) convertView.findViewById(R.id.order_num_layout);
            convertView.setTag(order_num);
        } else
            order_num = (Order_num) convertView.getTag();

        // Shown trimmed, while the click below copies the untrimmed string: " 1002 " displays as
        // "1002" but fills the field with " 1002 ".
        String num = order_num_list.get(position).trim();
        order_num.order_num.setText(num);
        // Picking an order number fills the field and hides the suggestion list
        order_num.order_num_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editText.setText(order_num_list.get(position));
                list_view_orders.setVisibility(View.GONE);

            }
        });
        return convertView;
    }


    /**
     * Caches the number text and its clickable layout for recycled rows.
     */
    class Order_num {
        TextView order_num;
        LinearLayout order_num_layout;
    }

}

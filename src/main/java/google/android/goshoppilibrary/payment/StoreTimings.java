/*
 * A list adapter that shows one store-timing string per row in a delivery_textview layout. It
 * keeps the caller's list reference, so the row count follows that list. Rows are recycled through
 * a view holder that caches the text view.
 */
package google.android.goshoppilibrary.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.R;

import java.util.List;

public class StoreTimings extends BaseAdapter {
    private Activity activity;
    private List<String> storeTimings;

    public StoreTimings(Activity activity, List<String> storeTimings) {
        this.activity = activity;
        this.storeTimings = storeTimings;
    }

    @Override
    public int getCount() {
        return storeTimings.size();
    }

    @Override
    public Object getItem(int position) {
        return storeTimings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        Time_Holder holder;
        // Inflates and caches the text view only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new Time_Holder();

            // With a null root the attachToRoot flag is ignored, so the view is returned
            // unattached for the ListView to add.
            convertView = inflater.inflate(R.layout.delivery_textview,
                    null, true);

            holder.delivery_time_address = (TextView) convertView
                    .findViewById(R.id.delivery_time_address);
            convertView.setTag(holder);
        } else {
            holder = (Time_Holder) convertView.getTag();
        }

        if (storeTimings.size() > 0) {
            holder.delivery_time_address.setText(storeTimings.get(position));

        }

        // Stores the row position on the text view so a click handler can read which row was
        // tapped.
        holder.delivery_time_address.setTag(position);

        return convertView;
    }

    private class Time_Holder {

        TextView delivery_time_address;
    }
}

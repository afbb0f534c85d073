package google.android.goshoppilibrary.superclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.util.ApplicationHolder;

/**
 * The rows of the pack size dialog: one per quantity label, with its price, in the map's order
 * (the dialog reads the chosen entry back by position).
 */
public class PacksizeAdapter extends BaseAdapter {

    private final SuperCompatActivity activity;
    private final CustomHashMap<String, String> packSizes;

    public PacksizeAdapter(SuperCompatActivity activity, CustomHashMap<String, String> packSizes) {
        this.activity = activity;
        this.packSizes = packSizes;
    }

    @Override
    public int getCount() {
        return packSizes.size();
    }

    @Override
    public Object getItem(int position) {
        return packSizes.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The value is "price,mrp"; the row shows the label and the price.
        String price = packSizes.getValue(position).split(",")[0];
        ((TextView) convertView).setText(packSizes.getEntry(position).getKey() + " - " + price + " " + ApplicationHolder.storeCurrency);
        return convertView;
    }
}

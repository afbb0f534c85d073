package google.android.goshoppilibrary.superclass;

import android.widget.ArrayAdapter;

import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * The rows of the pack size dialog: one per quantity label, with its price, in the map's order
 * (the dialog reads the chosen entry back by position).
 */
public class PacksizeAdapter extends ArrayAdapter<String> {

    public PacksizeAdapter(SuperCompatActivity activity, CustomHashMap<String, String> packSizes) {
        super(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        // The value is "price,mrp"; the row shows the label and the price.
        for (Map.Entry<String, String> packSize : packSizes.entrySet()) {
            add(packSize.getKey() + " - " + packSize.getValue().split(",")[0] + " " + ApplicationHolder.storeCurrency);
        }
    }
}

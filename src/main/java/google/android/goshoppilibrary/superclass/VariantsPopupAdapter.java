package google.android.goshoppilibrary.superclass;

import android.widget.ArrayAdapter;

import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;

import java.util.ArrayList;

/**
 * The rows of the variant dialog: one per variant of the product, in list order, with its size
 * and offer price.
 */
public class VariantsPopupAdapter extends ArrayAdapter<String> {

    public VariantsPopupAdapter(SuperCompatActivity activity, ArrayList<Variant> variants) {
        super(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        for (Variant variant : variants) {
            add(variant.getRangeValue() + " - " + variant.getOffer_priceValue());
        }
    }
}

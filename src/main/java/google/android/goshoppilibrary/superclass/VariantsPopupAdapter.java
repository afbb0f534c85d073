package google.android.goshoppilibrary.superclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;

import java.util.ArrayList;

/**
 * The rows of the variant dialog: one per variant of the product, in list order, with its size
 * and offer price.
 */
public class VariantsPopupAdapter extends BaseAdapter {

    private final SuperCompatActivity activity;
    private final ArrayList<Variant> variants;

    public VariantsPopupAdapter(SuperCompatActivity activity, ArrayList<Variant> variants) {
        this.activity = activity;
        this.variants = variants;
    }

    @Override
    public int getCount() {
        return variants.size();
    }

    @Override
    public Object getItem(int position) {
        return variants.get(position);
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
        Variant variant = variants.get(position);
        ((TextView) convertView).setText(variant.getRangeValue() + " - " + variant.getOffer_priceValue());
        return convertView;
    }
}

/*
 * Adapts a list of ListData items for a spinner, showing each item's value as text both in the
 * closed spinner and in its dropdown. getView and getDropDownView share one row builder. It
 * inflates a row only when there is no recycled one and caches the row's TextView in a tag holder.
 * setData swaps the contents in place and tells the spinner to redraw.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.ListData;
import google.android.goshoppilibrary.util.LogsUtils;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<ListData> {

    LayoutInflater flater;
    List<ListData> list;
    public CustomSpinnerAdapter(Context context, int resourceId,
                                int textviewid, List<ListData> list) {
        // The row layout ids go to ArrayAdapter, but both view methods are overridden, so every
        // row shown is built from item_spinner_list instead.
        super(context, resourceId, textviewid, list);

        flater = LayoutInflater.from(context);
        // The same list object is held here and by ArrayAdapter, so setData's in-place changes are
        // what the count and the rows see.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = rowview(convertView, position);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        View view = rowview(convertView, position);

        return view;
    }

    private View rowview(View convertView, int position) {
        View rowview;
        viewHolder holder;

        if (convertView == null) {
            holder = new viewHolder();
            flater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = flater.inflate(R.layout.item_spinner_list, null, false);
            holder.txtTitle = rowview
                    .findViewById(R.id.spinner_text_list);
            // Storing the holder in the tag lets a recycled row skip the view lookup on later
            // calls.
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
            rowview = convertView;
        }

        // Any failure while binding, such as a null value, is swallowed. The text is cleared first,
        // so a recycled row does not keep the text it already had.
        holder.txtTitle.setText("");
        try {
            ListData items = list.get(position);
            if (items != null) {
                holder.txtTitle.setText(items.getValue().toString());
            }
        } catch (Exception ignored) {
        }

        return rowview;
    }

    private class viewHolder {
        TextView txtTitle;
    }

    /**
     * Needs a non-null items list and a mutable adapter list, because it clears and refills the
     * list in place before notifying observers.
     */
    public void setData(List<ListData> items) {
        LogsUtils.INSTANCE.makeLogE("setData","__"+items.size());
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }
}

/*
 * Supplies spinner rows from a list of string maps, showing each map's name entry as the row text.
 * The activity provides the inflater. getCount and getItem read straight from the list passed in,
 * and getView fills one row layout per position, reusing a recycled row when it is given one.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;

class Spinner_adapter extends BaseAdapter {
    Activity activity;
    ArrayList<HashMap<String, String>> spinnerlist;

    String cityid;

    public Spinner_adapter(Activity activity, ArrayList<HashMap<String, String>> spinnerlist) {
        this.activity = activity;
        this.spinnerlist = spinnerlist;
    }

    /**
     * Same as the two-argument form, but it also stores cityid alongside the list.
     */
    public Spinner_adapter(Activity activity, ArrayList<HashMap<String, String>> spinnerlist, String cityid) {
        this.activity = activity;
        this.spinnerlist = spinnerlist;
        this.cityid = cityid;

    }

    @Override
    public int getCount() {

        return spinnerlist.size();
    }
    @Override
    public Object getItem(int position) {

        // Returns the whole map for the row, so the caller gets every key, not only the displayed
        // name.
        return spinnerlist.get(position);
    }
    public static class Viewholder {

        public TextView item_text;

    }
    @SuppressLint("InflateParams")
    @Override
    public View getView( int position, View contextView,  ViewGroup parent) {
        // A recycled row is reused as is and only a null one is inflated. The parent is given for
        // layout params, but the row is not attached to it.
        if (contextView == null) {

            contextView = activity.getLayoutInflater().inflate(R.layout.activity_spinner_inflator, parent, false);

        }
        Viewholder viewholder = new Viewholder();

        viewholder.item_text = contextView.findViewById(R.id.item_text);

        contextView.setTag(viewholder);

        Viewholder holder = (Viewholder) contextView.getTag();
        Log.v("POS", " : " + position);
        Log.v("POS", " : " + spinnerlist.get(position).get("name"));


        // The text is set on every call, so a reused row never keeps the previous position's name.
        holder.item_text.setText(spinnerlist.get(position).get("name"));

        return contextView;
    }
    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }
}

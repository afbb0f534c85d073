/*
 * Activity for a two-pane filter screen: a left list of three filter categories and a right pane
 * that shows either a checkbox list of string-array entries or a price range panel with a seek
 * bar. onCreate fills FilteritemsList before attaching the adapters, because FiltercatAdapter
 * reads that list for its count and its rows. Tapping a category stores its position in
 * FiltercatAdapter.sel_pos and calls notifyDataSetChanged. Each getView then restyles its row and
 * sets which right pane is visible, and position 2 selects the price panel. Checkbox state lives
 * only in FilteritemsAdapter.checkedItems, keyed by row position.
 */
package google.android.goshoppilibrary.Filter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Filterby extends SuperCompatActivity implements View.OnClickListener{

    ImageView back,ok_button;
    Button clear;
    SeekBar rangeseekBar;
    LinearLayout  pricerange_ll;
    ListView filteritems_listview,filtercat_listview;
    /**
     * Category rows for the left list, filled once by addfilteritems and read by index, so list
     * order is row order and index 2 is the price category that FiltercatAdapter checks for.
     */
    List<Filiter_getset>  FilteritemsList=new ArrayList<Filiter_getset>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterby);
        // Must run before setAdapter below, so the category adapter's first getCount already sees
        // all three entries.
        addfilteritems();
        back=(ImageView)findViewById(R.id.back);
        clear=(Button)findViewById(R.id.clear);
        ok_button=(ImageView)findViewById(R.id.ok_button);
        rangeseekBar=(SeekBar)findViewById(R.id.rangeseekBar);
        pricerange_ll=(LinearLayout)findViewById(R.id.pricerange_ll);
        filteritems_listview=(ListView)findViewById(R.id.filteritems_listview);
        filtercat_listview=(ListView)findViewById(R.id.filtercat_listview);
        filteritems_listview.setAdapter(new FilteritemsAdapter());
        filtercat_listview.setAdapter(new FiltercatAdapter());
        ok_button.setOnClickListener(this);
        clear.setOnClickListener(this);
        back.setOnClickListener(this);
        rangeseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * One handler serves every view registered in onCreate and branches on view id; back and ok
     * both leave the screen through onBackPressed.
     */
    @Override
    public void onClick(View v) {
        int item_id=v.getId();
        if (item_id==R.id.back)
        {
            onBackPressed();
        }
        else if (item_id==R.id.ok_button)
        {
            onBackPressed();
        }
    }

    /**
     * Adds three categories in a fixed order: Brands, Shop For, Price & Offers. Each pairs a gray
     * unselected icon with an orange selected icon. The local variable is reused, but a new object
     * is created for each entry, so the list holds three distinct items.
     */
    private void addfilteritems()
    {
        Filiter_getset filiter_getset =new Filiter_getset();
        filiter_getset.setFiltercat_title("Brands");
        filiter_getset.setFilter_unsel_image(R.drawable.brand_icon_gray);
        filiter_getset.setFilter_sel_image(R.drawable.brand_icon_orange);
        FilteritemsList.add(filiter_getset);

         filiter_getset =new Filiter_getset();
        filiter_getset.setFiltercat_title("Shop For");
        filiter_getset.setFilter_unsel_image(R.drawable.cart_icon_gray);
        filiter_getset.setFilter_sel_image(R.drawable.cart_icon_orange);
        FilteritemsList.add(filiter_getset);

         filiter_getset =new Filiter_getset();
        filiter_getset.setFiltercat_title("Price & Offers");
        filiter_getset.setFilter_unsel_image(R.drawable.price_icon_gray);
        filiter_getset.setFilter_sel_image(R.drawable.price_icon_orange);
        FilteritemsList.add(filiter_getset);

    }


    //FiltercatAdapter...
    public class FiltercatAdapter extends BaseAdapter {
        /**
         * Position of the highlighted category. It starts at 0, so Brands is selected on open, and
         * only a row click changes it.
         */
        int sel_pos=0;
        @Override
        public int getCount() {
            return FilteritemsList.size();
        }

        @Override
        public Filiter_getset getItem(int position) {
            return FilteritemsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class Filteritems_viewholder {
            TextView filtercat_ttle;
            ImageView filtercat_image;
        }

         @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
             Filteritems_viewholder holder;
            LayoutInflater inflater = getLayoutInflater();
            // Inflates and caches the child views only for a fresh row; a recycled row gets its
            // holder back from the view tag.
            if (convertView == null) {
                holder = new Filteritems_viewholder();
                convertView = inflater.inflate(R.layout.filtercat_inflator, null, true);
                holder.filtercat_ttle = (TextView) convertView.findViewById(R.id.filtercat_ttle);
                holder.filtercat_image=(ImageView)convertView.findViewById(R.id.filtercat_image);
                convertView.setTag(holder);
            } else {
                holder = (Filteritems_viewholder) convertView.getTag();
            }
            // Applies the unselected colour and icon first, because a recycled row may still carry
            // the selected styling from another position.
            holder.filtercat_ttle.setText(getItem(position).getFiltercat_title().toString());
            holder.filtercat_ttle.setTextColor(getResources().getColor(R.color.textviewfont));
            holder.filtercat_image.setImageResource(FilteritemsList.get(position).getFilter_unsel_image());

             // Overrides the reset above for the selected row only, and also sets the price
             // panel's background.
             if (sel_pos==position)
             { holder.filtercat_ttle.setTextColor(getResources().getColor(R.color.bg_color));
                 holder.filtercat_image.setImageResource(FilteritemsList.get(position).getFilter_sel_image());
                 pricerange_ll.setBackgroundColor(getResources().getColor(R.color.text_white));
             }

             // Depends only on sel_pos, not on position, so every row's bind reaches the same
             // result. With sel_pos 2, the checkbox list is hidden and the price panel is shown;
             // with 0 or 1, the reverse.
             if (sel_pos==2)
             {
                 filteritems_listview.setVisibility(View.GONE);
                 pricerange_ll.setVisibility(View.VISIBLE);
             }
             else
             {
                 filteritems_listview.setVisibility(View.VISIBLE);
                 pricerange_ll.setVisibility(View.GONE);
             }

             // A fresh listener on each bind captures this row's position. notifyDataSetChanged
             // rebinds all visible rows, so the old and new selections repaint and the pane toggle
             // runs again.
             convertView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                    sel_pos=position;
                    notifyDataSetChanged();
                 }
             });

            return convertView;
        }
    }



    //FilteritemsAdapter...........
    public class FilteritemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and items both come from the filteritemslist string-array resource, which is
            // looked up again on every call.
            return getResources().getStringArray(R.array.filteritemslist).length;
        }

        @Override
        public Object getItem(int position) {
            return getResources().getStringArray(R.array.filteritemslist)[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Checked state per row position. A key that was never set reads as false, so unchecked
         * rows need no entry. State is kept here because recycled row views cannot hold it.
         */
        SparseBooleanArray checkedItems=new SparseBooleanArray();

        class Filteritems_viewholder {
           TextView filteritems_ttle;
           CheckBox filteritems_checkbox;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Filteritems_viewholder holder;
            LayoutInflater inflater = getLayoutInflater();
            if (convertView == null) {
                holder = new Filteritems_viewholder();
                convertView = inflater.inflate(R.layout.filteritems_inflator, null, true);
                holder.filteritems_ttle = (TextView) convertView.findViewById(R.id.filteritems_ttle);
                holder.filteritems_checkbox = (CheckBox) convertView.findViewById(R.id.filteritems_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (Filteritems_viewholder) convertView.getTag();
            }
             holder.filteritems_ttle.setText(getItem(position).toString());
            // Clears the old listener before setChecked. Otherwise restoring a recycled checkbox
            // would fire the listener bound for its previous position and store this value under
            // that stale key.
            holder.filteritems_checkbox.setOnCheckedChangeListener(null);
            holder.filteritems_checkbox.setChecked(checkedItems.get(position));
            // Closes over this bind's position, so a toggle is recorded for the row that is
            // currently shown.
            holder.filteritems_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedItems.put(position, isChecked);
                }
            });
            return convertView;
        }
    }

}

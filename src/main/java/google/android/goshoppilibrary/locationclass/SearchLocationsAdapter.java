package google.android.goshoppilibrary.locationclass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.ApplicationHolder;

/**
 * Rows of the places found by SearchLocation. Tapping one keeps it in selectedCountryLoc (read by
 * Searchactivity's store search), makes it the current location and closes the search screen.
 */
public class SearchLocationsAdapter extends BaseAdapter {

    /**
     * The place picked last; null until the user picks one.
     */
    public static LocationBySearchRespBuilder.LocationList selectedCountryLoc;
    private static LayoutInflater inflater = null;
    private Activity activity;
    private LocationBySearchRespBuilder.LocationList[] locationLists;

    public SearchLocationsAdapter(Activity activity, LocationBySearchRespBuilder.LocationList[] locationLists) {
        this.activity = activity;
        this.locationLists = locationLists;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return locationLists.length;
    }

    @Override
    public Object getItem(int position) {
        return locationLists[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.search_location_inflator, parent, false);
        }
        // The click reads the position back from the tag, so a recycled row acts on the place it
        // now shows.
        vi.setTag(position);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCountryLoc = locationLists[(int) v.getTag()];
                ApplicationHolder.selectedLocationId = selectedCountryLoc.getLocationId();
                ApplicationHolder.selectedLocationType = selectedCountryLoc.getLocationType();
                ApplicationHolder.currentLocationAddress = selectedCountryLoc.getLocationName();
                activity.finish();
            }
        });
        TextView locationName = (TextView) vi.findViewById(R.id.location_name);
        locationName.setText(locationLists[position].getLocationName());
        TextView cityName = (TextView) vi.findViewById(R.id.location_city_name);
        cityName.setText(locationLists[position].getCityName());
        return vi;
    }
}

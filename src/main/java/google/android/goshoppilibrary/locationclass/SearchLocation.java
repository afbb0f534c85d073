/*
 * Links a text box to a Retrofit search and a list. onCreate finds the views and builds
 * listingService before it adds the text watcher, so every watcher callback has a service to call.
 * The one shared field, locationBySearchCall, holds the latest request: the watcher reads it to
 * cancel, and searchLocations overwrites it. Each reply either fills locationListView or shows the
 * server's text in noLocationTextView, so the two views swap in and out as the typed text changes.
 */
package google.android.goshoppilibrary.locationclass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Location picker opened from Searchactivity. Each change of the typed text searches
 * getLocationBySearch and lists the places found; picking one (SearchLocationsAdapter) keeps it
 * for the store search and closes this screen.
 */
public class SearchLocation extends SuperCompatActivity implements View.OnClickListener {

    ImageView back;
    EditText searchLocationEdit;
    ListView locationListView;
    TextView noLocationTextView;
    ListingService listingService;
    /**
     * Null until the first non-blank text is typed; after that it always holds the most recent
     * request, even once that request has finished.
     */
    Call<LocationBySearchRespBuilder> locationBySearchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        locationListView = (ListView) findViewById(R.id.location_listview);
        noLocationTextView = (TextView) findViewById(R.id.no_location_text);

        // getLocationBySearch has no leading slash, so it pairs with baseUrl1.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApplicationHolder.baseUrl1)
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);

        searchLocationEdit = (EditText) findViewById(R.id.search_location_edit);
        searchLocationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the reply to the latest text is shown; an earlier request still running
                // is cancelled.
                if (locationBySearchCall != null) {
                    locationBySearchCall.cancel();
                }
                // Trimming means text of only spaces, such as "   ", clears the list instead of
                // sending a request.
                String searchKey = s.toString().trim();
                if (searchKey.length() > 0) {
                    searchLocations(searchKey);
                } else {
                    // Clearing both views leaves an empty screen, with no stale results or message
                    // from the search just cancelled.
                    locationListView.setAdapter(null);
                    noLocationTextView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void searchLocations(String searchKey) {
        // Each search replaces the field, so the next keystroke can cancel this request;
        // client_key is sent along with the search key.
        locationBySearchCall = listingService.setPostParams(searchKey, ApplicationHolder.client_key);
        locationBySearchCall.enqueue(new Callback<LocationBySearchRespBuilder>() {
            @Override
            public void onResponse(Call<LocationBySearchRespBuilder> call, Response<LocationBySearchRespBuilder> response) {
                // A reply that is not successful is dropped without any message, so the list keeps
                // whatever it showed before.
                if (response.isSuccessful()) {
                    LocationBySearchRespBuilder locationBySearchRespBuilder = response.body();
                    if (locationBySearchRespBuilder.isStatus()) {
                        noLocationTextView.setVisibility(View.GONE);
                        // A new adapter is built for each reply, so the list is replaced as a
                        // whole rather than merged with earlier results.
                        locationListView.setAdapter(new SearchLocationsAdapter(SearchLocation.this, locationBySearchRespBuilder.getLocationLists()));
                    } else {
                        // A false status means nothing matched; the server's text says so.
                        locationListView.setAdapter(null);
                        noLocationTextView.setText(locationBySearchRespBuilder.getErrorResponse());
                        noLocationTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationBySearchRespBuilder> call, Throwable t) {
                // A request cancelled by newer typing is not an error.
                if (!call.isCanceled()) {
                    // Other failures, such as having no network, show the throwable's message as a
                    // short toast.
                    Toast.makeText(SearchLocation.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so clicks from any other id do nothing.
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}

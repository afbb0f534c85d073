/*
 * Shows a list of stores from a GetStoresgetset as rows with a logo, name, minimum order, delivery
 * time and a favorite star. restoreservicedata supplies the data that getItemCount and every bind
 * read, so it must be set before the list lays out. Tapping the star calls the add or remove
 * favorite service, and on a 200 reply it updates both the star and the store's flag. Tapping the
 * row stores the chosen store in a static field and opens Storeindividual.
 */
package google.android.goshoppilibrary.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.Getsets.GetStoresgetset;
import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.RemoveFavStoreBean;
import google.android.goshoppilibrary.storeproperties.Storeindividual;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.MyViewHolder> {



    Activity activity;
    TextView storeCountTextView;


    /**
     * Both fields are static. selectedStoreListGetSet keeps the last tapped store beyond the life
     * of this adapter, while storesListgetset is overwritten on each bind and so holds the last
     * bound row.
     */
    public static StoresListgetset selectedStoreListGetSet = null, storesListgetset;
    /**
     * Rebuilt on every favorite request, so these fields keep only the latest client and calls.
     */
    Retrofit retrofit;
    ListingService listingService;
    Call<RemoveFavStoreBean> removeFavStoreBeanCall;
    Call<AddToFavoritesPayLoad> addToFavoritesPayLoadCall;

    /**
     * Holds the most recently bound position, not a user selection.
     */
    int selectedPosition;

    public SimpleRecyclerAdapter(Activity activity, TextView storeCountTextView) {

        this.activity = activity;
        this.storeCountTextView = storeCountTextView;

    }

    GetStoresgetset getStoresgetset;

    /**
     * Replaces the store data without notifying the RecyclerView of the change.
     */
    public void restoreservicedata(GetStoresgetset storecategoriesGetSet) {

        this.getStoresgetset = storecategoriesGetSet;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView categoryListIcon;
        private TextView categoryListTitle;
        private TextView categoryListPrice;
        private TextView categoryListMindeltime;
        private ImageView favorite_store;
        private LinearLayout store_ll;

        /**
         * Looks up the row's views once, so later binds reuse them.
         */
        public MyViewHolder(View view) {
            super(view);

            store_ll = (LinearLayout) view.findViewById(R.id.store_ll);

            categoryListIcon = (ImageView) view.findViewById(R.id.category_item_icon);

            categoryListTitle = (TextView) view.findViewById(R.id.category_item_title);

            categoryListPrice = (TextView) view.findViewById(R.id.category_item_price);

            categoryListMindeltime = (TextView) view.findViewById(R.id.category_item_min);

            favorite_store = (ImageView) view.findViewById(R.id.favorite_store);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_storelanding_inflator, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        selectedPosition = position;

        // Binding row 0 sets StoreLandingScreen.firstPosition to 1.
        if (position == 0 && StoreLandingScreen.firstPosition != 1) {
            StoreLandingScreen.firstPosition = 1;

        }
        Log.v("tag", "on bind");

        storesListgetset = getStoresgetset.getStore_list().get(position);

        // Picasso shows no_image until the logo has loaded.
        Picasso.get().load(storesListgetset.getStore_logo()).placeholder(R.drawable.no_image).into(holder.categoryListIcon);

        holder.categoryListTitle.setText(storesListgetset.getStore_name());

        // The minimum order and the currency are joined by a space, e.g. 50 and USD give "50 USD".
        holder.categoryListPrice.setText(storesListgetset.getMin_order_amt() + " " + storesListgetset.getStore_currency());
        holder.categoryListMindeltime.setText(storesListgetset.getMin_del_duration());

        // A favorite_store of 0 means the store is not a favorite. The drawable id is also stored
        // as the tag, which the star's click handler reads.
        if (storesListgetset.getFavorite_store() == 0) {

            holder.favorite_store.setImageResource(R.drawable.start_outline);
            holder.favorite_store.setTag(R.drawable.start_outline);
        } else {
            holder.favorite_store.setImageResource(R.drawable.star_orange);
            holder.favorite_store.setTag(R.drawable.star_orange);
        }

        // The listener captures the position given at this bind, so the request targets that row's
        // store.
        holder.favorite_store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The tag holds the currently shown star, which tells whether the store is a favorite
                int resID = (Integer) holder.favorite_store.getTag();

                // An outline star means the store is not yet a favorite, so the tap adds it; a
                // filled star removes it.
                if (resID == R.drawable.start_outline) {

                    addToFavorites(position, holder.favorite_store);

                } else {
                    removeFavorites(position, holder.favorite_store);
                }
                Log.e("Selected Position", String.valueOf(position));

            }
        });



        holder.store_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the store at the bound position and keeps it in the static field.
                selectedStoreListGetSet = getStoresgetset.getStore_list()
                        .get(position);
                Log.e("Selected Position", String.valueOf(position));

                // Records the landing screen as the current activity in shared state before
                // opening the store screen.
                ApplicationHolder.currentActivity = "StoreLandingScreen";
                Log.v("tag", "click");

                Intent i=new Intent(activity, Storeindividual.class);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the stores in the list set through restoreservicedata.
        return getStoresgetset.getStore_list().size();
    }

    /**
     * Asks the server to remove the store at position from the user's favorites. Without a
     * connection nothing is sent; the star (and the store's favorite_store, which the next bind
     * reads) goes back to outline only on an HTTP success whose body code is 200, and failures
     * leave it unchanged without a message.
     */
    public void removeFavorites(final int position, final ImageView imageView) {

        // The activity must be a SuperCompatActivity, because the cast is used to check
        // connectivity.
        if (((SuperCompatActivity) activity).checkInternet()) {
            String client_key = ApplicationHolder.client_key;
            // The client key and user id come from ApplicationHolder, and the store id comes from
            // the row's store.
            String store_id = getStoresgetset.getStore_list().get(position).getStore_id();
            String user_id = ApplicationHolder.user_id;
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.shop.example/")
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();

            listingService = retrofit.create(ListingService.class);

            removeFavStoreBeanCall = listingService.removeStoreFromFav(client_key, store_id, user_id);

            removeFavStoreBeanCall.enqueue(new Callback<RemoveFavStoreBean>() {
                @Override
                public void onResponse(Call<RemoveFavStoreBean> call, Response<RemoveFavStoreBean> response) {
                    if (response.isSuccessful()) {
                        RemoveFavStoreBean payLoad = response.body();

                        // A successful HTTP reply still needs a body code of 200 before anything
                        // changes.
                        if (payLoad.getCode() == 200) {
                            // Updating the model keeps the star correct when the row is bound
                            // again.
                            getStoresgetset.getStore_list().get(position).setFavorite_store(0);
                            imageView.setImageResource(R.drawable.start_outline);
                            imageView.setTag(R.drawable.start_outline);
                            Toast.makeText(activity, payLoad.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RemoveFavStoreBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Works like removeFavorites in reverse. Without a connection nothing is sent, and only an
     * HTTP success with a body code of 200 marks the store as a favorite, fills the star and shows
     * the server's message; failures change nothing.
     */
    public void addToFavorites(final int position, final ImageView imageView) {
        if (((SuperCompatActivity) activity).checkInternet()) {
            // A new Retrofit client and service are built for each tap.
            retrofit = new Retrofit.Builder().baseUrl("https://www.shop.example/").addConverterFactory(JacksonConverterFactory.create()).build();
            listingService = retrofit.create(ListingService.class);

            addToFavoritesPayLoadCall = listingService.addStoreToFav(ApplicationHolder.client_key, getStoresgetset.getStore_list().get(position).getStore_id(), ApplicationHolder.user_id);
            addToFavoritesPayLoadCall.enqueue(new Callback<AddToFavoritesPayLoad>() {
                @Override
                public void onResponse(Call<AddToFavoritesPayLoad> call, Response<AddToFavoritesPayLoad> response) {

                    if (response.isSuccessful()) {
                        AddToFavoritesPayLoad payLoad = response.body();
                        if (payLoad.getCode() == 200) {
                            // Setting the flag to 1 makes later binds draw the filled star.
                            getStoresgetset.getStore_list().get(position).setFavorite_store(1);
                            imageView.setImageResource(R.drawable.star_orange);
                            imageView.setTag(R.drawable.star_orange);
                            Toast.makeText(activity, payLoad.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddToFavoritesPayLoad> call, Throwable t) {

                }
            });
        }
    }
}

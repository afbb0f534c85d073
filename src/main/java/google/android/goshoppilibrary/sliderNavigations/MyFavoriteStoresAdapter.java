/*
 * Lists a user's favorite stores, one row each, showing name and city, the location and a close
 * icon. The adapter keeps the stores in an array. getView recycles row views through a holder kept
 * in the view tag, and it stamps each close icon with its row position so the click can find the
 * store. A click opens a confirm dialog, which enqueues a removal call on the Retrofit service
 * built in the constructor. Only a 200 code in the response body rebuilds the array without that
 * store and refreshes the list. The Activity passed in must be a MyFavoriteStores, because the
 * proceed handler casts it to call checkInternet.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Adapter over an array of favorite stores. Each row's close icon opens a confirm dialog that
 * asks the backend to remove that store, and a removed store leaves the array.
 */
public class MyFavoriteStoresAdapter extends BaseAdapter {
    ListingService listingService;
    Retrofit retrofit;
    Activity acitivity;
    /**
     * Replaced by a new array on removal rather than edited in place, so getCount and getItem read
     * whichever array is current.
     */
    GetMyFavoriteStores.Data[] favStoreList;
    /**
     * Overwritten by each confirmed removal, so it holds only the latest request.
     */
    Call<RemoveFavStoreBean> removeFavStoreBeanCall;

    public MyFavoriteStoresAdapter(Activity acitivity, GetMyFavoriteStores.Data[] favStoreList) {
        this.acitivity = acitivity;
        this.favStoreList = favStoreList;
        // Each adapter builds its own Retrofit client, and Jackson parses the response bodies into
        // the bean types.
        retrofit = new Retrofit.Builder().baseUrl("https://www.shop-backend.example/").addConverterFactory(JacksonConverterFactory.create()).build();
        listingService = retrofit.create(ListingService.class);
    }

    @Override
    public int getCount() {
        return favStoreList.length;
    }

    @Override
    public Object getItem(int position) {
        return favStoreList[position];
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so the IDs of later rows shift down by one after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Myfav_viewholder viewholder;
        View view;
        LayoutInflater layoutInflater = acitivity.getLayoutInflater();
        // Inflates and looks up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewholder = new Myfav_viewholder();
            view = layoutInflater.inflate(R.layout.myfavorites_inflator, null, true);
            viewholder.store_name = view.findViewById(R.id.store_name);
            viewholder.store_location = view.findViewById(R.id.store_location);
            viewholder.close = view.findViewById(R.id.close);
            view.setTag(viewholder);
        } else {
            view = convertView;
            viewholder = (Myfav_viewholder) convertView.getTag();
        }
        // Set on every bind because a recycled row can now show a different position; the click
        // listener reads this tag back.
        viewholder.close.setTag(position);
        viewholder.store_name.setText(favStoreList[position].getStoreName() + " - " + favStoreList[position].getCityName());
        viewholder.store_location.setText(favStoreList[position].getLocationName());
        viewholder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int favposition = (int) v.getTag();
                Log.e("FAV STORE POSITION", favposition + "");
                favstore_close_dialog(favposition);

            }
        });

        return view;
    }

    /* method for showing the dialog when the user clicks on the close button*/
    public void favstore_close_dialog(final int position) {

        final Dialog dialog = new Dialog(acitivity);
        // Captures the store object rather than the index, so the callback later removes that
        // store even if the array has been replaced in the meantime.
        final GetMyFavoriteStores.Data store = favStoreList[position];
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myfavorite_delete_inflator);
        dialog.setCancelable(true);
        Button delete_proceed = dialog.findViewById(R.id.delete_proceed);
        Button delete_cancel = dialog.findViewById(R.id.delete_cancel);
        dialog.show();
        delete_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkInternet fails, no request is sent, but the dialog is still dismissed
                // below.
                if (((MyFavoriteStores) acitivity).checkInternet()) {
                    removeFavStoreBeanCall = listingService.removeStoreFromFav(ApplicationHolder.client_key, store.getStoreId(), ApplicationHolder.user_id);
                    removeFavStoreBeanCall.enqueue(new Callback<RemoveFavStoreBean>() {
                        @Override
                        public void onResponse(Call<RemoveFavStoreBean> call, Response<RemoveFavStoreBean> response) {
                            if (response.isSuccessful()) {
                                RemoveFavStoreBean removeFavStoreBean = response.body();
                                // This checks the code field in the response body, not the HTTP
                                // status.
                                if (removeFavStoreBean.getCode() == 200) {
                                    List<GetMyFavoriteStores.Data> rest = new ArrayList<>(Arrays.asList(favStoreList));
                                    // Removes the first element equal to the captured store; if
                                    // none matches, the rebuilt array is unchanged.
                                    rest.remove(store);
                                    favStoreList = rest.toArray(new GetMyFavoriteStores.Data[0]);
                                    notifyDataSetInvalidated();
                                    notifyDataSetChanged();
                                    Toast.makeText(acitivity, removeFavStoreBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemoveFavStoreBean> call, Throwable t) {

                        }
                    });
                }
                // Dismisses as soon as the call is enqueued, without waiting for its response.
                dialog.dismiss();
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    Runnable run = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    class Myfav_viewholder {

        TextView store_name, store_location;
        ImageView close;
    }
}

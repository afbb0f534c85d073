/*
 * Fetches the delivery cities for the selected store and reports the outcome through a listener.
 * The client key and store id come from ApplicationHolder. A reply with a true status has its
 * "data" array parsed into DeliveryCity objects and stored in ApplicationHolder.deliveryCities
 * before onRequestSuccess runs. Any other reply, or a transport failure, calls onRequestFailed.
 */
package google.android.goshoppilibrary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoShoppiRequest {


    /**
     * Built once per instance, with Gson converting response bodies into JsonObject.
     */
    ListingService listingService = new Retrofit.Builder().baseUrl("https://www.storefront.example/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ListingService.class);

    GoShoppiRequestListener listener;

    public void getDeliveryCities(GoShoppiRequestListener listener) {
        // The field keeps the latest listener, but the callback uses the captured parameter, so
        // each call reports to its own listener.
        this.listener = listener;
        listingService.getDeliveryCities(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // has("status") is checked first so that get never returns null for a
                        // missing key. If the body is null or status is false, onRequestFailed
                        // is called.
                        if (response.body() != null && response.body().has("status") && response.body().get("status").getAsBoolean()) {
                            // The TypeToken subclass keeps the generic element type, which a class
                            // literal would erase, so Gson builds DeliveryCity items rather than
                            // maps.
                            Type listType = new TypeToken<ArrayList<DeliveryCity>>() {
                            }.getType();
                            ArrayList<DeliveryCity> list = new Gson().fromJson(response.body().getAsJsonArray("data"), listType);
                            ApplicationHolder.deliveryCities = list;
                            listener.onRequestSuccess();
                        } else {
                            listener.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // String.valueOf logs the text "null" when the throwable has no message.
                        Log.e("Error", String.valueOf(t.getLocalizedMessage()));
                        listener.onRequestFailed();
                    }
                });
    }
}

/*
 * Screen that fetches the current user's favorite stores and shows them in a list. onCreate builds
 * the Retrofit service first, wires the back button and then calls getFavoriteListData, which
 * depends on that service already existing. The request uses the client key and user id from
 * ApplicationHolder, and the outcome either sets a new MyFavoriteStoresAdapter or shows a short
 * toast.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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

public class MyFavoriteStores extends SuperCompatActivity implements View.OnClickListener {
    ImageView back;
    ListView myfavstores_list;
    ListingService listingService;
    Retrofit retrofit;
    Call<GetMyFavoriteStores> getMyFavoriteStoresCall;
    MyFavoriteStoresAdapter myFavoriteStoresAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_stores);
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop-host.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        myfavstores_list = (ListView) findViewById(R.id.myfavstores_list);


        getFavoriteListData();

    }

    /**
     * The activity itself is the click listener, and only the back button's id is handled. Other
     * views registered with it would be ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * When checkInternet() returns false, this method sends no request and shows no message.
     */
    public void getFavoriteListData() {
        if (checkInternet()) {

            getMyFavoriteStoresCall = listingService.getFavouriteStores(ApplicationHolder.client_key, ApplicationHolder.user_id);
            getMyFavoriteStoresCall.enqueue(new Callback<GetMyFavoriteStores>() {
                @Override
                public void onResponse(Call<GetMyFavoriteStores> call, Response<GetMyFavoriteStores> response) {
                    // The body is read only for HTTP success. A non-success HTTP code falls
                    // through with no toast.
                    if (response.isSuccessful()) {
                        GetMyFavoriteStores getMyFavoriteStores = response.body();
                        // A body code of 200 with at least one entry sets a new adapter, a code of
                        // 200 with zero entries shows "No favorite stores found", and any other
                        // code shows the server's error text.
                        if (getMyFavoriteStores.getCode() == 200) {
                            GetMyFavoriteStores.Data[] data = getMyFavoriteStores.getData();
                            if(data.length>0) {
                                myFavoriteStoresAdapter = new MyFavoriteStoresAdapter(MyFavoriteStores.this, data);
                                myfavstores_list.setAdapter(myFavoriteStoresAdapter);
                            }else {
                                Toast.makeText(MyFavoriteStores.this, "No favorite stores found", Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(MyFavoriteStores.this, getMyFavoriteStores.getError(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetMyFavoriteStores> call, Throwable t) {
                    // Shows the exception's own message text, which depends on the kind of
                    // failure.
                    Toast.makeText(MyFavoriteStores.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

}

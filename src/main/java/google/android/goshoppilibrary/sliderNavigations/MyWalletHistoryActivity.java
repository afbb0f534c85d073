/*
 * Fetches the signed-in user's wallet transactions and shows them in a RecyclerView. onCreate sets
 * up the views and hides the history label. It builds a Retrofit service with a Jackson converter,
 * then calls getWallets, which requests transactions using ApplicationHolder's client key and user
 * id. On a successful reply the callback attaches a new MyWalletHistoryAdapter over the returned
 * list, or clears the adapter when the list is null or empty. A failed request is logged and
 * reported with a short toast.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.Getsets.MyShoppieWalletHistory;
import google.android.goshoppilibrary.Getsets.Transaction;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class MyWalletHistoryActivity extends SuperCompatActivity {
    Call<MyShoppieWalletHistory> shoppieWalletCall;
    RecyclerView myshoppi_wallet;
    /**
     * Starts empty in getWallets and is then replaced by the list from the response, so it holds
     * the server's list once a reply arrives.
     */
    List<Transaction> walletsList;
    ListingService listingService;
    Retrofit retrofit;
    SharedPreferences sharedpreferences;
    MyWalletHistoryAdapter shoppieWalletAdapter;
    ImageView back;
    TextView history;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshoppilist);
        myshoppi_wallet=(RecyclerView)findViewById(R.id.shoppingListRecyclerView);
        back=(ImageView)findViewById(R.id.back);
        history=(TextView)findViewById(R.id.history);
        // The history label in this layout is not used on this screen.
        history.setVisibility(View.GONE);
        // The service has to exist before getWallets runs, because getWallets calls listingService
        // straight away.
        retrofit = new Retrofit.Builder().baseUrl("https://www.store.example/").addConverterFactory(JacksonConverterFactory.create()).build();
        listingService = retrofit.create(ListingService.class);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Opens the same "GoShoppie" preferences file that Settings clears on logout.
        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        // Called last, so the views and listingService it relies on are already assigned.
        getWallets();

    }
    private void getWallets(){
        try {
            walletsList = new ArrayList<>();
            // The client key and user id come from ApplicationHolder's static fields, so they must
            // be filled before this screen opens; the third argument is always "1".
            shoppieWalletCall = listingService.getWalletTrans(ApplicationHolder.client_key, ApplicationHolder.user_id, "1");

            // On Android, Retrofit runs the request off the main thread and delivers both
            // callbacks on the main thread, so the callbacks can touch the views directly.
            shoppieWalletCall.enqueue(new Callback<MyShoppieWalletHistory>() {
                @Override
                public void onResponse(Call<MyShoppieWalletHistory> call, Response<MyShoppieWalletHistory> response) {
                    // A non-2xx reply changes nothing on screen and shows no toast.
                    if(response.isSuccessful()) {
                        response.raw().body().toString();
                        MyShoppieWalletHistory shoppieWalletHistory = response.body();
                        walletsList = shoppieWalletHistory.getTransactions();
                        // A null list and an empty list both take the else branch, which leaves
                        // the RecyclerView with no adapter.
                        if (walletsList != null && walletsList.size() > 0) {
                            shoppieWalletAdapter = new MyWalletHistoryAdapter(MyWalletHistoryActivity.this, walletsList);
                            // The layout manager and animator are set only on this path, together
                            // with the new adapter.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyWalletHistoryActivity.this);
                            myshoppi_wallet.setLayoutManager(mLayoutManager);
                            myshoppi_wallet.setItemAnimator(new DefaultItemAnimator());
                            myshoppi_wallet.setAdapter(shoppieWalletAdapter);
                        } else {
                            myshoppi_wallet.setAdapter(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyShoppieWalletHistory> call, Throwable t) {
                    System.out.println("onFailure");
                    System.out.println("OnFailure" + t.getMessage());
                    Toast.makeText(MyWalletHistoryActivity.this, "Unable to load wallet history", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // This only catches errors thrown while building or enqueueing the call; failures of
            // the request itself arrive in onFailure.
            System.out.println("OnFailure" + e);
        }

    }


}

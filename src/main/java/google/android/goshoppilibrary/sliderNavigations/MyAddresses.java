/*
 * Screen listing the user's saved addresses, with controls to go back, add a new address, or edit
 * or delete a listed one. GetAddressAsync loads the list and reports back through
 * AddaddressesfromServer, which builds a new MyAddressAdapter. The adapter's delete confirmation
 * calls DeleteUserAddressfromServer, which sends a Retrofit request and, on a successful status,
 * shows the server's message and reloads the list. A load runs both in onCreate and in onResume,
 * so a first start triggers two loads in a row.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import google.android.goshoppilibrary.Datafromserver.GetAddressAsync;
import google.android.goshoppilibrary.Getsets.DeleteUserAddress;
import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Interfaces.GetAddressInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class MyAddresses extends SuperCompatActivity implements GetAddressInterface {
    ImageView back;
    Call<DeleteUserAddress> deleteUserAddressCall;
    MyAddressAdapter myaddress_adapter;
    ListView myaddress_list_view;
    List<Myaddresses> myaddressesList = new ArrayList<>();
    ImageView add_address;
    /**
     * Static, and assigned in onCreate. onResume reads it to start the reload.
     */
    static Context context;
    ListingService listingService;
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaddresses_screen);
        context = this;
        myaddress_list_view = (ListView) findViewById(R.id.myaddresses_list);
        add_address = (ImageView) findViewById(R.id.add_address);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens the same Add_Edit_Adress screen that the adapter uses for editing, but with
        // "addaddress" and no list or position extras.
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddresses.this, Add_Edit_Adress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("address", "addaddress");
                startActivity(intent);
            }
        });

        new GetAddressAsync(this).execute();

        // Built after the first load has been started but before any row can be shown, so
        // listingService is ready by the time a delete can be confirmed.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop-host.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);
    }

    @Override
    public void AddaddressesfromServer(List<Myaddresses> myaddressesList) {
        // A non-empty result gets a fresh adapter each time. An empty one, or null for a failed
        // request, clears the adapter, so the rows of a previous load disappear.
        if (myaddressesList != null && !myaddressesList.isEmpty()) {
            this.myaddressesList = myaddressesList;
            myaddress_adapter = new MyAddressAdapter(this, myaddressesList);
            myaddress_list_view.setAdapter(myaddress_adapter);
            myaddress_adapter.notifyDataSetChanged();
        } else {
            myaddress_list_view.setAdapter(null);
            Log.v("logcat", "addressses are empty");
        }
    }

    @Override
    public void DeleteUserAddressfromServer(String address_id) {
        // A null or empty id sends no request and shows no message.
        if (!TextUtils.isEmpty(address_id)) {
            deleteUserAddressCall = listingService.deleteUserAddress(ApplicationHolder.client_key, address_id);
            deleteUserAddressCall.enqueue(new Callback<DeleteUserAddress>() {
                @Override
                public void onResponse(Call<DeleteUserAddress> call, Response<DeleteUserAddress> response) {
                    // Only an HTTP success with a true status flag shows the message and reloads.
                    // A non-success code, or a false status, ends with no feedback to the user.
                    if (response.isSuccessful()) {
                        DeleteUserAddress deleteUserAddress = response.body();
                        if (deleteUserAddress.isStatus()) {
                            DialogListener.createAlertDialog(MyAddresses.this, deleteUserAddress.getMsg().trim(), true);
                            // Reloads from the server instead of removing the row locally, so the
                            // list shows the server's state after the delete.
                            new GetAddressAsync(MyAddresses.this).execute();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeleteUserAddress> call, Throwable t) {
                    // Network or conversion failures end in the generic unexpected-error toast.
                    onError();
                }
            });
        }
    }

    @Override
    public void onError() {
        DialogListener.createToastDialog(MyAddresses.this, getResources().getString(R.string.unexpecterror));
    }

    @Override
    protected void onResume() {
        // Any exception from starting the reload is swallowed, so a failure here shows nothing and
        // the screen keeps whatever list it already had.
        try {
            new GetAddressAsync((Activity) context).execute();
        } catch (Exception e) {
        }
        super.onResume();
    }


}

/*
 * Shows the promo codes available for the selected store. On creation the activity builds a
 * Retrofit client with a Jackson converter, then GetPromoCodes sends the client key and store id
 * from ApplicationHolder and shows a progress dialog until a reply arrives. A successful reply
 * with a true status and a non-empty list fills the ListView through a PromoCodesAdapter. A false
 * status, an HTTP error or a network failure closes the dialog and shows a toast. The back image
 * only finishes the activity.
 */
package google.android.goshoppilibrary.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import google.android.goshoppilibrary.Getsets.PromoCodesgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class PromoCodesList extends SuperCompatActivity {
    /**
     * Log tag, used only when building or queuing the request throws.
     */
    String TAG = "Promo Codes";
    Activity activity;
    ListingService listingService;
    Retrofit retrofit;
    ImageView back;
    ListView promo_codes_list;
    PromoCodesAdapter codesAdapter;
    ProgressDialog dialog;
    Call<PromoCodesgetset> promoCodesgetsetCall;
    EditText editText;
    /**
     * Holds the codes from the latest successful reply; it is the same list the adapter shows.
     */
    List<PromoCodesgetset.PromoRespData.Promocodes> promocodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promocodes_list);
        activity = this;
        back = (ImageView) findViewById(R.id.back);
        promo_codes_list = (ListView) findViewById(R.id.promo_codes_list);
        // The client and listingService must exist before GetPromoCodes runs, because the request
        // is built from listingService.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);
        GetPromoCodes();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Sends the request asynchronously. The dialog shown here is closed on every path: in
     * onResponse, in onFailure, or in the catch block when the call cannot be built or queued.
     */
    public void GetPromoCodes() {
        dialog = MyCustomProgressDialog.ctor(activity);
        dialog.show();
        try {
            // Both values are read from ApplicationHolder statics at call time, so they must be
            // set before this activity opens.
            promoCodesgetsetCall = listingService.setPostPromoCodes(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId);
            System.out.println("selected Store Id : " + ApplicationHolder.selectedStoreId);
            promoCodesgetsetCall.enqueue(new Callback<PromoCodesgetset>() {
                @Override
                public void onResponse(Call<PromoCodesgetset> call, Response<PromoCodesgetset> response) {
                    // The dialog is closed before the body is checked, so it also closes when the
                    // reply is an error.
                    if (dialog != null)
                        dialog.dismiss();
                    System.out.println("Response status code: " + response.code());
                    System.out.println("Response status code: " + response.message());
                    if (response.isSuccessful()) {
                        PromoCodesgetset promoCodesReply = response.body();
                        // A true status means the reply carries promo data; a false one carries
                        // the error text shown below.
                        if (promoCodesReply.isStatus()) {
                            promocodes = promoCodesReply.getPromoRespData().getPromocodes();
                            // An empty list sets no adapter and shows no message, so the list
                            // stays blank.
                            if (promocodes.size() > 0) {
                                codesAdapter = new PromoCodesAdapter(activity, editText, promocodes);
                                promo_codes_list.setAdapter(codesAdapter);
                            }
                        } else {
                            // Shows the server's own error text to the user.
                            Toast.makeText(PromoCodesList.this, promoCodesReply.getErrorResponse(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(PromoCodesList.this, "Sorry we could not process the request.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PromoCodesgetset> call, Throwable t) {
                    System.out.println("onFailure");
                    System.out.println("OnFailure" + t.getMessage());
                    if (dialog != null)
                        dialog.dismiss();
                    // Reached on network or conversion errors; the user sees the same generic text
                    // as for an HTTP error.
                    Toast.makeText(PromoCodesList.this, "Sorry we could not process the request.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Log.v(TAG, "Error message: " + e.toString());
            // Building or queuing the call threw, so no callback will arrive to close the dialog.
            if (dialog != null)
                dialog.dismiss();
        }
    }
}

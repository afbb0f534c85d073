/*
 * Loads CMS pages for the selected store through Retrofit with a Jackson converter, starting the
 * request from the constructor. A progress dialog stays up until either callback runs. The
 * activity's simple class name chooses between two endpoints: the terms-only setCMSTC call for
 * PaymentConfirmation and setCMS for every other screen. Only those other screens must implement
 * GetCMSInterface and receive the list. The terms text is also kept in a static field for later
 * reads.
 */
package google.android.goshoppilibrary.Datafromserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import google.android.goshoppilibrary.Getsets.CMSgetset;
import google.android.goshoppilibrary.Interfaces.GetCMSInterface;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class CMSAsync {
    Activity activity;
    ProgressDialog dialog;
    private GetCMSInterface getCMSInterface;
    private List<CMSgetset.CMSData> cmsData;
    private  String TAG;
    /**
     * Static, so it is shared by all instances. It stays null until a successful response contains
     * an entry of CMS type "2".
     */
    public static String temsAndCondition;
    public CMSAsync(Activity activity) {
        try{

            this.activity = activity;

            // The cast is skipped for PaymentConfirmation, leaving getCMSInterface null there; the
            // check before the callback keeps it from being used.
            if(!activity.getClass().getSimpleName().equalsIgnoreCase("PaymentConfirmation"))
                getCMSInterface = (GetCMSInterface) activity;


            TAG = "CMSAsync";
            // The dialog is shown before the call is queued, and both onResponse and onFailure
            // dismiss it.
            dialog = MyCustomProgressDialog.ctor(activity);
            dialog.show();

            if(cmsData != null)
            cmsData.clear();

            // Retrofit requires the base URL to end with "/". A new client is built for each
            // instance.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.storefront.example/")
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();

            ListingService listingService = retrofit.create(ListingService.class);

            Call<CMSgetset> adstitleModelCall;

            // The payment confirmation screen only needs the terms and conditions
            if(activity.getClass().getSimpleName().equalsIgnoreCase("PaymentConfirmation")){
                adstitleModelCall = listingService.setCMSTC(
                        ApplicationHolder.client_key,
                        ApplicationHolder.selectedStoreId,
                        "1"
                );
            }else {
                adstitleModelCall = listingService.setCMS(
                        ApplicationHolder.client_key,
                        ApplicationHolder.selectedStoreId,
                        "1"
                );
            }

            Log.v(TAG, "client_key : " + ApplicationHolder.client_key);

            // enqueue returns at once, so the constructor finishes before any response. On
            // Android, Retrofit delivers these callbacks on the main thread.
            adstitleModelCall.enqueue(new Callback<CMSgetset>(){

                @Override
                public void onResponse(Call<CMSgetset> call, Response<CMSgetset> response) {
                    dialog.dismiss();


                    Log.v(TAG, "Response status code: " + response.code());
                    Log.v(TAG, "Response status code: " + response.message());

                    // A non-2xx response or a body whose status flag is false counts as failure.
                    // Only the error text is logged, and the activity is not called.
                    if(!(response.isSuccessful() && response.body().isStatus())){
                        if(response.body() != null)
                        Log.v(TAG, "Response status code: " + response.body().getErrorResponse());
                    }
                    else{

                        // The whole list is forwarded below, including entries that are not terms
                        // pages.
                        cmsData = response.body().getCmsDataList();


                        if(cmsData.size()>0) {

                            for (int i = 0; i < cmsData.size(); i++) {
                                // An entry of CMS type "2" (the terms page) is stored in the
                                // static temsAndCondition. With several such entries the last one
                                // wins, and the value outlives this instance.
                                if(cmsData.get(i).getCms_type().equalsIgnoreCase("2")){
                                    temsAndCondition = cmsData.get(i).getCms_details();
                                }
                            }
                        }
                        if(!activity.getClass().getSimpleName().equalsIgnoreCase("PaymentConfirmation")){
                            getCMSInterface.getCMSfromserver(cmsData);
                        }


                    }
                }

                @Override
                public void onFailure(Call<CMSgetset> call, Throwable t) {
                    // A transport failure only closes the dialog. No callback fires, so the
                    // activity receives no result.
                    dialog.dismiss();


                }
            });
        }catch (Exception e){
            // Catches setup errors such as a failed interface cast. The dialog is dismissed only
            // if it had already been created.
            Log.v(TAG, "Error message: " + e.toString());
            if(dialog != null)
            dialog.dismiss();
        }


    }

}

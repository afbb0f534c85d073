/*
 * Lets a logged-in user change their password and then forces a fresh login. onClick checks the
 * current, new and confirm fields in that order and alerts on the first blank one; only when all
 * three are filled does confirmPassword send them. A reply with a true status and code "200" shows
 * the server's message and clears the stored profile and login flag in preferences and
 * ApplicationHolder. It then opens LoginOrSignupScreen and finishes this screen. Other replies and
 * network failures show the server's error text or the exception text in an alert.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import google.android.goshoppilibrary.Getsets.ChangePasswordGetSet;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Settings extends SuperCompatActivity implements View.OnClickListener {
    ImageView back,save;
    EditText current_passWordEtxId, newpassWordEtxId, confirmNewPassWordEtxId;
    SharedPreferences sharedpreferences;
    /**
     * Shown from the start of confirmPassword until a callback or the catch block dismisses it.
     */
    ProgressDialog dialog;
    String TAG;
    ListingService listingService;
    Retrofit retrofit;
    Call<ChangePasswordGetSet> passwordGetSetCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TAG = "Settings";
        //back
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);

        //save
        save=(ImageView)findViewById(R.id.save);
        save.setOnClickListener(this);

        //EditText Intializing
        current_passWordEtxId=(EditText) findViewById(R.id.current_passWordEtxId);
        newpassWordEtxId=(EditText)findViewById(R.id.newpassWordEtxId);
        confirmNewPassWordEtxId=(EditText)findViewById(R.id.confirmNewPassWordEtxId);

        // The same preferences file is cleared after a successful change.
        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
                    onBackPressed();
        } else if (id == R.id.save) {
                    // The keyboard is hidden before any check runs, so it closes whether or not
                    // validation passes.
                    hideKeyboard();
                    // Each field is trimmed before the blank check, so input of only spaces counts
                    // as empty; focus moves to the field named in the alert.
                    if (current_passWordEtxId.getEditableText().toString().trim().isEmpty()) {
                        DialogListener.createAlertDialog(this, getResources().getString(R.string.current_PassWord), true);
                        current_passWordEtxId.requestFocus();
                    } else if (newpassWordEtxId.getEditableText().toString().trim().isEmpty()) {
                        DialogListener.createAlertDialog(this, getResources().getString(R.string.New_PassWord), true);
                        newpassWordEtxId.requestFocus();
                    } else if (confirmNewPassWordEtxId.getEditableText().toString().trim().isEmpty()) {
                        DialogListener.createAlertDialog(this, getResources().getString(R.string.confirm_New_PassWord), true);
                        confirmNewPassWordEtxId.requestFocus();
                    } else {
                        confirmPassword();
                    }
            }
        }



    /**
     * The dialog is shown before the Retrofit service is built, so a failure at any later step
     * still reaches the catch block that dismisses it.
     */
    public void confirmPassword()
    {
        try
        {
            dialog = MyCustomProgressDialog.ctor(Settings.this);
            dialog.show();
            // The Retrofit client and service are rebuilt on every save.
            retrofit = new Retrofit.Builder().baseUrl("https://www.store.example/").addConverterFactory(JacksonConverterFactory.create()).build();
            listingService = retrofit.create(ListingService.class);

            // Values are trimmed before sending, matching the blank checks in onClick; both the
            // new and the confirmation values go to the server.
            String current_PassWord = current_passWordEtxId.getText().toString().trim();
            String newPassWord = newpassWordEtxId.getText().toString().trim();
            String confirmNewPassWord= confirmNewPassWordEtxId.getText().toString().trim();


            Log.v(TAG, "user_lat : " + ApplicationHolder.user_lat);


            // Uses ApplicationHolder's client key and user id; the success path below clears the
            // user id.
            passwordGetSetCall = listingService.setChangePassword(ApplicationHolder.client_key,ApplicationHolder.user_id,current_PassWord,newPassWord,confirmNewPassWord);
            passwordGetSetCall.enqueue(new Callback<ChangePasswordGetSet>() {

                @Override
                public void onResponse(Call<ChangePasswordGetSet> call, Response<ChangePasswordGetSet> response) {
                    // Dismissed first, so the progress dialog closes on every reply.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Log.v(TAG, "Response status code: "+ response.code());
                    Log.v(TAG, "Response status code: "+ response.message());
                    // A reply with no body shows no message or alert.
                    if(response.body()!=null) {
                        // Retrofit parses a body only for 2xx codes, so a non-null body means HTTP
                        // success and this else branch covers a false status flag.
                        if (response.isSuccessful() && response.body().isStatus()){

                            ChangePasswordGetSet shoppiereg = response.body();


                            // A code of "200" in the body, compared ignoring case, triggers the
                            // logout; a true status with any other code shows the body's error
                            // text.
                            if(shoppiereg.getCode().equalsIgnoreCase("200"))
                            {
                                DialogListener.createToastDialog(Settings.this,shoppiereg.getMessage().trim());

                                // Every stored profile field becomes an empty string and the login
                                // flag becomes false. The in-memory user id, full name and country
                                // code are also cleared, so the next screen sees the user as
                                // signed out.
                                SharedPreferences.Editor editor=sharedpreferences.edit();
                                editor.putString("user_id", "");
                                editor.putString("full_name", "");
                                editor.putString("first_name", "");
                                editor.putString("last_name", "");
                                editor.putString("gender", "");
                                editor.putString("country_code","");
                                editor.putString("number","");
                                editor.putString("email","");
                                editor.putBoolean("isUserLoggedIn", false);
                                ApplicationHolder.full_name="";
                                ApplicationHolder.user_id="";
                                ApplicationHolder.country_code="";
                                // apply saves in the background, so the login screen does not wait
                                // for the write.
                                editor.apply();



                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Intent i = new Intent(Settings.this, LoginOrSignupScreen.class);
                                // CLEAR_TOP removes activities above an existing
                                // LoginOrSignupScreen in the task, and finish removes this screen
                                // so back does not return to it.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();

                            }

                            else{
                                DialogListener.createAlertDialog(Settings.this,shoppiereg.getErrorResponse().trim(),true);

                            }

                        }

                        else

                        {
                            Log.v(TAG, "Response status code: "+ response.body().getErrorResponse());
                            DialogListener.createAlertDialog(Settings.this,response.body().getErrorResponse().trim(),true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordGetSet> call, Throwable t) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The throwable's toString, including its class name, is shown to the user.
                    DialogListener.createAlertDialog(Settings.this,t.toString().trim(),true);
                }
            });


        }
        catch (Exception e)
        {
            // Errors thrown before the call is enqueued only dismiss the dialog; no alert is
            // shown.
            if(dialog!=null)
            {
                dialog.dismiss();
            }

        }

    }

}

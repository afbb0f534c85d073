/*
 * Takes the one-time password sent to a mobile number and checks it with the server through a
 * Retrofit ListingService, and also offers to resend the code or go back. The number and country
 * code come from the launching intent, or from ApplicationHolder when there is no mobileNumber
 * extra, and both requests send them with the client key and selected store id. A successful check
 * saves the user id, name, number and referral code with a logged-in flag, then either opens the
 * store landing screen in a new task or, when EndActivityAfterLogin is 1 or 2, returns RESULT_OK.
 * One progress dialog made in onCreate is shown before each request and dismissed in each
 * callback.
 */
package google.android.goshoppilibrary.userauth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginScreen extends SuperCompatActivity implements View.OnClickListener{

    LinearLayout loginLinearLayout;
    private ProgressDialog dialog;
    private ImageView logoFocus,backToLogin;private Button logInBtnId;
    private EditText passWordEtxStr;
    TextView mobileNumber, resendOTP;
    private float xCurrentPos,yCurrentPos;
    /**
     * Static, so the value is shared by all instances and outlives this one; it is read in
     * loadScreenUI and checked after a successful check.
     */
    public static int EndActivityAfterLogin;
    /**
     * The pair sent by both the validate and resend requests, and copied into ApplicationHolder on
     * success.
     */
    String countryCode, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadScreenUI();
        // Created after the views are bound; the click handlers and callbacks check it for null
        // before use.
        dialog = MyCustomProgressDialog.ctor(this);
    }

    /**
     * Binds and styles the views, wires the listeners and resolves which number is being verified.
     */
    private void loadScreenUI(){
        loginLinearLayout = (LinearLayout)findViewById(R.id.loginLinearLayoutId);
        passWordEtxStr = (EditText) findViewById(R.id.passWordEtxId);
        logInBtnId = (Button) findViewById(R.id.logInBtnId);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(AppColors.orderOnlineColorCode));
        int radius = getResources().getDimensionPixelSize(R.dimen.margin_5dp);
        shape.setCornerRadius(radius);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            logInBtnId.setBackground(shape);
        } else {
            logInBtnId.setBackgroundDrawable(shape);
        }

        mobileNumber = (TextView) findViewById(R.id.mobileNumber);
        resendOTP = (TextView) findViewById(R.id.resendOtp);
        resendOTP.setOnClickListener(LoginScreen.this);

        logInBtnId.setOnClickListener(this);
        logoFocus = (ImageView) findViewById(R.id.logoImgId);
        backToLogin = (ImageView) findViewById(R.id.backToLogin);
        backToLogin.setOnClickListener(this);


        xCurrentPos = logoFocus.getLeft();
        yCurrentPos = logoFocus.getTop();

        // Extras from the sign-up screen win; they hold the server's number and country code when
        // it returned them.
        if (getIntent().hasExtra("mobileNumber")) {
            countryCode = getIntent().getStringExtra("country_code");
            number = getIntent().getStringExtra("mobileNumber");
            mobileNumber.setText(String.format("%s %s", getIntent().getStringExtra("country_code"), getIntent().getStringExtra("mobileNumber")));
        } else {
            countryCode = ApplicationHolder.country_code;
            number = ApplicationHolder.registeredMobileNumber;
            mobileNumber.setText(String.format("%s %s", countryCode, number));
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        try{
            // Without extras the call throws before the assignment, so the static keeps its
            // earlier value, 0 on first use.
            EndActivityAfterLogin = getIntent().getExtras().getInt("EndActivityAfterLogin", 0);
        }catch (Exception e){}

    }

    @Override
    public void onClick(View v) {
        if(v == logInBtnId){
            hideKeyboard();
            // Only emptiness is checked; length and digits are left to the server.
            if(passWordEtxStr.getText().toString().length() <= 0){
                DialogListener.createToastDialog(this,"Please Enter you OTP");
            }else {
                if (checkInternet()) {
                    if (dialog != null) {
                        dialog.show();
                    }
                    // A new Retrofit client with a Gson converter is built on every tap, pointing
                    // at the same base address as the OTP request.
                    ListingService listingService = new Retrofit.Builder()
                            .baseUrl("https://api.storefront.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(ListingService.class);
                    LogsUtils.INSTANCE.makeLogE("client_key = ", ApplicationHolder.client_key);
                    LogsUtils.INSTANCE.makeLogE("selectedStoreId = ", ApplicationHolder.selectedStoreId);
                    LogsUtils.INSTANCE.makeLogE("countryCode = ", countryCode);
                    LogsUtils.INSTANCE.makeLogE("number = ", number);
                    // The OTP is trimmed before sending; the callback runs on the main thread, so
                    // it can touch views and start activities directly.
                    listingService.validateOTP(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, countryCode, number, passWordEtxStr.getText().toString().trim()).enqueue(new retrofit2.Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                LogsUtils.INSTANCE.makeLogE("Response = ", String.valueOf(response.body()));

                                if (response.body() != null) {
                                    // Success requires a "status" field that is true; a missing
                                    // status goes to the error branch.
                                    if (response.body().has("status") && response.body().get("status").getAsBoolean()) {
                                        ApplicationHolder.country_code = countryCode;
                                        ApplicationHolder.registeredMobileNumber = number;
                                        // Reads data.user_id; a missing data object or field
                                        // throws, and the catch below shows the generic error.
                                        ApplicationHolder.user_id = response.body().getAsJsonObject("data").get("user_id").getAsString();
                                        // Both branches save the same values and differ only in
                                        // where the user goes next.
                                        if(EndActivityAfterLogin != 1 && EndActivityAfterLogin != 2) {
                                            SharedPreferences.Editor editor = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE).edit();
                                            editor.putString("user_id", ApplicationHolder.user_id);
                                            editor.putString("first_name", ApplicationHolder.first_name);
                                            editor.putString("country_code", ApplicationHolder.country_code);
                                            editor.putString("number", ApplicationHolder.registeredMobileNumber);
                                            editor.putString("referral_code", response.body().getAsJsonObject("data").get("referral_code").getAsString());
                                            editor.putBoolean("isUserLoggedIn", true);
                                            editor.apply();
                                            Intent i = new Intent(LoginScreen.this, StoreLandingScreen.class);
                                            // Clears the task so the landing screen becomes its
                                            // root and Back cannot return to sign-in.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                        }else{
                                            SharedPreferences.Editor editor = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE).edit();
                                            editor.putString("user_id", ApplicationHolder.user_id);
                                            editor.putString("first_name", ApplicationHolder.first_name);
                                            editor.putString("country_code", ApplicationHolder.country_code);
                                            editor.putString("number", ApplicationHolder.registeredMobileNumber);
                                            editor.putString("referral_code", response.body().getAsJsonObject("data").get("referral_code").getAsString());
                                            editor.putBoolean("isUserLoggedIn", true);
                                            editor.apply();
                                            // Reaches the sign-up screen's onActivityResult only
                                            // when it started this screen with request code 6000,
                                            // which it does for value 1.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    } else {
                                        // Prefers the server's "msg"; when neither "msg" nor
                                        // "error" is present, get returns null, getAsString
                                        // throws, and the catch shows the generic error.
                                        if (response.body().has("msg")) {

                                            DialogListener.createToastDialog(LoginScreen.this, response.body().get("msg").getAsString());
                                        } else {

                                            DialogListener.createToastDialog(LoginScreen.this, response.body().get("error").getAsString());
                                        }
                                    }
                                } else {
                                    DialogListener.createToastDialog(LoginScreen.this, getString(R.string.unexpecterror));
                                }
                            } catch (Exception e) {
                                DialogListener.createToastDialog(LoginScreen.this, getString(R.string.unexpecterror));
                            }
                            // Placed after the try block so the dialog closes whichever branch
                            // ran.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.d("Error = ", call.toString());
                            DialogListener.createToastDialog(LoginScreen.this, getString(R.string.unexpecterror));
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    DialogListener.createToastDialog(this, getString(R.string.no_network));
                }
            }
        } else if (v == resendOTP) {
            hideKeyboard();
            if (checkInternet()) {
                resendOTPService();
            } else {
                DialogListener.createToastDialog(this, getString(R.string.no_network));
            }
        } else if (v == backToLogin) {
            // Closing returns to the previous screen, which is the sign-up screen when it started
            // this one.
            finish();
        }
    }

    /**
     * Asks the server to send a new OTP to the same number and shows the server's message as a
     * toast.
     */
    private void resendOTPService() {
        if (dialog != null) {
            dialog.show();
        }

        ListingService service = new Retrofit.Builder()
                .baseUrl("https://api.storefront.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ListingService.class);
        retrofit2.Call<JsonObject> call = service.resendOTP(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, countryCode, number);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A missing reply body shows the generic error.
                if ((response != null) && (response.body() != null)) {
                    JsonObject jsonObject = response.body();
                     // On success a toast appears only when the reply has a "message"; otherwise
                     // nothing is shown.
                     if (jsonObject.has("status") && jsonObject.get("status").getAsBoolean()) {
                         if (jsonObject.has("message")) {
                             Toast.makeText(SuperCompatActivity.context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                         }
                    } else {
                        // A failure shows the server's "message" when present, or the generic
                        // error.
                        if (jsonObject.has("message")) {
                             Toast.makeText(SuperCompatActivity.context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                         } else {
                             Toast.makeText(SuperCompatActivity.context, getString(R.string.unexpecterror), Toast.LENGTH_SHORT).show();
                         }
                    }
                } else {
                     Toast.makeText(SuperCompatActivity.context, getString(R.string.unexpecterror), Toast.LENGTH_SHORT).show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Shows the failure's own localized message, then closes the dialog.
                Toast.makeText(SuperCompatActivity.context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

}

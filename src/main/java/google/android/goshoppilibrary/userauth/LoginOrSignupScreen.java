/*
 * Collects a name, email, country code and mobile number, asks the server to send a one-time
 * password, then opens the OTP entry screen; it also lets the user skip sign-in and browse as a
 * guest. Tapping submit validates the fields and starts GetOtpService, whose onPreExecute copies
 * the field values into static strings that doInBackground posts and onPostExecute uses to build
 * the next intent. The extra EndActivityAfterLogin, read once in onCreate, decides whether the
 * skip link shows, whether Back offers to exit, and whether the OTP screen is started for a result
 * that closes this screen too.
 */
package google.android.goshoppilibrary.userauth;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOrSignupScreen extends SuperCompatActivity implements View.OnClickListener {

    private static final String TAG = LoginOrSignupScreen.class.getSimpleName();
     LinearLayout loginOrSignupLinearLayout;
    private ImageView logoFocus;
    private Button loginSignUpBtnId;
    private EditText first_name,countryCodeEtxStr,mobileNumberEtxStr,et_email;
    private TextView skip_browseTxt;
    private float xCurrentPos,yCurrentPos;
    /**
     * Written by GetOtpService.onPreExecute on the UI thread and read by doInBackground on the
     * worker thread; countryStr has its "+" removed.
     */
    public static String countryStr,mobileStr;
    public static String name_str,email_str;

    boolean gps_enabled,network_enabled;
    /**
     * Set only after a successful OTP request: otp comes from the server's data object when it has
     * a number, and country_code and mobileNumber are the trimmed entered values.
     */
    public static String otp;
    public static String country_code,mobileNumber;
    private LocationManager mLocationManager;
    private ProgressDialog dialog;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private GetOtpService otpTask;
    /**
     * EndActivityAfterLogin is 0 when the extra is absent; 1 or 2 hides the skip link and lets
     * Back leave normally, and only 1 starts the OTP screen for a result.
     */
    SharedPreferences sharedpreferences;int EndActivityAfterLogin =0;

    public LoginOrSignupScreen(){
        mLocationManager = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate ...............................");
        setContentView(R.layout.activity_login_signup_screen);

        // LoginScreen writes the signed-in user to the same preferences file name, so both screens
        // share one store.
        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras() is null when the activity starts without extras; the resulting exception is
        // swallowed and the value stays 0.
        try{
            EndActivityAfterLogin = getIntent().getExtras().getInt("EndActivityAfterLogin", 0);
        }catch (Exception e){}
        loadScreenUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the views, styles the submit button, wires click and text listeners and fills the
     * country code field.
     */
    private synchronized void loadScreenUI(){
        first_name = (EditText) findViewById(R.id.first_name);
        et_email = (EditText) findViewById(R.id.et_email);
        countryCodeEtxStr = (EditText) findViewById(R.id.countryCodeEtxId);
        String tmp_countryCode = countryCodeEtxStr.toString().replace("+", "");
        mobileNumberEtxStr = (EditText) findViewById(R.id.mobileNumberEtxId);
        loginSignUpBtnId = (Button) findViewById(R.id.loginSignUpBtnId);

        // Rounded rectangle in the app's order colour, with the corner radius taken from a
        // dimension resource.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(AppColors.orderOnlineColorCode));
        int radius = getResources().getDimensionPixelSize(R.dimen.margin_5dp);
        shape.setCornerRadius(radius);

        // setBackground needs API 16; older devices use the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            loginSignUpBtnId.setBackground(shape);
        } else {
            loginSignUpBtnId.setBackgroundDrawable(shape);
        }

        skip_browseTxt = (TextView) findViewById(R.id.skip_browseTxtId);

        loginSignUpBtnId.setOnClickListener(this);
        skip_browseTxt.setOnClickListener(this);

        // Guest browsing is offered only on a normal launch, not when another flow opened this
        // screen to get a signed-in user.
        if(EndActivityAfterLogin == 1 || EndActivityAfterLogin == 2){
            skip_browseTxt.setVisibility(View.INVISIBLE);
        }

        mobileNumberEtxStr.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips a leading zero; setText fires this watcher again, so every leading zero
                // goes in turn, e.g. "007" becomes "07" then "7", and a lone "0" becomes empty.
                if(s.toString().startsWith("0")){
                    mobileNumberEtxStr.setText(s.toString().substring(1,s.toString().length()));
                }

            }
        });

        loginOrSignupLinearLayout = (LinearLayout) findViewById(R.id.loginOrSignupLinearLayoutId);
        logoFocus = (ImageView) findViewById(R.id.logoImgId);

        xCurrentPos = logoFocus.getLeft();
        yCurrentPos = logoFocus.getTop();

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // A country code already known to the app is shown and locked; otherwise a default from
        // resources is shown and left editable.
        if(ApplicationHolder.country_code.length() != 0){
            countryCodeEtxStr.setText("+" + ApplicationHolder.country_code);
            countryCodeEtxStr.setEnabled(false);
        }else{
            countryCodeEtxStr.setText("+"+context.getResources().getString(R.string.country_code));
        }

    }

    @Override
    public void onClick(View v) {
        // Checks run in order name, mobile number, country code, and only the first failure is
        // reported; the email is not checked.
        if(v == loginSignUpBtnId){
            ApplicationHolder.client_key = getString(R.string.client_key);
            hideKeyboard();
            // Stored before validation, so it holds the typed number even when a check fails;
            // LoginScreen falls back to it when it gets no number extra.
            ApplicationHolder.registeredMobileNumber = mobileNumberEtxStr.getText().toString().trim();
            if(first_name.getText().toString().length() <= 0){
                DialogListener.createToastDialog(this,"Please Enter Valid Name");
            }else if(mobileNumberEtxStr.getText().toString().length() <= 0){
                DialogListener.createToastDialog(this,"Please Enter Valid Mobile Number");
            }else if(countryCodeEtxStr.getText().toString().length() <= 0){
                DialogListener.createToastDialog(this,"Please Enter Valid County Code");
            }else {
                // The OTP request starts only when the connectivity check passes.
                if (checkInternet()) {
                    otpTask = new GetOtpService();
                    otpTask.execute();
                } else {
                    DialogListener.createToastDialog(this, getString(R.string.no_network));
                }
            }
        }

        else if(v == skip_browseTxt){
            if(countryCodeEtxStr.getText().toString().equals("")){
                Toast.makeText(this, "Please enter country code", Toast.LENGTH_SHORT).show();
            } else {

                // Guest session: the stored identity fields are blanked while the entered country
                // code is kept, without the "+".
                ApplicationHolder.country_code = countryCodeEtxStr.getText().toString().replace("+","");
                ApplicationHolder.client_key = getString(R.string.client_key);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("user_id", "");
                editor.putString("full_name", "");
                editor.putString("first_name", "");
                editor.putString("last_name", "");
                editor.putString("gender", "");
                editor.putString("country_code", ApplicationHolder.country_code);
                editor.putString("number", "");
                editor.putString("email", "");
                ApplicationHolder.full_name = "Hi There...!";
                ApplicationHolder.user_id = "";
                editor.apply();
                final Intent i = new Intent(this, StoreLandingScreen.class);
                // NEW_TASK with CLEAR_TASK makes the landing screen the root of a fresh task, so
                // Back cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        }

    }



    /**
     * Posts the entered details to the OTP endpoint off the UI thread and, on success, moves on to
     * LoginScreen with the number to verify.
     */
    public class GetOtpService extends AsyncTask<Object,Object,Object> {
        /**
         * status holds the server's "code"; errorRespMsg is "No" after a parsed reply, "Yes" after
         * a null reply or JSON error, and stays "" after any other exception.
         */
        String status = "", data = "";
        String errorRespMsg = "";
        JSONObject reader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's field rather than locally so onDestroy can dismiss it.
            dialog = MyCustomProgressDialog.ctor(LoginOrSignupScreen.this);
            dialog.show();
            countryStr =  countryCodeEtxStr.getText().toString().replace("+","");
            mobileStr = mobileNumberEtxStr.getText().toString();
            email_str = et_email.getText().toString();
            name_str = first_name.getText().toString();
        }

        @Override
        protected Object doInBackground(Object... params) {

            try {
                // The store id and client key come from ApplicationHolder; client_key was set in
                // onClick just before the task started.
                HashMap<String, String> postDataParams = new HashMap<>();
                postDataParams.put("client_key",ApplicationHolder.client_key);
                postDataParams.put("country_code", countryStr.trim());
                postDataParams.put("user_mobile", mobileStr.trim());
                postDataParams.put("store_id",ApplicationHolder.selectedStoreId);
                postDataParams.put("name",name_str.trim());
                postDataParams.put("email",email_str.trim());
                LogsUtils.INSTANCE.makeLogE(TAG,"postDataParams>> " + postDataParams.toString());
                reader = NewJSONParser.makeHttpRequest(getApplicationContext(),
                        "https://api.storefront.example/storeservices/getUserOTP","POST", postDataParams);
                // A null reply is treated like a failed connection.
                if (reader != null) {
                    status = reader.getString("code").toString();
                    errorRespMsg = "No";
                }else {
                    errorRespMsg = "Yes";
                }
            } catch (JSONException e) {
                errorRespMsg = "Yes";
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the reply is examined, on every path.
            if (dialog != null){
                dialog.dismiss();
            }

            if (errorRespMsg.equalsIgnoreCase("No")) {
                try {
                    LogsUtils.INSTANCE.makeLogE(TAG,"onPostExecute>> " + reader.toString());
                    // Both codes 501 and 200 lead on to OTP entry; any other code gives the
                    // generic retry message.
                    if(status.equals("501") || status.equals("200")) {

                        ApplicationHolder.first_name = first_name.getText().toString();
                        country_code = countryStr.trim();
                        mobileNumber = mobileStr.trim();

                        final Intent goNext = new Intent(LoginOrSignupScreen.this, LoginScreen.class);
                        // When the reply has data.number, the server's otp, number and country
                        // code are passed on; otherwise the trimmed entered values are.
                        if(reader.has("data") && reader.getJSONObject("data").has("number")){
                            otp = reader.getJSONObject("data").getString("otp");
                            goNext.putExtra("otp", otp);
                            goNext.putExtra("mobileNumber", reader.getJSONObject("data").getString("number"));
                            goNext.putExtra("country_code", reader.getJSONObject("data").getString("country_code"));
                        } else{
                            goNext.putExtra("mobileNumber", mobileStr.trim());
                            goNext.putExtra("country_code", countryStr.trim());
                        }

                        // Forwarded so LoginScreen knows whether to return a result instead of
                        // opening the landing screen.
                        goNext.putExtra("EndActivityAfterLogin", EndActivityAfterLogin);

                        goNext.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Request code 6000 is matched in onActivityResult, which closes this
                        // screen once the OTP screen reports success.
                        if(EndActivityAfterLogin == 1){
                            startActivityForResult(goNext, 6000);
                        }else{
                            startActivity(goNext);
                        }
                        // With FLAG_ACTIVITY_NO_ANIMATION, this removes the transition between the
                        // two screens.
                        overridePendingTransition(0, 0);
                    } else {
                        DialogListener.createToastDialog(LoginOrSignupScreen.this, "Something went wrong, please try again");
                    }
                } catch (Exception e) {}
            }  else {
                DialogListener.createToastDialog(LoginOrSignupScreen.this, "Sorry connection failed to server");
            }
        }
    }


    @Override
    public void onBackPressed() {

        // When opened by another flow, Back just returns to it; otherwise the user is asked to
        // confirm leaving the app.
        if(EndActivityAfterLogin == 1 || EndActivityAfterLogin == 2) {
            super.onBackPressed();
        }else{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Would you like to exit from the app ? ");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity (API 16+) closes this activity and those below it in the task
                    // that share its affinity; older devices finish and end the process.
                    if (Build.VERSION.SDK_INT >= 16) {
                        finishAffinity();
                    }else{
                        finish();
                        System.exit(0);
                    }
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtils.INSTANCE.makeLogE(TAG,"requestCode>>" + requestCode);
        LogsUtils.INSTANCE.makeLogE(TAG,"resultCode>>" + resultCode);
        // Check which request we're responding to
        if (requestCode == 6000) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute, so no
        // navigation or toast runs against a destroyed activity.
        if (otpTask != null) {
            otpTask.cancel(true);
            otpTask = null;
        }
        // The dialog may still be open if the task was cancelled before onPostExecute could
        // dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

}

/*
 * Runs a two-step sign-up: a form collects a PIN, a new password and an optional referral code,
 * and the registerUserDetails task posts them with the mobile number and country code that
 * LoginOrSignupScreen holds in static fields. If the server answers "200", that task starts
 * validateUser1, which logs in with the same number, password and device id. validateUser1 then
 * copies the returned profile into ApplicationHolder statics and the private preference file, and
 * opens WalletCreditActivity. The two tasks share the activity's fields, so validateUser1 must
 * only run after registerUserDetails has filled them.
 */
package google.android.goshoppilibrary.userauth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationScreen extends SuperCompatActivity implements OnClickListener {

    private EditText signUpPinEtxStr;
    private EditText referal_code_edit;
    private EditText signUpNewPassEtxStr;
    private TextView signUpShowPassTxtStr;
    private Button signUpBtnId;

    private ImageView logoFocus;
    /**
     * Read from the logo's getLeft/getTop in loadScreenUI; used as both X ends of the translation
     * and as its starting Y, so the logo only moves vertically.
     */
    private float xCurrentPos, yCurrentPos;

    /**
     * Set in registerUserDetails.onPreExecute and reused by validateUser1, so the login sends
     * exactly the password that was just registered.
     */
    private String signUpPassStr;
    /**
     * dialog belongs to registerUserDetails and dialog1 to validateUser1; each is created in its
     * task's onPreExecute and dismissed in that task's onPostExecute.
     */
    private ProgressDialog dialog, dialog1;
    LinearLayout signupLinearLayout;
    Animation animFadeIn;
    SharedPreferences sharedpreferences;
    /**
     * deviceId is filled from ANDROID_ID by registerUserDetails and reused by validateUser1;
     * referralImage holds the registration response's newreg_image and is handed to
     * WalletCreditActivity.
     */
    String deviceId, referralImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_screen);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Private preference file that validateUser1 fills with profile fields after a successful
        // login.
        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);

        loadScreenUI();

    }

    private void loadScreenUI() {
        signupLinearLayout = (LinearLayout) findViewById(R.id.signupLinearLayoutId);
        signUpPinEtxStr = (EditText) findViewById(R.id.signUpPinEtxId);
        signUpNewPassEtxStr = (EditText) findViewById(R.id.signUpNewPassEtxId);
        referal_code_edit = (EditText) findViewById(R.id.referal_code_edit);
        signUpShowPassTxtStr = (TextView) findViewById(R.id.signUpShowPassTxtId);
        signUpShowPassTxtStr.setOnClickListener(this);

        signUpBtnId = (Button) findViewById(R.id.signUpBtnId);
        signUpBtnId.setOnClickListener(this);

        logoFocus = (ImageView) findViewById(R.id.logoImgId);
        // These are the logo's positions as they stand when this runs, taken in pixels relative to
        // its parent.
        xCurrentPos = logoFocus.getLeft();
        yCurrentPos = logoFocus.getTop();
        Animation animAlpha;
        DisplayMetrics dm = new DisplayMetrics();
        android.view.WindowManager windowManager = (android.view.WindowManager) this
                .getApplicationContext().getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Narrow 480px screens move the logo up by a smaller share of the height
        if (width == 480) {
            animAlpha = new TranslateAnimation(xCurrentPos, xCurrentPos,
                    yCurrentPos, -height / 6);
        } else {
            // Worked example: 1080x1920 takes this branch, so the end Y is -1920/4 = -480; a
            // 480x800 screen takes the branch above, giving -800/6 = -133 because integer division
            // truncates.
            animAlpha = new TranslateAnimation(xCurrentPos, xCurrentPos,
                    yCurrentPos, -height / 4);
        }
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
        animAlpha.setDuration(1000);
        // With fill enabled and fill-after set, the logo stays at its end position once the 1000
        // ms move ends instead of snapping back.
        animAlpha.setFillAfter(true);
        animAlpha.setFillEnabled(true);

        logoFocus.startAnimation(animAlpha);
        // setAnimation only attaches the fade; it runs when the form layout is next drawn, while
        // the logo's animation is started at once.
        signupLinearLayout.setAnimation(animFadeIn);


    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by identity against the two views registered in loadScreenUI.
        if (v == signUpBtnId) {
            hideKeyboard();
            // Pin is checked before password, so one click shows at most one toast; the referral
            // code is optional and not checked.
            if (signUpPinEtxStr.getText().toString().length() <= 0)
                DialogListener.createToastDialog(RegistrationScreen.this, "Please Enter Pin");
            else if (signUpNewPassEtxStr.getText().toString().length() <= 0)
                DialogListener.createToastDialog(RegistrationScreen.this, "Please Enter New Password");
            else {
                // The registration request starts only when the inherited checkInternet() returns
                // true; otherwise only the no-network toast is shown.
                if (checkInternet()) {
                    new registerUserDetails().execute();
                } else {
                    DialogListener.createToastDialog(RegistrationScreen.this, getString(R.string.no_network));
                }
            }
        } else if (v == signUpShowPassTxtStr) {
            // The label's own text is the toggle state: "SHOW" switches the field to plain text,
            // "HIDE" switches it back to masked password input.
            if (signUpNewPassEtxStr.getText().length() != 0) {
                if (signUpShowPassTxtStr.getText().equals("SHOW")) {

                    signUpNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT);
                    signUpNewPassEtxStr
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    signUpShowPassTxtStr.setText("HIDE");
                    // Changing input type or transformation can move the cursor, so it is put back
                    // after the last character.
                    signUpNewPassEtxStr.setSelection(signUpNewPassEtxStr.getText().length());
                } else if (signUpShowPassTxtStr.getText().equals("HIDE")) {
                    signUpNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    signUpNewPassEtxStr
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    signUpShowPassTxtStr.setText("SHOW");
                    signUpNewPassEtxStr.setSelection(signUpNewPassEtxStr.getText().length());
                }
            } else if (signUpNewPassEtxStr.getText().length() == 0 && signUpShowPassTxtStr.getText().equals("HIDE")) {
                signUpShowPassTxtStr.setText("SHOW");
            }
        }
    }


    /**
     * Second step of sign-up: logs in with the account just created. It is started only from
     * registerUserDetails on a "200" reply and reads deviceId and signUpPassStr, which that task
     * has already set.
     */
    public class validateUser1 extends AsyncTask {
        String status = "";
        JSONObject reader;
        String errorRespMsg = "";

        @Override
        protected void onPreExecute() {
            dialog1 = MyCustomProgressDialog.ctor(RegistrationScreen.this);
            dialog1.show();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("client_key", ApplicationHolder.client_key);
                // Same static number that registerUserDetails sent as "number", so the login
                // targets the new account.
                params.put("username", LoginOrSignupScreen.mobileNumber);
                params.put("password", signUpPassStr);
                params.put("platform", "2");
                params.put("device_id", deviceId);
                params.put("notification_token", ApplicationHolder.device_Token);

                reader = NewJSONParser.makeHttpRequest(getApplicationContext(),
                        "https://www.shop.example/services/validateUser", "POST", params);

                // A null reply or a JSONException sets "Yes"; any other exception leaves
                // errorRespMsg empty. Both differ from "No", so onPostExecute shows the
                // connection-failed toast.
                if (reader != null) {
                    status = reader.getString("code")
                            .toString();
                    errorRespMsg = "No";
                } else {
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
            if (dialog1 != null)
                dialog1.dismiss();
            if (errorRespMsg.equalsIgnoreCase("No")) {
                try {
                    // Every getString here throws if its key is missing, and the empty catch below
                    // swallows it. For example, a reply without "gender" leaves the
                    // ApplicationHolder fields already set, saves no preferences and does not
                    // navigate.
                    if (status.equals("200")) {

                        reader.getString("data");

                        JSONObject jsonObjMain = reader.getJSONObject("data");

                        ApplicationHolder.user_id = jsonObjMain.getString("user_id");
                        ApplicationHolder.full_name = jsonObjMain.getString("full_name");
                        ApplicationHolder.first_name = jsonObjMain.getString("first_name");
                        ApplicationHolder.last_name = jsonObjMain.getString("last_name");
                        ApplicationHolder.country_code = jsonObjMain.getString("country_code");
                        ApplicationHolder.user_email_id = jsonObjMain.getString("email");
                        ApplicationHolder.registeredMobileNumber = jsonObjMain.getString("number");

                        // All values go into one editor and are written together by apply(), which
                        // commits asynchronously; nothing is stored if any key read before it
                        // fails.
                        SharedPreferences.Editor sharedPreferenceEditor = sharedpreferences.edit();

                        sharedPreferenceEditor.putString("user_id", jsonObjMain.getString("user_id"));
                        sharedPreferenceEditor.putString("full_name", jsonObjMain.getString("full_name"));
                        sharedPreferenceEditor.putString("first_name", jsonObjMain.getString("first_name"));
                        sharedPreferenceEditor.putString("last_name", jsonObjMain.getString("last_name"));
                        sharedPreferenceEditor.putString("gender", jsonObjMain.getString("gender"));
                        sharedPreferenceEditor.putString("country_code", jsonObjMain.getString("country_code"));
                        sharedPreferenceEditor.putString("number", jsonObjMain.getString("number"));
                        sharedPreferenceEditor.putString("email", jsonObjMain.getString("email"));
                        sharedPreferenceEditor.putString("referral_image", jsonObjMain.getString("referral_image"));
                        sharedPreferenceEditor.putString("referral_code", jsonObjMain.getString("referral_code"));
                        sharedPreferenceEditor.putString("referral_amount", jsonObjMain.getString("referral_amount"));
                        sharedPreferenceEditor.apply();

                        Intent intent = new Intent(RegistrationScreen.this, WalletCreditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Passes the registration response's newreg_image, not the referral_image
                        // this login reply carries.
                        intent.putExtra("referral_image", referralImage);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Finishing removes this screen from the back stack, so Back from the
                        // wallet screen does not return to the form.
                        finish();

                    } else if (status.equals("501")) {
                        DialogListener.createToastDialog(RegistrationScreen.this, "Sorry can not process the request.");
                    }
                } catch (Exception e) {
                }
            } else {
                DialogListener.createToastDialog(RegistrationScreen.this, "Sorry connection failed to server.");
            }
        }
    }

    /**
     * First step of sign-up: posts the form and, on a "200" reply, chains validateUser1.
     */
    public class registerUserDetails extends AsyncTask {

        String status = "", signUpPinStr;
        JSONObject reader;
        String errorRespMsg = "";
        String referralString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = MyCustomProgressDialog.ctor(RegistrationScreen.this);
            dialog.show();

            // Field text is copied here on the UI thread before the background request;
            // signUpPassStr is kept in the activity field for validateUser1.
            signUpPinStr = signUpPinEtxStr.getText().toString();
            signUpPassStr = signUpNewPassEtxStr.getText().toString();
            // The referral code is trimmed, so a blank field is sent as an empty string.
            referralString = referal_code_edit.getText().toString().trim();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            try {
                // Stored in the activity field rather than a local so validateUser1 can send the
                // same device id.
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);


                HashMap<String, String> params = new HashMap<String, String>();
                params.put("client_key", ApplicationHolder.client_key);
                params.put("country_code", LoginOrSignupScreen.country_code);
                params.put("number", LoginOrSignupScreen.mobileNumber);
                params.put("pin", signUpPinStr);
                params.put("password", signUpPassStr);
                params.put("platform", "2");
                params.put("device_id", deviceId);
                params.put("notification_token", ApplicationHolder.device_Token);
                params.put("referral_code", referralString);

                reader = NewJSONParser.makeHttpRequest(getApplicationContext(),
                        "https://www.shop.example/services/registerUserDetails", "POST", params);

                if (reader != null) {
                    status = reader.getString("code")
                            .toString();
                    // Read in the same try as the status: a reply without newreg_image raises
                    // JSONException and the whole call counts as failed, even though status was
                    // already read.
                    referralImage = reader.getString("newreg_image");
                    errorRespMsg = "No";
                } else {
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
            if (dialog != null)
                dialog.dismiss();
            if (errorRespMsg.equalsIgnoreCase("No")) {
                try {
                    if (status.equals("200")) {
                        // The registration dialog has just been dismissed, and validateUser1 shows
                        // its own dialog for the login step.
                        new validateUser1().execute();
                    } else if (status.equals("501")) {
                        // Any code other than "200" or "501" ends the task with no message.
                        DialogListener.createToastDialog(RegistrationScreen.this, "Sorry customer already exists.");
                    }
                } catch (Exception e) {
                }
            } else {
                DialogListener.createToastDialog(RegistrationScreen.this, "Sorry connection failed to server");
            }
        }
    }
}

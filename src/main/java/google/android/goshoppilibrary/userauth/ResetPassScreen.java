/*
 * Resets a forgotten password: the user types the PIN they received and a new password, and
 * setForgotPwd posts them with the mobile number and country code held in static fields of
 * LoginOrSignupScreen. On a "200" reply the server's message is shown and LoginScreen opens with
 * the trimmed number and country code as extras; on "500" the server's error text is shown. The
 * logo animation and the show/hide password toggle work as on the registration screen.
 */
package google.android.goshoppilibrary.userauth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassScreen extends SuperCompatActivity implements OnClickListener {

    private EditText resetPinEtxStr;
    private EditText resetNewPassEtxStr;
    TextView resetShowPassTxtStr;
    private Button resetPassWordBtnId;

    private ImageView logoFocus;
    private float xCurrentPos, yCurrentPos;

    /**
     * Created in setForgotPwd.onPreExecute and dismissed in its onPostExecute.
     */
    private ProgressDialog dialog;
    LinearLayout resetPasswordLinearLayout;
    Animation animFadeIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pass_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadScreenUI();
    }

    private void loadScreenUI() {
        resetPasswordLinearLayout = (LinearLayout) findViewById(R.id.resetPasswordLinearLayoutId);
        resetPinEtxStr = (EditText) findViewById(R.id.resetPinEtxId);
        resetNewPassEtxStr = (EditText) findViewById(R.id.resetNewPassEtxId);
        resetShowPassTxtStr = (TextView) findViewById(R.id.resetShowPassTxtId);
        resetShowPassTxtStr.setOnClickListener(this);

        resetPassWordBtnId = (Button) findViewById(R.id.resetPassWordBtnId);
        resetPassWordBtnId.setOnClickListener(this);

        logoFocus = (ImageView) findViewById(R.id.logoImgId);
        // Positions as currently laid out; they become the translation's fixed X and starting Y,
        // so the logo moves only vertically.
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
            // Worked example: a 1080x1920 screen lands here with end Y -1920/4 = -480; 480x800
            // takes the branch above, giving -800/6 = -133 after integer truncation.
            animAlpha = new TranslateAnimation(xCurrentPos, xCurrentPos,
                    yCurrentPos, -height / 4);
        }
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
        animAlpha.setDuration(1000);
        // Fill-after with fill enabled keeps the logo at its raised position after the 1000 ms
        // move.
        animAlpha.setFillAfter(true);
        animAlpha.setFillEnabled(true);

        logoFocus.startAnimation(animAlpha);
        resetPasswordLinearLayout.setAnimation(animFadeIn);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by identity against the two views registered in loadScreenUI.
        if (v == resetPassWordBtnId) {
            hideKeyboard();
            // Pin is validated before password, so a click shows at most one toast and sends
            // nothing unless both are non-empty.
            if (resetPinEtxStr.getText().toString().length() <= 0)
                DialogListener.createToastDialog(ResetPassScreen.this, "Please Enter Pin");
            else if (resetNewPassEtxStr.getText().toString().length() <= 0)
                DialogListener.createToastDialog(ResetPassScreen.this, "Please Enter New Password");
            else {
                if (checkInternet()) {
                    new setForgotPwd().execute();
                } else {
                    DialogListener.createToastDialog(ResetPassScreen.this, getString(R.string.no_network));
                }
            }
        } else if (v == resetShowPassTxtStr) {
            // The label text doubles as toggle state: "SHOW" reveals the password as plain text,
            // "HIDE" masks it again.
            if (resetNewPassEtxStr.getText().length() != 0) {
                if (resetShowPassTxtStr.getText().equals("SHOW")) {

                    resetNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT);
                    resetNewPassEtxStr
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    resetShowPassTxtStr.setText("HIDE");
                    // Resetting input type can move the cursor, so it is placed back after the
                    // last character.
                    resetNewPassEtxStr.setSelection(resetNewPassEtxStr.getText().length());
                } else if (resetShowPassTxtStr.getText().equals("HIDE")) {
                    resetNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    resetNewPassEtxStr
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    resetShowPassTxtStr.setText("SHOW");
                    resetNewPassEtxStr.setSelection(resetNewPassEtxStr.getText().length());
                }
            } else if (resetNewPassEtxStr.getText().length() == 0 && resetShowPassTxtStr.getText().equals("HIDE")) {
                resetShowPassTxtStr.setText("SHOW");
            }
        }
    }

    /**
     * Posts the PIN and new password; the dialog lives in the activity's dialog field.
     */
    public class setForgotPwd extends AsyncTask {

        String status = "", resetUpPinStr, resetUpPassStr;
        JSONObject reader;
        String errorRespMsg = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = MyCustomProgressDialog.ctor(ResetPassScreen.this);
            dialog.show();

            // Copied on the UI thread before doInBackground builds the request.
            resetUpPinStr = resetPinEtxStr.getText().toString();
            resetUpPassStr = resetNewPassEtxStr.getText().toString();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            try {
                // The PIN typed by the user is sent under the key "otp"; unlike registration, no
                // client key, platform or device id is sent.
                HashMap<String, String> params = new HashMap<String, String>();
                // Expects LoginOrSignupScreen.mobileStr and countryStr to be set before this screen
                // opens.
                params.put("otp", resetUpPinStr);
                params.put("number", LoginOrSignupScreen.mobileStr);
                params.put("country_code", LoginOrSignupScreen.countryStr);
                params.put("password", resetUpPassStr);

                reader = NewJSONParser.makeHttpRequest(getApplicationContext(),
                        "https://www.shop.example/services/setForgotPwd", "POST", params);

                // A null reply or JSONException sets "Yes"; any other exception leaves
                // errorRespMsg empty. Both make onPostExecute show the connection-failed toast.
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
            if (dialog != null)
                dialog.dismiss();
            if (errorRespMsg.equalsIgnoreCase("No")) {
                try {
                    if (status.equals("200")) {
                        // If "message" is missing, getString throws before the intent is built,
                        // and the empty catch below means no navigation happens.
                        DialogListener.createToastDialog(ResetPassScreen.this, reader.getString("message"));
                        Intent intent = new Intent(ResetPassScreen.this, LoginScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("mobileNumber", LoginOrSignupScreen.mobileStr.trim());
                        intent.putExtra("country_code", LoginOrSignupScreen.countryStr.trim());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Finishing drops this screen, so Back from the login screen does not
                        // return to the reset form.
                        finish();
                    } else if (status.equals("500")) {
                        DialogListener.createToastDialog(ResetPassScreen.this, reader.getString("error"));
                    }
                } catch (Exception e) {
                }
            } else {
                DialogListener.createToastDialog(ResetPassScreen.this, "Sorry connection failed to server");
            }
        }
    }
}

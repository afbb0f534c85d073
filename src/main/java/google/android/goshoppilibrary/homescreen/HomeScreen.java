/*
 * Runs a phone-number sign-in screen. The user enters a country code and mobile number, and one
 * server request decides whether the signup panel or the login panel comes next. Four LinearLayout
 * panels share the screen, and onClick, onBackPressed and the AsyncTask inner classes switch
 * between them by changing their visibility. Each task reads its inputs on the UI thread in
 * onPreExecute, posts a form in doInBackground, and acts on the returned "code" in onPostExecute,
 * sometimes by starting the next task in a chain. Phone and country values pass between tasks
 * through static fields, so the number request has to succeed before the signup or reset steps can
 * send anything meaningful.
 */
package google.android.goshoppilibrary.homescreen;

import android.app.ProgressDialog;
import android.content.Context;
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
import google.android.goshoppilibrary.Datafromserver.GetUserDts;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;
import google.android.goshoppilibrary.util.GetCountryITUCode;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every button and link in loadScreenUI, so all taps arrive
 * in the single onClick below.
 */
public class HomeScreen extends SuperCompatActivity implements OnClickListener{
	private Button loginSignUpBtnId,logInBtnId,signUpBtnId,resetPassWordBtnId;//Button Names Declaration
	private EditText mobileNumberEtxStr,passWordEtxStr,signUpPinEtxStr
	,signUpNewPassEtxStr,resetPinEtxStr,resetNewPassEtxStr,countryCodeEtxStr;//EdittextName Declarations
	/**
	 * Shared by all tasks. Each onPreExecute replaces it with a new progress dialog, and each
	 * onPostExecute dismisses whatever dialog it holds at that moment. A task that starts another
	 * task from onPostExecute therefore dismisses its own dialog first, and the next task then
	 * shows a fresh one.
	 */
	private ProgressDialog dialog;
	private ImageView logoFocus ;//logo image Declaration 
    private float xCurrentPos,yCurrentPos;//Image animation position values
    /**
     * Loaded from the fade_out_anim resource and attached to whichever panel is made visible, so
     * the same Animation object is reused for every panel switch.
     */
    Animation animFadeIn;//Animation fade in obj
    
    LinearLayout signupLinearLayout,loginLinearLayout,resetPasswordLinearLayout,loginOrSignupLinearLayout;
    TextView forgotPassTxtStr,signUpShowPassTxtStr,resetShowPassTxtStr;//Textview names
    
    /**
     * Shared state for the task chain. countryStr and mobileStr hold what the user typed, set by
     * GetOtpService and read by getForgotOTP and setForgotPwd. country_code and mobileNumber hold
     * the values echoed back in the server's "data" object and feed validateOTP,
     * registerUserDetails and validateUser. otp is set in onClick just before validateOTP runs.
     */
    private static String countryStr,mobileStr,country_code,mobileNumber,otp;//background services parm variables

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadScreenUI runs, because every findViewById there looks
		// up views in this layout.
		setContentView(R.layout.activity_home_screen);
		
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
		  // Binds views, wires listeners, starts the logo animation and pre-fills the country
		  // code, all in one pass.
		  loadScreenUI();//load all the declarations and its definitions
		
	}
	/**
	 * Must run after setContentView. The order within it matters only in that each view is looked
	 * up before its listener is set.
	 */
	private void loadScreenUI() {
		
		countryCodeEtxStr = (EditText) findViewById(R.id.countryCodeEtxId);
		mobileNumberEtxStr = (EditText) findViewById(R.id.mobileNumberEtxId);
		mobileNumberEtxStr.toString().replace("+", "");
		loginSignUpBtnId = (Button) findViewById(R.id.loginSignUpBtnId);
		loginSignUpBtnId.setOnClickListener(this);
		loginOrSignupLinearLayout = (LinearLayout) findViewById(R.id.loginOrSignupLinearLayoutId);
		signupLinearLayout = (LinearLayout) findViewById(R.id.signupLinearLayoutId);
		loginLinearLayout = (LinearLayout) findViewById(R.id.loginLinearLayoutId);
		resetPasswordLinearLayout = (LinearLayout) findViewById(R.id.resetPasswordLinearLayoutId);
		passWordEtxStr = (EditText) findViewById(R.id.passWordEtxId);
		logInBtnId = (Button) findViewById(R.id.logInBtnId);
		forgotPassTxtStr = (TextView) findViewById(R.id.forgotPassTxtId);
		forgotPassTxtStr.setOnClickListener(this);
		logInBtnId.setOnClickListener(this);
		signUpPinEtxStr = (EditText) findViewById(R.id.signUpPinEtxId);
		signUpNewPassEtxStr = (EditText) findViewById(R.id.signUpNewPassEtxId);
		signUpShowPassTxtStr = (TextView) findViewById(R.id.signUpShowPassTxtId);
		signUpShowPassTxtStr.setOnClickListener(this);
		signUpBtnId = (Button) findViewById(R.id.signUpBtnId);
		signUpBtnId.setOnClickListener(this);
		resetPinEtxStr = (EditText) findViewById(R.id.resetPinEtxId);
		resetNewPassEtxStr = (EditText) findViewById(R.id.resetNewPassEtxId);
		resetShowPassTxtStr = (TextView) findViewById(R.id.resetShowPassTxtId);
		resetShowPassTxtStr.setOnClickListener(this);
		resetPassWordBtnId = (Button) findViewById(R.id.resetPassWordBtnId);
		resetPassWordBtnId.setOnClickListener(this);
		logoFocus = (ImageView)findViewById(R.id.logoImgId);
        // The logo's current left and top offsets become the start point of the slide below. The x
        // value is used as both start and end, so the logo moves only vertically.
        xCurrentPos = logoFocus.getLeft();
        yCurrentPos = logoFocus.getTop();
        TranslateAnimation animation = null;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metrics);
        // The slide distance depends on the screen size. A screen exactly 480 pixels wide moves
        // the logo up by a sixth of the height, and any other width by a quarter. For example,
        // with a height of 800 at width 480 the end y is -133 by integer division; with a height
        // of 1920 at width 1080 it is -480.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (width == 480) {
              animation = new TranslateAnimation(xCurrentPos, xCurrentPos,yCurrentPos ,-height/6); 
        } else {
              animation = new TranslateAnimation(xCurrentPos, xCurrentPos,yCurrentPos ,-height/4); 
        }
        
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
        
        animation.setDuration(1000);
        // With fill-after set, the logo stays at its raised end position instead of jumping back
        // once the 1000 ms run ends.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        logoFocus.startAnimation(animation);
        
        // setAnimation only attaches the fade to the first panel, which then plays it when it is
        // next drawn, unlike startAnimation used on the logo.
        loginOrSignupLinearLayout.setAnimation(animFadeIn);
        
        // This local shadows the static country_code, so the static keeps its previous value until
        // a server response sets it. The code is shown with a "+" prefix as both text and hint;
        // GetOtpService strips the "+" before sending.
        String country_code = new GetCountryITUCode().getCountryCode(HomeScreen.this);
        countryCodeEtxStr.setText("+"+country_code);
        countryCodeEtxStr.setHint("+"+country_code);
		
	}
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored fields, so a view that is not one of
		// the six listed is ignored.
		if(v == loginSignUpBtnId) {
    		hideKeyboard();//hide keyboard
    		// The mobile number is checked before the country code, so at most one validation
    		// toast appears per tap. Only emptiness is tested, not the format.
    		if (mobileNumberEtxStr.getText().toString().length() <= 0) {//checking empty mobile
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter Valid Mobile Number");
			}
    		else if (countryCodeEtxStr.getText().toString().length() <= 0) {//checking empty county code
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter Valid County Code");
			}
    		else {
					// The request starts only when checkInternet returns true; otherwise the
					// no-network string resource is shown.
					if(checkInternet()) {// service obj call from here if net is connected & edit texts are filled

							new GetOtpService().execute();//asychntask obj call
					} else {
						DialogListener.createToastDialog(HomeScreen.this, HomeScreen.this.getString(R.string.no_network));//no net toast
					}
			}
	    }
		else if (v == logInBtnId) {
			hideKeyboard();
			if (passWordEtxStr.getText().toString().length() <= 0) {
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter Password");
			}
			else {
					if(checkInternet()) {
							// Login is delegated to GetUserDts with the trimmed password and a
							// false flag; no task in this class handles the login response.
							new GetUserDts(HomeScreen.this,passWordEtxStr.getText().toString().trim(),false).execute();
					} else {
						DialogListener.createToastDialog(HomeScreen.this, HomeScreen.this.getString(R.string.no_network));
					}
			}
		}
		else if (v == signUpBtnId) {
			hideKeyboard();
			if (signUpPinEtxStr.getText().toString().length() <= 0) {
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter Pin");
			}
			else if (signUpNewPassEtxStr.getText().toString().length() <= 0) {
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter New Password");
			}
			else {
					if(checkInternet()) {
							// The PIN goes into the static otp before the task starts, because
							// validateOTP reads it off the UI thread in doInBackground rather than
							// from the field.
							otp = signUpPinEtxStr.getText().toString();
							new validateOTP().execute();
					} else {
						DialogListener.createToastDialog(HomeScreen.this, HomeScreen.this.getString(R.string.no_network));
					}
			}
		}
		else if (v == signUpShowPassTxtStr) {
			// The label text serves as the toggle state. "SHOW" reveals the password as plain text
			// and switches the label to "HIDE", and "HIDE" restores the password input type and
			// masking. Nothing toggles while the field is empty.
			if (signUpNewPassEtxStr.getText().length() != 0) {
				if (signUpShowPassTxtStr.getText().equals("SHOW")) {
					signUpNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT);
					signUpNewPassEtxStr.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					signUpShowPassTxtStr.setText("HIDE");
					// Places the cursor after the last character again after the input type and
					// transformation change.
					signUpNewPassEtxStr.setSelection(signUpNewPassEtxStr.getText().length());
				} else if (signUpShowPassTxtStr.getText().equals("HIDE")) {
					signUpNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT
																		| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					signUpNewPassEtxStr.setTransformationMethod(PasswordTransformationMethod.getInstance());
					signUpShowPassTxtStr.setText("SHOW");
					signUpNewPassEtxStr.setSelection(signUpNewPassEtxStr.getText().length());
				}
			} else if (signUpNewPassEtxStr.getText().length() == 0
					&& signUpShowPassTxtStr.getText().equals("HIDE")) {
				signUpShowPassTxtStr.setText("SHOW");
			}
		}
		else if (v == resetPassWordBtnId) {
			hideKeyboard();
			if (resetPinEtxStr.getText().toString().length() <= 0) {
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter Pin");
			}
			else if (resetNewPassEtxStr.getText().toString().length() <= 0) {
    			DialogListener.createToastDialog(HomeScreen.this, "Please Enter New Password");
			}
			else {
					if(checkInternet()) {
							// setForgotPwd sends the PIN and new password together with countryStr
							// and mobileStr, which only an earlier GetOtpService run sets.
							new setForgotPwd().execute();
					} else {
						DialogListener.createToastDialog(HomeScreen.this, HomeScreen.this.getString(R.string.no_network));
					}
			}
	    }
		else if (v == resetShowPassTxtStr) {
			if (resetNewPassEtxStr.getText().length() != 0) {
				if (resetShowPassTxtStr.getText().equals("SHOW")) {
					resetNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT);
					resetNewPassEtxStr.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					resetShowPassTxtStr.setText("HIDE");
					resetNewPassEtxStr.setSelection(resetNewPassEtxStr.getText().length());
				} else if (resetShowPassTxtStr.getText().equals("HIDE")) {
					resetNewPassEtxStr.setInputType(InputType.TYPE_CLASS_TEXT
																		| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					resetNewPassEtxStr.setTransformationMethod(PasswordTransformationMethod.getInstance());
					resetShowPassTxtStr.setText("SHOW");
					resetNewPassEtxStr.setSelection(resetNewPassEtxStr.getText().length());
				}
			} else if (resetNewPassEtxStr.getText().length() == 0
					&& resetShowPassTxtStr.getText().equals("HIDE")) {
				resetShowPassTxtStr.setText("SHOW");
			}
		}
		else if (v == forgotPassTxtStr) {
			hideKeyboard();
			if(checkInternet()) {
					// No field is validated here; the request relies on the number and country
					// captured by the last GetOtpService, because that task clears the number
					// field when it finishes.
					new getForgotOTP().execute();
			} else {
				DialogListener.createToastDialog(HomeScreen.this, HomeScreen.this.getString(R.string.no_network));
			}
	    }
		
	}
	/**
	 * Steps back one panel at a time. Back from the first panel closes the activity, back from
	 * login or signup returns to the first panel, and back from reset returns to login. The fields
	 * of the panel being left are cleared.
	 */
	@Override
	public void onBackPressed() {
        if (loginOrSignupLinearLayout.getVisibility() == View.VISIBLE) {
              finish();
        } else if (loginLinearLayout.getVisibility() == View.VISIBLE) {
        	mobileNumberEtxStr.setText("");
        	passWordEtxStr.setText("");
              loginLinearLayout.setVisibility(View.GONE);
              loginOrSignupLinearLayout.setVisibility(View.VISIBLE);
        } else if (resetPasswordLinearLayout.getVisibility() == View.VISIBLE) {
        	resetNewPassEtxStr.setText("");
      	   resetPinEtxStr.setText("");
              resetPasswordLinearLayout.setVisibility(View.GONE);
              loginLinearLayout.setVisibility(View.VISIBLE);
              passWordEtxStr.setText("");
        } else if (signupLinearLayout.getVisibility() == View.VISIBLE) {
        	signUpNewPassEtxStr.setText("");
        	signUpPinEtxStr.setText("");
        	mobileNumberEtxStr.setText("");
              signupLinearLayout.setVisibility(View.GONE);
              loginOrSignupLinearLayout.setVisibility(View.VISIBLE);
              passWordEtxStr.setText("");
        }
       
  }
	/**
	 * Sets a new password after a forgot-password PIN was sent. On code "200" it returns the user
	 * to the login panel.
	 */
	public class setForgotPwd extends AsyncTask<Object,Object,Object> {
		String resetUpPinStr,resetUpPassStr;//reset params
		JSONObject reader;
		String status = "";// response code
		String errorRespMsg = "";
		@Override
		 protected void onPreExecute() {
           super.onPreExecute();
           dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
           dialog.show();
           // Field values are captured on the UI thread here, because doInBackground runs on a
           // worker thread.
           resetUpPinStr = resetPinEtxStr.getText().toString();
           resetUpPassStr = resetNewPassEtxStr.getText().toString();
         }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("otp", resetUpPinStr);
				params.put("number", mobileStr);
				params.put("country_code", countryStr);
				params.put("password", resetUpPassStr);
				reader = NewJSONParser
						.makeHttpRequest(
								getApplicationContext(),
								"https://www.shop-services.example/services/setForgotPwd",
								"POST", params);
				// A null response or a JSONException marks the call as failed with "Yes". Any
				// other exception leaves errorRespMsg empty, which onPostExecute also treats as a
				// failure, since only "No" counts as success.
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Reaching the server is not enough here. Only a response whose code is "200" or "500"
			// produces a visible result, and any other code leaves the screen unchanged with no
			// toast.
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					if (status.equals("200")) {
						DialogListener.createToastDialog(HomeScreen.this, "Password set successfully.");
						resetPasswordLinearLayout.setVisibility(View.GONE);
						loginLinearLayout.setVisibility(View.VISIBLE);
						loginLinearLayout.setAnimation(animFadeIn);
						resetNewPassEtxStr.setText("");
						resetPinEtxStr.setText("");
				         passWordEtxStr.setText("");
					} else if (status.equals("500")) {
						DialogListener.createToastDialog(HomeScreen.this, "Sorry we could process the request");
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}
	/**
	 * Asks the server to send a forgot-password PIN for the captured number. On "200" it swaps the
	 * login panel for the reset panel, and on "501" it reports that no user was found.
	 */
	public class getForgotOTP extends AsyncTask<Object,Object,Object> {
		JSONObject reader;
		String status = "";
		String errorRespMsg = "";
		@Override
		protected void onPreExecute() {
            super.onPreExecute();
            dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
            dialog.show();
          }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("country_code", countryStr);
				params.put("number", mobileStr);
				reader = NewJSONParser
						.makeHttpRequest(
								getApplicationContext(),
								"https://www.shop-services.example/services/getForgotOTP",
								"POST", params);
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					if (status.equals("200")) {
						  loginLinearLayout.setVisibility(View.GONE);
				         resetPasswordLinearLayout.setVisibility(View.VISIBLE);
				         resetPasswordLinearLayout.setAnimation(animFadeIn);
				         resetNewPassEtxStr.setText("");
				         resetPinEtxStr.setText("");
				         passWordEtxStr.setText("");
				         
				         // The "data" object's values overwrite the static country_code and
				         // mobileNumber. A missing key throws, and the empty catch below then
				         // stops the remaining steps silently, after the panels have already been
				         // switched.
				         JSONObject mainJson = reader.getJSONObject("data");
				         country_code = mainJson.getString("country_code");
				         mobileNumber = mainJson.getString("number");
					} else if (status.equals("501")) {
						DialogListener.createToastDialog(HomeScreen.this, "“Sorry no user found”");
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}
	/**
	 * Final step of the signup chain. It posts the static mobileNumber with the password passed to
	 * the constructor.
	 */
	public class validateUser extends AsyncTask<Object,Object,Object> {
		JSONObject reader;
		String status = "";
		String errorRespMsg = "";
		String valPassStr;

		public validateUser (String string) {
			valPassStr = string;
		}

		@Override
		protected void onPreExecute() {
           super.onPreExecute();
           dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
           dialog.show();
         }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("number", mobileNumber);
				params.put("password", valPassStr);
				reader = NewJSONParser
						.makeHttpRequest(
								getApplicationContext(),
								"https://www.shop-services.example/services/validateUser",
								"POST", params);
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					if (status.equals("200")) {
						
						// On code "200" only a toast is shown; the screen is not changed.
						DialogListener.createToastDialog(HomeScreen.this, "Move to home screen");
					} else if (status.equals("501")) {
						
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}
	/**
	 * Creates the account after the OTP has been accepted, using the server-echoed country_code
	 * and mobileNumber plus the PIN and password from the signup fields.
	 */
	public class registerUserDetails extends AsyncTask<Object,Object,Object> {
		String signUpPinStr,signUpPassStr;
		JSONObject reader;
		String status = "";
		String errorRespMsg = "";
		@Override
		protected void onPreExecute() {
           super.onPreExecute();
           dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
           dialog.show();
           // These values are read again here rather than taken from validateOTP, so edits made to
           // the fields while validateOTP was running are the ones sent.
           signUpPinStr = signUpPinEtxStr.getText().toString();
           signUpPassStr = signUpNewPassEtxStr.getText().toString();
         }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("country_code", country_code);
				params.put("number", mobileNumber);
				params.put("password", signUpPassStr);
				params.put("pin", signUpPinStr);
				reader = NewJSONParser
						.makeHttpRequest(
								getApplicationContext(),
								"https://www.shop-services.example/services/registerUserDetails",
								"POST", params);
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					if (status.equals("200")) {
						DialogListener.createToastDialog(HomeScreen.this, "Registered Successfully.");
						// On success the same password is passed to validateUser, which continues
						// the chain with its own progress dialog.
						new validateUser(signUpPassStr).execute();
					} else if (status.equals("501")) {
						DialogListener.createToastDialog(HomeScreen.this, "Sorry customer already exists.");
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}
	/**
	 * Checks the signup PIN against the server under the key "OTP". On "200" it chains to
	 * registerUserDetails, and on "501" it reports a mismatch.
	 */
	public class validateOTP extends AsyncTask<Object,Object,Object> {
		JSONObject reader;
		String status = "";
		String errorRespMsg = "";
		@Override
		protected void onPreExecute() {
           super.onPreExecute();
           dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
           dialog.show();
         }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("country_code", country_code);
				params.put("number", mobileNumber);
				params.put("OTP", otp);
				reader = NewJSONParser
						.makeHttpRequest(
								getApplicationContext(),
								"https://www.shop-services.example/services/validateOTP",
								"POST", params);
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The dialog is dismissed before registerUserDetails runs its onPreExecute and
			// replaces the shared dialog field, so the two progress dialogs never overlap.
			if (dialog != null) {
				dialog.dismiss();
			}
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					if (status.equals("200")) {
						new registerUserDetails().execute();
					} else if (status.equals("501")) {
						DialogListener.createToastDialog(HomeScreen.this, "Sorry otp miss matched");
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}
	/**
	 * Entry point of every flow. It sends the typed country code and number; "200" leads to the
	 * signup panel and "501" to the login panel.
	 */
	public class GetOtpService extends AsyncTask<Object,Object,Object> {
		String status = "";// response code
		String data = "";
		JSONObject reader;
		String errorRespMsg="";
		@Override
		protected void onPreExecute() {
           super.onPreExecute();
           dialog = MyCustomProgressDialog.ctor(HomeScreen.this);
           dialog.show();
           // The "+" shown in the field is removed before sending, so "+44" is sent as "44". The
           // typed values go into statics so the later forgot-password tasks can reuse them.
           countryStr = countryCodeEtxStr.getText().toString().replace("+", "");
           mobileStr = mobileNumberEtxStr.getText().toString();
         }
		@Override
		protected Object doInBackground(Object... param) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_key", ApplicationHolder.client_key);
				params.put("country_code", countryStr);
				params.put("number", mobileStr);
				reader = NewJSONParser.makeHttpRequest(getApplicationContext(),
						"https://www.shop-services.example/services/getOTP", "POST", params);
				if (reader != null) {
					status = reader.getString("code").toString();
					errorRespMsg = "No";
				} else {
					errorRespMsg = "Yes";
				}
			} catch (JSONException exception) {
				errorRespMsg = "Yes";
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (errorRespMsg.equalsIgnoreCase("No")) {
				try {
					// The number field is cleared for any parsed response, whatever the code,
					// before the branch below runs.
					mobileNumberEtxStr.setText("");
					if (status.equals("200")) {
						// Code "200" opens the signup panel. The server's echoed country code and
						// number are kept for the OTP and registration requests, and the typed
						// number is stored in ApplicationHolder.
						JSONObject mainJson = reader.getJSONObject("data");
				         country_code = mainJson.getString("country_code");
				         mobileNumber = mainJson.getString("number");
				         ApplicationHolder.registeredMobileNumber = mobileStr;
						loginOrSignupLinearLayout.setVisibility(View.GONE);
						signupLinearLayout.setVisibility(View.VISIBLE);
						signupLinearLayout.setAnimation(animFadeIn);
						signUpNewPassEtxStr.setText("");
						signUpPinEtxStr.setText("");
					} else if (status.equals("501")) {
						final String status = reader.getString("status");
						final String code = reader.getString("code");
						final String error = reader.getString("error");
						ApplicationHolder.registeredMobileNumber = mobileStr;
						loginOrSignupLinearLayout.setVisibility(View.GONE);
						loginLinearLayout.setAnimation(animFadeIn);
						loginLinearLayout.setVisibility(View.VISIBLE);
						passWordEtxStr.setText("");
						
					} 
				} catch (Exception e) {
				}
			} else {
				DialogListener.createToastDialog(HomeScreen.this, "Sorry connection failed to server");
			}
		}
	}

}

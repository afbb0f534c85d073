/*
 * Robolectric tests that drive the app's sign-in, OTP, sign-up, password reset, settings and
 * drawer logout screens under StubBackendRunner, by typing into views by id, clicking, and waiting
 * with Flow.waitFor and Flow.next. Assertions read the "GoShoppie" shared preferences, static
 * fields of ApplicationHolder and LoginOrSignupScreen, toasts and dialogs. No OTP is ever known in
 * advance: a flow that needs a valid code first calls askOtp and takes the "otp" extra of the OTP
 * screen's intent. Tests that sign in with a password first call register, so the number has an
 * account.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.homescreen.HomeScreen;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.locationclass.SearchCurrentLocation;
import google.android.goshoppilibrary.sliderNavigations.Settings;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.userauth.LoginScreen;
import google.android.goshoppilibrary.userauth.RegistrationScreen;
import google.android.goshoppilibrary.userauth.ResetPassScreen;
import google.android.goshoppilibrary.userauth.WalletCreditActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubBackendRunner.class)
public class AuthTest {

    /**
     * Static, so the counter is shared by all tests in the class and every freshNumber call in one
     * run gives a different number. The seed is the clock modulo 1000000, so a run starts
     * somewhere in 0 to 999999 and numbers from earlier runs are unlikely to be reused.
     */
    private static int next = (int) (System.currentTimeMillis() % 1000000);

    /** A mobile number the stub has not seen in this run. */
    private static String freshNumber() {
        // Example: a seed of 123456 gives "550123456", and the next call gives "550123457".
        return String.valueOf(550000000 + next++);
    }

    /**
     * The view must be an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the preferences file that the assertions expect the
     * app to have written.
     */
    private static SharedPreferences prefs(Activity screen) {
        return screen.getSharedPreferences("GoShoppie", 0);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, and the text must match exactly, so a newer toast
        // shown first would keep this from matching.
        Flow.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the app's start, signed out: the welcome screen's order button opens the sign-in screen. */
    private static LoginOrSignupScreen signInFromStart() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        // The order button is clicked only once it is enabled, because a click on a disabled
        // button does nothing.
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        return Flow.next(welcome, LoginOrSignupScreen.class);
    }

    /** The sign-in screen as the drawer, the carts and the order summary start it. */
    private static LoginOrSignupScreen signInForResult() {
        // EndActivityAfterLogin = 1 makes the screen act as when it is opened for a result: the
        // tests show that the skip link is then hidden and that the screen finishes with RESULT_OK
        // once the OTP screen returns.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.rendarex.truepack", LoginOrSignupScreen.class.getName())
                .putExtra("EndActivityAfterLogin", 1);
        return Robolectric.buildActivity(LoginOrSignupScreen.class, intent).setup().get();
    }

    /** Name, email and number typed and sent: the OTP screen that opens. */
    private static LoginScreen askOtp(LoginOrSignupScreen screen, String name, String number) {
        type(screen, R.id.first_name, name);
        // The email is built from the number, so every fresh number also gets its own email.
        type(screen, R.id.et_email, "user" + number + "@mail.example");
        type(screen, R.id.mobileNumberEtxId, number);
        click(screen, R.id.loginSignUpBtnId);
        return Flow.next(screen, LoginScreen.class);
    }

    /**
     * Does not wait; callers wait for the outcome they expect, such as the screen finishing, a
     * toast or the next activity.
     */
    private static void enterOtp(LoginScreen screen, String otp) {
        type(screen, R.id.passWordEtxId, otp);
        click(screen, R.id.logInBtnId);
    }

    /** A new number verified by its OTP and then given a PIN, password and referral code on the sign-up screen. */
    private static WalletCreditActivity register(String name, String number, String password, String referralCode) {
        LoginScreen otpScreen = askOtp(signInForResult(), name, number);
        // The correct OTP is read from the extra the OTP screen was started with.
        enterOtp(otpScreen, otpScreen.getIntent().getStringExtra("otp"));
        // The sign-in screen was opened for a result, so after a good OTP the OTP screen finishes
        // instead of opening the landing screen.
        Flow.waitFor(otpScreen::isFinishing);
        // Built with no intent, so the screen works on the number and profile that the OTP step
        // left in shared state. The PIN is always the fixed 1357.
        RegistrationScreen signUp = Robolectric.buildActivity(RegistrationScreen.class).setup().get();
        type(signUp, R.id.signUpPinEtxId, "1357");
        type(signUp, R.id.signUpNewPassEtxId, password);
        type(signUp, R.id.referal_code_edit, referralCode);
        click(signUp, R.id.signUpBtnId);
        return Flow.next(signUp, WalletCreditActivity.class);
    }

    /** Waits for the screen from starts and checks its class, without building it. */
    private static Intent opens(Activity from, Class<?> expected) {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand out the intent it polled.
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen is seen only once.
        Flow.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The older sign-in panel: number and password, then the landing screen opens. */
    private static HomeScreen passwordSignIn(String number, String password) {
        // Only the older panel's own views are used; the landing screen it starts is checked by
        // class and never built.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        type(home, R.id.countryCodeEtxId, "+971");
        type(home, R.id.mobileNumberEtxId, number);
        click(home, R.id.loginSignUpBtnId);
        // For a number that already has an account, the panel shows the password layout (a new
        // number gets the sign-up layout instead, as in the older-panel sign-up test), so the
        // password field is filled only after this wait.
        Flow.waitFor(() -> home.findViewById(R.id.loginLinearLayoutId).getVisibility() == View.VISIBLE);
        type(home, R.id.passWordEtxId, password);
        click(home, R.id.logInBtnId);
        opens(home, StoreLandingScreen.class);
        return home;
    }

    private static View drawerRow(Activity screen, int text) {
        ListView rows = screen.findViewById(R.id.slider_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row each time, and the row's text is
            // compared with the string resource, so the check does not depend on row order.
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.slider_inflator_textview)).getText().toString().equals(screen.getString(text))) return row;
        }
        // Fails the test when no row has that text.
        throw new AssertionError("no drawer row " + screen.getString(text));
    }

    @Test
    public void signInScreenAsksTheServerForAnOtpAndOpensTheOtpScreen() {
        String number = freshNumber();
        LoginOrSignupScreen screen = signInFromStart();
        LoginScreen otpScreen = askOtp(screen, "Omar Khalil", number);

        // The OTP screen shows the country code and the number, separated by a space.
        assertTrue(Flow.texts(otpScreen).contains("971 " + number));
        assertEquals("Omar Khalil", ApplicationHolder.first_name);
        assertEquals(number, LoginOrSignupScreen.mobileNumber);
        assertEquals("971", LoginOrSignupScreen.country_code);
        assertEquals(otpScreen.getIntent().getStringExtra("otp"), LoginOrSignupScreen.otp);
        // The OTP issued has four characters.
        assertEquals(4, LoginOrSignupScreen.otp.length());
    }

    @Test
    public void signInScreenRefusesEmptyFieldsAndSkipBrowsesAsGuest() {
        LoginOrSignupScreen screen = signInFromStart();
        // The name is checked before the number: an empty form gives the name message, and only
        // after a name is typed does the number message show.
        click(screen, R.id.loginSignUpBtnId);
        assertEquals("Please Enter Valid Name", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.first_name, "Omar");
        click(screen, R.id.loginSignUpBtnId);
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        // A refused form starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.skip_browseTxtId);
        opens(screen, StoreLandingScreen.class);
        // A guest gets an empty user id, the generic greeting and the default country code 971.
        // Number and logged-in flag are left empty and false.
        assertEquals("", ApplicationHolder.user_id);
        assertEquals("Hi There...!", ApplicationHolder.full_name);
        assertEquals("971", prefs(screen).getString("country_code", null));
        assertEquals("", prefs(screen).getString("number", null));
        assertFalse(prefs(screen).getBoolean("isUserLoggedIn", false));
    }

    @Test
    public void otpSignsTheUserInAndOpensTheLandingScreen() {
        String number = freshNumber();
        LoginScreen otpScreen = askOtp(signInFromStart(), "Layla Nasser", number);
        enterOtp(otpScreen, otpScreen.getIntent().getStringExtra("otp"));
        StoreLandingScreen landing = Flow.next(otpScreen, StoreLandingScreen.class);

        SharedPreferences prefs = prefs(landing);
        assertTrue(prefs.getBoolean("isUserLoggedIn", false));
        assertEquals(ApplicationHolder.user_id, prefs.getString("user_id", ""));
        assertFalse(ApplicationHolder.user_id.isEmpty());
        // The user id must be set, and it must be neither empty nor "1".
        assertFalse(ApplicationHolder.user_id.equals("1"));
        assertEquals("Layla Nasser", prefs.getString("first_name", ""));
        assertEquals(number, prefs.getString("number", ""));
        assertEquals("971", prefs.getString("country_code", ""));
        assertTrue(prefs.getString("referral_code", "").startsWith("REF"));
        assertEquals(number, ApplicationHolder.registeredMobileNumber);
        // The drawer reads the signed-in user.
        assertEquals("Layla Nasser", ((TextView) landing.findViewById(R.id.firstName)).getText().toString());
        assertEquals("+971" + number, ((TextView) landing.findViewById(R.id.mobileNumber)).getText().toString());
        // Only checks that the row exists; drawerRow throws if it does not. The logout test clicks
        // this row.
        drawerRow(landing, R.string.drawer_aboutus09);
    }

    @Test
    public void otpScreenRefusesAWrongOtpResendsAndReturnsToTheScreenThatAsked() {
        String number = freshNumber();
        LoginOrSignupScreen caller = signInForResult();
        // The skip link is hidden when the screen is opened for a result.
        assertEquals(View.INVISIBLE, caller.findViewById(R.id.skip_browseTxtId).getVisibility());
        LoginScreen otpScreen = askOtp(caller, "Karim Saleh", number);
        String otp = otpScreen.getIntent().getStringExtra("otp");

        // The wrong code is chosen so it differs from the real one: if the real code is "0000",
        // "1111" is typed, otherwise "0000".
        enterOtp(otpScreen, otp.equals("0000") ? "1111" : "0000");
        waitForToast("Invalid OTP. Please try again.");
        assertFalse(otpScreen.isFinishing());
        assertFalse(prefs(otpScreen).getBoolean("isUserLoggedIn", false));

        // The resent code is not shown to the test, so the screen is closed and the caller asks
        // again to get a new OTP screen whose intent holds the current code.
        click(otpScreen, R.id.resendOtp);
        waitForToast("OTP sent to +971 " + number);

        // The resent OTP reaches the user; asking again on the calling screen shows it here.
        otpScreen.finish();
        LoginScreen again = askOtp(caller, "Karim Saleh", number);
        enterOtp(again, again.getIntent().getStringExtra("otp"));
        Flow.waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(prefs(again).getBoolean("isUserLoggedIn", false));
        assertFalse(ApplicationHolder.user_id.isEmpty());

        // Robolectric does not pass results between activities by itself, so the OTP screen's
        // result is handed to the caller by hand; the caller then finishes with RESULT_OK.
        shadowOf(caller).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
        assertTrue(caller.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(caller).getResultCode());
    }

    @Test
    public void signUpStoresTheProfileShowsTheWalletCreditAndAsksForTheLocation() {
        // A first account is registered only to get a referral code that the second sign-up uses.
        String referrer = prefs(register("Ali Farah", freshNumber(), "secret11", "")).getString("referral_code", "");
        String number = freshNumber();
        WalletCreditActivity wallet = register("Nadia Farah", number, "secret12", referrer);

        assertEquals("https://www.storefront.example/images/wallet_credit.png", wallet.getIntent().getStringExtra("referral_image"));
        SharedPreferences prefs = prefs(wallet);
        assertEquals(ApplicationHolder.user_id, prefs.getString("user_id", ""));
        // A two-word name is split at the space into the first and last name fields.
        assertEquals("Nadia", prefs.getString("first_name", ""));
        assertEquals("Farah", prefs.getString("last_name", ""));
        assertEquals(number, prefs.getString("number", ""));
        assertEquals("user" + number + "@mail.example", ApplicationHolder.user_email_id);
        assertTrue(prefs.getString("referral_code", "").startsWith("REF"));
        // The new user gets a referral code of their own, not the one entered when signing up.
        assertFalse(prefs.getString("referral_code", "").equals(referrer));

        click(wallet, R.id.start_shopping_btn);
        SearchCurrentLocation search = Flow.next(wallet, SearchCurrentLocation.class);
        type(search, R.id.current_location_edit, "Deira");
        click(search, R.id.find_location_btn);
        opens(search, StoreLandingScreen.class);
        // Searching "Deira" selects location id "12", which is also saved under the user id
        // followed by "_location_id".
        assertEquals("12", ApplicationHolder.selectedLocationId);
        assertEquals("12", prefs.getString(ApplicationHolder.user_id + "_location_id", ""));

        // The stub keeps the password: the number cannot sign up again.
        RegistrationScreen again = Robolectric.buildActivity(RegistrationScreen.class).setup().get();
        type(again, R.id.signUpPinEtxId, "1357");
        type(again, R.id.signUpNewPassEtxId, "other");
        click(again, R.id.signUpBtnId);
        waitForToast("Sorry customer already exists.");
    }

    @Test
    public void resetPasswordSetsANewPasswordThatThenSignsIn() {
        String number = freshNumber();
        register("Rami Aziz", number, "oldpass1", "");
        // The OTP screen is opened only to read the current code and is closed right away; that
        // code is the PIN the reset screen accepts.
        LoginScreen otpScreen = askOtp(signInForResult(), "Rami Aziz", number);
        otpScreen.finish();
        String otp = otpScreen.getIntent().getStringExtra("otp");

        // the PIN typed is what the server checks
        ResetPassScreen reset = Robolectric.buildActivity(ResetPassScreen.class).setup().get();
        type(reset, R.id.resetPinEtxId, otp.equals("0000") ? "1111" : "0000");
        type(reset, R.id.resetNewPassEtxId, "newpass2");
        click(reset, R.id.resetPassWordBtnId);
        waitForToast("Invalid OTP. Please try again.");
        type(reset, R.id.resetPinEtxId, otp);
        click(reset, R.id.resetPassWordBtnId);
        // A successful reset opens the OTP screen with a toast, and that screen shows the number
        // with the country code.
        LoginScreen login = Flow.next(reset, LoginScreen.class);
        assertEquals("Password changed successfully. Please log in.", ShadowToast.getTextOfLatestToast());
        assertEquals("971 " + number, ((TextView) login.findViewById(R.id.mobileNumber)).getText().toString());

        // Signing in with the new password on the older panel shows that the reset was applied.
        HomeScreen home = passwordSignIn(number, "newpass2");
        assertTrue(prefs(home).getBoolean("isUserLoggedIn", false));
        assertEquals(number, prefs(home).getString("number", ""));
    }

    @Test
    public void olderPanelSignsUpWithTheOtpThenSignsInWithThePassword() {
        String number = freshNumber();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        type(home, R.id.countryCodeEtxId, "+971");
        type(home, R.id.mobileNumberEtxId, number);
        click(home, R.id.loginSignUpBtnId);
        Flow.waitFor(() -> home.findViewById(R.id.signupLinearLayoutId).getVisibility() == View.VISIBLE);
        // the PIN is the code sent to the number: a wrong one signs nobody up
        type(home, R.id.signUpPinEtxId, "24680");
        type(home, R.id.signUpNewPassEtxId, "panel123");
        click(home, R.id.signUpBtnId);
        waitForToast("Sorry otp miss matched");
        // Asking for an OTP through the newer screen issues the code that the older panel's
        // sign-up then accepts as its PIN.
        LoginScreen otpScreen = askOtp(signInForResult(), "Nour Said", number);
        otpScreen.finish();
        type(home, R.id.signUpPinEtxId, otpScreen.getIntent().getStringExtra("otp"));
        click(home, R.id.signUpBtnId);
        // The panel stays open after sign-up, so the password just set is used on the same screen.
        waitForToast("Move to home screen");

        // password sign-in on the same screen
        type(home, R.id.passWordEtxId, "panel123");
        click(home, R.id.logInBtnId);
        opens(home, StoreLandingScreen.class);
        SharedPreferences prefs = prefs(home);
        assertTrue(prefs.getBoolean("isUserLoggedIn", false));
        assertEquals(ApplicationHolder.user_id, prefs.getString("user_id", ""));
        assertFalse(ApplicationHolder.user_id.isEmpty());
        assertEquals(number, ApplicationHolder.registeredMobileNumber);
        assertEquals("971", prefs.getString("country_code", ""));
    }

    @Test
    public void olderPanelForgotPasswordSetsANewOne() {
        String number = freshNumber();
        register("Hana Odeh", number, "first111", "");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        type(home, R.id.countryCodeEtxId, "+971");
        type(home, R.id.mobileNumberEtxId, number);
        click(home, R.id.loginSignUpBtnId);
        Flow.waitFor(() -> home.findViewById(R.id.loginLinearLayoutId).getVisibility() == View.VISIBLE);

        // A wrong password gives a toast and leaves the panel open, which lets the forgot-password
        // link be clicked next.
        type(home, R.id.passWordEtxId, "wrong");
        click(home, R.id.logInBtnId);
        waitForToast("Invalid mobile number or password");

        click(home, R.id.forgotPassTxtId);
        Flow.waitFor(() -> home.findViewById(R.id.resetPasswordLinearLayoutId).getVisibility() == View.VISIBLE);
        // the OTP last received, as the PIN
        LoginScreen otpScreen = askOtp(signInForResult(), "Hana Odeh", number);
        otpScreen.finish();
        type(home, R.id.resetPinEtxId, otpScreen.getIntent().getStringExtra("otp"));
        type(home, R.id.resetNewPassEtxId, "second22");
        click(home, R.id.resetPassWordBtnId);
        waitForToast("Password set successfully.");
        // After the reset, the panel goes back to its password layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.loginLinearLayoutId).getVisibility());

        passwordSignIn(number, "second22");
        assertEquals(number, ApplicationHolder.registeredMobileNumber);
    }

    @Test
    public void settingsChangesThePasswordWhenTheOldOneMatchesAndSignsOut() {
        String number = freshNumber();
        register("Yusuf Amin", number, "before11", "");
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        // The new and confirm fields keep their text after this first attempt, so only the current
        // password is retyped before the second save.
        type(settings, R.id.current_passWordEtxId, "notmine");
        type(settings, R.id.newpassWordEtxId, "after22");
        type(settings, R.id.confirmNewPassWordEtxId, "after22");
        click(settings, R.id.save);
        // A wrong current password is reported in an alert dialog, not in a toast, so the wait
        // polls the latest dialog's message.
        Flow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your current password is incorrect.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        type(settings, R.id.current_passWordEtxId, "before11");
        click(settings, R.id.save);
        LoginOrSignupScreen signIn = Flow.next(settings, LoginOrSignupScreen.class);
        // A successful change signs the user out: this screen finishes, the sign-in screen opens,
        // and the user id, number and logged-in flag are cleared.
        assertTrue(settings.isFinishing());
        SharedPreferences prefs = prefs(signIn);
        assertEquals("", prefs.getString("user_id", null));
        assertEquals("", prefs.getString("number", null));
        assertFalse(prefs.getBoolean("isUserLoggedIn", true));
        assertEquals("", ApplicationHolder.user_id);

        // Signing in with the new password shows the change reached the server.
        passwordSignIn(number, "after22");
    }

    @Test
    public void drawerLogsOutAfterConfirmingAndOffersLoginWhenSignedOut() {
        String number = freshNumber();
        LoginScreen otpScreen = askOtp(signInFromStart(), "Samir Haddad", number);
        enterOtp(otpScreen, otpScreen.getIntent().getStringExtra("otp"));
        StoreLandingScreen landing = Flow.next(otpScreen, StoreLandingScreen.class);

        drawerRow(landing, R.string.drawer_aboutus09).performClick();
        // The row opens a confirmation dialog; logout happens only when its positive button is
        // clicked.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.waitFor(landing::isFinishing);
        // Logout empties the whole preferences file, not only the sign-in keys, and clears the
        // user's name and number in ApplicationHolder.
        assertTrue(prefs(landing).getAll().isEmpty());
        assertEquals("", ApplicationHolder.first_name);
        assertEquals("", ApplicationHolder.registeredMobileNumber);

        // Started again, the app is signed out: skip, then the drawer's login row.
        LoginOrSignupScreen signIn = signInFromStart();
        click(signIn, R.id.skip_browseTxtId);
        StoreLandingScreen guest = Flow.next(signIn, StoreLandingScreen.class);
        // When signed out, the drawer shows a login row, and it opens the sign-in screen for a
        // result (EndActivityAfterLogin = 1, skip link hidden).
        drawerRow(guest, R.string.drawer_aboutus10).performClick();
        LoginOrSignupScreen fromDrawer = Flow.next(guest, LoginOrSignupScreen.class);
        assertEquals(1, fromDrawer.getIntent().getIntExtra("EndActivityAfterLogin", 0));
        assertEquals(View.INVISIBLE, fromDrawer.findViewById(R.id.skip_browseTxtId).getVisibility());
    }
}

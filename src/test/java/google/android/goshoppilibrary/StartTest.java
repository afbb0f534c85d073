/*
 * Drives the app from its launch screen to the welcome screen against the backend that
 * StubBackendRunner starts. It checks that store "1" reaches the welcome screen's intent extra,
 * ApplicationHolder and the saved banner list. With no user signed in, tapping the order button
 * must open the sign-in screen.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StubBackendRunner.class)
public class StartTest {

    @Test
    public void launchLoadsTheStoreAndWelcomeScreenOpensSignInWhenSignedOut() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);

        StoresListgetset store = (StoresListgetset) welcome.getIntent().getSerializableExtra("store");
        assertEquals("1", store.getStore_id());
        assertEquals("1", ApplicationHolder.selectedStoreId);
        // The banner text is read with an empty default, so a missing key fails the contains check
        // instead of throwing.
        assertTrue(welcome.getSharedPreferences("GoShoppie", 0).getString("mobileBanners", "").contains("/images/"));

        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        Flow.next(welcome, LoginOrSignupScreen.class);
    }
}

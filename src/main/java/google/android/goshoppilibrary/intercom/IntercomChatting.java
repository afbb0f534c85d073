/*
 * Opens the Intercom messenger for the current user once the Intercom key and app id in
 * IntercomConstants are set, and shows a not-initialized notice when either is empty. onCreate
 * registers the user and picks which Intercom screen to show. Each resume shows the launcher
 * again, handles a pending push and sends the current push token. Leaving by back press or by
 * destruction resets the Intercom client.
 */
package google.android.goshoppilibrary.intercom;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.ApplicationHolder;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

public class IntercomChatting extends AppCompatActivity {

    private TextView unreadCountView;
    private IntercomPushClient intercomPushClient;

    private static final String YOUR_DATA = "";
    private static final String YOUR_HMAC = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intercom_chatting_layout);

        // Returning here skips user registration and leaves intercomPushClient unset.
        if (TextUtils.isEmpty(IntercomConstants.YOUR_API_KEY) || TextUtils.isEmpty(IntercomConstants.YOUR_APP_ID)) {
            findViewById(R.id.not_initialized).setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(YOUR_DATA) && !TextUtils.isEmpty(YOUR_HMAC)) {
            // identity verification is not used
        }

        // The Intercom user id comes from ApplicationHolder.user_id, which is shared application
        // state.
        Intercom.client().registerIdentifiedUser(Registration.create()
                .withUserId(ApplicationHolder.user_id));
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);

        intercomPushClient = new IntercomPushClient();

        // With unread conversations the list opens so they are visible; otherwise the messenger
        // home opens.
        if(Intercom.client().getUnreadConversationCount() > 0) {
            Intercom.client().displayConversationsList();
        } else {
            Intercom.client().displayMessenger();
        }
    }

    public void backPressed(View view)
    {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.v("TAG", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("TAG", "onResume");

        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);

        // Lets Intercom act on a push message that led to this resume.
        Intercom.client().handlePushMessage();

        onTokenRefresh();
    }


    /**
     * A token that is not yet available is not sent; it is sent again on a later resume.
     */
    public void onTokenRefresh() {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (TextUtils.isEmpty(refreshedToken)) {
                return;
            }


            // Registers the token with Intercom so its pushes can reach this device.
            intercomPushClient.sendTokenToIntercom(getApplication(), refreshedToken);
            Log.v("TAG", "refreshedToken : " + refreshedToken);

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so onDestroy resets the client a second time.
        super.onBackPressed();
        Intercom.client().reset();
        Log.v("TAG", "onBackPressed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intercom.client().reset();
        Log.v("TAG", "onDestroy");
    }
}

package google.android.goshoppilibrary.pushnotification;

import com.google.firebase.iid.FirebaseInstanceId;

import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;

/**
 * Keeps the device's FCM token in ApplicationHolder.device_Token, from where it is sent to the
 * backend as notification_token. Created with new by the screens, so it needs no Service context.
 */
public class MyFirebaseInstanceIdService {

    public void onTokenRefresh() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                ApplicationHolder.device_Token = token;
            }
        } catch (IllegalStateException e) {
            // Firebase isn't set up for this build (no default FirebaseApp): there is no token.
            LogsUtils.INSTANCE.makeLogE("FCM", "no token: " + e.getMessage());
        }
    }
}

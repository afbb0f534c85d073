/*
 * Receives GCM messages and passes the ones the Intercom push client recognizes to it for
 * handling, with a log entry; all other messages are dropped here.
 */
package google.android.goshoppilibrary.intercom;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import io.intercom.android.sdk.push.IntercomPushClient;

public class PushNotification extends GcmListenerService {

        private final IntercomPushClient intercomPushClient = new IntercomPushClient();

        @Override
        public void onMessageReceived(String s, Bundle bundle) {
            if (intercomPushClient.isIntercomPush(bundle)) {
                intercomPushClient.handlePush(getApplication(), bundle);
                Log.v("TAG", "onMessageReceived" + bundle);

            }
        }
}

/*
 * STAND-IN: not the Intercom SDK (see io.intercom.android.sdk.Intercom). What intercom/PushNotification
 * and intercom/IntercomChatting use: it hands the device's token and Intercom's pushes to the Intercom
 * stand-in. A push is Intercom's when its data names the Intercom conversation it tells of
 * ("intercom_conversation_id"); the app's other pushes don't.
 */
package io.intercom.android.sdk.push;

import android.app.Application;
import android.os.Bundle;

import io.intercom.android.sdk.Intercom;

public class IntercomPushClient {

    static final String CONVERSATION_ID = "intercom_conversation_id";

    public void sendTokenToIntercom(Application application, String token) {
        Intercom.client().pushToken = token;
    }

    public boolean isIntercomPush(Bundle bundle) {
        return bundle != null && bundle.getString(CONVERSATION_ID) != null;
    }

    public void handlePush(Application application, Bundle bundle) {
        Intercom.client().receivePush(bundle, bundle.getString(CONVERSATION_ID));
    }
}

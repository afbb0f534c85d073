/*
 * STAND-IN: not the Google Play services class. play-services-gcm is not served by the Maven
 * registry, so this file supplies just what intercom/PushNotification uses: an android.app.Service
 * whose onMessageReceived(String, Bundle) subclasses override. Written from that caller only.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Service that hands each message it is started with to onMessageReceived: the intent's "from"
 * extra is the sender and its extras are the message data.
 */
public abstract class GcmListenerService extends Service {

    /**
     * Called with the sender and data of a received message. Does nothing unless overridden.
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            onMessageReceived(intent.getStringExtra("from"), data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

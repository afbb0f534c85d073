/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens MainActivity when tapped. onMessageReceived takes the "message" data value as the body and
 * the message id as the title, then hands both to sendNotification. sendNotification builds a
 * big-picture notification whose icon and picture are downloaded from the URL in the static
 * ApplicationHolder.pushImage, read at the time each message arrives.
 */
package google.android.goshoppilibrary.pushnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.userauth.MainActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "PushNotification";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM Message Id: " + remoteMessage.getMessageId());
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().get("message"));
        }
        Log.d(TAG, "From Uid: " + remoteMessage.getFrom());
        // If there is no "message" key, the text becomes "null".
        String message = "" + remoteMessage.getData().get("message");
        String title = remoteMessage.getMessageId();
        // Firebase calls onMessageReceived off the main thread, so the blocking image downloads
        // inside sendNotification do not stall the UI.
        sendNotification(message, title);
    }

    private void sendNotification(String messageBody, String title) {

        Intent intent;

        intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP together with SINGLE_TOP hands the intent to a MainActivity already at the top
        // of the task instead of stacking a new copy on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Each getBitmapfromUrl call opens its own connection, so the same URL is downloaded three
        // times in this method, and a failed download passes null.
        bigPictureStyle.bigLargeIcon(getBitmapfromUrl(ApplicationHolder.pushImage));
        // Html.fromHtml strips markup so the expanded summary shows plain text, while
        // setContentText below receives the body unchanged.
        bigPictureStyle.setSummaryText("" + Html.fromHtml(messageBody).toString());
        bigPictureStyle.bigPicture(getBitmapfromUrl(ApplicationHolder.pushImage));
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(getBitmapfromUrl(ApplicationHolder.pushImage))
                .setContentTitle(title)
                .setStyle(bigPictureStyle).setContentText(messageBody)
                .setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The int cast keeps only the low 32 bits of the millisecond clock, so two messages
        // arriving 5 ms apart get ids that differ by 5 and both stay visible rather than one
        // replacing the other.
        notificationManager.notify((int)System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }



    /**
     * Decodes Base64 text with the default alphabet into bytes, then into a Bitmap; BitmapFactory
     * returns null when the bytes are not an image it can read.
     */
    private Bitmap base64ToBitmap(String base64String) {
        byte [] encodeByte=Base64.decode(base64String.getBytes(),Base64.DEFAULT);
        Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        return bitmap;
    }

    /**
     * Downloads synchronously and returns null on any exception, including a null or malformed
     * URL; it also returns null when the stream cannot be decoded. The inner finally closes the
     * stream before the outer one disconnects.
     */
    public  Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

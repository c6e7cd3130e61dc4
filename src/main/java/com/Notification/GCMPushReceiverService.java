/*
 * Receives Firebase Cloud Messaging data messages and shows them as notifications.
 * onMessageReceived sets up SessionManager with the application context and reads the "message"
 * data field. It calls sendNotification only when the user is logged in and the notification
 * setting is "1". sendNotification registers a high-importance channel on Android O and later,
 * renders the message as HTML, adds the default sound only when the sound setting is "1", and
 * posts the result under a random id. The builder is kept in a field that each call overwrites.
 */
package com.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zennenex.SessionManager;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

import java.util.Map;
import java.util.Random;

public class GCMPushReceiverService extends FirebaseMessagingService {
    int i=0;
    /**
     * The same id is used to create the channel and to build each notification, so notifications
     * are posted to that channel.
     */
    String NOTIFICATION_CHANNEL_ID = "hashtagroundup_android";
    NotificationCompat.Builder noBuilder;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        // This runs before the static SessionManager checks below, so they work against the
        // application context.
        SessionManager.instance(getApplicationContext());
        String message = data.get("message");
        if(SessionManager.isLoggedIn()) {
            // Settings are stored as strings, and only "1" counts as on.
            if (SessionManager.getNotification().equalsIgnoreCase("1")) {
                // The empty title has no effect, because sendNotification always sets a fixed
                // title.
                sendNotification(message, "");
            }
        }
        }






    private void sendNotification(String messageBody, String title) {
        NotificationManager mNotificationManager =   (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Registering an existing id again on later
        // messages does not reset the user's choices for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Hashtag Roundup", importance);
            mChannel.setDescription("Hi, I am Jordan Miller Android developer.");
            mChannel.enableLights(true);
            mChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT makes all of these notifications share
                // one PendingIntent to MainActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                // Build the notification

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The two branches differ only in whether setSound is applied.
                if (SessionManager.getSounds().equalsIgnoreCase("1")) {
                    noBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(messageBody)))
                            .setSmallIcon(R.mipmap.appicon_black)
                            .setContentTitle("Hashtag Roundup")
                            .setContentText(Html.fromHtml(messageBody))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
                } else {
                    noBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(messageBody)))
                            .setSmallIcon(R.mipmap.appicon_black)
                            .setContentTitle("Hashtag Roundup")
                            .setContentText(Html.fromHtml(messageBody))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);
                }
                // The id falls in 0..9, so a new message with a repeated id replaces the
                // notification already showing under that id.
                Random ran = new Random();
                int value = ran.nextInt(10);
                mNotificationManager.notify(value, noBuilder.build());

    }

}

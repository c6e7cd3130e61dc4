/*
 * Turns a received broadcast into a status-bar notification. onReceive reads the "message" extra
 * and builds a notification with a fixed title, the default notification sound, a vibration
 * pattern and a tap action that reopens MainActivity. It then posts the notification under a
 * random id.
 */
package com.Notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("on receive" ,"on receive");
        // The intent must carry extras, or getExtras() returns null. A missing "message" key
        // leaves the content text null.
        String  msg =intent.getExtras().getString("message");
        long when=System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, refreshed with the newest intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Build the notification
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.appicon)
                    .setContentTitle("Hashtag Roundup")
                    .setContentText(msg)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});




            // The id falls in 0..9, so at most ten of these notifications can stand at once. A
            // repeated id replaces the earlier notification with that id.
            Random ran = new Random();
            int value = ran.nextInt(10);
        notificationManager.notify(value, noBuilder.build());

        }
    }

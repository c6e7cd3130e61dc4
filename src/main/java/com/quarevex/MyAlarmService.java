/*
 * Each start broadcasts the reminder string to AlarmReceiver and stops at once, so the service
 * lives only for that hand-off.
 */
package com.quarevex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.Notification.AlarmReceiver;
import com.caltezo.hashtag_roundup.R;

/**
 * Hands the app's reminder to AlarmReceiver, which posts it as a notification.
 */
public class MyAlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendBroadcast(new Intent(this, AlarmReceiver.class).putExtra("message", getString(R.string.reminder)));
        // Stopping by startId keeps the service running if a newer start has arrived, and
        // START_NOT_STICKY means it is not restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

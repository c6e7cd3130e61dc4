/*
 * Reacts to any broadcast it is registered for by starting MyAlarmService with the receiving
 * context, without reading the intent's contents.
 */
package com.quarevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class MyRecever extends BroadcastReceiver {

    NotificationCompat.Builder noBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {


        Intent service = new Intent(context,MyAlarmService.class);
        context.startService(service);
    }

}

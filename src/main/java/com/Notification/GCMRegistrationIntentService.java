/*
 * Fetches the Firebase instance-ID token on the service's worker thread and announces the result
 * as a local broadcast inside the app process.
 */
package com.Notification;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gets this device's push token and broadcasts it to AfterSplashActivity's receiver.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        // A null token is sent under the error action, and the extra is still put, holding null.
        Intent registration = new Intent(token != null
                ? GCMTokenRefreshListenerService.REGISTRATION_SUCCESS : GCMTokenRefreshListenerService.REGISTRATION_ERROR);
        registration.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registration);
    }
}

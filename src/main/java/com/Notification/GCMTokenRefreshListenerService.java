/*
 * Handles Firebase instance-id token refreshes. It fetches the new token and stores it through
 * SessionManager. It then sends the token in-process as a local broadcast with action
 * REGISTRATION_SUCCESS and extra "token", which any receiver registered with LocalBroadcastManager
 * can pick up.
 */
package com.Notification;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zennenex.SessionManager;

public class GCMTokenRefreshListenerService extends FirebaseInstanceIdService {
    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";
    Intent registrationComplete = null;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TOKKKEEEENNN", "Refreshed token received");
        // SessionManager is set up with the application context before the token is saved.
        SessionManager.instance(getApplicationContext());
        SessionManager.saveGCMTOKEN(refreshedToken);
        registrationComplete = new Intent(REGISTRATION_SUCCESS);
        registrationComplete.putExtra("token", refreshedToken);
        // A local broadcast reaches only receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}

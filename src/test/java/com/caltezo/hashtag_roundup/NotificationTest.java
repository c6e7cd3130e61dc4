/*
 * Drives the app's push, token and alarm components through Robolectric services and broadcasts,
 * and reads what they post from the shadow NotificationManager. setUp initialises SessionManager
 * on the application. The login, notification and sound flags in SessionManager decide whether a
 * push message is posted and whether it has a sound. The token tests compare the saved GCM token
 * with FirebaseInstanceId's token. The alarm test follows a chain in which a MyRecever broadcast
 * starts MyAlarmService, which posts the reminder string.
 */
package com.caltezo.hashtag_roundup;

import static com.caltezo.hashtag_roundup.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.Notification.AlarmReceiver;
import com.Notification.GCMPushReceiverService;
import com.Notification.GCMRegistrationIntentService;
import com.Notification.GCMTokenRefreshListenerService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quarevex.MyAlarmService;
import com.quarevex.MyRecever;
import com.zennenex.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        SessionManager.instance(app);
    }

    /**
     * Idles the main looper first, so that notifications from posted work are counted. The list
     * holds everything posted in the current test, so a get(0) after earlier pushes that posted
     * nothing still reads the latest push.
     */
    private List<Notification> notifications() {
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void push(String message) {
        // The extras carry the sender and the message text. startCommand(0, 1) delivers the intent
        // to onStartCommand with flags 0 and start id 1.
        Intent intent = new Intent(app, GCMPushReceiverService.class).putExtra("from", "server").putExtra("message", message);
        Robolectric.buildService(GCMPushReceiverService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageIsShownOnlyWhenLoggedInWithNotificationsOn() {
        // No login session exists yet, so nothing may be posted.
        push("Not logged in");
        assertEquals(0, notifications().size());

        SessionManager.createLoginSession(true, "token", "", "Guest");
        // A stored "0" turns notifications off for a user who is logged in; "1" turns them back
        // on.
        SessionManager.savenotification("0");
        push("Notifications off");
        assertEquals(0, notifications().size());

        SessionManager.savenotification("1");
        push("New game: #CelebrityPets");
        // Index 0 is this third push, because the first two pushes posted nothing.
        Notification notification = notifications().get(0);
        assertEquals("New game: #CelebrityPets", shadowOf(notification).getContentText().toString());
        // With sounds left on, the notification carries a sound; the next test stores "0" and
        // expects null.
        assertNotNull(notification.sound);
    }

    @Test
    public void pushMessageWithSoundsOffHasNoSound() {
        SessionManager.createLoginSession(true, "token", "", "Guest");
        SessionManager.saveSOund("0");
        push("Quiet");
        Notification notification = notifications().get(0);
        assertEquals("Quiet", shadowOf(notification).getContentText().toString());
        assertNull(notification.sound);
    }

    @Test
    public void tokenRefreshSavesTheToken() {
        Robolectric.buildService(GCMTokenRefreshListenerService.class).create().startCommand(0, 1);
        // Starting the service runs onTokenRefresh, which must save FirebaseInstanceId's current
        // token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SessionManager.getGCMToken());
    }

    @Test
    public void registrationBroadcastReachesTheStartScreenWhichSavesTheToken() throws Exception {
        // The start screen must exist to receive the registration broadcast. It saves the token
        // only after delivery, so the token is polled with waitFor.
        Robolectric.buildActivity(AfterSplashActivity.class).setup();
        Robolectric.buildService(GCMRegistrationIntentService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(waitFor(() -> token.equals(SessionManager.getGCMToken())));
    }

    @Test
    public void alarmReceiverPostsItsMessage() {
        // An explicit broadcast goes to AlarmReceiver; notifications() idles the looper so the
        // receiver runs before the list is read.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("message", "Game time"));
        assertEquals("Game time", shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void alarmServiceLeadsToTheReminderNotification() {
        app.sendBroadcast(new Intent(app, MyRecever.class));
        ShadowLooper.idleMainLooper();
        // Robolectric records the started service without running it, so the test builds
        // MyAlarmService itself from that intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyAlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyAlarmService.class, service).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.reminder), shadowOf(notifications().get(0)).getContentText().toString());
    }
}

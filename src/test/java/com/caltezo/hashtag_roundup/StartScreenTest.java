/*
 * Exercises the start screen and the flows it leads to: its buttons, Skip as guest, Skip while
 * offline, email login, sign-up, forgotten password by one-time code, the Twitter and Facebook
 * buttons, and the session dialogs that lead to LoginActivity. Robolectric records the activities
 * that clicks start without running them, so each next screen is built from the recorded intent.
 * Checks made on the device are read at once from the latest alert dialog, and answers from the
 * server are polled with waitFor.
 */
package com.caltezo.hashtag_roundup;

import static com.caltezo.hashtag_roundup.AppHost.assertStarted;
import static com.caltezo.hashtag_roundup.AppHost.signUp;
import static com.caltezo.hashtag_roundup.AppHost.type;
import static com.caltezo.hashtag_roundup.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.Sellebex.Constant;
import com.zennenex.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private AfterSplashActivity splash;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // The field is static and two tests assert its value, so it is reset before each test.
        Constant.IS_LOOGED_THROUGH = null;
        splash = Robolectric.buildActivity(AfterSplashActivity.class).setup().get();
    }

    @Test
    public void startScreenShowsItsButtonsAndChecksPlayServices() {
        assertEquals("Login", ((Button) splash.findViewById(R.id.login)).getText().toString());
        assertEquals("Sign up", ((Button) splash.findViewById(R.id.signup)).getText().toString());
        assertEquals("Skip", ((Button) splash.findViewById(R.id.skip)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.twitter_login_button).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_button).getVisibility());
        assertNotNull(SessionManager.getPrep());
        // The test expects the Play Services check to fail in this environment and to show this
        // toast.
        assertEquals("Google Play Service is not install/enabled in this device!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipLogsInAsGuestAndOpensMainScreen() throws Exception {
        splash.findViewById(R.id.skip).performClick();
        assertStarted(splash, MainActivity.class);
        assertTrue(SessionManager.isLoggedIn());
        // getUserDetails returns a map keyed by "name" and "email"; Skip stores "Guest" as the
        // name.
        assertEquals("Guest", SessionManager.getUserDetails().get("name"));
    }

    @Test
    public void skipWhileOfflineShowsNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash.findViewById(R.id.skip).performClick();
        assertEquals(splash.getString(R.string.no_connetion), ShadowToast.getTextOfLatestToast());
        // Offline, Skip must only show the toast and start no activity.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void emailLoginRefusesBlankFieldsAndWrongPasswordThenOpensMainWithProfileMenu() throws Exception {
        // The account is created first, so the wrong and the right password can both be tried
        // against it.
        signUp("Ann", "ann@example.com", "secret");
        LoginActivity login = openLogin();
        // The blank checks run in order, email first and then password, and each appears at once
        // as an alert.
        login.findViewById(R.id.login).performClick();
        assertEquals("Email Field Cannot Be Blank", latestAlertMessage());
        type(login, R.id.email, "ann@example.com");
        login.findViewById(R.id.login).performClick();
        assertEquals("Password Field Cannot Be Blank", latestAlertMessage());

        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        // The wrong password is refused by the server, so its alert is polled.
        assertTrue(waitFor(() -> "Invalid email or password".equals(latestAlertMessage())));

        type(login, R.id.password, "secret");
        login.findViewById(R.id.login).performClick();
        Intent main = assertStarted(splash, MainActivity.class);
        assertEquals("ann@example.com", SessionManager.getUserDetails().get("email"));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Idle the looper so that posted work, such as setting up the menu, has run before the
        // toolbar is read.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = (Toolbar) mainActivity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_profile));
    }

    @Test
    public void signUpRefusesBlankAndTakenEmailThenMakesAnAccount() throws Exception {
        splash.findViewById(R.id.signup).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the next call sees
        // only later starts.
        SIgnUPActivity signUp = Robolectric.buildActivity(SIgnUPActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        signUp.findViewById(R.id.signup).performClick();
        assertEquals("Name Field Cannot Be Blank", latestAlertMessage());

        signUp("Bob", "bob@example.com", "pw");
        assertEquals("Your account has been created", ShadowToast.getTextOfLatestToast());
        // The same email is entered again with a different name and password; the refusal must
        // leave the form open, which isFinishing() false confirms.
        type(signUp, R.id.txt_name, "Other Bob");
        type(signUp, R.id.email, "bob@example.com");
        type(signUp, R.id.password, "pw2");
        signUp.findViewById(R.id.signup).performClick();
        assertTrue(waitFor(() -> "This email is already registered".equals(latestAlertMessage())));
        assertTrue(!signUp.isFinishing());
    }

    @Test
    public void forgotPasswordLeadsToANewPasswordThatLogsIn() throws Exception {
        signUp("Cid", "cid@example.com", "old");
        LoginActivity login = openLogin();
        login.findViewById(R.id.forgot_password).performClick();
        assertEquals("Email Field Cannot Be Blank", latestAlertMessage());
        type(login, R.id.email, "cid@example.com");
        login.findViewById(R.id.forgot_password).performClick();
        Intent next = assertStarted(login, NewPasswordActivity.class);
        // Constant.email carries the address to the new-password screen, which is checked against
        // Constant.otp.
        assertEquals("cid@example.com", Constant.email);

        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        newPassword.findViewById(R.id.submit).performClick();
        assertEquals("One Time Password Field Cannot Be Blank", latestAlertMessage());
        // Picks a code that is sure to differ from Constant.otp: if otp is "0000" it types "1111",
        // else "0000" (for example, otp "4821" gives "0000").
        type(newPassword, R.id.otp, Constant.otp.equals("0000") ? "1111" : "0000");
        newPassword.findViewById(R.id.submit).performClick();
        assertEquals("OTP doesn't match", latestAlertMessage());
        type(newPassword, R.id.otp, Constant.otp);
        type(newPassword, R.id.newPassword, "new");
        type(newPassword, R.id.password, "other");
        newPassword.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> "The passwords don't match".equals(latestAlertMessage())));
        type(newPassword, R.id.password, "new");
        newPassword.findViewById(R.id.submit).performClick();
        // On success the new-password screen finishes; the LoginActivity is still open and logs in
        // with "new".
        assertTrue(waitFor(newPassword::isFinishing));

        type(login, R.id.password, "new");
        login.findViewById(R.id.login).performClick();
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void twitterLoginOpensMainScreen() throws Exception {
        splash.findViewById(R.id.twitter_login_button).performClick();
        assertStarted(splash, MainActivity.class);
        assertEquals("Twitter", Constant.IS_LOOGED_THROUGH);
        assertEquals("Twitter user", SessionManager.getUserDetails().get("name"));
    }

    @Test
    public void facebookLoginOpensMainScreen() throws Exception {
        splash.findViewById(R.id.login_button).performClick();
        assertStarted(splash, MainActivity.class);
        assertEquals("Facebook", Constant.IS_LOOGED_THROUGH);
        assertEquals("Facebook user", SessionManager.getUserDetails().get("name"));
    }

    @Test
    public void sessionDialogsOpenLogin() throws Exception {
        // With no session, checkLogin starts LoginActivity from the application context, so the
        // start is recorded on the application's shadow.
        SessionManager.checkLogin();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.skip).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, assertStarted(splash, MainActivity.class)).setup().get();
        MainActivity.showAlertDialog1(main, "", "Please log in", true);
        // Clicking the positive button and then idling must start LoginActivity from MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks Login on the start screen and builds the LoginActivity from the intent that was
     * recorded.
     */
    private LoginActivity openLogin() {
        splash.findViewById(R.id.login).performClick();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Gives null before any dialog has been shown. A dismissed dialog stays the latest until
     * another is shown, so waitFor loops until the expected message replaces the earlier one.
     */
    private static String latestAlertMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}

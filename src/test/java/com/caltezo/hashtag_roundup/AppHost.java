package com.caltezo.hashtag_roundup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.HashtagServer;

/**
 * What Android and the server would give the app: the replacement server, started once a JVM on a
 * free port; the app's signature, which an installed app always has; a bounded wait for answers.
 */
public class AppHost {

    /** Call before Constant is first loaded: it points the hashtag.host setting at the server. */
    public static synchronized void start() throws Exception {
        // The server starts once per JVM; later calls reuse it through the property already set.
        if (System.getProperty("hashtag.host") == null) {
            // Port 0 asks for any free port, and the port actually bound is what goes into the
            // host.
            int port = new HashtagServer(Paths.get("stubs/server/content.tsv")).start(0);
            System.setProperty("hashtag.host", "http://127.0.0.1:" + port);
        }
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Runs on every call, since each test's package manager starts without this signature.
        shadowOf(packageManager).getInternalMutablePackageInfo("com.caltezo.hashtag_roundup").signatures =
                new Signature[] {new Signature("0123456789abcdef")};
    }

    /** Lets the main looper run until the condition holds, for ten seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second bound; idling first lets posted answers run
        // before each check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    static void signUp(String name, String email, String password) throws Exception {
        SIgnUPActivity signUp = Robolectric.buildActivity(SIgnUPActivity.class).setup().get();
        type(signUp, R.id.txt_name, name);
        type(signUp, R.id.email, email);
        type(signUp, R.id.password, password);
        signUp.findViewById(R.id.signup).performClick();
        // The sign-up screen finishes only on a successful answer; a failure shows a dialog and
        // leaves it open.
        assertTrue(waitFor(signUp::isFinishing));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start the given screen, and answers its intent. */
    static Intent assertStarted(Activity from, Class<?> screen) throws Exception {
        // Peek first so the wait does not use up the intent that getNext then takes.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

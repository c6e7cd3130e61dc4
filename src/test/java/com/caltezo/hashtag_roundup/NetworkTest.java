/*
 * Tests the app's Network request helper from the start screen. Offline, a sign-in request changes
 * nothing and opens Util's shared popup, whose "Try Again?" link keeps it open until a network is
 * active again and then closes it. Online, both an error answer from the test host and a refusal
 * from the feedback endpoint end in a toast. Each test starts from an AfterSplashActivity that is
 * built after AppHost.start(); the second test reaches MainActivity by clicking Skip and building
 * the started intent.
 */
package com.caltezo.hashtag_roundup;

import static com.caltezo.hashtag_roundup.AppHost.assertStarted;
import static com.caltezo.hashtag_roundup.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.HttpNetwork.Network;
import com.Sellebex.Constant;
import com.zennenex.SessionManager;
import com.zennenex.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private AfterSplashActivity splash;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        splash = Robolectric.buildActivity(AfterSplashActivity.class).setup().get();
    }

    @Test
    public void offlineCallSendsNothingAndItsPopupRetriesOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keep the current NetworkInfo before clearing it, so the device can be put back online
        // for the second tap.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new Network(splash, "true", "", Constant.singIN);
        // Run the work posted to the main looper, so the login state, started activity and popup
        // can be checked.
        ShadowLooper.idleMainLooper();
        assertFalse(SessionManager.isLoggedIn());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(Util.popupWindow.isShowing());

        TextView tap = (TextView) Util.popupWindow.getContentView().findViewById(R.id.tap);
        // Take the first ClickableSpan in the popup's text; the next assertion checks that it
        // covers exactly "Try Again?".
        ClickableSpan tryAgain = ((Spanned) tap.getText()).getSpans(0, tap.getText().length(), ClickableSpan.class)[0];
        assertEquals("Try Again?", tap.getText().subSequence(
                ((Spanned) tap.getText()).getSpanStart(tryAgain), ((Spanned) tap.getText()).getSpanEnd(tryAgain)).toString());
        // With no active network, the tap must leave the popup showing; after the network is
        // restored, the same tap closes it.
        tryAgain.onClick(tap);
        assertTrue(Util.popupWindow.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tryAgain.onClick(tap);
        assertFalse(Util.popupWindow.isShowing());
    }

    @Test
    public void failedAndRefusedAnswersAreToasted() throws Exception {
        splash.findViewById(R.id.skip).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, assertStarted(splash, MainActivity.class)).setup().get();
        new Network(main, System.getProperty("hashtag.host") + "/hashtag/missing");
        // The answer arrives later, so the toast text is polled with waitFor and not read at once.
        assertTrue(waitFor(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast())));
        new Network(main, Constant.feedback_URL + "?subject=&feedback=Hi&email=hal@example.com");
        // A blank subject must bring back the server's refusal text as the latest toast.
        assertTrue(waitFor(() -> "Subject, feedback and email are required".equals(ShadowToast.getTextOfLatestToast())));
    }
}

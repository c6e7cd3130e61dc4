/*
 * Drives the app's main screen under Robolectric against the stub server that AppHost starts. It
 * goes from the splash screen, as a guest or through sign-up, to MainActivity, then through the
 * drawer sections, detail screens, options menu and back navigation. Server answers arrive from
 * background tasks, so steps after a tap poll with AppHost.waitFor, and current idles the main
 * looper so fragment transactions have committed. Static fields in Constant outlive a single test,
 * which is why setUp resets the ones earlier tests may have changed.
 */
package com.caltezo.hashtag_roundup;

import static com.caltezo.hashtag_roundup.AppHost.assertStarted;
import static com.caltezo.hashtag_roundup.AppHost.signUp;
import static com.caltezo.hashtag_roundup.AppHost.type;
import static com.caltezo.hashtag_roundup.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.Sellebex.Constant;
import com.quarevex.AboutUsFragment;
import com.quarevex.ActiveGameDetails;
import com.quarevex.ActiveHashtagFragment;
import com.quarevex.BestOfListDetails;
import com.quarevex.BestOfListsFragment;
import com.quarevex.BlogFragment;
import com.quarevex.DailyScheduleFragment;
import com.quarevex.FeedbackFragment;
import com.quarevex.ProfileFragment;
import com.quarevex.ProfileNewFragment;
import com.quarevex.SettingFragment;
import com.zennenex.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AfterSplashActivity splash;
    private MainActivity main;
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        // AppHost.start must come first because it sets the host property that Constant reads when
        // first loaded; the two Constant fields are then reset since static values carry over
        // between tests.
        AppHost.start();
        Constant.IS_LOOGED_THROUGH = null;
        Constant.FeedbackData = "1";
        // The splash activity is kept so openMain can tap its buttons and read the activities it
        // starts.
        splash = Robolectric.buildActivity(AfterSplashActivity.class).setup().get();
    }

    /** Skips to the main screen as the guest, or logs in with a new account. */
    private void openMain(String email) throws Exception {
        // A null email takes the skip button as a guest; any other address first creates an
        // account through the sign-up screen, then logs in with it and the password first.
        if (email == null) {
            splash.findViewById(R.id.skip).performClick();
        } else {
            signUp("Dee", email, "first");
            splash.findViewById(R.id.login).performClick();
            // The login screen is built from the intent the splash screen started, as the app
            // itself would launch it.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            type(login, R.id.email, email);
            type(login, R.id.password, "first");
            login.findViewById(R.id.login).performClick();
        }
        // The main screen counts as ready only once its first list has arrived from the server,
        // hence the wait for the list to become visible.
        mainController = Robolectric.buildActivity(MainActivity.class, assertStarted(splash, MainActivity.class)).setup();
        main = mainController.get();
        assertTrue(waitFor(() -> list().getVisibility() == View.VISIBLE));
    }

    private Fragment current() {
        // Idling first commits pending fragment transactions, so the fragment found is the one now
        // shown, or null when the container is empty.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list() {
        return (RecyclerView) current().getView().findViewById(R.id.recycler_view);
    }

    private String listTitle(int position) {
        RecyclerView list = list();
        // The list is measured and laid out by hand at 480 by 800 so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_txt)).getText().toString();
    }

    private void tapItem(int position) {
        // Needs a laid-out list, which is why the tests call listTitle before tapping.
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void openSection(int id, Class<?> fragment) throws Exception {
        main.findViewById(id).performClick();
        // Waits for both the new fragment and its list, since the section's list arrives from the
        // server after the tap.
        assertTrue(waitFor(() -> fragment.isInstance(current()) && list().getVisibility() == View.VISIBLE));
    }

    @Test
    public void mainScreenHasItsDrawerBoxesAndActiveGamesFirst() throws Exception {
        openMain(null);
        assertTrue(current() instanceof ActiveHashtagFragment);
        assertTrue(MainActivity.getInstance() == main);
        assertEquals("Active Games", MainActivity.name.getText().toString());
        assertEquals("Hashtag v3.0", ((TextView) main.findViewById(R.id.versionCode)).getText().toString());
        for (int id : new int[] {R.id.active_hash_tag, R.id.daily_schedule, R.id.best_of_list, R.id.blog, R.id.adView}) {
            assertTrue(main.findViewById(id) != null);
        }
        CheckBox notification = (CheckBox) main.findViewById(R.id.checkBoxNotification);
        assertTrue(notification.isChecked());
        notification.performClick();
        assertEquals("0", SessionManager.getNotification());
        CheckBox sound = (CheckBox) main.findViewById(R.id.checkBoxSound);
        // Two taps on the sound box check that toggling twice stores "1" again rather than only
        // ever turning it off.
        sound.performClick();
        sound.performClick();
        assertEquals("1", SessionManager.getSounds());

        // Recreating the activity must leave one fragment in the manager, not the restored one
        // plus a newly added copy.
        main = mainController.recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void activeGamesListsTheServersGamesAndOfflineSaysSo() throws Exception {
        openMain(null);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Celebrity Pets", listTitle(0));
        // Clearing the active network makes the next section tap show the no-connection toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.active_hash_tag).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.no_connetion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameDetailsCopyTheTagAndOpenTwitter() throws Exception {
        openMain(null);
        // Called only to lay the list out so that item 0 can be tapped.
        listTitle(0);
        tapItem(0);
        assertTrue(current() instanceof ActiveGameDetails);
        View details = current().getView();
        assertEquals("#CelebrityPets", ((TextView) details.findViewById(R.id.hashtag_txt)).getText().toString());
        assertEquals("Mash up a celebrity with a pet.", ((TextView) details.findViewById(R.id.description_txt)).getText().toString());
        // Copying puts the tag on the clipboard and opens a dialog whose positive button starts a
        // Twitter hashtag search, e.g. #CelebrityPets becomes hashtag/CelebrityPets in the URL.
        details.findViewById(R.id.copied_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#CelebrityPets", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent twitter = shadowOf(main).getNextStartedActivity();
        assertEquals("https://twitter.com/hashtag/CelebrityPets?f=tweets", twitter.getDataString());
    }

    @Test
    public void dailyScheduleListsAndOpensGameDetails() throws Exception {
        openMain(null);
        openSection(R.id.daily_schedule, DailyScheduleFragment.class);
        assertEquals("Book Bands", listTitle(0));
        // Schedule items carry no url, so the adapter takes the game-details branch and stores the
        // tapped map in Constant.Global_map_ActiveGame.
        tapItem(0);
        assertTrue(current() instanceof ActiveGameDetails);
        assertEquals("#BookBands", Constant.Global_map_ActiveGame.get("tag"));
    }

    @Test
    public void bestOfListsOpenTheirPage() throws Exception {
        openMain(null);
        openSection(R.id.best_of_list, BestOfListsFragment.class);
        assertEquals("Best of Celebrity Pets", listTitle(0));
        // A best-of item carries a url, so the tap opens its web page instead of game details.
        tapItem(0);
        assertTrue(current() instanceof BestOfListDetails);
        WebView page = (WebView) current().getView().findViewById(R.id.webView);
        assertEquals("https://example.com/best-of/celebrity-pets", shadowOf(page).getLastLoadedUrl());
        // Pausing and resuming must leave the same page loaded.
        mainController.pause().resume();
        assertEquals("https://example.com/best-of/celebrity-pets", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void blogPostsOpenTheirPage() throws Exception {
        openMain(null);
        openSection(R.id.blog, BlogFragment.class);
        listTitle(0);
        // Blog items open their page the same way as best-of items, through the item's url.
        tapItem(0);
        WebView page = (WebView) current().getView().findViewById(R.id.webView);
        assertEquals("https://example.com/blog/how-to-play", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void profileShowsTheAccountAndLogsOut() throws Exception {
        // A signed-in account is needed so the profile shows the name and email given at sign-up.
        openMain("eve@example.com");
        shadowOf(main).clickMenuItem(R.id.action_profile);
        assertTrue(current() instanceof ProfileNewFragment);
        View profile = current().getView();
        assertEquals("Dee", ((TextView) profile.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("eve@example.com", ((TextView) profile.findViewById(R.id.txt_email)).getText().toString());
        // Logging out must clear the session and return to the splash screen.
        profile.findViewById(R.id.btn_logout).performClick();
        assertTrue(!SessionManager.isLoggedIn());
        assertEquals(AfterSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileUpdatesTheSessionAndEmptyFieldsFallBack() throws Exception {
        openMain("fay@example.com");
        shadowOf(main).clickMenuItem(R.id.action_edit_profile);
        assertTrue(current() instanceof ProfileFragment);
        View form = current().getView();
        ((TextView) form.findViewById(R.id.txt_name)).setText("Fay");
        ((TextView) form.findViewById(R.id.txt_email)).setText("");
        // The email field is emptied, yet the session must keep the sign-up address and the
        // password first, so an empty field falls back to the stored value.
        form.findViewById(R.id.Submit).performClick();
        // The profile request is answered in the background, so this waits until the session's
        // name changes.
        assertTrue(waitFor(() -> "Fay".equals(SessionManager.getUserDetails().get("name"))));
        assertEquals("fay@example.com", SessionManager.getUserDetails().get("email"));
        assertEquals("first", SessionManager.getUserDetails().get("password"));
    }

    @Test
    public void menuLogoutFollowsTheLoginSource() throws Exception {
        // The Twitter button leads straight to MainActivity here without openMain, so this covers
        // logout after a social login.
        splash.findViewById(R.id.twitter_login_button).performClick();
        main = Robolectric.buildActivity(MainActivity.class, assertStarted(splash, MainActivity.class)).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_logput);
        assertTrue(!SessionManager.isLoggedIn());
        assertEquals(AfterSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsLoadsTheServersPage() throws Exception {
        openMain(null);
        shadowOf(main).clickMenuItem(R.id.action_aboutus);
        assertTrue(current() instanceof AboutUsFragment);
        WebView page = (WebView) current().getView().findViewById(R.id.webView2);
        // The About Us page comes from the host AppHost set, so its expected URL is built from
        // that property.
        assertEquals(System.getProperty("hashtag.host") + "/hashtag/about-us.php", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsSaveWithoutToastsOnOpening() throws Exception {
        openMain(null);
        // Earlier toasts are cleared so the count below reflects only opening Settings.
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.action_setting);
        assertTrue(current() instanceof SettingFragment);
        assertEquals(0, ShadowToast.shownToastCount());
        Switch sounds = (Switch) current().getView().findViewById(R.id.switchButton_sounds);
        assertTrue(sounds.isChecked());
        // One tap turns sound off, showing Sound Off and storing "0" in the session.
        sounds.performClick();
        assertEquals("Sound Off", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SessionManager.getSounds());
    }

    @Test
    public void feedbackRefusesAnInvalidEmailAndSendsAValidForm() throws Exception {
        openMain(null);
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        assertTrue(current() instanceof FeedbackFragment);
        View form = current().getView();
        ((TextView) form.findViewById(R.id.email)).setText("not-an-email");
        // Validation stops at the first problem, so an invalid email is reported before the empty
        // subject.
        form.findViewById(R.id.Submit).performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.email)).setText("gus@example.com");
        form.findViewById(R.id.Submit).performClick();
        // With a valid email the next check is the subject, so fields are filled one step at a
        // time to reach each message.
        assertEquals("Please enter subject", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.subject)).setText("Hello & welcome");
        ((TextView) form.findViewById(R.id.feedback)).setText("Great games");
        // The ampersand in the subject checks that a reserved character still lets the feedback
        // reach the server and succeed.
        form.findViewById(R.id.Submit).performClick();
        assertTrue(waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast())));
        // A successful send empties the form and, after a wait, returns the main screen to the
        // Active Games list.
        assertEquals("", ((TextView) form.findViewById(R.id.subject)).getText().toString());
        assertTrue(waitFor(() -> current() instanceof ActiveHashtagFragment));
    }

    @Test
    public void backReturnsFromDetailsToTheListAndLeavesFromTheList() throws Exception {
        openMain(null);
        listTitle(0);
        tapItem(0);
        assertTrue(current() instanceof ActiveGameDetails);
        // The first back press pops the details back to the list, and the wait lets that list
        // become visible again.
        main.onBackPressed();
        assertTrue(current() instanceof ActiveHashtagFragment);
        assertTrue(waitFor(() -> list().getVisibility() == View.VISIBLE));
        // The second back press empties the container, and only the third finishes the activity.
        main.onBackPressed();
        assertTrue(current() == null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

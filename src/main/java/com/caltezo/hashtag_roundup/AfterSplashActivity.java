/*
 * Entry screen shown after the splash, offering app login, sign-up, Twitter login, Facebook login
 * and a skip button that starts a Network call with Constant.singIN. onCreate sets up the Facebook
 * SDK and SessionManager, binds the views, starts GCM registration with a local broadcast receiver
 * for the token, and logs Answers view events. Tapping the Twitter or Facebook button records that
 * route in Constant.IS_LOOGED_THROUGH, and onActivityResult reads it to pass the SDK result to the
 * right handler. Each successful SDK login hands its token to Network. The static successfulLogin
 * stores the session and opens MainActivity from the instance saved in onCreate, and the logout
 * methods end the SDK session before SessionManager clears everything.
 */
package com.caltezo.hashtag_roundup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.Notification.GCMRegistrationIntentService;
import com.Notification.GCMTokenRefreshListenerService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zennenex.SessionManager;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.utils.ConnectionDetector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static handle to the most recently created instance. It is set in onCreate and returned by
     * getInstance, and stays null until an instance has been created.
     */
    static AfterSplashActivity activity;
    Button facebookLogin, signup, login, skip;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    ImageView img_login;
    AccessTokenTracker accessTokenTracker;
    private TwitterLoginButton TwitterloginButton;
    /**
     * Holds the same object as activity, kept for the static successfulLogin, which needs a
     * context to start MainActivity.
     */
    private static Activity activity_instance;
    LoginButton loginButtonfb;
    /**
     * Set only by a successful Twitter login. getUserData needs it before making its API call.
     */
    TwitterSession session;

    //BroadcastReceiver For GCM register..

    private BroadcastReceiver mRegistrationBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before setContentView because the inflated layout holds the Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_after_splash);
        // Binds SessionManager's static preferences and editor. Every SessionManager call made
        // from this class, including the one in the GCM receiver, depends on this running first.
        SessionManager.instance(this);
        activity = this;
        getSupportActionBar().hide();
        // Must run before the skip listener below, which uses the skip field that inti assigns.
        inti();
        twitterLogin();
        facebookLogin();

        printHahKey();

        // for Push notification..
        pushRegister();
        // pushRegister, called just above, creates mRegistrationBroadcastReceiver, so it must run
        // before this registration or a null receiver would be passed. Success and error actions
        // arrive only through the local broadcast manager.
        IntentFilter registrationFilter = new IntentFilter(GCMTokenRefreshListenerService.REGISTRATION_SUCCESS);
        registrationFilter.addAction(GCMTokenRefreshListenerService.REGISTRATION_ERROR);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, registrationFilter);
        activity_instance = this;

        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("After splash Screen view")
                .putContentType("launch")
                .putContentId("1234"));

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a connection, the skip path hands off to Network with Constant.singIN and
                // logs the event. Without one, only a toast is shown.
                if (ConnectionDetector.getInstance(AfterSplashActivity.this).isNetworkAvailable()) {
                    new Network(AfterSplashActivity.this, "true", "", Constant.singIN);
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Login with Created account")
                            .putContentType("launch")
                            .putContentId("1234"));
                } else {
                    Toast.makeText(AfterSplashActivity.this, R.string.no_connetion, Toast.LENGTH_LONG).show();

                }
            }
        });


    }

    /**
     * Creates the token receiver first. It then starts GCMRegistrationIntentService only when
     * Google Play services report SUCCESS; otherwise the user sees a toast, plus a system
     * notification when the error is recoverable.
     */
    private void pushRegister() {

        // Handles the result of the GCM registration..
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are compared with literal strings, while the filter is built from the
                // service's constants. Any action matching neither string falls through to the
                // generic error toast. A successful token is saved under the GCM key in
                // SessionManager's preferences.
                if (intent.getAction().equals("RegistrationSuccess")) {
                    // Fetching New generated token..
                    String token = intent.getStringExtra("token");
                    Log.e("token", token);

                    SessionManager.saveGCMTOKEN(token);
                } else if (intent.getAction().equals("RegistrationError")) {
                    Toast.makeText(getApplicationContext(), "GCM registration error!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error occurred", Toast.LENGTH_LONG).show();
                }
            }
        };

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        if (ConnectionResult.SUCCESS != resultCode) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Toast.makeText(getApplicationContext(), "Google Play Service is not install/enabled in this device!", Toast.LENGTH_LONG).show();
                GooglePlayServicesUtil.showErrorNotification(resultCode, getApplicationContext());
            } else {
                Toast.makeText(getApplicationContext(), "This device does not support for Google Play Service!", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent itent = new Intent(this, GCMRegistrationIntentService.class);
            startService(itent);
        }


    }


    /**
     * Clears web session cookies, the active Twitter session and the Twitter login.
     * SessionManager.logoutUser then wipes all stored preferences and restarts this screen in a
     * fresh task.
     */
    public void Twitter_logout() {

        // clear the default cookie manager before clearing the session
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeSessionCookie();

        // clear the active session
        Twitter.getSessionManager().clearActiveSession();

        // log out of Twitter
        Twitter.logOut();
        SessionManager.logoutUser();
    }


    /**
     * For each signing certificate of the hard-coded package, logs the Base64 form of its SHA-1
     * digest under the KeyHash tag. If the package or algorithm lookup fails, nothing is logged.
     */
    void printHahKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.caltezo.hashtag_roundup",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Binds the login, signup, image and skip views. Login and signup use this activity's onClick,
     * while skip gets its listener later in onCreate.
     */
    public void inti() {


        login = (Button) findViewById(R.id.login);

        signup = (Button) findViewById(R.id.signup);
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        img_login = (ImageView) findViewById(R.id.img_login);
        skip = (Button) findViewById(R.id.skip);
    }

    /**
     * The click listener only records Twitter as the route, so that onActivityResult forwards the
     * SDK result to this button.
     */
    public void twitterLogin() {
        TwitterloginButton = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
        TwitterloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.IS_LOOGED_THROUGH = "Twitter";
            }
        });
        TwitterloginButton.setCallback(new Callback<TwitterSession>() {


            @Override
            public void success(Result<TwitterSession> result) {


                session = result.data;

                String FirstName = session.getUserName();

                Long USER_ID = session.getUserId();

                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                // Only the OAuth token and secret go on to Network, tagged Constant.Twitter_login.
                // The other values read from the session stay local.
                new Network(AfterSplashActivity.this, authToken.token, authToken.secret, Constant.Twitter_login, "", "");


                String msg = "@" + session.getUserName() + " logged in! (#" + session.getUserId() + ")";
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("Login with Twitter")
                        .putContentType("launch")
                        .putContentId("1234"));
            }

            // A failed Twitter login leaves the screen unchanged and shows no message.
            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    public void facebookLogin() {
        loginButtonfb = (LoginButton) findViewById(R.id.login_button);


        loginButtonfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.IS_LOOGED_THROUGH = "Facebook";
            }
        });
        // onActivityResult feeds this CallbackManager when the route is Facebook, and the login
        // button registers its callback with it.
        callbackManager = CallbackManager.Factory.create();
        loginButtonfb.setReadPermissions("public_profile");
        loginButtonfb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Graph data is requested only when the SDK holds a current access token after the
                // login.
                if (AccessToken.getCurrentAccessToken() != null) {
                    RequestData();

                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Sends an asynchronous Graph "me" request. When it completes, a response containing both id
     * and name leads to Network with the current token and Constant.Facebook_login.
     */
    public void RequestData() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        JSONObject json = response.getJSONObject();
                        try {
                            // A null JSON body ends the callback with no action. A body missing id
                            // or name throws JSONException before Network is created, so no login
                            // is sent.
                            if (json != null) {
                                String id = json.getString("id");
                                String name = json.getString("name");
                                Answers.getInstance().logContentView(new ContentViewEvent()
                                        .putContentName("Login with Facebook")
                                        .putContentType("launch")
                                        .putContentId("1234"));

                                new Network(AfterSplashActivity.this, AccessToken.getCurrentAccessToken().getToken(), Constant.Facebook_login);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
        Bundle parameters = new Bundle();
        // These fields are requested from the Graph API, but the callback reads only id and name.
        parameters.putString("fields", "id,name,link,email,picture,albums{photos{picture}}");
        request.setParameters(parameters);
        request.executeAsync();

    }

    @Override
    public void onClick(View view) {
        // Only the login and signup buttons use this listener, so any id other than login is
        // treated as signup. Only the app login path sets the route value.
        if (view.getId() == R.id.login) {
            Constant.IS_LOOGED_THROUGH = "App_Login";
            startActivity(new Intent(this, LoginActivity.class));
        } else
            startActivity(new Intent(this, SIgnUPActivity.class));
    }

    void getUserData() {
        // Needs session from a successful Twitter login. verifyCredentials is called with entities
        // included and status not skipped. The returned profile fields are only logged, and any
        // exception while logging is caught and printed.
        Twitter.getApiClient(session).getAccountService().verifyCredentials(true, false, new com.twitter.sdk.android.core.Callback<User>() {
            @Override
            public void success(Result<User> result) {
                User userr = result.data;
                String twitterImage = userr.profileImageUrl;
                try {
                    Log.d("imageurl", userr.profileImageUrl);
                    Log.d("name", userr.name);
                    Log.d("des", userr.description);
                    Log.d("followers ", String.valueOf(userr.followersCount));
                    Log.d("createdAt", userr.createdAt);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routing depends on the last button tapped: only "Facebook" (in any case) goes to the
        // CallbackManager. "Twitter", "App_Login" or any other value goes to the Twitter button.
        if (Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("Facebook")) {
            // finishing fb...
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            // finishing twitter
            TwitterloginButton.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Ends the Facebook SDK login. SessionManager.logoutUser then clears all preferences and
     * starts this screen in a new, cleared task.
     */
    public void Facebook_logout() {
        LoginManager.getInstance().logOut();
        SessionManager.logoutUser();
    }

    public static AfterSplashActivity getInstance() {
        return activity;
    }


    /**
     * Static entry point that finishes a login. It stores status, token, email and name through
     * SessionManager, then starts MainActivity from activity_instance, which onCreate must already
     * have set. email must be non-null, since createLoginSession calls isEmpty on it.
     */
    public static void successfulLogin(Boolean status, String token, String email, String name) {

        SessionManager.createLoginSession(status, token, email, name);
        Log.e("data==", token);

        Intent i = new Intent(
                activity_instance, MainActivity.class);

        activity_instance.startActivity(i);
    }

}

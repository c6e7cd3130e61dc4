/*
 * Sends each server request from a constructor. The overload chosen, and for some overloads the
 * type argument, picks the endpoint and form fields. send runs the request on a background task,
 * and handle reads the JSON answer on the main thread. The type kept in the field decides in
 * handle whether to toast, show a dialog, fill Constant.hash for a list screen, save the session,
 * open the new-password screen or finish the calling activity. A successful OTP answer stores the
 * email in Constant, and the reset-password overload later sends it, so that request depends on
 * the OTP request having succeeded first.
 */
package com.HttpNetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.Sellebex.Constant;
import com.caltezo.hashtag_roundup.AfterSplashActivity;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.NewPasswordActivity;
import com.quarevex.ActiveHashtagFragment;
import com.quarevex.FeedbackFragment;
import com.zennenex.AlertDialogManager;
import com.zennenex.SessionManager;
import com.zennenex.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Talks to the app's server: each constructor form sends one call off the main thread and hands
 * the answer, on the main thread, to the screen that asked for it.
 */
public class Network {
    private static final String SETTINGS = "SETTINGS";
    /**
     * Maps each list type to its endpoint; being a key here is what marks a type as a list, both
     * when sending and in handle.
     */
    private static final HashMap<String, String> LIST_URLS = new HashMap<>();

    static {
        LIST_URLS.put(Constant.ActiveHashTag, Constant.ACTIVE_HASH_TAGS_URL);
        LIST_URLS.put(Constant.DailySchedule, Constant.DAILY_SCHEDULE_TAGS_URL);
        LIST_URLS.put(Constant.BestOfLists, Constant.BEST_OF_LISTS_URL);
        LIST_URLS.put(Constant.Blogstxt, Constant.Blogs_URL);
    }

    private final Context context;
    private final String type;
    /**
     * Set only by overloads that need them once the answer arrives: email by the OTP request,
     * password by sign-in and profile update, which save it on success.
     */
    private String email, password;

    // One of the lists, or else the feedback URL built on Constant.feedback_URL
    public Network(Context context, String type) {
        this.context = context;
        // A type that is not a list key is itself used as the full request URL and recorded as
        // Feedback, so it is sent as a GET with no fields.
        this.type = LIST_URLS.containsKey(type) ? type : Constant.Feedback;
        send(LIST_URLS.containsKey(type) ? LIST_URLS.get(type) : type);
    }

    // (email, SEND_OTP) or (Facebook token, FACEBOOK_LOGIN)
    public Network(Context context, String value, String type) {
        this.context = context;
        this.type = type;
        if (type.equals(Constant.SENDOtp)) {
            email = value;
            send(Constant.Otp_URL, "email", value);
        } else {
            send(Constant.URL + "social-login", "type", "facebook", "token", value);
        }
    }

    // (email, password, SIGN_IN)
    public Network(Context context, String email, String password, String type) {
        this.context = context;
        this.type = type;
        this.password = password;
        send(Constant.URL + "login", "email", email, "password", password);
    }

    // (name, email, password, SIGN_UP) or (otp, password, confirm password, NEW_PASSWORD)
    public Network(Context context, String first, String second, String third, String type) {
        this.context = context;
        this.type = type;
        if (type.equals(Constant.singup)) {
            send(Constant.URL + "signup", "name", first, "email", second, "password", third);
        } else {
            // The email comes from Constant, where a successful OTP answer put it, not from the
            // values typed on this screen.
            send(Constant.URL + "reset-password", "email", Constant.email, "otp", first,
                    "password", second, "confirm_password", third);
        }
    }

    // (token, secret, TWITTER_LOGIN, "", "")
    public Network(Context context, String token, String secret, String type, String unused, String unused2) {
        this.context = context;
        this.type = type;
        // The last two arguments only set this overload apart from the four-string one and are not
        // sent.
        send(Constant.URL + "social-login", "type", "twitter", "token", token, "secret", secret);
    }

    // (email, password, name, "PROFILE", "", "")
    public Network(Context context, String email, String password, String name, String type, String unused, String unused2) {
        this.context = context;
        this.type = type;
        this.password = password;
        send(Constant.URL + "update-profile", "token", SessionManager.getToken(), "name", name,
                "email", email, "password", password);
    }

    // ("notification" or "sound", six ""): the settings changed
    public Network(Context context, String setting, String a, String b, String c, String d, String e, String f) {
        this(context, setting, a, b, c, d, e, f, "");
    }

    // ("sound", seven ""): the settings at start-up
    public Network(Context context, String setting, String a, String b, String c, String d, String e, String f, String g) {
        this.context = context;
        this.type = SETTINGS;
        // Every value sent is read from SessionManager at this moment; the string arguments only
        // select the overload.
        send(Constant.URL + "update-settings", "token", SessionManager.getToken(),
                "device_token", SessionManager.getGCMToken(), "notification", SessionManager.getNotification(),
                "sound", SessionManager.getSounds());
    }

    // GET without params, else a form POST
    private void send(final String url, final String... params) {
        // With no connection a popup is shown and nothing is sent, so handle never runs and the
        // caller gets no answer.
        if (!Util.checkInternetConnection(context)) {
            Util.initiatePopupWindow(context);
            return;
        }
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (params.length > 0) {
                        StringBuilder body = new StringBuilder();
                        for (int i = 0; i < params.length; i += 2) {
                            body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                        }
                        // Setting doOutput makes HttpURLConnection send a POST; with no params the
                        // request stays a GET.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    // The \A delimiter makes the whole body one token. An empty body becomes "",
                    // which JSONObject rejects.
                    Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    return new JSONObject(in.hasNext() ? in.next() : "");
                } catch (IOException | JSONException e) {
                    Log.e("Network", url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                try {
                    // Runs on the main thread, so handle may touch views and start activities; a
                    // null answer or a missing field lands in the retry toast below.
                    handle(answer);
                } catch (JSONException e) {
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    private void handle(JSONObject answer) throws JSONException {
        // Settings answers are ignored whatever they hold, even null, so a settings update never
        // shows a message.
        if (type.equals(SETTINGS)) {
            return;
        }
        if (answer == null) {
            throw new JSONException("no answer");
        }
        String message = answer.optString("message");
        boolean isList = LIST_URLS.containsKey(type);
        // Only a status of exactly "1" counts as success; a missing status reads as empty and
        // fails.
        if (!answer.optString("status").equals("1")) {
            if (isList || type.equals(Constant.Feedback)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                AlertDialogManager.showAlertDialog(context, "", message, false);
            }
        } else if (isList) {
            JSONArray data = answer.getJSONArray("data");
            // Each array element becomes a new map of its keys to their string values, and the
            // fresh list replaces the old one before being handed to the list screen through a
            // static call.
            Constant.hash = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, item.getString(key));
                }
                Constant.hash.add(map);
            }
            ActiveHashtagFragment.activegamelist(Constant.hash);
        } else if (type.equals(Constant.Feedback)) {
            // The cast below assumes the context is MainActivity; the form and the flag in
            // Constant are reset before it.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            FeedbackFragment.SetEmpty();
            Constant.FeedbackData = "0";
            ((MainActivity) context).SetEmpty();
        } else if (type.equals(Constant.singIN) || type.equals(Constant.Facebook_login) || type.equals(Constant.Twitter_login)) {
            // Only email sign-in has a password; the social logins have none to save.
            if (type.equals(Constant.singIN)) {
                SessionManager.savePassword(password);
            }
            // A missing token, email or name throws here and ends in the retry toast instead of a
            // login.
            AfterSplashActivity.successfulLogin(true, answer.getString("token"), answer.getString("email"), answer.getString("name"));
        } else if (type.equals(Constant.SENDOtp)) {
            Constant.email = email;
            Constant.otp = answer.getString("otp");
            // Both values are stored before the screen starts, since the later reset request reads
            // Constant.email.
            context.startActivity(new Intent(context, NewPasswordActivity.class));
        } else if (type.equals(Constant.singup) || type.equals(Constant.NewPassword)) {
            // Both answers close the calling screen, so the context must be an Activity; the
            // server's message is toasted first.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        } else {
            // Reached by any other type, which the shown code uses for the profile update: the
            // stored token is kept, and name and email are taken from the answer.
            SessionManager.createLoginSession(true, SessionManager.getToken(), answer.getString("email"), answer.getString("name"));
            SessionManager.savePassword(password);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}

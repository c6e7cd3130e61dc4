package com.zennenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.caltezo.hashtag_roundup.AfterSplashActivity;
import com.caltezo.hashtag_roundup.LoginActivity;

import java.util.HashMap;

/**
 * Static wrapper over one SharedPreferences file. instance(Context) must be called first, or pref
 * and editor are null and every method throws NullPointerException.
 */
public class SessionManager {

    // Shared pref file name
    private static final String PREF_NAME = "HashtagPreferences";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "name";

    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";

    // Password (make variable public to access from outside)
    public static final String KEY_passwd = "password";
    public static final String KEY_token = "token";
    public static final String KEY_GCM_REGISTER_token = "gcm_register_token";


    public static final String KEY_notification = "notification";
    public static final String KEY_sounds = "sounds";
    public static final String KEY_alert= "alerts";

    static SharedPreferences pref;

    /**
     * One shared editor means puts from any method accumulate until the next commit(), which
     * writes them all together.
     */
    static SharedPreferences.Editor editor;

    static Context session_context;

    /**
     * 0 equals Context.MODE_PRIVATE.
     */
    static int PRIVATE_MODE = 0;

    /**
     * Each call replaces the stored context. checkLogin and logoutUser start activities from it
     * with FLAG_ACTIVITY_NEW_TASK, which lets that work even from a non-Activity context.
     */
    public static void instance(Context context) {
        session_context=context;
        pref = session_context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static SharedPreferences getPrep() {
        return pref;
    }




    /**
     * Create login session
     * */
    public static void createLoginSession(Boolean isLogged, String token, String email, String name) {
        // Storing login value
        editor.putBoolean(IS_LOGIN, isLogged);

        editor.putString(KEY_token, token);

        // Storing name in pref
        editor.putString(KEY_NAME, name);
        // email must not be null, or isEmpty throws before anything is committed.
        if(email.isEmpty()){
            editor.putString(KEY_EMAIL,"");
        }else
            // Storing email in pref
            editor.putString(KEY_EMAIL, email);

        // commit changes
        editor.commit();
    }




    public static void setAlert(String key,String value)
    {
        // The key is prefixed: setAlert("x", "1") stores under "alertsx", which getalerts("x")
        // reads back, defaulting to "0".
        editor.putString(KEY_alert+key,value);
        editor.commit();
    }
  public static void saveGCMTOKEN(String gcm)
  {

      editor.putString(KEY_GCM_REGISTER_token,gcm);
      editor.commit();
  }


    public static void savenotification(String noti)
    {

        editor.putString(KEY_notification,noti);
        editor.commit();
    }
    public static void saveSOund(String sound)
    {

        editor.putString(KEY_sounds,sound);
        editor.commit();
    }
    public static void savePassword(String pass)
    {

        editor.putString(KEY_passwd,pass);
        editor.commit();
    }


    /**
     * Check login method wil check user login status If false it will redirect
     * user to login page Else won't do anything
     * */
    public static void checkLogin() {
        // Check login status
        if (!isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(session_context, LoginActivity.class);

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            session_context.startActivity(i);
        }

    }

    /**
     * Get stored session data
     * */
    public static HashMap<String, String> getUserDetails() {
        // Keys are always present. Values never saved come back as null entries.
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));

        user.put(KEY_passwd, pref.getString(KEY_passwd, null));
        // return user
        return user;
    }

    /**
     * Clear session details
     * */
    public static void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // clear() also drops the GCM token and the notification, sound and alert settings.
        editor.commit();

        // After logout redirect user to the start screen
        Intent i = new Intent(session_context, AfterSplashActivity.class);
        // Start in a new task, closing all the Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        session_context.startActivity(i);

    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public static boolean isLoggedIn() {
        // False both before the first login and after logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public static String getToken(){
        return pref.getString(KEY_token,"");
    }


    //get GCM TOKEN
    public static String getGCMToken(){

        return pref.getString(KEY_GCM_REGISTER_token, "");
    }

    public static String getNotification(){

        // Notification and sound settings read as "1" until saved, unlike alerts, which default to
        // "0".
        return pref.getString(KEY_notification, "1");
    }
    public static String getSounds(){

        return pref.getString(KEY_sounds, "1");
    }
    public static String getalerts(String key)
    {
        return pref.getString(KEY_alert+key, "0");
    }
}

/*
 * Holds app-wide static values. The server URL is read from the hashtag.host system property, and
 * the endpoint URLs are built from it. String tags name screens and request kinds. Mutable static
 * maps and fields pass the selected item, page address and settings between screens. The URL
 * fields are computed once when the class loads, so assigning HOST later leaves URL and every
 * endpoint string unchanged.
 */
package com.Sellebex;

import java.util.ArrayList;
import java.util.HashMap;

public class Constant {
  // The server's address: the setting hashtag.host
  public static String HOST = System.getProperty("hashtag.host", "http://203.0.113.10");
  /**
   * URL ends in a slash so endpoint names append directly; for example, ACTIVE_HASH_TAGS_URL
   * becomes HOST followed by /hashtag/public/api/active-game-list.
   */
  public static String URL = HOST + "/hashtag/public/api/";
  public static String email;
  public static String otp;
  public static String IS_LOOGED_THROUGH;
  //Rest URLs
  public static String ACTIVE_HASH_TAGS_URL = URL + "active-game-list";
  public static String DAILY_SCHEDULE_TAGS_URL = URL + "schedule-game";
  public static String BEST_OF_LISTS_URL = URL + "best-list";
  public static String Blogs_URL = URL + "blog-list";
  public static String feedback_URL = URL + "send-feedback";
  public static String Otp_URL = URL + "get-otp";
  public static String About_us = HOST + "/hashtag/about-us.php";
  /**
   * Screens share the selected item through these maps. ActiveGameDetails reads the keys title,
   * tag, des and image from Global_map_ActiveGame.
   */
  public static HashMap<String, String> Global_map_dailySchedule = new HashMap<>();
  public static HashMap<String, String> Global_map_blog = new HashMap<>();
  public static HashMap<String, String> Global_map_ActiveGame = new HashMap<>();
  /**
   * BestOfListDetails loads this value as the web address of the selected list.
   */
  public static String Global_html;
  public static ArrayList<HashMap<String, String>> hash;
  //Util Constraints
  public static String Facebook_login = "FACEBOOK_LOGIN";
  public static String Twitter_login = "TWITTER_LOGIN";
  public static String singup = "SIGN_UP";
  public static String singIN = "SIGN_IN";
  /**
   * ActiveHashtagFragment passes this tag to Network as the request type.
   */
  public static String ActiveHashTag = "ACTIVE_HASH_TAGS";
  public static String NewPassword = "NEW_PASSWORD";
  public static String SENDOtp = "SEND_OTP";
  public static String DailySchedule = "DAILY_SCHEDULE_TAGS";
  public static String BestOfLists = "BEST_OF_LISTS";
  public static String Blogstxt = "BLOGS";
  public static String Feedback = "Feedback";
  /**
   * ActiveHashtagFragment treats "0" as a one-time signal to clear the back stack and reopen
   * itself, then sets the value back to "1".
   */
  public static String FeedbackData = "1";
  //Notification Constraints
  public static boolean notificationFlag = true;
  public static boolean notificationSoundsFlag = true;
  public static HashMap<String, String> alert_map = new HashMap<>();
  public static HashMap<String, String> sound_map = new HashMap<>();
  public static HashMap<String, String> notification_map = new HashMap<>();


}

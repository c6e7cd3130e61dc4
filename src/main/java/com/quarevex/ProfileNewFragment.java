/*
 * Shows the signed-in user's name and email from the session as read-only text and offers a logout
 * button. onClick picks the logout route from Constant.IS_LOOGED_THROUGH, then records a logout
 * analytics event. Like the edit form, it forces the keyboard visible with window resizing and
 * swaps in the back icon.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Sellebex.Constant;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zennenex.SessionManager;
import com.caltezo.hashtag_roundup.AfterSplashActivity;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class ProfileNewFragment extends Fragment implements View.OnClickListener {
	TextView name, email, password;
	Button btn_logout;
	LinearLayout layout_main;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("DetailFragment", "onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		Log.v("DetailFragment", "onCreateView()");
		View view = inflater.inflate(R.layout.fragment_profile, container,
				false);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		MainActivity.activity.getSupportActionBar()
				.setHomeAsUpIndicator(R.drawable.ic_back_btn);
		name = (TextView) view.findViewById(R.id.txt_name);
		email = (TextView) view.findViewById(R.id.txt_email);
		password = (TextView) view.findViewById(R.id.txt_password);
		btn_logout = (Button) view.findViewById(R.id.btn_logout);
		layout_main = (LinearLayout) view.findViewById(R.id.layout_main);

		// The fragment itself handles the logout click, so onClick below does not check which view
		// fired.
		btn_logout.setOnClickListener(this);

		name.setText(SessionManager.getUserDetails().get("name"));
		email.setText(SessionManager.getUserDetails().get(
				"email"));

		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Profile update screen")
						.putContentType("launch").putContentId("1234"));
		// Swallows clicks so they don't reach views underneath
		layout_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Empty title, unlike the "Profile" title the edit form sets.
		MainActivity.activity.getSupportActionBar().setTitle("");
	}

	@Override
	public void onClick(View arg0) {
		// The null checks let a missing login source fall through to the plain session logout.
		// Matching ignores case, so "twitter" or "FACEBOOK" still select the social logouts.
		if (Constant.IS_LOOGED_THROUGH != null
				&& (Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("Twitter"))) {
			// AfterSplashActivity.getInstance() must return a live instance, or this call throws.
			AfterSplashActivity.getInstance().Twitter_logout();
		} else if (Constant.IS_LOOGED_THROUGH != null
				&& (Constant.IS_LOOGED_THROUGH.equalsIgnoreCase("Facebook"))) {
			AfterSplashActivity.getInstance().Facebook_logout();
		} else {
			SessionManager.logoutUser();
		}

		// Logged after every branch, whichever logout path ran.
		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Logout screen")
						.putContentType("launch").putContentId("1234"));

	}

}

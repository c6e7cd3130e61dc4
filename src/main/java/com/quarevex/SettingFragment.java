/*
 * Lets the user toggle notifications and notification sounds, saving each choice through
 * SessionManager as "1" or "0" and mirroring it in Constant's static flags. onCreateView inflates
 * the two switches and logs an analytics view. onActivityCreated hides the keyboard, sets the
 * title, sets each switch from its stored value and only then attaches onCheckedChanged. Any
 * stored value other than "1" counts as off.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.Sellebex.Constant;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zennenex.SessionManager;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class SettingFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Set in onCreateView and used for the toasts, so onCheckedChanged depends on that having run
	 * first.
	 */
	Context context;
	private Switch switchButton_notification;
	private Switch switchButton_sounds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("Blogs", "onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		Log.v("Blogs", "onCreateView()");
		View view = inflater.inflate(R.layout.fragment_settings, container,
				false);
		// Uses the mipmap back icon rather than the drawable the other screens use.
		MainActivity.activity.getSupportActionBar().setHomeAsUpIndicator(
				R.mipmap.back_btn);
		switchButton_notification = (Switch) view
				.findViewById(R.id.switchButton_notification);

		switchButton_sounds = (Switch) view
				.findViewById(R.id.switchButton_sounds);

		context = getActivity();
		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Settings Screen")
						.putContentType("launch").putContentId("1234"));

		// code to save setting
		if (SessionManager.getNotification().equalsIgnoreCase("1")) {
			SessionManager.savenotification("1");
		} 

		if (SessionManager.getSounds().equalsIgnoreCase("1")) {
			SessionManager.saveSOund("1");
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		MainActivity.activity.getSupportActionBar().setTitle("Settings");

		// The listeners are attached after the saved state is restored, so opening shows no toast.
		if (SessionManager.getSounds().equalsIgnoreCase("1")) {
			switchButton_sounds.setChecked(true);
		} else {
			switchButton_sounds.setChecked(false);
		}

		if (SessionManager.getNotification().equalsIgnoreCase("1")) {
			switchButton_notification.setChecked(true);
		} else {
			switchButton_notification.setChecked(false);
		}
		switchButton_notification.setOnCheckedChangeListener(this);
		switchButton_sounds.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Only the two switches get this listener, so the default branch handles the sounds
		// switch; attaching it to any other view would treat that view as the sounds toggle.
		int id = buttonView.getId();

		switch (id) {
		case R.id.switchButton_notification:

			if (isChecked) {
				// Each change updates the in-memory Constant.notificationFlag and the stored
				// "1"/"0" together, so the flag and the switch state restored on the next visit
				// agree.
				Constant.notificationFlag = true;
				Toast.makeText(context, "Notifications On", Toast.LENGTH_SHORT)
						.show();
				SessionManager.savenotification("1");
			} else {
				Constant.notificationFlag = false;
				Toast.makeText(context, "Notifications Off", Toast.LENGTH_SHORT)
						.show();
				SessionManager.savenotification("0");
			}

			break;

		default:

			if (isChecked) {
				// Sound toggles mirror the notification branch, writing
				// Constant.notificationSoundsFlag and calling saveSOund instead.
				Constant.notificationSoundsFlag = true;
				Toast.makeText(context, "Sound On", Toast.LENGTH_SHORT).show();
				SessionManager.saveSOund("1");
			} else {
				Constant.notificationSoundsFlag = false;
				Toast.makeText(context, "Sound Off", Toast.LENGTH_SHORT).show();
				SessionManager.saveSOund("0");
			}

			break;
		}

	}

}

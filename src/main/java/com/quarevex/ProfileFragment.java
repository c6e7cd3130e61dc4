/*
 * Shows an editable profile form pre-filled with the session's name and email, and on submit
 * passes the three values to Network tagged "PROFILE". onCreateView inflates the form, forces the
 * keyboard up and logs an analytics view. onActivityCreated then sets the action bar title.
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
import android.widget.EditText;

import com.HttpNetwork.Network;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zennenex.SessionManager;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

public class ProfileFragment extends Fragment implements View.OnClickListener {
	EditText name, email, password;
	Button submit;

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
		View view = inflater.inflate(R.layout.edit_profile, container, false);
		// Keeps the keyboard open on entry and resizes the window around it, so the fields and
		// button stay visible above it.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		MainActivity.activity.getSupportActionBar()
				.setHomeAsUpIndicator(R.drawable.ic_back_btn);
		name = (EditText) view.findViewById(R.id.txt_name);
		email = (EditText) view.findViewById(R.id.txt_email);
		password = (EditText) view.findViewById(R.id.txt_password);
		submit = (Button) view.findViewById(R.id.Submit);
		submit.setOnClickListener(this);

		// The password field is left blank here, so unless the user types one, onClick sends the
		// password stored in the session.
		name.setText(SessionManager.getUserDetails().get("name"));
		email.setText(SessionManager.getUserDetails().get(
				"email"));

		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Profile update screen")
						.putContentType("launch").putContentId("1234"));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the activity exists; MainActivity.activity must already be assigned or this
		// dereference throws.
		MainActivity.activity.getSupportActionBar().setTitle("Profile");

	}

	/**
	 * Each empty field falls back to its value in the session.
	 */
	@Override
	public void onClick(View arg0) {
		// Empty fields fall back to the values stored in the session
		String emailText = email.getText().toString().isEmpty()
				? SessionManager.getUserDetails().get("email") : email.getText().toString();
		String nameText = name.getText().toString().isEmpty()
				? SessionManager.getUserDetails().get("name") : name.getText().toString();
		String passwordText = password.getText().toString().isEmpty()
				? SessionManager.getUserDetails().get("password") : password.getText().toString();
		// Network receives email, password, name, the "PROFILE" tag and two empty strings, in that
		// order, so swapping positions would mix up the fields.
		new Network(getActivity(), emailText, passwordText, nameText, "PROFILE", "", "");

	}

}

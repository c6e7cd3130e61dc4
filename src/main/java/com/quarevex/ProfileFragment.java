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

/**
 * Profile edit form, pre-filled with the name and email from the session.
 */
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
		// Shows the keyboard and resizes the window so the form stays visible above it.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		getActivity();
		MainActivity.activity.getSupportActionBar()
				.setHomeAsUpIndicator(R.drawable.ic_back_btn);
		name = (EditText) view.findViewById(R.id.txt_name);
		email = (EditText) view.findViewById(R.id.txt_email);
		password = (EditText) view.findViewById(R.id.txt_password);
		submit = (Button) view.findViewById(R.id.Submit);
		submit.setOnClickListener(this);

		name.setText((CharSequence) SessionManager.getUserDetails().get("name"));
		email.setText((CharSequence) SessionManager.getUserDetails().get(
				"email"));

		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Profile update screen")
						.putContentType("launch").putContentId("1234"));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.activity.getSupportActionBar().setTitle("Profile");

	}

	/**
	 * The name, email and password fields are checked in this nested order, and only the first
	 * empty one falls back to the session value. An empty email therefore sends the name and
	 * password as typed, even if they are empty too. The != "" tests compare references and add
	 * nothing beyond isEmpty.
	 */
	@Override
	public void onClick(View arg0) {
		// Empty fields fall back to the values stored in the session
		if (!email.getText().toString().isEmpty()
				&& email.getText().toString() != "") {
			if (!name.getText().toString().isEmpty()
					&& name.getText().toString() != "") {
				if (!password.getText().toString().isEmpty()
						&& password.getText().toString() != "") {
					new Network(getActivity(), email.getText().toString(), password
							.getText().toString(), name.getText().toString(),
							"PROFILE", "", "");
				} else {
					new Network(getActivity(), email.getText().toString(),
							(String) SessionManager.getUserDetails().get("password"),
							name.getText().toString(), "PROFILE", "", "");
				}
			} else {
				new Network(getActivity(), email.getText().toString(),
						password.getText().toString(),
						(String) SessionManager.getUserDetails().get("name"),
						"PROFILE", "", "");
			}
		} else {
			new Network(getActivity(),
					(String) SessionManager.getUserDetails().get("email"),
					password.getText().toString(), name.getText().toString(),
					"PROFILE", "", "");
		}

	}

}

/*
 * Collects an email address, subject and message and checks them in order. On success it passes
 * the activity and a query-string URL built on Constant.feedback_URL to Network. onClick stops at
 * the first failing check and shows a toast for that field. The three input views are held in
 * static fields, so the static SetEmpty clears the instance that inflated its view most recently.
 * The keyboard is hidden on entry, on touches of the lay layout, on submit, and again in onStop
 * and onDestroy.
 */
package com.quarevex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.caltezo.hashtag_roundup.MainActivity;
import com.caltezo.hashtag_roundup.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
	/**
	 * Static so SetEmpty can clear them without an instance; each onCreateView replaces them with
	 * that fragment's own views.
	 */
	static AutoCompleteTextView email;
	static AutoCompleteTextView subject;
	static EditText feedback;
	Button submit;
	Activity activity;
	LinearLayout layout;
	LinearLayout lay;

	public FeedbackFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		Log.v("DetailFragment", "onCreateView()");
		View view = inflater.inflate(R.layout.feedback_frag, container, false);
		MainActivity.activity.getSupportActionBar()
				.setHomeAsUpIndicator(R.drawable.ic_back_btn);

		activity = getActivity();
		email = (AutoCompleteTextView) view.findViewById(R.id.email);
		subject = (AutoCompleteTextView) view.findViewById(R.id.subject);
		feedback = (EditText) view.findViewById(R.id.feedback);
		submit = (Button) view.findViewById(R.id.Submit);
		lay = (LinearLayout) view.findViewById(R.id.lay);

		submit.setOnClickListener(this);
		MainActivity.name.setText("Feedback");
		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName("Feedback screen")
						.putContentType("launch").putContentId("1234"));

		// Returning false leaves the touch unconsumed, so the click listener below still fires
		// after the keyboard is dismissed here.
		lay.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(v);
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(feedback.getWindowToken(), 0);

				return false;
			}
		});

		lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard(feedback);
			}
		});
		return view;
	}

	public static void SetEmpty() {
		email.setText("");
		subject.setText("");
		feedback.setText("");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	private boolean isEmailValid(String email) {
		boolean isValid = email.contains("@");
		return isValid;
	}

	@Override
	public void onClick(View v) {

		hideKeyboard(feedback);
		// Checks run in order and only the first failure is reported; an empty email shows "Please
		// enter email" even if subject and feedback are also blank.
		if (TextUtils.isEmpty(email.getText().toString())) {
			Toast.makeText(activity, "Please enter email", Toast.LENGTH_SHORT)
					.show();
		} else if (!validateEmail(email.getText().toString())) {
			Toast.makeText(activity, "Please enter valid email address",
					Toast.LENGTH_SHORT).show();
		} else if (!isEmailValid(email.getText().toString())) {
			Toast.makeText(activity, "Please enter valid email",
					Toast.LENGTH_SHORT).show();

		} else if (subject.getText().toString().isEmpty()
				|| subject.getText().toString().trim().length() < 1) {
			Toast.makeText(activity, "Please enter subject", Toast.LENGTH_SHORT)
					.show();

		} else if (feedback.getText().toString().isEmpty()
				|| feedback.getText().toString().trim().length() < 1) {
			Toast.makeText(activity, "Please enter feedback",
					Toast.LENGTH_SHORT).show();

		} else {

			String url = Constant.feedback_URL;
			try {
				// Subject and feedback are URL-encoded as UTF-8, so a space becomes + and &
				// becomes %26; the email is appended as entered once it has passed the checks
				// above.
				new Network(
						getActivity(),
						url + "?subject="
								+ URLEncoder.encode(subject.getText()
										.toString(), "utf-8") + "&feedback="
								+ URLEncoder.encode(feedback.getText()
										.toString(), "utf-8") + "&email="
								+ email.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

	}

	public static boolean validateEmail(String email) {
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Hides the keyboard for whichever view currently has focus, not the view passed in. If
	 * nothing has focus or activity is still null, the exception is swallowed and nothing happens.
	 */
	public void hideKeyboard(View view) {

		try {

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);

		} catch (Exception e) {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideKeyboard(feedback);
	}

	@Override
	public void onStop() {
		super.onStop();
		hideKeyboard(feedback);
	}

}

/*
 * Validates the login form and hands it to Network, which reports the server's answer; one click
 * handler serves both the login and the forgot-password buttons.
 */
package com.caltezo.hashtag_roundup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.zennenex.AlertDialogManager;

public class LoginActivity extends Activity implements View.OnClickListener {
    private AutoCompleteTextView mEmailView;
    EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.forgot_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();
        // Email is checked first because both buttons need it. The forgot-password branch comes
        // before the password check, so a reset can be requested with the password left empty.
        if (email.isEmpty()) {
            AlertDialogManager.showAlertDialog(LoginActivity.this, "", "Email Field Cannot Be Blank", false);
        } else if (v.getId() == R.id.forgot_password) {
            new Network(this, email, Constant.SENDOtp);
        } else if (password.isEmpty()) {
            AlertDialogManager.showAlertDialog(LoginActivity.this, "", "Password Field Cannot Be Blank", false);
        } else {
            // Fields are sent as typed without trimming, so a field of only spaces is not treated
            // as blank.
            new Network(this, email, password, Constant.singIN);
        }
    }
}

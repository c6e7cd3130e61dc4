/*
 * Checks the sign-up form for blanks and, once all fields are filled, sends it through Network,
 * whose successful answer shows the server's message and finishes this activity.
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

public class SIgnUPActivity extends Activity implements View.OnClickListener {
    EditText mNameView, mPasswordView;
    private AutoCompleteTextView mEmailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        mNameView = (EditText) findViewById(R.id.txt_name);
        mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        findViewById(R.id.signup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = mNameView.getText().toString();
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();
        // Fields are checked in form order and only the first blank one is reported, e.g. with
        // name and password both empty only the name alert appears; whitespace alone is not blank.
        if (name.isEmpty()) {
            AlertDialogManager.showAlertDialog(SIgnUPActivity.this, "", "Name Field Cannot Be Blank", false);
        } else if (email.isEmpty()) {
            AlertDialogManager.showAlertDialog(SIgnUPActivity.this, "", "Email Field Cannot Be Blank", false);
        } else if (password.isEmpty()) {
            AlertDialogManager.showAlertDialog(SIgnUPActivity.this, "", "Password Field Cannot Be Blank", false);
        } else {
            // A failed sign-up keeps this screen open and shows the server's message in a dialog.
            new Network(this, name, email, password, Constant.singup);
        }
    }
}

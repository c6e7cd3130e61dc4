/*
 * Lets the user set a new password after an OTP step. The screen reads an OTP, a new password and
 * a confirmation, checks them in order, and only then builds a Network request tagged with
 * Constant.NewPassword. Each failed check shows an alert and stops there. The back image behaves
 * like the system back button.
 */
package com.caltezo.hashtag_roundup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.Sellebex.Constant;
import com.HttpNetwork.Network;
import com.zennenex.AlertDialogManager;

public class NewPasswordActivity extends Activity implements View.OnClickListener {
Button sumbit;
    EditText mConfirmPassword;

    private AutoCompleteTextView mOtpiew, mNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpassword);
        mOtpiew = (AutoCompleteTextView) findViewById(R.id.otp);
        mNewPassword= (AutoCompleteTextView) findViewById(R.id.newPassword);
        mConfirmPassword = (EditText) findViewById(R.id.password);
        sumbit=(Button)findViewById(R.id.submit);
        sumbit.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.back_btn);
        imageView.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order: OTP present, OTP equal to Constant.otp ignoring case, new
     * password present, then confirmation present. The first failure shows its own alert, so a
     * blank OTP shows the blank-field alert without ever comparing against Constant.otp.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // This if has no braces, so the else near the end of the block pairs with it. That
            // else therefore covers only the blank-OTP case.
            if (!mOtpiew.getText().toString().isEmpty())
                if (mOtpiew.getText().toString().equalsIgnoreCase(Constant.otp)) {
                    if (!mNewPassword.getText().toString().isEmpty()) {
                        if(!mConfirmPassword.getText().toString().isEmpty())
                        new Network(this,mOtpiew.getText().toString(),mNewPassword.getText().toString(),mConfirmPassword.getText().toString(),Constant.NewPassword);
                        else
                            AlertDialogManager.showAlertDialog(NewPasswordActivity.this, "", "Confirm Passowrd couldn't blank", false);
                    }
                    else {
                        AlertDialogManager.showAlertDialog(NewPasswordActivity.this, "", "New Passowrd couldn't blank", false);
                    }

                } else {
                    AlertDialogManager.showAlertDialog(NewPasswordActivity.this, "", "OTP doesn't match", false);
                }

            else {
                AlertDialogManager.showAlertDialog(NewPasswordActivity.this, "", "One Time Password Field Cannot Be Blank", false);
            }

        } else if (v.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }
}

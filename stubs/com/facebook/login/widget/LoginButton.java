// Stand-in for the Facebook SDK's login button (sign-in service, not served whole here):
// after the app's own click listener, a click sets a new current token and reports the login.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Random;
import java.util.UUID;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here. The SDK button asks for these permissions at login.
     */
    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) callback.onSuccess(new LoginResult());
        return handled;
    }
}

// Stand-in for Twitter Kit's login button (sign-in service, not served here):
// after the app's own click listener, a click signs in at once with a new random session.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Random;
import java.util.UUID;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        TwitterAuthToken token = new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        long userId = new Random().nextInt(Integer.MAX_VALUE);
        TwitterSession session = new TwitterSession(token, userId, "user" + userId);
        Twitter.getSessionManager().setActiveSession(session);
        if (callback != null) callback.success(new Result<>(session));
        return handled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

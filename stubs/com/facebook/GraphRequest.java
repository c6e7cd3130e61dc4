// Stand-in for the Facebook SDK's Graph request (sign-in service, not served whole here):
// the /me request answers on the main thread with the token's user.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Parameters such as a fields list are ignored here, unlike the Facebook SDK, which sends them
     * with the request; the object below always holds only id and name.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Makes no network call and returns nothing, whereas the SDK's executeAsync returns a
     * GraphRequestAsyncTask; the answer is built locally and posted to the main looper.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                try {
                    me.put("id", accessToken.getUserId());
                    // The name is made from the token's user id instead of the account's real
                    // name, which the SDK returns from the server.
                    me.put("name", "Facebook user " + accessToken.getUserId());
                } catch (JSONException e) {
                    throw new FacebookException(e.getMessage());
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}

// Stand-in for the Facebook SDK's entry point (sign-in service, not served whole here).
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}

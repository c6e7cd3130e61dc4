/*
 * Wraps Util.checkInternetConnection for one context; getInstance builds a fresh detector on every
 * call, so instances share no state.
 */
package com.utils;

import android.content.Context;

import com.zennenex.Util;

public class ConnectionDetector {
    private final Context context;

    private ConnectionDetector(Context context) {
        this.context = context;
    }

    public static ConnectionDetector getInstance(Context context) {
        return new ConnectionDetector(context);
    }

    public boolean isNetworkAvailable() {
        return Util.checkInternetConnection(context);
    }
}

// Stand-in for Crashlytics Answers analytics (not served here): events go to the log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Only logged, never uploaded.
     */
    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", event.toString());
    }
}

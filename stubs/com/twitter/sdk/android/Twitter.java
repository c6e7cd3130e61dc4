// Stand-in for Twitter Kit's entry point (sign-in service, not served here): keeps the active session and answers the account of a session.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public class Twitter {
    private static final SessionManager SESSION_MANAGER = new SessionManager();

    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }

    public static void logOut() {
        SESSION_MANAGER.clearActiveSession();
    }

    public static ApiClient getApiClient(TwitterSession session) {
        return new ApiClient(session);
    }

    public static class SessionManager {
        private TwitterSession activeSession;

        public void setActiveSession(TwitterSession session) {
            activeSession = session;
        }

        public void clearActiveSession() {
            activeSession = null;
        }
    }

    public static class ApiClient {
        private final TwitterSession session;

        ApiClient(TwitterSession session) {
            this.session = session;
        }

        public AccountService getAccountService() {
            return new AccountService(session);
        }
    }

    public static class AccountService {
        private final TwitterSession session;

        AccountService(TwitterSession session) {
            this.session = session;
        }

        public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, Callback<User> callback) {
            callback.success(new Result<>(new User(session.getUserName())));
        }
    }
}

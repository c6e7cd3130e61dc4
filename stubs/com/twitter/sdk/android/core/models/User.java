// Stand-in for Twitter Kit's user model (sign-in service, not served here).
package com.twitter.sdk.android.core.models;

public class User {
    public final String name;
    public final String profileImageUrl = "";
    public final String description = "";
    public final int followersCount = 0;
    public final String createdAt = "";

    public User(String name) {
        this.name = name;
    }
}

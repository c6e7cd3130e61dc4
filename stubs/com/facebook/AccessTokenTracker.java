// Stand-in for the Facebook SDK's access token tracker (sign-in service, not served whole here): only the type is used.
package com.facebook;

public abstract class AccessTokenTracker {
}

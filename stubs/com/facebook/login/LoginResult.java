// Stand-in for the Facebook SDK's login result (sign-in service, not served whole here): only the type is used.
package com.facebook.login;

public class LoginResult {
}

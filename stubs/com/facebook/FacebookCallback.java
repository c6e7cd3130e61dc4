// Stand-in for the Facebook SDK's callback (sign-in service, not served whole here).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

// Stand-in for the Facebook SDK's FacebookCallback: the app's answer to a login result.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

// Stand-in for the Facebook SDK's LoginManager: opens no login screen; it answers the fragment at once through its onActivityResult, OK when AccessToken.getCurrentAccessToken() is set (onSuccess with it), cancelled otherwise (onCancel).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    /**
     * CallbackManagerImpl.RequestCodeOffset.Login of the real SDK.
     */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Another kind of CallbackManager fails the cast below with ClassCastException, where the SDK
     * throws FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (resultCode == Activity.RESULT_OK && token != null) {
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    /**
     * The permissions are what the real login screen would ask for; here the set token is granted as it is.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        int resultCode = AccessToken.getCurrentAccessToken() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        fragment.onActivityResult(LOGIN_REQUEST_CODE, resultCode, null);
    }
}

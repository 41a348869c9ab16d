/*
 * Signs the user in through Facebook or Instagram and passes the resulting user to the fragment's
 * listener. Each button starts its provider's login, and the outcome returns through
 * onActivityResult. There an Instagram token is read from that library's stored preferences, and
 * Facebook results go to the callback manager, whose success callback yields the access token.
 * Either token is posted on the event bus while a progress dialog shows, and a SignInResultEvent
 * or any ApiErrorEvent dismisses it.
 */
package com.fendazo.android.ui.fragment.signup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.auth.FacebookLoginRequest;
import com.fendazo.android.rest.auth.InstagramLoginRequest;
import com.fendazo.android.rest.events.types.user.FacebookSignInEvent;
import com.fendazo.android.rest.events.types.user.InstagramSignInEvent;
import com.fendazo.android.rest.user.SignInResultEvent;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.util.AppUtils;
import com.steelkiwi.instagramhelper.InstagramHelper;
import com.steelkiwi.instagramhelper.InstagramHelperConstants;
import com.steelkiwi.instagramhelper.utils.SharedPrefUtils;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;

public class WelcomeFragment extends BaseCallbackFragment<WelcomeFragment.UserSelectionListener> {

    public interface UserSelectionListener {
        void onUserSelected(User user);
    }

    /**
     * Read permissions asked of Facebook: the public profile and the email address.
     */
    private static final Collection<String> facebookPermissions = Arrays.asList("public_profile", "email");

    private CallbackManager callbackManager;
    private InstagramHelper instagramHelper;

    /**
     * Shared by both sign-in paths; the latest send replaces it and either bus handler dismisses
     * it.
     */
    private ProgressDialog progressDialog;

    public WelcomeFragment() {
        super(true);
    }

    // Creates a new instance of this fragment.
    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the Instagram login flow
        if (requestCode == InstagramHelperConstants.INSTA_LOGIN) {

            // On success the library has already stored the token, so it is read back from its
            // shared preferences rather than from data.
            if (resultCode == Activity.RESULT_OK) {
                sendInstagramLogin(SharedPrefUtils.getToken(getActivity()));
            } else {
                AppUtils.showToast(getActivity(), R.string.msg_err_authenticating_instagram);
            }

        }

        // Every result is forwarded, Instagram ones included; without this the Facebook callback
        // registered in onCreate never receives the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                String accessToken = loginResult.getAccessToken().getToken();
                sendFacebookLogin(accessToken);
            }

            // Error and cancel leave nothing to close, since the progress dialog only appears
            // after success, in sendFacebookLogin.
            @SuppressLint("LongLogTag")
            @Override
            public void onError(FacebookException error) {
                Log.e("com.fendazo.android", "Error authenticating with facebook", error);
            }

            @Override
            public void onCancel() {
                // no-op
            }

        });

        // Client id and redirect URI come from string resources; this helper is used when the
        // Instagram button is tapped.
        instagramHelper = new InstagramHelper.Builder()
                .withClientId(getString(R.string.instagram_client_id))
                .withRedirectUrl(getString(R.string.instagram_redirect_uri))
                .build();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up_welcome;
    }

    @OnClick(R.id.btn_facebook)
    public void onFacebookClicked() {
        // Passing the fragment sends the login result back to this fragment's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
    }

    @OnClick(R.id.btn_instagram)
    public void onInstagramClicked() {
        instagramHelper.loginFromActivity(getActivity());
    }

    private void sendFacebookLogin(String token) {
        progressDialog = AppUtils.showProgressDialogFromResource(getActivity(), R.string.msg_signing_in_with_facebook);
        getEventBus().post(new FacebookSignInEvent(new FacebookLoginRequest(token)));
    }

    private void sendInstagramLogin(String token) {
        progressDialog = AppUtils.showProgressDialogFromResource(getActivity(), R.string.msg_err_authenticating_instagram);
        getEventBus().post(new InstagramSignInEvent(new InstagramLoginRequest(token)));
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Any API error dismisses the dialog, whichever request caused it.
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onUserLoggedIn(SignInResultEvent event) {
        AppUtils.dismissDialog(progressDialog);
        // The dialog is closed before the listener runs, so it does not stay open over whatever
        // the listener does next.
        getListener().onUserSelected(event.getUser());
    }

}

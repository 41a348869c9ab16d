// Stand-in for the steelkiwi InstagramHelper: starts the Instagram sign-in page for result (request code 7373); the token the app then reads comes from SharedPrefUtils, where a test or the start command saved it.
package com.steelkiwi.instagramhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class InstagramHelper {

    /**
     * InstagramHelperConstants.INSTA_LOGIN of the real helper.
     */
    private static final int INSTA_LOGIN = 7373;

    private final String clientId;
    private final String redirectUrl;

    private InstagramHelper(String clientId, String redirectUrl) {
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
    }

    public void loginFromActivity(Activity activity) {
        Uri authUrl = Uri.parse("https://api.instagram.com/oauth/authorize/").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUrl)
                .appendQueryParameter("response_type", "token")
                .build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, authUrl), INSTA_LOGIN);
    }

    public static final class Builder {

        private String clientId;
        private String redirectUrl;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public InstagramHelper build() {
            return new InstagramHelper(clientId, redirectUrl);
        }
    }
}

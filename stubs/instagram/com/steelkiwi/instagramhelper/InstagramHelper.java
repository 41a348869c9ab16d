// Stand-in for the steelkiwi InstagramHelper, a sign-in service: starts its login for result (request code 7373) with no address to open; the token the app then reads comes from SharedPrefUtils, where a test or the start command saved it.
package com.steelkiwi.instagramhelper;

import android.app.Activity;
import android.content.Intent;

public class InstagramHelper {

    public void loginFromActivity(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW), InstagramHelperConstants.INSTA_LOGIN);
    }

    public static final class Builder {

        /**
         * Ignored here, like withRedirectUrl; the library builds its login address from both.
         */
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder withRedirectUrl(String redirectUrl) {
            return this;
        }

        public InstagramHelper build() {
            return new InstagramHelper();
        }
    }
}

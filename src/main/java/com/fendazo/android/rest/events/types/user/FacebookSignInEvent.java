/*
 * Bus request to sign in through Facebook, carrying one FacebookLoginRequest stored as given.
 */
package com.fendazo.android.rest.events.types.user;

import com.fendazo.android.rest.auth.FacebookLoginRequest;

public class FacebookSignInEvent {

    private FacebookLoginRequest facebookToken;

    public FacebookSignInEvent(FacebookLoginRequest facebookToken) {
        this.facebookToken = facebookToken;
    }

    public FacebookLoginRequest getFacebookToken() {
        return facebookToken;
    }
}

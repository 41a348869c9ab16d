/*
 * Bus request to sign in through Instagram, carrying one InstagramLoginRequest stored as given and
 * returned unchanged.
 */
package com.fendazo.android.rest.events.types.user;

import com.fendazo.android.rest.auth.InstagramLoginRequest;

public class InstagramSignInEvent {

    private InstagramLoginRequest instagramToken;

    public InstagramSignInEvent(InstagramLoginRequest instagramToken) {
        this.instagramToken = instagramToken;
    }

    public InstagramLoginRequest getInstagramToken() {
        return instagramToken;
    }
}

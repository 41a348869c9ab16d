/*
 * Gson request body that carries a Facebook token under facebook_token; the no-argument
 * constructor leaves it null.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginRequest {

    @SerializedName("facebook_token")
    private String facebookToken;

    public FacebookLoginRequest() {

    }

    public FacebookLoginRequest(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}

/*
 * Gson request body that carries an Instagram token under instagram_token; the no-argument
 * constructor leaves it null.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;

public class InstagramLoginRequest {

    @SerializedName("instagram_token")
    private String instagramToken;

    public InstagramLoginRequest() {

    }

    public InstagramLoginRequest(String instagramToken) {
        this.instagramToken = instagramToken;
    }
}

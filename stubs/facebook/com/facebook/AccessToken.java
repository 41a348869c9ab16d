// Stand-in for the Facebook SDK's AccessToken: the sign-in token; the current one is what a test or the start command set, and LoginManager hands it to the app.
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    /**
     * This stub takes only the token string. The Facebook SDK's constructor also requires the
     * application id, the user id and the permission lists.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * This stub only keeps the token in memory. The SDK's version also caches it and broadcasts
     * the change to token trackers.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}

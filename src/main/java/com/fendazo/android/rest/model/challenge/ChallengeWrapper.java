/*
 * Wraps the single Challenge returned after creation.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

public class ChallengeWrapper {

    @SerializedName("challenge")
    private Challenge challenge;

    public Challenge getChallenge() {
        return challenge;
    }
}

/*
 * Wraps a ChallengeRequest under a challenge key, the body shape createNewChallenge sends.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

public class ChallengeBody {

    @SerializedName("challenge")
    private ChallengeRequest challenge;

    public ChallengeBody(ChallengeRequest challenge) {
        this.challenge = challenge;
    }
}

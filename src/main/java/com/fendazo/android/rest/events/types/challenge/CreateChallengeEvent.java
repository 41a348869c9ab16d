/*
 * Bus event carrying a ChallengeRequest to be sent; the request is stored as given, with no
 * checks.
 */
package com.fendazo.android.rest.events.types.challenge;

import com.fendazo.android.rest.model.challenge.ChallengeRequest;

public class CreateChallengeEvent {

    private ChallengeRequest challenge;

    public CreateChallengeEvent(ChallengeRequest challenge) {
        this.challenge = challenge;
    }

    public ChallengeRequest getChallenge() {
        return challenge;
    }
}

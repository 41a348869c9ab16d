/*
 * Bus event holding one Challenge, set in the constructor and returned unchanged by its getter.
 */
package com.fendazo.android.rest.events.types.challenge;

import com.fendazo.android.rest.model.challenge.Challenge;

public class ChallengeCreatedEvent {

    private Challenge challenge;

    public ChallengeCreatedEvent(Challenge challenge) {
        this.challenge = challenge;
    }

    public Challenge getChallenge() {
        return challenge;
    }
}

/*
 * Bus event carrying a list of challenges found near a point, returned exactly as passed in.
 */
package com.fendazo.android.rest.events.types.challenge;

import com.fendazo.android.rest.model.challenge.Challenge;

import java.util.List;

public class NearbyChallengesEvent {

    private List<Challenge> challenges;

    public NearbyChallengesEvent(List<Challenge> challenges) {
        this.challenges = challenges;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }
}

/*
 * Bus event carrying the challenges a search returned; the list is handed out as it was passed in.
 */
package com.fendazo.android.rest.events.types.challenge;

import com.fendazo.android.rest.model.challenge.Challenge;

import java.util.List;

public class SearchChallengesEvent {

    private List<Challenge> challenges;

    public SearchChallengesEvent(List<Challenge> challenges) {
        this.challenges = challenges;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }
}

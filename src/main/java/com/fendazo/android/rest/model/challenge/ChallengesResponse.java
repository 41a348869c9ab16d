/*
 * Gson target for the challenges array from the nearby challenge lookups.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengesResponse {

    @SerializedName("challenges")
    private List<Challenge> challenges;

    public List<Challenge> getChallenges() {
        return challenges;
    }
}

/*
 * Gson target for the traits array returned by getPossibleTraits.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TraitsResponse {

    @SerializedName("traits")
    private List<Trait> traits;

    public List<Trait> getTraits() {
        return traits;
    }
}

package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.Difficulty;
import com.fendazo.android.enums.OwnableType;

/**
 * Outgoing challenge fields, set once in the constructor and serialized by Gson. There are no
 * getters. The challengeable id and type together name the thing the challenge belongs to, and the
 * trait is sent only by its id.
 */
public class ChallengeRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("difficulty")
    private Difficulty difficulty;

    /**
     * Paired with challengeable_type; the id alone does not say which kind of owner it refers to.
     */
    @SerializedName("challengeable_id")
    private long challengeableId;

    @SerializedName("challengeable_type")
    private OwnableType challengeableType;

    @SerializedName("trait_id")
    private long traitId;

    public ChallengeRequest(String name, String description, Difficulty difficulty, long challengeableId, OwnableType challengeableType, long traitId) {
        this.name = name;
        this.description = description;
        this.difficulty = difficulty;
        this.challengeableId = challengeableId;
        this.challengeableType = challengeableType;
        this.traitId = traitId;
    }
}

/*
 * Challenge data read from JSON, with fields set only by Gson and exposed through getters.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Challenge {

    @SerializedName("name")
    private String name;

    /**
     * The key is hyphenated, unlike the snake_case keys used elsewhere.
     */
    @SerializedName("end-date")
    private Date endDate;

    @SerializedName("trait")
    private Trait trait;

    public String getName() {
        return name;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Trait getTrait() {
        return trait;
    }
}

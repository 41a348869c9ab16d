/*
 * Gson model of a trait whose id, name and avatar come from the JSON keys of the same names; there
 * are no setters.
 */
package com.fendazo.android.rest.model.challenge;

import com.google.gson.annotations.SerializedName;

public class Trait {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}

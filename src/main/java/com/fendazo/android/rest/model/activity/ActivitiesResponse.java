/*
 * Gson target for the activities list returned by the activities endpoint.
 */
package com.fendazo.android.rest.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivitiesResponse {

    @SerializedName("activities")
    private List<GymActivity> activities;

    public List<GymActivity> getActivities() {
        return activities;
    }
}

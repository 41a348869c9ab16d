/*
 * Bus event carrying the gym activities a request returned; MGPApplication stores this exact list
 * as its own picker list.
 */
package com.fendazo.android.rest.events.types.activity;

import com.fendazo.android.rest.model.activity.GymActivity;

import java.util.List;

public class ActivitiesResultEvent {

    private List<GymActivity> activities;

    public ActivitiesResultEvent(List<GymActivity> activities) {
        this.activities = activities;
    }

    public List<GymActivity> getActivities() {
        return activities;
    }
}

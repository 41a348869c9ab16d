/*
 * Bus event carrying the teams a nearby search returned, as the list passed in.
 */
package com.fendazo.android.rest.events.types.team;

import com.fendazo.android.rest.team.Team;

import java.util.List;

public class SearchNearbyTeamsResultEvent {

    private List<Team> teams;

    public SearchNearbyTeamsResultEvent(List<Team> teams) {
        this.teams = teams;
    }

    public List<Team> getTeams() {
        return teams;
    }
}

/*
 * Bus event carrying the teams found near a point, as the list passed in.
 */
package com.fendazo.android.rest.events.types.team;

import com.fendazo.android.rest.team.Team;

import java.util.List;

public class NearbyTeamsResultEvent {

    private List<Team> teams;

    public NearbyTeamsResultEvent(List<Team> teams) {
        this.teams = teams;
    }

    public List<Team> getTeams() {
        return teams;
    }
}

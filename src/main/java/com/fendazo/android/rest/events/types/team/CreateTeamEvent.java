/*
 * Bus request carrying the TeamRequest of a team to create, stored as given.
 */
package com.fendazo.android.rest.events.types.team;

import com.fendazo.android.rest.team.TeamRequest;

public class CreateTeamEvent {

    private TeamRequest team;

    public CreateTeamEvent(TeamRequest team) {
        this.team = team;
    }

    public TeamRequest getTeam() {
        return team;
    }
}

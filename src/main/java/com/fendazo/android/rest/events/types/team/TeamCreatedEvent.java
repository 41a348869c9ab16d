/*
 * Bus event holding one Team, set in the constructor and returned unchanged.
 */
package com.fendazo.android.rest.events.types.team;

import com.fendazo.android.rest.team.Team;

public class TeamCreatedEvent {

    private Team team;

    public TeamCreatedEvent(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}

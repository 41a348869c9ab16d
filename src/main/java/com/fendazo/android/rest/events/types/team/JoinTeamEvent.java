/*
 * Bus request naming, by id, the team to join.
 */
package com.fendazo.android.rest.events.types.team;

public class JoinTeamEvent {

    private long teamId;

    public JoinTeamEvent(long teamId) {
        this.teamId = teamId;
    }

    public long getTeamId() {
        return teamId;
    }
}

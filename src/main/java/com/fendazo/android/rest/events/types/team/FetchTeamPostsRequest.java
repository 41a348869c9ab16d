/*
 * Bus request naming, by id, the team whose posts are wanted.
 */
package com.fendazo.android.rest.events.types.team;

public class FetchTeamPostsRequest {

    private long teamId;

    public FetchTeamPostsRequest(long teamId) {
        this.teamId = teamId;
    }

    public long getTeamId() {
        return teamId;
    }
}

/*
 * Bus request naming, by id, the user whose teams are wanted.
 */
package com.fendazo.android.rest.events.types.team;

public class FetchTeamsRequest {

    private long userId;

    public FetchTeamsRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

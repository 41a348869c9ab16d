/*
 * Bus request naming, by id, the user whose friends are wanted.
 */
package com.fendazo.android.rest.events.types.friend;

public class FriendsRequest {

    private long userId;

    public FriendsRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

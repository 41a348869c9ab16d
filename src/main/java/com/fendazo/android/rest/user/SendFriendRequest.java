/*
 * Bus request naming, by id, the user to send a friend request to.
 */
package com.fendazo.android.rest.user;

public class SendFriendRequest {

    private long userId;

    public SendFriendRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

/*
 * Bus request naming, by id, the user whose posts are wanted.
 */
package com.fendazo.android.rest.events.types.post;

public class GetSpecificUsersPostsEvent {

    private long userId;

    public GetSpecificUsersPostsEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

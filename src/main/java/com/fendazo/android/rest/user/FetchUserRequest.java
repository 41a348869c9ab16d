/*
 * Bus request naming, by id, the user to fetch.
 */
package com.fendazo.android.rest.user;

public class FetchUserRequest {

    private long userId;

    public FetchUserRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

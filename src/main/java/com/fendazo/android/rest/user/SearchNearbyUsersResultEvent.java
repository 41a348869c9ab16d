/*
 * Bus event carrying the users a nearby search returned, as the list passed in.
 */
package com.fendazo.android.rest.user;

import com.fendazo.android.domain.User;

import java.util.List;

public class SearchNearbyUsersResultEvent {

    private List<User> users;

    public SearchNearbyUsersResultEvent(List<User> users) {
        this.users = users;
    }

    public List<User> getUsers() {
        return users;
    }
}

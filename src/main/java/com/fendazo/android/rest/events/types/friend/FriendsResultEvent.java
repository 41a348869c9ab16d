/*
 * Bus event carrying a list of users as friends, returned as passed to the constructor.
 */
package com.fendazo.android.rest.events.types.friend;

import com.fendazo.android.domain.User;

import java.util.List;

public class FriendsResultEvent {

    private List<User> friends;

    public FriendsResultEvent(List<User> friends) {
        this.friends = friends;
    }

    public List<User> getFriends() {
        return friends;
    }
}

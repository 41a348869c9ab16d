/*
 * Bus event holding one User, set in the constructor and returned unchanged.
 */
package com.fendazo.android.rest.events.types.user;

import com.fendazo.android.domain.User;

public class UserResultEvent {

    private User user;

    public UserResultEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}

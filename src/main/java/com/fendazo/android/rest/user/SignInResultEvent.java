/*
 * Bus event holding the signed-in User, returned unchanged by its getter.
 */
package com.fendazo.android.rest.user;

import com.fendazo.android.domain.User;

public class SignInResultEvent {

    private User user;

    public SignInResultEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}

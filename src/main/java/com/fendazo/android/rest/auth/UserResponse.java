/*
 * Gson reply model that reads a single User from the JSON key user.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.domain.User;

public class UserResponse {

    @SerializedName("user")
    private User user;

    public User getUser() { return user; }
}

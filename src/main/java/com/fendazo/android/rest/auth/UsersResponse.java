/*
 * Gson reply model that reads a list of User objects from the JSON key users.
 */
package com.fendazo.android.rest.auth;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.domain.User;

import java.util.List;

public class UsersResponse {
    @SerializedName("users")
    private List<User> users;

    public List<User> getUsers() { return users; }
}

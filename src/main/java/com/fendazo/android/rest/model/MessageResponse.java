/*
 * Holds a single message string that Gson fills from a response body.
 */
package com.fendazo.android.rest.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}

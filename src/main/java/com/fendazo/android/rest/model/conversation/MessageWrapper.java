/*
 * Wraps the single Message returned after sending.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

public class MessageWrapper {

    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }
}

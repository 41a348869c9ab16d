/*
 * Gson target for the messages array returned by getMessages.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesResponse {
    @SerializedName("messages")
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}

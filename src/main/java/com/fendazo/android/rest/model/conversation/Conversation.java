/*
 * A conversation read from JSON, giving its id, the other participant and the latest message, for
 * example to build a conversation list.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.domain.User;

public class Conversation {

    @SerializedName("id")
    private long id;

    @SerializedName("recipient")
    private User recipient;

    @SerializedName("last_message")
    private Message lastMessage;

    public User getRecipient() {
        return recipient;
    }

    public long getId() {
        return id;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}

package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

/**
 * The text and the sending user's id for a new message.
 */
public class MessageContent {

    @SerializedName("body")
    private String body;

    @SerializedName("user_id")
    private long userId;

    public MessageContent(String body, long userId) {
        this.body = body;
        this.userId = userId;
    }

}

/*
 * Nests MessageContent under a message key for sendNewMessage.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

public class MessageBody {

    @SerializedName("message")
    private MessageContent message;

    public MessageBody(MessageContent message) {
        this.message = message;
    }
}

/*
 * Sender and recipient ids sent when a conversation is started.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

public class ConversationParticipants {

    @SerializedName("sender_id")
    private long senderId;

    @SerializedName("recipient_id")
    private long recipientId;

    /**
     * Leaves both ids at 0, so both keys are sent with value 0.
     */
    public ConversationParticipants() {
    }

    public ConversationParticipants(long senderId, long recipientId) {
        this.senderId = senderId;
        this.recipientId = recipientId;
    }

}

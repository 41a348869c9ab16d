/*
 * Gson target for the conversations array returned by getConversations.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationsResponse {

    @SerializedName("conversations")
    private List<Conversation> conversations;

    public List<Conversation> getConversations() {
        return conversations;
    }
}

/*
 * Wraps the Conversation the server returns after one is started.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

public class ConversationWrapper {

    @SerializedName("conversation")
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }
}

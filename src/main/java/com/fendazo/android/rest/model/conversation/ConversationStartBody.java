/*
 * Nests participants under a conversation key for startConversations.
 */
package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;

public class ConversationStartBody {

    @SerializedName("conversation")
    private ConversationParticipants conversation;

    /**
     * Leaves conversation null; Gson omits null fields by default, so the body serializes to {}.
     */
    public ConversationStartBody() {
    }

    public ConversationStartBody(ConversationParticipants conversation) {
        this.conversation = conversation;
    }

}

/*
 * Bus request to start a conversation, carrying the participants object as given, with no checks
 * on who is in it.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.ConversationParticipants;

public class StartConversationsEvent {

    private ConversationParticipants conversation;

    public StartConversationsEvent(ConversationParticipants conversation) {
        this.conversation = conversation;
    }

    public ConversationParticipants getConversation() {
        return conversation;
    }
}

/*
 * Bus event carrying the conversation that a start request produced, returned unchanged by its
 * getter.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.Conversation;

public class StartConversationsResultEvent {

    private Conversation conversation;

    public StartConversationsResultEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}

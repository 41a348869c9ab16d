/*
 * Bus event carrying a list of conversations, stored as passed in and returned unchanged by its
 * getter.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.Conversation;

import java.util.List;

public class ConversationsResultEvent {

    private List<Conversation> conversations;

    public ConversationsResultEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}

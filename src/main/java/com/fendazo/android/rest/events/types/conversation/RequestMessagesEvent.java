/*
 * Bus request naming, by id, the conversation whose messages are wanted.
 */
package com.fendazo.android.rest.events.types.conversation;

public class RequestMessagesEvent {

    private long conversationId;

    public RequestMessagesEvent(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationId() {
        return conversationId;
    }
}

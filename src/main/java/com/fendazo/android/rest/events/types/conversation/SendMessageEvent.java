/*
 * Bus request to send one message into the conversation with the given id.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.MessageContent;

public class SendMessageEvent {

    private long conversationId;
    private MessageContent message;
    /**
     * The state value is only stored; nothing here reads or checks it.
     */
    private long state;

    public SendMessageEvent(long conversationId, MessageContent message, long state) {
        this.conversationId = conversationId;
        this.message = message;
        this.state = state;
    }

    public long getConversationId() {
        return conversationId;
    }

    public MessageContent getMessage() {
        return message;
    }

    public long getState() {
        return state;
    }
}

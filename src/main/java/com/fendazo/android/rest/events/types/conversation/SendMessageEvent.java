package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.MessageContent;

public class SendMessageEvent {

    private long conversationId;
    private MessageContent message;
    private long userId;

    public SendMessageEvent(long conversationId, MessageContent message, long userId) {
        this.conversationId = conversationId;
        this.message = message;
        this.userId = userId;
    }

    public long getConversationId() {
        return conversationId;
    }

    public MessageContent getMessage() {
        return message;
    }

    public long getUserId() {
        return userId;
    }
}

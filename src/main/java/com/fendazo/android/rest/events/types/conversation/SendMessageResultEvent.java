package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.Message;

public class SendMessageResultEvent {

    private long userId;
    private Message message;

    public SendMessageResultEvent(long userId, Message message) {
        this.userId = userId;
        this.message = message;
    }

    public long getUserId() {
        return userId;
    }

    public Message getMessage() {
        return message;
    }
}

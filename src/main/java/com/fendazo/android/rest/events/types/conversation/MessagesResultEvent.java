/*
 * Bus event carrying the messages of a conversation, held as the list passed to the constructor.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.Message;

import java.util.List;

public class MessagesResultEvent {

    private List<Message> messages;

    public MessagesResultEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}

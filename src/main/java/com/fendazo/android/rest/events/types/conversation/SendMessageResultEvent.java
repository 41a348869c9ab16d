/*
 * Bus event carrying a sent Message together with a long state, both returned exactly as passed to
 * the constructor.
 */
package com.fendazo.android.rest.events.types.conversation;

import com.fendazo.android.rest.model.conversation.Message;

public class SendMessageResultEvent {

    private long state;
    private Message message;

    public SendMessageResultEvent(long state, Message message) {
        this.state = state;
        this.message = message;
    }

    public long getState() {
        return state;
    }

    public Message getMessage() {
        return message;
    }
}

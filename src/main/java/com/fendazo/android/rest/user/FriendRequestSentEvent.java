/*
 * Bus event carrying the server's MessageResponse to a sent friend request, returned unchanged.
 */
package com.fendazo.android.rest.user;

import com.fendazo.android.rest.model.MessageResponse;

public class FriendRequestSentEvent {

    private MessageResponse response;

    public FriendRequestSentEvent(MessageResponse response) {
        this.response = response;
    }

    public MessageResponse getResponse() {
        return response;
    }
}

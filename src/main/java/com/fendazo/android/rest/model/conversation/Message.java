package com.fendazo.android.rest.model.conversation;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.domain.User;

import java.util.Date;

/**
 * A chat message read from JSON or built locally before sending. It also carries a client-side
 * state int. copyFrom lets a locally created message take on the server's saved copy while its
 * state stays as it is.
 */
public class Message {

    @SerializedName("id")
    private long id;

    private int state;

    @SerializedName("user")
    private User user;

    @SerializedName("body")
    private String body;

    @SerializedName("conversation_id")
    private long conversationId;

    @SerializedName("created_at")
    private Date createdAt;

    public Message() {
    }

    /**
     * Leaves id at 0 until copyFrom copies in the server's id.
     */
    public Message(int state, User user, String body, long conversationId, Date createdAt) {
        this.state = state;
        this.user = user;
        this.body = body;
        this.conversationId = conversationId;
        this.createdAt = createdAt;
    }

    public int getState() {
        return state;
    }

    // Copies everything except the local state
    public void copyFrom(Message message) {
        this.id = message.id;
        this.user = message.user;
        this.body = message.body;
        this.conversationId = message.conversationId;
        this.createdAt = message.createdAt;
    }

    public User getUser() {
        return user;
    }

    public String getBody() {
        return body;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}

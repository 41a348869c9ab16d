/*
 * Bus request naming, by id, the event whose posts are wanted.
 */
package com.fendazo.android.rest.events.types.event;

public class EventPostsRequest {

    private long eventId;

    public EventPostsRequest(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}

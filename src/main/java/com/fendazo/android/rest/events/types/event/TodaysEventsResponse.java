/*
 * Bus event carrying the list of today's events, returned unchanged by its getter.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Event;

import java.util.List;

public class TodaysEventsResponse {

    private List<Event> events;

    public TodaysEventsResponse(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
}

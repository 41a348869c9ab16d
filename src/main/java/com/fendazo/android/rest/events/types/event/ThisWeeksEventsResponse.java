/*
 * Bus event carrying the list of this week's events, returned unchanged by its getter.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Event;

import java.util.List;

public class ThisWeeksEventsResponse {

    private List<Event> events;

    public ThisWeeksEventsResponse(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
}

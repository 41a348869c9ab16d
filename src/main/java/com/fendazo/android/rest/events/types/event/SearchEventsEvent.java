/*
 * Bus event carrying the events a search returned, as the list passed in.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Event;

import java.util.List;

public class SearchEventsEvent {

    private List<Event> events;

    public SearchEventsEvent(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
}

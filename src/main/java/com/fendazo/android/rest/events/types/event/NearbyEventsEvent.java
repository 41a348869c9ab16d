/*
 * Bus event carrying the list of events found near a point, returned as passed in.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Event;

import java.util.List;

public class NearbyEventsEvent {

    private List<Event> events;

    public NearbyEventsEvent(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
}

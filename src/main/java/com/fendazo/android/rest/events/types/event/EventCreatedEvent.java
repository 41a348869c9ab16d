/*
 * Bus event holding one Event, set in the constructor and returned unchanged.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Event;

public class EventCreatedEvent {

    private Event event;

    public EventCreatedEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}

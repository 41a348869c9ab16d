/*
 * Bus request carrying the EventBody of an event to create, stored as given.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.EventBody;

public class CreateEventEvent {

    private EventBody event;

    public CreateEventEvent(EventBody event) {
        this.event = event;
    }

    public EventBody getEvent() {
        return event;
    }
}

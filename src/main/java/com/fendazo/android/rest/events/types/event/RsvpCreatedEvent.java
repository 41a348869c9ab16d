/*
 * Bus event holding one Rsvp, set once in the constructor.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.Rsvp;

public class RsvpCreatedEvent {

    private Rsvp rsvp;

    public RsvpCreatedEvent(Rsvp rsvp) {
        this.rsvp = rsvp;
    }
}

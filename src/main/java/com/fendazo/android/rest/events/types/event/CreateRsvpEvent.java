/*
 * Bus request carrying one RsvpRequest, stored as given and returned by its getter.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.event.RsvpRequest;

public class CreateRsvpEvent {

    private RsvpRequest rsvp;

    public CreateRsvpEvent(RsvpRequest rsvp) {
        this.rsvp = rsvp;
    }

    public RsvpRequest getRsvp() {
        return rsvp;
    }
}

/*
 * Reads a reply's "rsvp" key into an Rsvp; since Rsvp has no fields, only whether it is present or
 * null can be seen.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;

public class RsvpResponse {

	@SerializedName("rsvp")
	private Rsvp rsvp;

	public RsvpResponse() {
		super();
	}

	public Rsvp getRsvp() {
		return rsvp;
	}

}

/*
 * Wraps an RsvpRequest so that it serializes as a JSON object with the single key "rsvp".
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;

public class RsvpWrapper {

	@SerializedName("rsvp")
	private RsvpRequest rsvp;

	public RsvpWrapper(RsvpRequest rsvp) {
		this.rsvp = rsvp;
	}

}

/*
 * Reads a reply whose "event" key holds one Event; getEvent returns null when that key is absent.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;

public class EventResponse {

	@SerializedName("event")
	private Event event;

	public EventResponse() {
		super();
	}

	public Event getEvent() {
		return event;
	}

}

package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reads the list under events; getEvents returns null, not an empty list, when the key is absent.
 */
public class EventsResponse {

	@SerializedName("events")
	private List<Event> events;

	public EventsResponse() {
		super();
	}

	public List<Event> getEvents() {
		return events;
	}

}

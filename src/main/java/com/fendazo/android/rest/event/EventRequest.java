/*
 * Wraps an EventBody so that it serializes as a JSON object with the single key "event".
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;

public class EventRequest {

	@SerializedName("event")
	private EventBody event;

	public EventRequest(EventBody event) {
		this.event = event;
	}

}

/*
 * Holds the three values of an RSVP submission, each set once in the constructor: the reservable's
 * type and id, and the user id. RsvpWrapper nests it under an "rsvp" key for serialization.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.ReservableType;

public class RsvpRequest {

	@SerializedName("reservable_type")
	private ReservableType reservableType;

	@SerializedName("reservable_id")
	private long reservableId;

	@SerializedName("user_id")
	private long userId;

	public RsvpRequest(ReservableType reservableType, long reservableId, long userId) {
		super();
		this.reservableType = reservableType;
		this.reservableId = reservableId;
		this.userId = userId;
	}

}

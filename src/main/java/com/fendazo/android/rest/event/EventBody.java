/*
 * Carries the event values a client sends, each set once in the constructor and serialized by Gson
 * under its SerializedName key. EventRequest nests it under an "event" key.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.OwnableType;

import java.util.List;

public class EventBody {

	@SerializedName("name")
	private String name;

	@SerializedName("location")
	private String location;

	@SerializedName("ownable_id")
	private long ownableId;

	@SerializedName("ownable_type")
	private OwnableType ownableType;

	@SerializedName("activity_ids")
	private List<Long> activityIds;

	/**
	 * Holds an EventSchedule, whose date, time and until strings are already formatted when that
	 * object is built, so they are sent as they are.
	 */
	@SerializedName("schedule_attributes")
	private EventSchedule scheduleAttributes;

	@SerializedName("cost")
	private double cost;

	public EventBody(String name, String location, long ownableId, OwnableType ownableType, List<Long> activityIds, EventSchedule scheduleAttributes, double cost) {
		super();
		this.name = name;
		this.location = location;
		this.ownableId = ownableId;
		this.ownableType = ownableType;
		this.activityIds = activityIds;
		this.scheduleAttributes = scheduleAttributes;
		this.cost = cost;
	}

}

/*
 * Holds one event read from JSON, with each field bound to its snake_case key through Gson's
 * SerializedName, or built by copying a Postable in fromPostable. Equality and hashing look only
 * at the id, so instances with the same id count as the same event in lists, sets and maps, even
 * when their other fields differ.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.OwnableType;
import com.fendazo.android.enums.PostableType;
import com.fendazo.android.rest.post.Postable;
import com.fendazo.android.rest.team.Team;

import java.util.Date;

public class Event {

	@SerializedName("id")
	private long id;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("location")
	private String location;

	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("schedule")
	private String schedule;

	@SerializedName("upcoming_date")
	private Date upcomingDate;

	@SerializedName("attending")
	private boolean attending;

	@SerializedName("attended")
	private boolean attended;

	@SerializedName("rsvps_count")
	private long rsvpsCount;

	@SerializedName("xp")
	private long xp;

	@SerializedName("cost")
	private double cost;

	@SerializedName("postable_type")
	private PostableType postableType;

	@SerializedName("ownable_type")
	private OwnableType ownableType;

	@SerializedName("created_at")
	private Date createdAt;

	@SerializedName("ownable")
	private Team ownable;

	public Event() {
		super();
	}

	/**
	 * Copies each field of an EVENT Postable into a new Event. The Postable's challengeable and
	 * trait have no counterpart here and are dropped. Any other postable type, including a null
	 * one, throws IllegalArgumentException. A null postable fails with NullPointerException on the
	 * first call.
	 */
	public static Event fromPostable(Postable postable) {
		if (postable.getPostableType() == PostableType.EVENT) {
			Event event = new Event();
			event.id = postable.getId();
			event.name = postable.getName();
			event.description = postable.getDescription();
			event.location = postable.getLocation();
			event.latitude = postable.getLatitude();
			event.longitude = postable.getLongitude();
			event.schedule = postable.getSchedule();
			event.upcomingDate = postable.getUpcomingDate();
			event.attending = postable.isAttending();
			event.attended = postable.isAttended();
			event.rsvpsCount = postable.getRsvpsCount();
			event.xp = postable.getXp();
			event.cost = postable.getCost();
			event.postableType = postable.getPostableType();
			event.ownableType = postable.getOwnableType();
			event.createdAt = postable.getCreatedAt();
			event.ownable = postable.getOwnable();
			return event;
		} else {
			throw new IllegalArgumentException("postable can't be converted to event");
		}
	}

	public long getId() {
		return id;
	}

	/**
	 * rsvpsCount and attending are the only fields with setters, so they are the only values
	 * callers can change after parsing or fromPostable.
	 */
	public void setRsvpsCount(long rsvpsCount) {
		this.rsvpsCount = rsvpsCount;
	}

	public void setAttending(boolean attending) {
		this.attending = attending;
	}


	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Two events are equal when they have the same class and id, whatever their other fields hold,
	 * so a refreshed copy of an event matches the older one.
	 */
	@Override
	public boolean equals(Object object) {
		boolean sameObject = false;
		if (this == object) {
			sameObject = true;
		}
		else if (object == null || getClass() != object.getClass()) {
			sameObject = false;
		} else {
			Event event = (Event) object;
			if (this.id == event.id) {
				sameObject = true;
			}
		}
		return sameObject;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getSchedule() {
		return schedule;
	}

	public Date getUpcomingDate() {
		return upcomingDate;
	}

	/**
	 * Folds the 64-bit id into an int by XORing its high and low halves, so equal ids always hash
	 * alike, matching equals. For id 0x100000002 the halves 1 and 2 give 3.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	public boolean isAttending() {
		return attending;
	}

	public long getRsvpsCount() {
		return rsvpsCount;
	}

	public long getXp() {
		return xp;
	}

	public double getCost() {
		return cost;
	}

	public Team getOwnable() {
		return ownable;
	}

}

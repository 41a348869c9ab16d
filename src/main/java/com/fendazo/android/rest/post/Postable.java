/*
 * Reads the item attached to a post as one flat object that holds the fields of every postable
 * kind, with postableType telling which kind it is. Fields that a given kind does not send stay
 * null, 0 or false after parsing. Event.fromPostable copies all fields except challengeable and
 * trait into an Event when the type is EVENT. A field added here that Event also needs must be
 * copied there as well.
 */
package com.fendazo.android.rest.post;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.OwnableType;
import com.fendazo.android.enums.PostableType;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.rest.model.challenge.Trait;

import java.util.Date;

public class Postable {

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

	/**
	 * Event.fromPostable checks this value. If it is null, because the key was missing or held a
	 * value the enum does not match, that conversion throws.
	 */
	@SerializedName("postable_type")
	private PostableType postableType;

	@SerializedName("ownable_type")
	private OwnableType ownableType;

	@SerializedName("created_at")
	private Date createdAt;

	@SerializedName("ownable")
	private Team ownable;

	/**
	 * challengeable and trait are the only fields that Event.fromPostable does not carry over.
	 * Read them from the Postable itself.
	 */
	@SerializedName("challengeable")
	private Team challengeable;

	@SerializedName("trait")
	private Trait trait;

	public Postable() {
		super();
	}

	public long getId() {
		return id;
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

	public double getLongitude() {
		return longitude;
	}

	public String getSchedule() {
		return schedule;
	}

	public Date getUpcomingDate() {
		return upcomingDate;
	}

	public boolean isAttending() {
		return attending;
	}

	public boolean isAttended() {
		return attended;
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

	public PostableType getPostableType() {
		return postableType;
	}

	public OwnableType getOwnableType() {
		return ownableType;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Team getOwnable() {
		return ownable;
	}

	public Team getChallengeable() {
		return challengeable;
	}

	public Trait getTrait() {
		return trait;
	}

}

/*
 * Reads one team from JSON. The same type is nested as ownable in Event and as ownable and
 * challengeable in Postable. Every field comes only from parsing. setMember is the only setter, so
 * membership is the one value callers can change afterwards.
 */
package com.fendazo.android.rest.team;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.Intensity;

public class Team {

	@SerializedName("id")
	private long id;

	@SerializedName("name")
	private String name;

	@SerializedName("avatar")
	private String avatar;

	@SerializedName("cover")
	private String cover;

	@SerializedName("location")
	private String location;

	/**
	 * The JSON key "private" is a Java keyword, so the field is named isPrivate and SerializedName
	 * maps it to that key.
	 */
	@SerializedName("private")
	private boolean isPrivate;

	@SerializedName("level")
	private int level;

	@SerializedName("leader_id")
	private long leaderId;

	@SerializedName("intensity")
	private Intensity intensity;

	/**
	 * Changed through setMember and read through isMember. A missing key leaves it false.
	 */
	@SerializedName("is_member")
	private boolean isMember;

	@SerializedName("groups_count")
	private int groupsCount;

	@SerializedName("members_count")
	private int membersCount;

	public Team() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCover() {
		return cover;
	}

	public String getLocation() {
		return location;
	}

	public boolean isPrivate() {
		return isPrivate;
	}

	public int getLevel() {
		return level;
	}

	public long getLeaderId() {
		return leaderId;
	}

	public Intensity getIntensity() {
		return intensity;
	}

	public boolean isMember() {
		return isMember;
	}

	public int getGroupsCount() {
		return groupsCount;
	}

	public int getMembersCount() {
		return membersCount;
	}

}

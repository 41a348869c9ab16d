/*
 * Holds the values sent for a team, each serialized under its SerializedName key.
 * TeamRequestWrapper nests it under a "team" key.
 */
package com.fendazo.android.rest.team;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.Intensity;

public class TeamRequest {

	@SerializedName("name")
	private String name;

	@SerializedName("location")
	private String location;

	@SerializedName("intensity")
	private Intensity intensity;

	@SerializedName("private")
	private boolean isPrivate;

	@SerializedName("avatar_content")
	private String avatarContent;

	@SerializedName("cover_content")
	private String coverContent;

	@SerializedName("level")
	private long level;

	@SerializedName("activity_ids")
	private Long[] activityIds;

	public TeamRequest(String name, String location, Intensity intensity, boolean isPrivate, String avatarContent, String coverContent, long activityId) {
		this.name = name;
		this.location = location;
		this.intensity = intensity;
		this.isPrivate = isPrivate;
		this.avatarContent = avatarContent;
		this.coverContent = coverContent;
		// The level is always 1 and is not a constructor parameter.
		level = 1;
		// Boxes the single activity id into a one-element array, so it serializes as a JSON array.
		// For example, 7 becomes [7].
		activityIds = new Long[] {activityId};
	}

}

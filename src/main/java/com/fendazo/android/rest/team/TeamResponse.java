/*
 * Reads a reply whose "team" key holds one Team; getTeam returns null when that key is absent.
 */
package com.fendazo.android.rest.team;

import com.google.gson.annotations.SerializedName;

public class TeamResponse {

	@SerializedName("team")
	private Team team;

	public TeamResponse() {
		super();
	}

	public Team getTeam() {
		return team;
	}

}

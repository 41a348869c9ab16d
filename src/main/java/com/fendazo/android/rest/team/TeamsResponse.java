/*
 * Reads a reply whose "teams" key holds an array of Team; getTeams returns null, not an empty
 * list, when the key is absent.
 */
package com.fendazo.android.rest.team;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamsResponse {

	@SerializedName("teams")
	private List<Team> teams;

	public TeamsResponse() {
		super();
	}

	public List<Team> getTeams() {
		return teams;
	}

}

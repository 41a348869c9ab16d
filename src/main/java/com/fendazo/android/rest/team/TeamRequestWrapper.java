/*
 * Wraps a TeamRequest so that it serializes as a JSON object with the single key "team".
 */
package com.fendazo.android.rest.team;

import com.google.gson.annotations.SerializedName;

public class TeamRequestWrapper {

	@SerializedName("team")
	private TeamRequest team;

	public TeamRequestWrapper(TeamRequest team) {
		this.team = team;
	}

}

/*
 * Builds the schedule part of an event payload, turning Date values into strings with
 * AppUtils.formatDateGmt. For a SINGULAR rule the formatted occurrence is split into separate date
 * and time strings. For any other rule the whole formatted value goes into time and date stays
 * null.
 */
package com.fendazo.android.rest.event;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.enums.EventRepeatOption;
import com.fendazo.android.util.AppUtils;

import java.util.Date;

public class EventSchedule {

	@SerializedName("rule")
	private EventRepeatOption rule;

	@SerializedName("date")
	private String date;

	@SerializedName("time")
	private String time;

	@SerializedName("until")
	private String until;

	public EventSchedule(EventRepeatOption rule, Date occurs, Date until) {
		super();
		this.rule = rule;
		if (rule == EventRepeatOption.SINGULAR) {
			// split the formatted value into its date and time parts
			String gmtDate = AppUtils.formatDateGmt(occurs);
			// Splits at the first space. substring(sep) starts at the space itself, so "D T" gives
			// date "D" and time " T".
			int sep = gmtDate.indexOf(' ');
			this.date = gmtDate.substring(0, sep);
			this.time = gmtDate.substring(sep);
		} else {
			this.time = AppUtils.formatDateGmt(occurs);
		}
		this.until = AppUtils.formatDateGmt(until);
	}


}

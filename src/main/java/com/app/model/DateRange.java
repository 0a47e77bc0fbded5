/*
 * Pairs a start date and an end date under keys s and e; nothing here checks that start comes
 * before end, and either may be null.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateRange implements Serializable {

	@Expose
	@SerializedName("s")
	private Date start;

	@Expose
	@SerializedName("e")
	private Date end;

	public final Date getStart() {
		return start;
	}

	public final Date getEnd() {
		return end;
	}

	public final void setStart(Date start) {
		this.start = start;
	}

	public final void setEnd(Date end) {
		this.end = end;
	}
}

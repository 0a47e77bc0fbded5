/*
 * Extends Timed with paging fields, an active flag, a list of passengers and a start time. Gson
 * writes and reads the inherited "m" and "t" keys in the same JSON object, so no key here may
 * repeat one from Timed, because Gson rejects a class that declares the same JSON name twice.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Session extends Timed implements Serializable {
	@Expose
	@SerializedName("l")
	private Integer limit;
	@Expose
	@SerializedName("p")
	private Integer page;
	@Expose
	@SerializedName("u")
	private Boolean active;
	@Expose
	@SerializedName("b")
	private List<Passenger> items;
	@Expose
	@SerializedName("st")
	private Date startTime;

	public final Integer getLimit() {
		return limit;
	}

	public final Integer getPage() {
		return page;
	}

	public final Boolean getActive() {
		return active;
	}

	public final List<Passenger> getItems() {
		return items;
	}

	public final Date getStartTime() {
		return startTime;
	}
}

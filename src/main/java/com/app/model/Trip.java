package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Shares the "i" and "v" keys with Route but has no origin, so Gson rejects neither shape when
 * given the other.
 */
public class Trip implements Serializable {
	
	@Expose
	@SerializedName("i")
	private Station destination;
	@Expose
	@SerializedName("v")
	private List<Leg> legs;

	public final void setDestination(final Station data) {
		destination = data;
	}

	public final void setLegs(final List<Leg> data) {
		legs = data;
	}
}

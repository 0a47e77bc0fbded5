package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {
	
	/**
	 * The key "l" is bound to Credentials here, so the same short key means different things
	 * in different classes.
	 */
	@Expose
	@SerializedName("l")
	private Credentials origin;
	@Expose
	@SerializedName("i")
	private Account destination;
	@Expose
	@SerializedName("v")
	private List<Bundle2> legs;

	/**
	 * Setters only with no getters; this class is filled in and serialized outward.
	 */
	public final void setOrigin(final Credentials data) {
		origin = data;
	}

	public final void setDestination(final Account data) {
		destination = data;
	}

	public final void setLegs(final List<Bundle2> data) {
		legs = data;
	}
}

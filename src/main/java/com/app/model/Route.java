package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {
	
	/**
	 * The key "l" is bound to a PanelDelegate here, so the same short key means different things
	 * in different classes.
	 */
	@Expose
	@SerializedName("l")
	private PanelDelegate origin;
	@Expose
	@SerializedName("i")
	private Station destination;
	@Expose
	@SerializedName("v")
	private List<Leg> legs;

	/**
	 * Setters only with no getters; this class is filled in and serialized outward.
	 */
	public final void setOrigin(final PanelDelegate data) {
		origin = data;
	}

	public final void setDestination(final Station data) {
		destination = data;
	}

	public final void setLegs(final List<Leg> data) {
		legs = data;
	}
}

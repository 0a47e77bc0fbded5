/*
 * Combines a mode number under m with a nested Target under t and a Location2 under l, so its JSON
 * holds two sub-objects. Either sub-object is null when its key is missing, and nothing here links
 * the mode to the fields of Target.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceLink implements Serializable {

	@Expose
	@SerializedName("m")
	private Integer mode;

	@Expose
	@SerializedName("t")
	private Target target;

	@Expose
	@SerializedName("l")
	private Location2 location;

	public final Integer getMode() {
		return mode;
	}

	public final Target getTarget() {
		return target;
	}

	public final Location2 getLocation() {
		return location;
	}

	public final void setMode(Integer mode) {
		this.mode = mode;
	}

	public final void setTarget(Target target) {
		this.target = target;
	}

	public final void setLocation(Location2 location) {
		this.location = location;
	}
}

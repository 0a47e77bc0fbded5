/*
 * Holds a destination account and a list of legs, with setters only, so it is filled in code and
 * handed to Gson for writing.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Trip implements Serializable {
	
	@Expose
	@SerializedName("i")
	private Account destination;
	@Expose
	@SerializedName("v")
	private List<Bundle2> legs;

	public final void setDestination(final Account data) {
		destination = data;
	}

	public final void setLegs(final List<Bundle2> data) {
		legs = data;
	}
}

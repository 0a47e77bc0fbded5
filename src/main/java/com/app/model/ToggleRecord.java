/*
 * Adds a string under key on to the BaseEntry fields; it can be read only through its getter.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToggleRecord extends BaseEntry {

	@Expose
	@SerializedName("on")
	private String on;

	public final String getOn() {
		return on;
	}
}

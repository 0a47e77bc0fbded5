/*
 * Adds a nullable Boolean under key c to the BaseRecord fields and has no setter for it.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlagRecord extends BaseRecord {

	@Expose
	@SerializedName("c")
	private Boolean enabled;

	public final Boolean getEnabled() {
		return enabled;
	}
}

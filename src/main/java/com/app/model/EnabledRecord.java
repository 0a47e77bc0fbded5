/*
 * Adds a nullable enabled flag under key "c" to the versioned record fields.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnabledRecord extends VersionedRecord {
	
	@Expose
	@SerializedName("c")
	private Boolean enabled;

	public final Boolean getEnabled() {
		return enabled;
	}
}

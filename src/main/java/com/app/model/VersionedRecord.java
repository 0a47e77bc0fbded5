/*
 * Adds minimum, maximum, version and label fields to BaseRecord, each with a getter and a setter.
 * Gson merges superclass and subclass fields into one JSON object, so the keys t, h, v and l must
 * not repeat a key of BaseRecord or of subclasses such as EnabledRecord.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionedRecord extends BaseRecord {
	@Expose
	@SerializedName("t")
	private Integer minimum;
	@Expose
	@SerializedName("h")
	private Integer maximum;
	@Expose
	@SerializedName("v")
	private Integer version;
	@Expose
	@SerializedName("l")
	private String label;

	public final Integer getMinimum() {
		return minimum;
	}

	public final Integer getMaximum() {
		return maximum;
	}

	public final Integer getVersion() {
		return version;
	}

	public final String getLabel() {
		return label;
	}

	public final void setMinimum(final Integer v) {
		minimum = v;
	}

	public final void setMaximum(final Integer v) {
		maximum = v;
	}

	public final void setVersion(final Integer v) {
		version = v;
	}

	public final void setLabel(final String v) {
		label = v;
	}
}

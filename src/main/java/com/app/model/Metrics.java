/*
 * Carries a date, a three-part version number and a released flag under keys d, m, mt, mm and r.
 * The three parts are separate nullable integers, so code that compares versions must compare the
 * parts as numbers and handle a missing one. For example, major 2 with no minor cannot be ordered
 * against 2.3.0 without a rule for null.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metrics implements Serializable {

	@Expose
	@SerializedName("d")
	private Date date;

	@Expose
	@SerializedName("m")
	private Integer majorVersion;

	@Expose
	@SerializedName("mt")
	private Integer minorVersion;

	@Expose
	@SerializedName("mm")
	private Integer patchVersion;

	@Expose
	@SerializedName("r")
	private Boolean released;

	public final Date getDate() {
		return date;
	}

	public final Integer getMajorVersion() {
		return majorVersion;
	}

	public final Integer getMinorVersion() {
		return minorVersion;
	}

	public final Integer getPatchVersion() {
		return patchVersion;
	}

	public final Boolean getReleased() {
		return released;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	public final void setMajorVersion(Integer majorVersion) {
		this.majorVersion = majorVersion;
	}

	public final void setMinorVersion(Integer minorVersion) {
		this.minorVersion = minorVersion;
	}

	public final void setPatchVersion(Integer patchVersion) {
		this.patchVersion = patchVersion;
	}

	public final void setReleased(Boolean released) {
		this.released = released;
	}
}

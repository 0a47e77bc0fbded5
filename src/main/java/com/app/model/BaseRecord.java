/*
 * Common record fields keyed a, n, p, m and r for Gson, with plain getters and setters. FlagRecord
 * extends it, so these keys are taken for subclasses too. Each value is a nullable wrapper that
 * stays null when its key is missing from the JSON.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRecord implements Serializable {

	@Expose
	@SerializedName("a")
	private Date createdDate;

	@Expose
	@SerializedName("n")
	private String name;

	@Expose
	@SerializedName("p")
	private String path;

	/**
	 * No range check applies, so any int from the JSON is kept as sent.
	 */
	@Expose
	@SerializedName("m")
	private Integer mode;

	@Expose
	@SerializedName("r")
	private String reference;

	public final Date getCreatedDate() {
		return createdDate;
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}

	public final Integer getMode() {
		return mode;
	}

	public final String getReference() {
		return reference;
	}

	public final void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setMode(Integer mode) {
		this.mode = mode;
	}

	public final void setReference(String reference) {
		this.reference = reference;
	}
}

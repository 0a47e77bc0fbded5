/*
 * Holds two nullable integers under keys m and t, set and read without checks, and is nested
 * inside ResourceLink as its target.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Target implements Serializable {

	@Expose
	@SerializedName("m")
	private Integer major;

	@Expose
	@SerializedName("t")
	private Integer type;

	public final Integer getMajor() {
		return major;
	}

	public final Integer getType() {
		return type;
	}

	public final void setMajor(Integer major) {
		this.major = major;
	}

	public final void setType(Integer type) {
		this.type = type;
	}
}

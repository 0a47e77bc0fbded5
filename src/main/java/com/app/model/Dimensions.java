/*
 * Carries a height under key h and a width under key v as nullable integers; Location2 extends it
 * without changes, so both share exactly this JSON shape.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dimensions implements Serializable {

	@Expose
	@SerializedName("h")
	private Integer height;

	@Expose
	@SerializedName("v")
	private Integer width;

	public final Integer getHeight() {
		return height;
	}

	public final Integer getWidth() {
		return width;
	}

	public final void setHeight(Integer height) {
		this.height = height;
	}

	public final void setWidth(Integer width) {
		this.width = width;
	}
}

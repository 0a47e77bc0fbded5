/*
 * Holds a timestamped media entry with a title, a category and an array of image strings, all
 * mapped from JSON by Gson.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

public class Media implements Serializable {
	/**
	 * Gson parses this Date using the date format of the Gson instance in use, so the JSON text
	 * must match that format.
	 */
	@Expose
	@SerializedName("ts")
	private Date timestamp;
	@Expose
	@SerializedName("t")
	private String title;
	@Expose
	@SerializedName("c")
	private String category;
	@Expose
	@SerializedName("is")
	private String[] images;

	public final Date getTimestamp() {
		return timestamp;
	}

	public final String getTitle() {
		return title;
	}

	public final String getCategory() {
		return category;
	}

	public final String[] getImages() {
		return images;
	}
}

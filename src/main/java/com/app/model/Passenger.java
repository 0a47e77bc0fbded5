/*
 * Pairs a name with a page number, read from JSON keys "n" and "p"; either stays null when its key
 * is absent.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Passenger implements Serializable {
	
	@Expose
	@SerializedName("n")
	private String name;
	@Expose
	@SerializedName("p")
	private Integer pageNumber;

	public final String getName() {
		return name;
	}

	public final Integer getPageNumber() {
		return pageNumber;
	}
}

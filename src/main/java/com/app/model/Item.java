/*
 * Describes one item read from JSON, with numeric, text and measurement fields plus two nested
 * lists, Profile entries under "o" and Contact entries under "w". Gson fills each list from a JSON
 * array, and a missing key leaves the list null rather than empty.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
	@Expose
	@SerializedName("t")
	private Integer type;
	@Expose
	@SerializedName("i")
	private Integer id;
	@Expose
	@SerializedName("n")
	private String name;
	@Expose
	@SerializedName("a")
	private String address;
	@Expose
	@SerializedName("h")
	private Float height;
	@Expose
	@SerializedName("v")
	private Float weight;
	@Expose
	@SerializedName("s")
	private Integer size;
	@Expose
	@SerializedName("l")
	private String label;
	@Expose
	@SerializedName("o")
	private List<Profile> options;
	@Expose
	@SerializedName("w")
	private List<Contact> widgets;

	public final Integer getType() {
		return type;
	}

	public final Integer getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getAddress() {
		return address;
	}

	public final Float getHeight() {
		return height;
	}

	public final Float getWeight() {
		return weight;
	}

	public final Integer getSize() {
		return size;
	}

	public final String getLabel() {
		return label;
	}

	/**
	 * Returns the list object Gson created, not a copy, so callers must check for null before
	 * iterating.
	 */
	public final List<Profile> getOptions() {
		return options;
	}

	public final List<Contact> getWidgets() {
		return widgets;
	}
}

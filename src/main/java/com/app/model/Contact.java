/*
 * Holds a contact's name, phone, description and address as Gson-mapped strings; there are no
 * setters, so values arrive through deserialization, and any missing key stays null.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Contact implements Serializable {
	@Expose
	@SerializedName("n")
	private String name;
	@Expose
	@SerializedName("p")
	private String phone;
	@Expose
	@SerializedName("d")
	private String description;
	@Expose
	@SerializedName("a")
	private String address;

	public final String getName() {
		return name;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getDescription() {
		return description;
	}

	public final String getAddress() {
		return address;
	}
}

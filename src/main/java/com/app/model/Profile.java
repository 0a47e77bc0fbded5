/*
 * Holds a name and phone number from JSON keys "n" and "p", readable through getters only; absent
 * keys leave null.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Profile implements Serializable {

	@Expose
	@SerializedName("n")
	private String name;
	@Expose
	@SerializedName("p")
	private String phone;

	public final String getName() {
		return name;
	}

	public final String getPhone() {
		return phone;
	}
}

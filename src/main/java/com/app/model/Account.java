/*
 * Holds account details as a plain bean that Gson maps to and from JSON under one-letter keys,
 * with one getter and one setter per field and no logic between them. Every field is a wrapper
 * type, so a key missing from the JSON leaves the field null rather than zero or false, and
 * callers must check before unboxing.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account implements Serializable {

	@Expose
	@SerializedName("n")
	private String title;

	@Expose
	@SerializedName("p")
	private String subtitle;

	@Expose
	@SerializedName("e")
	private String email;

	@Expose
	@SerializedName("g")
	private Integer age;

	/**
	 * How both dates look as text is set by the date format of the Gson instance that reads or
	 * writes this class, not by anything here.
	 */
	@Expose
	@SerializedName("b")
	private Date birthDate;

	@Expose
	@SerializedName("d")
	private Date deadline;

	/**
	 * Has three states: true, false, or null when the key "r" was not sent.
	 */
	@Expose
	@SerializedName("r")
	private Boolean active;

	@Expose
	@SerializedName("a")
	private String address;

	public final String getTitle() {
		return title;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final String getEmail() {
		return email;
	}

	public final Integer getAge() {
		return age;
	}

	public final Date getBirthDate() {
		return birthDate;
	}

	public final Date getDeadline() {
		return deadline;
	}

	public final Boolean getActive() {
		return active;
	}

	public final String getAddress() {
		return address;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setAge(Integer age) {
		this.age = age;
	}

	public final void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public final void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public final void setActive(Boolean active) {
		this.active = active;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
}

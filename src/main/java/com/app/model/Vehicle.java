/*
 * Describes a versioned entry with an id, title, description and icon, all mapped by Gson to short
 * JSON keys. Version type and number sit beside a parent id and parent version number, so one
 * object names both its own version and the version it derives from. Every field is a nullable
 * String or boxed Integer, and any key missing from the JSON leaves its field null.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Vehicle implements Serializable {
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("t")
	private String title;
	@Expose
	@SerializedName("d")
	private String description;
	@Expose
	@SerializedName("vt")
	private Integer versionType;
	@Expose
	@SerializedName("vn")
	private Integer versionNumber;
	@Expose
	@SerializedName("pid")
	private String parentId;
	@Expose
	@SerializedName("pvn")
	private Integer parentVersionNumber;
	@Expose
	@SerializedName("i")
	private String icon;

	/**
	 * dataSize has a getter but no setter, so only deserialization fills it.
	 */
	@Expose
	@SerializedName("ds")
	private Integer dataSize;

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDescription() {
		return description;
	}

	public final Integer getVersionType() {
		return versionType;
	}

	public final Integer getVersionNumber() {
		return versionNumber;
	}

	public final String getParentId() {
		return parentId;
	}

	public final Integer getParentVersionNumber() {
		return parentVersionNumber;
	}

	public final String getIcon() {
		return icon;
	}

	public final Integer getDataSize() {
		return dataSize;
	}

	public final void setId(final String v) {
		id = v;
	}

	public final void setTitle(final String v) {
		title = v;
	}

	public final void setDescription(final String v) {
		description = v;
	}

	public final void setVersionType(final Integer v) {
		versionType = v;
	}

	public final void setVersionNumber(final Integer v) {
		versionNumber = v;
	}

	public final void setParentId(final String v) {
		parentId = v;
	}

	public final void setParentVersionNumber(final Integer v) {
		parentVersionNumber = v;
	}

	public final void setIcon(final String v) {
		icon = v;
	}
}

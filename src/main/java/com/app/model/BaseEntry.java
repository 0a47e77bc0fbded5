/*
 * Base set of entry fields, keyed for Gson, that ExtendedEntry and ToggleRecord inherit; Gson
 * writes a subclass's own keys together with these. Gson rejects a class whose hierarchy maps two
 * fields to one JSON name, so a subclass must avoid the keys id, t, d, vt, vn, pid, pvn, i and ds.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseEntry implements Serializable {

	@Expose
	@SerializedName("id")
	private String entryId;

	@Expose
	@SerializedName("t")
	private String entryType;

	@Expose
	@SerializedName("d")
	private String description;

	/**
	 * The version pair and the parent pair are separate nullable numbers; nothing here requires a
	 * parent version to come with a parent id.
	 */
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
	private Integer parentVersion;

	@Expose
	@SerializedName("i")
	private String icon;

	/**
	 * Has only a getter, so this value reaches an instance when Gson reads the "ds" key, not
	 * through a setter.
	 */
	@Expose
	@SerializedName("ds")
	private Integer displaySize;

	public final String getEntryId() {
		return entryId;
	}

	public final String getEntryType() {
		return entryType;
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

	public final Integer getParentVersion() {
		return parentVersion;
	}

	public final String getIcon() {
		return icon;
	}

	public final Integer getDisplaySize() {
		return displaySize;
	}

	public final void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public final void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setVersionType(Integer versionType) {
		this.versionType = versionType;
	}

	public final void setVersionNumber(Integer versionNumber) {
		this.versionNumber = versionNumber;
	}

	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public final void setParentVersion(Integer parentVersion) {
		this.parentVersion = parentVersion;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}
}

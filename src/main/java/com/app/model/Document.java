/*
 * Builds a document for Gson output through setters only; with no getters, its values come back
 * out through Gson rather than through callers. The page and keyword setters keep the caller's own
 * array, so editing that array later changes what is serialized. Year and month are strings, so no
 * numeric or calendar check applies to them.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Document implements Serializable {

	@Expose
	@SerializedName("id")
	private String documentId;

	@Expose
	@SerializedName("ts")
	private Date timestamp;

	@Expose
	@SerializedName("t")
	private String title;

	@Expose
	@SerializedName("y")
	private String year;

	@Expose
	@SerializedName("m")
	private String month;

	@Expose
	@SerializedName("p")
	private String[] pages;

	@Expose
	@SerializedName("v")
	private String[] keywords;

	public void setDocumentId(String id) {
		this.documentId = id;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setPages(String[] pages) {
		this.pages = pages;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
}

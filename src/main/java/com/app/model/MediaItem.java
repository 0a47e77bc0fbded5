/*
 * Describes one media item for Gson under keys of one or two letters, with a plain getter and
 * setter per field. All numbers are wrappers, so absent keys give null, and nothing here links
 * fileSize, fileProgress and totalTime to one another.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaItem implements Serializable {

	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("t")
	private Integer mediaType;

	@Expose
	@SerializedName("vn")
	private String versionName;

	@Expose
	@SerializedName("en")
	private String encodingName;

	@Expose
	@SerializedName("pd")
	private Date publishDate;

	/**
	 * An Integer holds at most 2,147,483,647, so Gson cannot read a larger JSON number into this
	 * field and fails on it.
	 */
	@Expose
	@SerializedName("fn")
	private Integer fileSize;

	/**
	 * Both Float fields keep about seven significant digits, so a JSON value of 12.3456789 comes
	 * back as roughly 12.345679.
	 */
	@Expose
	@SerializedName("fp")
	private Float fileProgress;

	@Expose
	@SerializedName("dm")
	private Float downloadMbps;

	@Expose
	@SerializedName("tt")
	private Integer totalTime;

	@Expose
	@SerializedName("a")
	private String author;

	public final String getId() {
		return id;
	}

	public final Integer getMediaType() {
		return mediaType;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getEncodingName() {
		return encodingName;
	}

	public final Date getPublishDate() {
		return publishDate;
	}

	public final Integer getFileSize() {
		return fileSize;
	}

	public final Float getFileProgress() {
		return fileProgress;
	}

	public final Float getDownloadMbps() {
		return downloadMbps;
	}

	public final Integer getTotalTime() {
		return totalTime;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setMediaType(Integer mediaType) {
		this.mediaType = mediaType;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final void setEncodingName(String encodingName) {
		this.encodingName = encodingName;
	}

	public final void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public final void setFileSize(Integer value) {
		this.fileSize = value;
	}

	public final void setFileProgress(Float fileProgress) {
		this.fileProgress = fileProgress;
	}

	public final void setDownloadMbps(Float downloadMbps) {
		this.downloadMbps = downloadMbps;
	}

	public final void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}
}

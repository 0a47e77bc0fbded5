/*
 * Describes an article for Gson under short JSON keys, and also carries raw bytes through the
 * BinaryHolder methods getBytes and setBytes. When Gson is built to require @Expose, only the
 * annotated fields take part, so the bytes never appear in the JSON and travel beside it.
 */
package com.app.model;

import java.io.Serializable;
import java.util.Date;

import com.c.request.BinaryHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article implements BinaryHolder, Serializable {

	@Expose
	@SerializedName("id")
	private String articleId;

	@Expose
	@SerializedName("u")
	private String url;

	@Expose
	@SerializedName("ts")
	private Date publishedAt;

	@Expose
	@SerializedName("ms")
	private Integer durationMs;

	@Expose
	@SerializedName("t")
	private String kind;

	@Expose
	@SerializedName("p")
	private Boolean published;

	/**
	 * Starts null and stays null until setBytes is called; getBytes returns this same array, so a
	 * caller's later edits to it show through.
	 */
	private byte[] payload = null;

	public final String getArticleId() {
		return articleId;
	}

	public final String getUrl() {
		return url;
	}

	public final Date getPublishedAt() {
		return publishedAt;
	}

	public final Integer getDurationMs() {
		return durationMs;
	}

	public final String getKind() {
		return kind;
	}

	public final Boolean getPublished() {
		return published;
	}

	@Override
	public final byte[] getBytes() {
		return this.payload;
	}

	public final void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setPublishedAt(Date publishedAt) {
		this.publishedAt = publishedAt;
	}

	public final void setDurationMs(Integer durationMs) {
		this.durationMs = durationMs;
	}

	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final void setPublished(Boolean published) {
		this.published = published;
	}

	@Override
	public final void setBytes(byte[] payload) {
		this.payload = payload;
	}
}

/*
 * Adds a size, a view size and raw bytes to BaseEntry; its keys s and vs must stay different from
 * the inherited ones. The byte array sits outside the exposed JSON, and getBytes and setBytes pass
 * it as the same reference.
 */
package com.app.model;

import java.io.Serializable;

import com.c.request.BinaryHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtendedEntry extends BaseEntry implements BinaryHolder, Serializable {

	@Expose
	@SerializedName("s")
	private Integer size;

	@Expose
	@SerializedName("vs")
	private String viewSize;

	private byte[] data = null;

	public final Integer getSize() {
		return size;
	}

	public final String getViewSize() {
		return viewSize;
	}

	@Override
	public final byte[] getBytes() {
		return this.data;
	}

	public final void setSize(Integer size) {
		this.size = size;
	}

	public final void setViewSize(String viewSize) {
		this.viewSize = viewSize;
	}

	@Override
	public final void setBytes(byte[] image) {
		this.data = image;
	}

}

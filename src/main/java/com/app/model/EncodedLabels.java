/*
 * Each setter keeps the given text and stores TextEncoder.encode of it in the exposed field; null
 * or empty input is copied as it is. Only the encoded values carry @Expose, and unlike its
 * neighbours the class is not Serializable.
 */
package com.app.model;

import com.c.util.TextEncoder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodedLabels {

	@Expose
	@SerializedName("o")
	private String ownerEncoded;

	private String ownerRaw;

	@Expose
	@SerializedName("n")
	private String nameEncoded;

	private String nameRaw;

	public final void setOwner(String owner) {
		this.ownerRaw = owner;

		if (owner != null && owner.length() > 0) {
			this.ownerEncoded = TextEncoder.encode(owner);

		} else {
			this.ownerEncoded = owner;
		}
	}

	public final void setName(String name) {
		this.nameRaw = name;

		if (name != null && name.length() > 0) {
			this.nameEncoded = TextEncoder.encode(name);

		} else {
			this.nameEncoded = name;
		}
	}
}

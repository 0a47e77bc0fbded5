/*
 * Holds two Long values under keys "m" and "t" that subclasses such as Session inherit into their
 * JSON objects.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Timed implements Serializable {
	@Expose
	@SerializedName("m")
	private Long milliseconds;
	@Expose
	@SerializedName("t")
	private Long timestamp;

	public final Long getMilliseconds() {
		return milliseconds;
	}

	public final Long getTimestamp() {
		return timestamp;
	}
}

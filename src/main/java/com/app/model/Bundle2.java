/*
 * Groups one MediaItem, one Metrics, one ResourceLink and one NamedRef under the keys f, m, d and
 * b, so Gson reads and writes them as nested JSON objects. Manifest keeps a list of these, and any
 * of the four is null when its key is absent.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bundle2 implements Serializable {

	@Expose
	@SerializedName("f")
	private MediaItem file;

	@Expose
	@SerializedName("m")
	private Metrics metrics;

	@Expose
	@SerializedName("d")
	private ResourceLink directory;

	@Expose
	@SerializedName("b")
	private NamedRef binary;

	public final MediaItem getFile() {
		return file;
	}

	public final Metrics getMetrics() {
		return metrics;
	}

	public final ResourceLink getDirectory() {
		return directory;
	}

	public final NamedRef getBinary() {
		return binary;
	}

	public final void setFile(MediaItem file) {
		this.file = file;
	}

	public final void setMetrics(Metrics metrics) {
		this.metrics = metrics;
	}

	public final void setDirectory(ResourceLink directory) {
		this.directory = directory;
	}

	public final void setBinary(NamedRef binary) {
		this.binary = binary;
	}
}

/*
 * Root object that Gson reads, with an Account under i, a Session under s and a list of Bundle2
 * under v. It offers getters only, and the list is null when the key v is absent.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Manifest implements Serializable {

	@Expose
	@SerializedName("i")
	private Account info;

	@Expose
	@SerializedName("s")
	private Session source;

	@Expose
	@SerializedName("v")
	private List<Bundle2> versions;

	public final Account getInfo() {
		return info;
	}

	public final Session getSource() {
		return source;
	}

	public final List<Bundle2> getVersions() {
		return versions;
	}
}

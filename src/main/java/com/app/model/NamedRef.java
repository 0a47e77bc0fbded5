/*
 * Holds a path under key p, a name under key n and a type number under key t. The type number has
 * a setter but no getter, so it gets written to JSON but cannot be read back through this class.
 */
package com.app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedRef implements Serializable {

	@Expose
	@SerializedName("t")
	private Integer typeId;

	@Expose
	@SerializedName("p")
	private String path;

	@Expose
	@SerializedName("n")
	private String name;

	public final String getPath() {
		return path;
	}

	public final String getName() {
		return name;
	}

	public final void setTypeId(Integer value) {
		this.typeId = value;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setName(String name) {
		this.name = name;
	}
}

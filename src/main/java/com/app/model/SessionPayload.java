/*
 * Adds a generic payload under "d"; Gson needs the full parameterized type, such as a TypeToken,
 * to build T correctly.
 */
package com.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SessionPayload < T > extends Session implements Serializable {
	@Expose
	@SerializedName("d")
	private T payload;

	public final T getPayload() {
		return payload;
	}
}

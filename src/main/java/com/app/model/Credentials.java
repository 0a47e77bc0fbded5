/*
 * Holds a login name and a stored password value for JSON. setRawPassword keeps the plain text in
 * a transient field, which both Gson and Java serialization skip, and stores TextEncoder.encode of
 * it as passwordHash. A null or empty password is copied unchanged, so the stored value is then
 * null or empty too. setPasswordHash sets only the stored value and leaves rawPassword as it was.
 */
package com.app.model;

import java.io.Serializable;

import com.c.util.TextEncoder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credentials implements Serializable {

	@Expose
	@SerializedName("n")
	private String name;

	@Expose
	@SerializedName("p")
	private String passwordHash;

	private transient String rawPassword;

	public final String getName() {
		return name;
	}

	public final String getPasswordHash() {
		return passwordHash;
	}

	public final String getRawPassword() {
		return rawPassword;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	public final void setRawPassword(String rawPwd) {
		this.rawPassword = rawPwd;

		if (rawPwd != null && rawPwd.length() > 0) {
			this.passwordHash = TextEncoder.encode(rawPwd);

		} else {
			this.passwordHash = rawPwd;
		}
	}
}

/*
 * Wraps a parsed JSON error body; a null input becomes an empty JSONObject, so toString never
 * fails.
 */
package com.c.request;

import org.json.JSONObject;

/**
 * JSON错误信息
 */
public final class JsonErrorInfo {

	private final JSONObject json;

	JsonErrorInfo(JSONObject json) {
		this.json = (json != null ? json : new JSONObject());
	}

	public String toString() {
		return this.json.toString();
	}
}

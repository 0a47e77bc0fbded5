/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves. The name is the
 * obfuscated one the app was built against. A push message, read from its JSON: msg_id (b), task_id
 * (c), body.title (g), body.text (h) and the extra object's pairs (u); a() is the JSON it was read
 * from.
 */
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

	private final JSONObject raw;
	/** message id */
	public String b;
	/** task id */
	public String c;
	/** title */
	public String g;
	/** text */
	public String h;
	/** extra pairs */
	public Map<String, String> u = new HashMap<String, String>();

	/** Throws when extra is there but is no JSON object. */
	public a_2(JSONObject raw) throws JSONException {
		this.raw = raw;
		b = raw.optString("msg_id", null);
		c = raw.optString("task_id", null);
		final JSONObject body = raw.optJSONObject("body");
		if (body != null) {
			g = body.optString("title", null);
			h = body.optString("text", null);
		}
		if (raw.has("extra")) {
			final JSONObject extra = raw.getJSONObject("extra");
			for (Iterator<String> keys = extra.keys(); keys.hasNext();) {
				final String key = keys.next();
				u.put(key, extra.getString(key));
			}
		}
	}

	/** The JSON the message was read from. */
	public JSONObject a() {
		return raw;
	}
}

/*
 * Stand-in for the Umeng push SDK's log helper (com.umeng), which no registry serves; the name is
 * the obfuscated one the app was built against. c() writes a debug line to the Android log.
 */
package com.umeng.a.a;

import android.util.Log;

public final class a_2 {

	private a_2() {
	}

	public static void c(String tag, String message) {
		Log.d(tag, message);
	}
}

/*
 * Stand-in for the Umeng analytics SDK (com.mobclick.android), which no registry serves. Calls are
 * accepted and nothing is recorded or sent.
 */
package com.mobclick.android;

import android.content.Context;

public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

/*
 * Stand-in for the Umeng feedback SDK (com.feedback), which no registry serves. The call is
 * accepted; no feedback screen opens and nothing is sent.
 */
package com.feedback;

import android.content.Context;

public final class UMFeedbackService {

	private UMFeedbackService() {
	}

	public static void openUmengFeedbackSDK(Context context) {
	}
}

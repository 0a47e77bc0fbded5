/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves. Message tracking:
 * calls are accepted and nothing is sent.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UTrack {

	private static UTrack instance;

	private UTrack() {
	}

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void setClearPrevMessage(boolean clear) {
	}

	public void trackMsgClick(a_2 message) {
	}

	public void trackMsgDismissed(a_2 message) {
	}
}

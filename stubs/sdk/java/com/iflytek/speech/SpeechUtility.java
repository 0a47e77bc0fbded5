/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves; its
 * speech service's work is done by Android's own TextToSpeech (see SpeechSynthesizer), which
 * takes no app id, and there is no address to download the service from.
 */
package com.iflytek.speech;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility sUtility = null;

	private SpeechUtility() {
	}

	public static synchronized SpeechUtility getUtility(Context context) {
		if (sUtility == null) {
			sUtility = new SpeechUtility();
		}
		return sUtility;
	}

	/**
	 * Returns false: there is no service to take the app id.
	 */
	public boolean setAppid(String appid) {
		return false;
	}

	/**
	 * Returns null: there is no address to download the service from.
	 */
	public String getComponentUrl() {
		return null;
	}
}

/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves. The
 * speech service app it talks to is not installed here, so initialisation fails: the constructor
 * reports ERROR_COMPONENT_NOT_INSTALLED to the InitListener, and every call that answers an int
 * answers that code.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class SpeechSynthesizer {

	private static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

	public SpeechSynthesizer(Context context, InitListener listener) {
		if (listener != null) {
			listener.onInit(null, ERROR_COMPONENT_NOT_INSTALLED);
		}
	}

	public int setParameter(String key, String value) {
		return ERROR_COMPONENT_NOT_INSTALLED;
	}

	/**
	 * Nothing is spoken; the listener is told afterwards, on the main thread, that the utterance
	 * ended with the error.
	 */
	public int startSpeaking(String text, final SynthesizerListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					try {
						listener.onCompleted(ERROR_COMPONENT_NOT_INSTALLED);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			});
		}
		return ERROR_COMPONENT_NOT_INSTALLED;
	}

	public int stopSpeaking(SynthesizerListener listener) {
		return ERROR_COMPONENT_NOT_INSTALLED;
	}

	public boolean destory() {
		return true;
	}
}

/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves. The
 * speech service's work is done by Android's own TextToSpeech, in Chinese: the InitListener hears
 * 0 once that engine is ready (ERROR_ENGINE_INIT_FAIL if it is not), each utterance's listener
 * hears onCompleted, on the main thread, with 0 when it has been spoken or ERROR_ENGINE_CALL_FAIL
 * when the engine failed it. Speed and pitch (50 is the normal one) set the engine's rate and
 * pitch; the engine type and voice are taken as given.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {

	private static final int SUCCESS = 0;
	private static final int ERROR_ENGINE_INIT_FAIL = 21003;
	private static final int ERROR_ENGINE_CALL_FAIL = 21004;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The listener of each utterance not yet done, by utterance id. */
	private final Map<String, SynthesizerListener> utterances = new ConcurrentHashMap<String, SynthesizerListener>();
	private int lastUtterance = 0;
	private TextToSpeech tts;

	public SpeechSynthesizer(Context context, final InitListener listener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					tts.setLanguage(Locale.CHINA);
				}
				if (listener != null) {
					listener.onInit(null, status == TextToSpeech.SUCCESS ? SUCCESS : ERROR_ENGINE_INIT_FAIL);
				}
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
			}

			@Override
			public void onDone(String utteranceId) {
				// Only onCompleted is ever called; onSpeakBegin and the progress callbacks never
				// are.
				completed(utterances.remove(utteranceId), SUCCESS);
			}

			@Override
			public void onError(String utteranceId) {
				completed(utterances.remove(utteranceId), ERROR_ENGINE_CALL_FAIL);
			}
		});
	}

	public int setParameter(String key, String value) {
		int result = TextToSpeech.SUCCESS;
		if ("speed".equals(key)) {
			result = tts.setSpeechRate(Integer.parseInt(value) / 50f);
		} else if ("pitch".equals(key)) {
			result = tts.setPitch(Integer.parseInt(value) / 50f);
		}
		return result == TextToSpeech.SUCCESS ? SUCCESS : ERROR_ENGINE_CALL_FAIL;
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		final String utteranceId = String.valueOf(++lastUtterance);
		if (listener != null) {
			utterances.put(utteranceId, listener);
		}
		if (tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId) != TextToSpeech.SUCCESS) {
			completed(utterances.remove(utteranceId), ERROR_ENGINE_CALL_FAIL);
			return ERROR_ENGINE_CALL_FAIL;
		}
		return SUCCESS;
	}

	private void completed(final SynthesizerListener listener, final int code) {
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						listener.onCompleted(code);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/** Stops the utterances under way; their listeners hear no more. */
	public int stopSpeaking(SynthesizerListener listener) {
		utterances.clear();
		return tts.stop() == TextToSpeech.SUCCESS ? SUCCESS : ERROR_ENGINE_CALL_FAIL;
	}

	public boolean destory() {
		tts.shutdown();
		return true;
	}
}

/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves; its
 * speech service's work is done by Android's own TextToSpeech (see SpeechSynthesizer). Told once
 * whether the engine is ready: code 0 means ready, any other code is an error.
 */
package com.iflytek.speech;

public interface InitListener {

	void onInit(ISpeechModule module, int code);
}

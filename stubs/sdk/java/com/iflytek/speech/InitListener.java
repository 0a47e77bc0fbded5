/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves. The
 * speech service app it talks to is not installed here. Told once whether the engine is ready:
 * code 0 means ready, any other code is an error.
 */
package com.iflytek.speech;

public interface InitListener {

	void onInit(ISpeechModule module, int code);
}

/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves; its
 * speech service's work is done by Android's own TextToSpeech (see SpeechSynthesizer). The module
 * handed to InitListener.onInit; the code only passes it along.
 */
package com.iflytek.speech;

public interface ISpeechModule {
}

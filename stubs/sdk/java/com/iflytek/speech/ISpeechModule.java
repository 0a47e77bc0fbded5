/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves. The
 * speech service app it talks to is not installed here. The module handed to InitListener.onInit;
 * the code only passes it along.
 */
package com.iflytek.speech;

public interface ISpeechModule {
}

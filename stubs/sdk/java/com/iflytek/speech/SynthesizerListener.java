/*
 * Stand-in for the iFlytek SpeechService SDK (com.iflytek.speech), which no registry serves; its
 * speech service's work is done by Android's own TextToSpeech (see SpeechSynthesizer). The
 * AIDL-style listener for one utterance; apps extend Stub.
 */
package com.iflytek.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SynthesizerListener extends IInterface {

	void onSpeakBegin() throws RemoteException;

	void onBufferProgress(int progress) throws RemoteException;

	void onSpeakPaused() throws RemoteException;

	void onSpeakResumed() throws RemoteException;

	void onSpeakProgress(int progress) throws RemoteException;

	void onCompleted(int code) throws RemoteException;

	public static abstract class Stub extends Binder implements SynthesizerListener {

		public Stub() {
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}

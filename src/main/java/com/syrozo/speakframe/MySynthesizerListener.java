/*
 * Passes synthesizer playback callbacks on to a WorkerIflytek, and acts only on completion.
 */
package com.syrozo.speakframe;

import android.os.RemoteException;

import com.iflytek.speech.SynthesizerListener;

class MySynthesizerListener extends SynthesizerListener.Stub
{
	final WorkerIflytek worker;
	
	MySynthesizerListener(WorkerIflytek workerInput) {
		worker = workerInput;
	}
	
	@Override
	public void onBufferProgress(int progress) throws RemoteException {
		
	}

	@Override
	public void onCompleted(int code) throws RemoteException {
		// Completion with any code marks the current item finished, and the worker then starts the
		// next waiting item.
		worker.onPlayFinished();
	}

	@Override
	public void onSpeakBegin() throws RemoteException {
		
	}

	@Override
	public void onSpeakPaused() throws RemoteException {
		
	}

	@Override
	public void onSpeakProgress(int progress) throws RemoteException {
		
	}

	@Override
	public void onSpeakResumed() throws RemoteException {
		
	}
}

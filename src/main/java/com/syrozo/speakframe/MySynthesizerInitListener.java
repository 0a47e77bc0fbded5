/*
 * Records the result of synthesizer initialization on its WorkerIflytek: error code 0 marks TTS
 * ready, and any other code resets it to idle so that the next playTts starts setup again.
 */
package com.syrozo.speakframe;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class MySynthesizerInitListener implements InitListener
{
	final WorkerIflytek worker;
	
	MySynthesizerInitListener(WorkerIflytek workerInput) {
		worker = workerInput;
	}
	
	@Override
	public void onInit(ISpeechModule module, int errorCode)
	{
		if (errorCode == 0)
		{
			worker.mTTSStatus = WorkerIflytek.TTS_STATUS_INIT_OK;
		}
		else
		{
			worker.mTTSStatus = WorkerIflytek.TTS_STATUS_IDEL;
		}
	}
}

/*
 * Speaks TTS items through the speech SDK's synthesizer. init starts engine setup, whose result
 * arrives through MySynthesizerInitListener. MySynthesizerListener reports each finished utterance
 * back to onPlayFinished.
 */
package com.syrozo.speakframe;

import android.util.Log;

import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;

class WorkerIflytek extends Worker
{
	private SpeechSynthesizer mSynthesizer;
	private MySynthesizerListener mSynthesizerListener = new MySynthesizerListener(this);
	private MySynthesizerInitListener mSynthesizerInitListner = new MySynthesizerInitListener(this);
	
	@Override
	void init(DataSource dataSource, Setting setting)
	{
		super.init(dataSource, setting);
		
		initTTS();
	}
	
	@Override
	void uninit()
	{
		mSynthesizer.stopSpeaking(mSynthesizerListener);
		mSynthesizer.destory();
		
		super.uninit();
	}
	
	@Override
	protected boolean playTts(SpeakItem speakItem)
	{
		// When the engine is not ready the item stays idle, and setup starts again only if the
		// status is IDEL rather than INITING.
		if (mTTSStatus == TTS_STATUS_INIT_OK)
		{
			Log.i(StaticUtil.LogFilter, "playTts");
			speakItem.mStatus = StaticUtil.PLAYING_STATUS_PLANING;
			mSynthesizer.startSpeaking(speakItem.mContent, mSynthesizerListener);
		}
		else if (mTTSStatus == TTS_STATUS_IDEL)
		{
			initTTS();
		}
		return true;
	}
	
	void initTTS()
	{
		// Set before the synthesizer is created, so that a playTts call made during setup does not
		// start a second initialization.
		mTTSStatus = TTS_STATUS_INITING;
		
		SpeechUtility.getUtility(mSetting.mCtx).setAppid("YOUR_APP_ID");
		
		mSynthesizer = new SpeechSynthesizer(mSetting.mCtx, mSynthesizerInitListner);
		// Sets up local synthesis with a fixed voice, speed and pitch.
		mSynthesizer.setParameter("engine_type", "local");
		
		mSynthesizer.setParameter("voice_name", "xiaoyan");
		mSynthesizer.setParameter("speed", "50");
		mSynthesizer.setParameter("pitch", "50");
	}
}

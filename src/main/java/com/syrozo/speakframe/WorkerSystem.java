package com.syrozo.speakframe;

import java.util.Locale;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Worker on Android's own TextToSpeech engine, used for the languages other than Chinese.
 */
class WorkerSystem extends Worker
{
	/**
	 * Null before initTTS and after uninit; the init callback checks it for that reason.
	 */
	private TextToSpeech mTts;
	// Utterance callbacks arrive on an engine thread; the queue is advanced on the main thread.
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	@Override
	void init(DataSource dataSource, Setting setting)
	{
		super.init(dataSource, setting);
		
		initTTS();
	}
	
	@Override
	void uninit()
	{
		if (mTts != null)
		{
			mTts.stop();
			mTts.shutdown();
			// Cleared so that an onInit arriving after shutdown leaves the engine alone.
			mTts = null;
		}
		
		super.uninit();
	}
	
	/**
	 * As in WorkerIflytek, while the engine is initialising, or when init is restarted from idle,
	 * the item stays idle and is retried on a later tryPlay. A rejected utterance finishes the
	 * item, so the queue moves on.
	 */
	@Override
	protected boolean playTts(SpeakItem speakItem)
	{
		if (mTTSStatus == TTS_STATUS_INIT_OK)
		{
			Log.i(StaticUtil.LogFilter, "playTts");
			speakItem.mStatus = StaticUtil.PLAYING_STATUS_PLANING;
			// The item's code is the utterance id, and QUEUE_ADD appends behind what is already
			// speaking.
			if (mTts.speak(speakItem.mContent, TextToSpeech.QUEUE_ADD, null, String.valueOf(speakItem.mCode)) != TextToSpeech.SUCCESS)
			{
				speakItem.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
				return false;
			}
		}
		else if (mTTSStatus == TTS_STATUS_IDEL)
		{
			initTTS();
		}
		// True while initialising too: the item is left as it was, to be tried again.
		return true;
	}
	
	/**
	 * The status is set before the engine is created. The init listener later moves it to ready,
	 * or back to idle on failure.
	 */
	void initTTS()
	{
		mTTSStatus = TTS_STATUS_INITING;
		
		// A retry after a failed init releases the engine that failed.
		if (mTts != null)
		{
			mTts.shutdown();
		}
		mTts = new TextToSpeech(mSetting.mCtx, new TextToSpeech.OnInitListener()
		{
			public void onInit(int status)
			{
				// The null check covers uninit running before the engine reports back.
				if (status == TextToSpeech.SUCCESS && mTts != null)
				{
					mTts.setLanguage(Locale.US);
					mTTSStatus = TTS_STATUS_INIT_OK;
				}
				else
				{
					mTTSStatus = TTS_STATUS_IDEL;
				}
			}
		});
		mTts.setOnUtteranceProgressListener(new UtteranceProgressListener()
		{
			public void onStart(String utteranceId)
			{
			}
			
			// Both done and error advance the queue, so a failed utterance never stalls it.
			public void onDone(String utteranceId)
			{
				postPlayFinished();
			}
			
			public void onError(String utteranceId)
			{
				postPlayFinished();
			}
		});
	}
	
	private void postPlayFinished()
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				onPlayFinished();
			}
		});
	}
}

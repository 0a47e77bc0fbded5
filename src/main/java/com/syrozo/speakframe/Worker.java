/*
 * Runs the playback queue shared by the synthesis workers. speak turns a request into a
 * SpeakRecord and inserts it into the record container. tryPlay then filters records and, when no
 * call is active and nothing is playing, starts the first waiting item as a clip or through the
 * subclass's playTts. Completion callbacks call onPlayFinished, which marks the current item
 * finished and calls tryPlay again, so items play one after another. A phone-state listener
 * registered in init holds the queue during calls.
 */
package com.syrozo.speakframe;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

abstract class Worker
{
	protected static final int TTS_STATUS_IDEL = 0;
	protected static final int TTS_STATUS_INITING = 1;
	protected static final int TTS_STATUS_INIT_OK = 2;
			
	/**
	 * Subclasses move this through IDEL, INITING and INIT_OK. speak checks whether it is INIT_OK
	 * when a record is built.
	 */
	protected int mTTSStatus = TTS_STATUS_IDEL;
	/**
	 * Written by MyPhoneStateListener; while it is true, tryPlay starts nothing.
	 */
	boolean mIsPhoneCalling = false;
	
	Setting mSetting;
	PlayRecordContainer mRecordContainer;
	DataSource mDataSource;
	/**
	 * The item that onPlayFinished will mark finished; it is set only after a successful start.
	 */
	SpeakItem mCurProcItem;
	
	void init(DataSource dataSource, Setting setting)
	{
		mDataSource = dataSource;
		mSetting = setting;
		
		mRecordContainer = new PlayRecordContainer();
		
		// Reads the context from Setting, so the setting must already be initialised.
		MyPhoneStateListener mypl = new MyPhoneStateListener(this);
		TelephonyManager te =  (TelephonyManager)mSetting.mCtx.getSystemService(Context.TELEPHONY_SERVICE);
		te.listen(mypl, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	void uninit()
	{
		mRecordContainer = null;
		
		mDataSource = null;
		mSetting = null;
		mCurProcItem = null;
	}
	
	void speak(int code, String speakText)
	{
		SpeakRecord record = new SpeakRecord(code, speakText, mSetting);
		record.buildRecord(mTTSStatus == TTS_STATUS_INIT_OK);
		mRecordContainer.insertRecord(record);
		
		tryPlay();
	}
	
	protected void tryPlay()
	{
		// uninit nulls the container, so it is recreated here before use.
		if (mRecordContainer == null)
		{
			mRecordContainer = new PlayRecordContainer();
		}
		
		mRecordContainer.filterRecord();

		if (!mIsPhoneCalling && !mRecordContainer.isPlaying())
		{
			SpeakItem realItem = mRecordContainer.getFirstWaitPlayingItem();
			
			if (realItem != null)
			{
				// A failed clip start has already marked the item finished, so the recursive call
				// moves on to the next waiting item.
				if (!playSpeakItem(realItem))
				{
					tryPlay();
				}
			}
		}
	}
	
	protected abstract boolean playTts(SpeakItem speakItem);
	
	protected boolean playSpeakItem(SpeakItem speakItem)
	{
		boolean result = false;
		
		if (!speakItem.mIsTTs)
		{
			result = playMp3(speakItem);
		}
		else
		{
			result = playTts(speakItem);
		}
		
		if (result)
		{
			mCurProcItem = speakItem;
		}
		
		return result;
	}
	
	protected boolean playMp3(SpeakItem speakItem)
	{
		boolean result = false;
		
		MediaPlayer player = mDataSource.getMPByCode(speakItem.mCode);
		if (player != null)
		{
			Log.i(StaticUtil.LogFilter, "playMp3");
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
				public void onPrepared(MediaPlayer player)
				{
					player.start();
				}
			});
			
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer player)
				{
					onPlayFinished();
				}
			});
			
			player.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				public boolean onError(MediaPlayer player, int what, int extra)
				{
					player.stop();
					onPlayFinished();
					return true;
				}
			});
			
			try
			{
				// The status becomes playing as soon as preparation is requested. The prepared
				// listener then starts playback, and both completion and error lead to
				// onPlayFinished.
				player.prepareAsync();
				speakItem.mStatus = StaticUtil.PLAYING_STATUS_PLANING;
				
				result = true;
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				speakItem.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
			}
		}
		else
		{
			// With no player for this code, the item is marked finished and false is returned, so
			// tryPlay skips it.
			speakItem.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
		}
		
		return result;
	}
	
	protected void onPlayFinished()
	{
		if (mCurProcItem != null)
		{
			mCurProcItem.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
		}
		// Cleared before tryPlay so that the next started item can take its place.
		mCurProcItem = null;
		Log.i(StaticUtil.LogFilter, "onPlayFinished");
		tryPlay();
	}
};

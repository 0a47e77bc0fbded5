/*
 * Turns one speak request into an ordered list of SpeakItems and tracks how long the request
 * lives. buildRecord fills the list once: either an optional clip prefix followed by the request
 * text for TTS, or a single clip chosen by kind. The worker moves item statuses from idle to
 * playing to finished. isAbandon combines those statuses, the record's age and the current
 * settings to decide when the record can be discarded.
 */
package com.syrozo.speakframe;

import java.util.ArrayList;

class SpeakRecord
{
	/**
	 * A SpeakCtrl FUNC_KIND value; it selects the clip and the setting that can suppress this
	 * record.
	 */
	int mFuncKind;
	String mContent;
	/**
	 * Creation time in wall-clock milliseconds, from which both abandon timeouts are measured.
	 */
	long mBeginTime;
	/**
	 * Setting is read live, so a flag changed after creation still affects isAbandon and
	 * buildRecord.
	 */
	Setting mSetting;
	
	ArrayList<SpeakItem> mSpeakItems = new ArrayList<SpeakItem>();
	
	SpeakRecord(int funcKind, String content, Setting setting)
	{
		mFuncKind = funcKind;
		mContent = content;
		mSetting = setting;
		mBeginTime = System.currentTimeMillis();
	}
	
	// A record is dropped once fully played, when it stalls too long, or when its kind is switched off
	boolean isAbandon()
	{
		boolean result = false;
		// Once any item has left idle, the record is kept only while some item is still
		// unfinished.
		if (!isNoStart())
		{
			boolean needAbandon = true;
			for (int i = 0; i<mSpeakItems.size(); i++)
			{
				SpeakItem item = mSpeakItems.get(i);
				if (item.mStatus != StaticUtil.PLAYING_STATUS_FINISHED)
				{
					needAbandon = false;
					break;
				}
			}
			if (!needAbandon)
			{
				boolean hasPlantingItem = false;
				for (int i = 0; i<mSpeakItems.size(); i++)
				{
					SpeakItem item = mSpeakItems.get(i);
					if (item.mStatus == StaticUtil.PLAYING_STATUS_PLANING)
					{
						hasPlantingItem = true;
						break;
					}
				}
				// An unfinished record with nothing playing is dropped after 30 000 ms from
				// creation, not from its last item. Example: created at 0, prefix finished at 5 s,
				// text still idle when checked at 31 s, so 31 000 > 30 000 and the record is
				// dropped.
				if (!hasPlantingItem && System.currentTimeMillis() - mBeginTime > 1000 * 30)
				{
					needAbandon = true;
				}
			}
			result = needAbandon;
		}
		else
		{
			// An unstarted record expires 10 000 ms after creation whatever the settings say; one
			// still idle at 10 001 ms is dropped. An empty item list also reaches this branch,
			// because isNoStart is true for it.
			if (System.currentTimeMillis() - mBeginTime > 1000 * 10)
			{
				result = true;
			}
			else if (!mSetting.mIsVoiceOpen)
			{
				result = true;
			}
			else
			{
				// Before playback starts, turning off the prompt switch for the record's kind
				// drops it. Kinds not listed here are subject only to the voice switch and the
				// timeout.
				switch (mFuncKind) 
				{
					case SpeakCtrl.FUNC_KIND_BACKGROUND_RUN:
						if (!mSetting.mIsOpenBGRunTishi)
						{
							result = true;
						}
						break;
					case SpeakCtrl.FUNC_KIND_CONNECT_WAIT:
					case SpeakCtrl.FUNC_KIND_UNCONNECT:
					case SpeakCtrl.FUNC_KIND_CONNECTING:
					case SpeakCtrl.FUNC_KIND_CONNECTED:
						if (!mSetting.mIsOpenConnectTishi)
						{
							result = true;
						}
						break;
					case SpeakCtrl.FUNC_KIND_REMIND0:
					case SpeakCtrl.FUNC_KIND_REMIND1:
					case SpeakCtrl.FUNC_KIND_WARNING0:
					case SpeakCtrl.FUNC_KIND_WARNING1:
						if (!mSetting.mIsOpenWarnTishi)
						{
							result = true;
						}
						break;
					case SpeakCtrl.FUNC_KIND_SAFE_ASSIT:
						if (!mSetting.mIsOpenSafeAssitTishi)
						{
							result = true;
						}
						break;
					case SpeakCtrl.FUNC_KIND_TOUR_FINISHED:
						if (!mSetting.mIsOpenTourFinishTishi)
						{
							result = true;
						}
						break;
					default:break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Builds items only while the list is empty, so a second call changes nothing. When TTS is
	 * open for the kind and ready, the text is spoken last. If the warn-prefix setting is on, a
	 * clip comes first: warning and remind kinds use their own clip, and other kinds use the
	 * generic prefix clip only when the prefix setting is on.
	 */
	void buildRecord(boolean isTTSReady)
	{
		if (mSpeakItems.size() == 0)
		{
			if (mSetting.isTTSOpen(mFuncKind) && isTTSReady)
			{
				if (mSetting.isOpenWarnTishiTTSNeedPrefix())
				{
					SpeakItem item0 = null;
					switch (mFuncKind) {
					case SpeakCtrl.FUNC_KIND_WARNING0:
						item0 = new SpeakItem();
						item0.mCode = StaticUtil.VOICE_CODE_WARNING0;
						item0.mIsTTs = false;
						mSpeakItems.add(item0);
						break;
					case SpeakCtrl.FUNC_KIND_WARNING1:
						item0 = new SpeakItem();
						item0.mCode = StaticUtil.VOICE_CODE_WARNING1;
						item0.mIsTTs = false;
						mSpeakItems.add(item0);
						break;
					case SpeakCtrl.FUNC_KIND_REMIND0:
						item0 = new SpeakItem();
						item0.mCode = StaticUtil.VOICE_CODE_REMIND0;
						item0.mIsTTs = false;
						mSpeakItems.add(item0);
						break;
					case SpeakCtrl.FUNC_KIND_REMIND1:
						item0 = new SpeakItem();
						item0.mCode = StaticUtil.VOICE_CODE_REMIND1;
						item0.mIsTTs = false;
						mSpeakItems.add(item0);
						break;
					default:
						if (mSetting.mIsOpenPrefix)
						{
							SpeakItem item = new SpeakItem();
							item.mCode = StaticUtil.VOICE_CODE_PREFIX_TISHI;
							item.mIsTTs = false;
							mSpeakItems.add(item);
						}
						break;
					}
				}
				
				// The TTS item carries the raw request text, and its mCode stays 0.
				SpeakItem item1 = new SpeakItem();
				item1.mContent = mContent;
				item1.mIsTTs = true;
				mSpeakItems.add(item1);
			}
			else
			{
				// Without TTS a single clip item is used. A code outside the 11 kinds leaves mCode
				// at 0.
				SpeakItem item = new SpeakItem();
				item.mIsTTs = false;
				switch (mFuncKind) {
				case SpeakCtrl.FUNC_KIND_CONNECTED:
					item.mCode = StaticUtil.VOICE_CODE_CONNECTED;
					break;
				case SpeakCtrl.FUNC_KIND_BACKGROUND_RUN:
					item.mCode = StaticUtil.VOICE_CODE_BACKGROUND_RUN;
					break;
				case SpeakCtrl.FUNC_KIND_CONNECT_WAIT:
					item.mCode = StaticUtil.VOICE_CODE_CONNECT_WAIT;
					break;
				case SpeakCtrl.FUNC_KIND_CONNECTING:
					item.mCode = StaticUtil.VOICE_CODE_CONNECTING;
					break;
				case SpeakCtrl.FUNC_KIND_TOUR_FINISHED:
					item.mCode = StaticUtil.VOICE_CODE_TOUR_FINISHED;
					break;
				case SpeakCtrl.FUNC_KIND_UNCONNECT:
					item.mCode = StaticUtil.VOICE_CODE_UNCONNECT;
					break;
				case SpeakCtrl.FUNC_KIND_WARNING0:
					item.mCode = StaticUtil.VOICE_CODE_WARNING0;
					// With the warn-prefix setting off, this clip is created already finished.
					// isNoStart is then false and every item is finished, so isAbandon drops the
					// record without playing it. The same holds for the three cases below.
					if (!mSetting.isOpenWarnTishiTTSNeedPrefix())
					{
						item.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
					}
					break;
				case SpeakCtrl.FUNC_KIND_WARNING1:
					item.mCode = StaticUtil.VOICE_CODE_WARNING1;
					if (!mSetting.isOpenWarnTishiTTSNeedPrefix())
					{
						item.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
					}
					break;
				case SpeakCtrl.FUNC_KIND_REMIND0:
					item.mCode = StaticUtil.VOICE_CODE_REMIND0;
					if (!mSetting.isOpenWarnTishiTTSNeedPrefix())
					{
						item.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
					}
					break;
				case SpeakCtrl.FUNC_KIND_REMIND1:
					item.mCode = StaticUtil.VOICE_CODE_REMIND1;
					if (!mSetting.isOpenWarnTishiTTSNeedPrefix())
					{
						item.mStatus = StaticUtil.PLAYING_STATUS_FINISHED;
					}
					break;
				case SpeakCtrl.FUNC_KIND_SAFE_ASSIT:
					item.mCode = StaticUtil.VOICE_CODE_SAFE_ASSIT;
					break;
				}
				mSpeakItems.add(item);
			}
		}
	}
	
	/**
	 * Returns the first item in list order that has the given status, or null if there is none.
	 */
	SpeakItem getFirstSpeakItemByStatus(int status)
	{
		SpeakItem result = null;
		for (int i = 0; i<mSpeakItems.size(); i++)
		{
			SpeakItem item = mSpeakItems.get(i);
			if (item.mStatus == status)
			{
				result = mSpeakItems.get(i);
				break;
			}
		}
		return result;
	}
	
	/**
	 * True when every item is idle, and also when the list is empty.
	 */
	public boolean isNoStart()
	{
		boolean result = true;
		for (int i = 0; i<mSpeakItems.size(); i++)
		{
			SpeakItem item = mSpeakItems.get(i);
			if (item.mStatus != StaticUtil.PLAYING_STATUS_IDLE)
			{
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * True if any item has status PLANING, which means it is currently playing.
	 */
	public boolean isPlaying()
	{
		boolean result = false;
		for (int i = 0; i<mSpeakItems.size(); i++)
		{
			SpeakItem item = mSpeakItems.get(i);
			if (item.mStatus == StaticUtil.PLAYING_STATUS_PLANING)
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * True when no item is unfinished; an empty list counts as finished.
	 */
	public boolean isFinished()
	{
		boolean result = true;
		for (int i = 0; i<mSpeakItems.size(); i++)
		{
			SpeakItem item = mSpeakItems.get(i);
			if (item.mStatus != StaticUtil.PLAYING_STATUS_FINISHED)
			{
				result = false;
				break;
			}
		}
		return result;
	}
}

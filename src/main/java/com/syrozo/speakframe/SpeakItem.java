/*
 * Holds one playable unit, either a clip code or TTS text, together with its idle, playing or
 * finished status.
 */
package com.syrozo.speakframe;

class SpeakItem
{
	public int mCode;
	public boolean mIsTTs;
	public String mContent;
	public int mStatus;
	
	public SpeakItem()
	{
		mIsTTs = false;
		mContent = "";
		mStatus = StaticUtil.PLAYING_STATUS_IDLE;
	}
};

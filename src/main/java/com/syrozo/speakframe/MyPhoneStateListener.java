/*
 * Feeds call-state changes into a Worker: ringing or an active call sets its calling flag, which
 * stops tryPlay from starting new items, and returning to idle clears the flag and resumes the
 * queue.
 */
package com.syrozo.speakframe;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MyPhoneStateListener extends PhoneStateListener
{
	final Worker worker;
	
	public MyPhoneStateListener(Worker workerInput) {
		worker = workerInput;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
		case TelephonyManager.CALL_STATE_IDLE:
			worker.mIsPhoneCalling = false;
			worker.tryPlay();
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			worker.mIsPhoneCalling = true;
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			worker.mIsPhoneCalling = true;
			break;
		default:
			break;
		}
	}
}

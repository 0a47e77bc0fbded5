/*
 * Tracks the SDK lifecycle status and relays the controller's environment events to the caller's
 * listener. init creates the controller singleton, registers itself as an environment listener and
 * starts Init. The onInited and onUninited callbacks move the status to inited and back to idle,
 * and forward each event to mListeners.
 */
package com.syrozo;

import com.syrozo.DetectorFrame.Listener.IEnvListener;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK控制类
 * 
 */
class SDKControll implements IEnvListener {
	int mStatus = SDKDetector.STATUS_IDLE;
	SDKDetector.DCInitParam mInitParam;
	List<IEnvListener> mListeners = new ArrayList<IEnvListener>();

	void AddListener(IEnvListener l) {
		if (!mListeners.contains(l) && l != null) mListeners.add(l);
	}

	void RemoveListener(IEnvListener l) {
		mListeners.remove(l);
	}

	boolean init(SDKDetector.DCInitParam param) {
		// Only the idle state may start, so a call during initing, inited or uniniting returns
		// false.
		if (mStatus != SDKDetector.STATUS_IDLE) return false;
		mStatus = SDKDetector.STATUS_INITING;
		mInitParam = param;
		OLDetecorCtrl.Create(mInitParam.folderName, mInitParam.appPackageName,mInitParam.language);
		this.AddListener(mInitParam.listener);
		// Registered before Init because Init calls OnInited directly, which calls onInited here.
		// Registering later would miss the event and leave the status stuck at initing.
		OLDetecorCtrl.GetCtrl().AddEnvListener(this);
		OLDetecorCtrl.GetCtrl().Init(mInitParam.application);
		return true;
	}

	boolean uninit() {
		if (mStatus != SDKDetector.STATUS_INITED) return false;
		mStatus = SDKDetector.STATUS_UNINITING;
		// Uninit reaches onUninited below within this call, so the status is idle again by the
		// time this returns.
		return OLDetecorCtrl.GetCtrl().Uninit();
	}

	@Override
	public void onInited() {
		mStatus = SDKDetector.STATUS_INITED;
		notifyInited();
	}

	@Override
	public void onUninited() {
		mStatus = SDKDetector.STATUS_IDLE;
		notifyUninited();
		// The caller's listener is removed only after it has been told. Release then lets the next
		// init create a fresh controller.
		RemoveListener(mInitParam.listener);
		OLDetecorCtrl.GetCtrl().RemoveEnvListener(this);
		OLDetecorCtrl.Release();
	}
	
	void speakVoice(String content)
	{
		if(mStatus == SDKDetector.STATUS_INITED)
		{
			mInitParam.speakCtrl.speak(11, content);
		}		
	}

	private void notifyInited() {
		int nSize = mListeners.size();
		for (int i = 0; i < nSize; ++i)
			mListeners.get(i).onInited();
	}

	private void notifyUninited() {
		int nSize = mListeners.size();
		for (int i = 0; i < nSize; ++i)
			mListeners.get(i).onUninited();
	}

}

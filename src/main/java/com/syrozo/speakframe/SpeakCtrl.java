/*
 * Serves as the app-facing entry point for spoken prompts. init builds the data source and
 * settings, picks a worker by language (WorkerIflytek for Chinese, WorkerSystem for anything else)
 * and hands both objects to it. speak forwards a request to that worker after it checks the global
 * TTS switch and whether the app is in the foreground. The static field holds the last constructed
 * instance for getCtrl, and uninit tears down the worker, data source and settings and clears that
 * field. The setting accessors read or write Setting flags, and the getters return true while no
 * Setting exists.
 */
package com.syrozo.speakframe;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

public class SpeakCtrl {
	/**
	 * Kinds of prompt passed as the code argument of speak. SpeakRecord uses the kind to choose
	 * the clip and the setting that can suppress it. The values equal StaticUtil's FUNC_KIND
	 * constants.
	 */
	public static final int FUNC_KIND_UNCONNECT = 1;
	public static final int FUNC_KIND_CONNECT_WAIT = 2;
	public static final int FUNC_KIND_CONNECTING = 3;
	public static final int FUNC_KIND_CONNECTED = 4;
	public static final int FUNC_KIND_TOUR_FINISHED = 5;
	public static final int FUNC_KIND_WARNING0 = 6;
	public static final int FUNC_KIND_WARNING1 = 7;
	public static final int FUNC_KIND_REMIND0 = 8;
	public static final int FUNC_KIND_REMIND1 = 9;
	public static final int FUNC_KIND_BACKGROUND_RUN = 10;
	public static final int FUNC_KIND_SAFE_ASSIT = 11;
	
	/**
	 * Language for init. Only OLI_LANG_CN is tested, so any other value selects WorkerSystem.
	 */
	public static final int OLI_LANG_CN = 0;
	public static final int OLI_LANG_US = 1;
	
	/**
	 * Global switch read by speak; while it is false, every request is dropped.
	 */
	public static boolean SPEAK_TTS = true;
	
	/**
	 * The constructor sets this field and uninit clears it, so getCtrl returns the last
	 * constructed controller, or null after uninit.
	 */
	static SpeakCtrl msCtrl = null;
	Context mCtx = null;
	
	private int mLanguage = OLI_LANG_CN;
	private Worker mWorker = null;
	private DataSource mDataSource = null;
	private Setting mSetting = null;

	public SpeakCtrl()
	{
		msCtrl = this;
	}
	
	public static SpeakCtrl getCtrl()
	{
		return msCtrl;
	}
	
    /**
     * Must run before speak, because speak does nothing while mWorker is null. Setting is
     * initialised before the worker because Worker.init reads the context from it.
     */
    public void init(Context context, int language)
    {
    	mDataSource = new DataSource();
    	mDataSource.init(context);
    	
    	mSetting = new Setting();
    	mSetting.init(context);
    	
    	mCtx = context;
    	
    	mLanguage = language;
    	
    	if (mLanguage == OLI_LANG_CN)
    	{
    		mWorker = new WorkerIflytek();
    	}
    	else
    	{
    		mWorker = new WorkerSystem();
    	}
    	mWorker.init(mDataSource, mSetting);
    }
    
    /**
     * Requires a prior init, because all three fields are dereferenced without null checks.
     */
    public void uninit()
    {
    	mWorker.uninit();
    	mDataSource.uninit();
    	mSetting.uninit();
    	
    	msCtrl = null;
    }
    
    /**
     * Finds this app's process among the running processes by package name. Any importance other
     * than foreground counts as background. If no process matches, it returns false (foreground).
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i("后台", appProcess.processName);
					return true;
				} else {
					Log.i("前台", appProcess.processName);
					return false;
				}
			}
		}
        return false;
    }
    
    /**
     * With a worker present and SPEAK_TTS on, a foreground request always reaches the worker, and
     * a background one does only when background voice is enabled. Example: in the background with
     * that setting off, neither branch matches and the prompt is dropped.
     */
    public void speak(int code, String speakText)
    {
    	if (mWorker != null && SpeakCtrl.SPEAK_TTS)
    	{
    		if (isBackground(mCtx) && mSetting.IsOpenBackgroundVoice()) {
    			mWorker.speak(code, speakText);
    		} else if (!isBackground(mCtx)){
    			mWorker.speak(code, speakText);
    		}
    	}
    }
    
    /**
     * Each settingIs… getter returns true before init, when mSetting is null, and otherwise
     * returns the matching Setting flag.
     */
    public boolean settingIsVoiceOpen()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsVoiceOpen;
    	}
    	return result;
    }
    
    public boolean settingIsOpenPrefix()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenPrefix;
    	}
    	return result;
    }
    
    public boolean settingIsOpenConnectTishi()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenConnectTishi;
    	}
    	return result;
    }
    
    public boolean settingIsOpenTourFinishTishi()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenTourFinishTishi;
    	}
    	return result;
    }
    
    /**
     * Unlike the other accessors, this getter and the setter below call Setting without a null
     * check, so they need init to have run.
     */
    public boolean SettingIsOpenBackgroundVoice()
    {
    	return mSetting.IsOpenBackgroundVoice();
    }
    
    public void SettingSetOpenBackgroundVoice(boolean newValue)
    {
    	mSetting.SetOpenBackgroundVoice(newValue);
    }
    
    public boolean settingIsOpenWarnTishi()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenWarnTishi;
    	}
    	return result;
    }
    
    public boolean settingIsOpenBGRunTishi()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenBGRunTishi;
    	}
    	return result;
    }
    
    public boolean settingIsOpenSafeAssitTishi()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenSafeAssitTishi;
    	}
    	return result;
    }
    
    public boolean settingIsOpenConnectTishiTTS()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenConnectTishiTTS;
    	}
    	return result;
    }
    
    public boolean settingIsOpenTourFinishTishiTTS()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenTourFinishTishiTTS;
    	}
    	return result;
    }
    
    public boolean settingIsOpenWarnTishiTTS()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenWarnTishiTTS;
    	}
    	return result;
    }
    
    public boolean settingIsOpenBGRunTishiTTS()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenBGRunTishiTTS;
    	}
    	return result;
    }
    
    public boolean settingIsOpenSafeAssitTishiTTS()
    {
    	boolean result = true;
    	if (mSetting != null)
    	{
    		result = mSetting.mIsOpenSafeAssitTishiTTS;
    	}
    	return result;
    }
    
	/**
	 * Each settingSet… method does nothing before init and otherwise passes the value to the
	 * matching Setting setter.
	 */
	public void settingSetVoiceOpen(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setVoiceOpen(newValue);
		}
	}
	
	public void settingSetOpenPrefix(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenPrefix(newValue);
		}
	}
	
	public void settingSetOpenConnectTishi(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenConnectTishi(newValue);
		}
	}
	
	public void settingSetOpenTourFinishTishi(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenTourFinishTishi(newValue);
		}
	}
	
	public void settingSetOpenWarnTishi(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenWarnTishi(newValue);
		}
	}
	
	public void settingSetOpenBGRunTishi(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenBGRunTishi(newValue);
		}
	}
	
	public void settingSetOpenSafeAssitTishi(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenSafeAssitTishi(newValue);
		}
	}
	
	public void settingSetOpenConnectTishiTTS(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenConnectTishiTTS(newValue);
		}
	}
	
	public void settingSetOpenTourFinishTishiTTS(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenTourFinishTishiTTS(newValue);
		}
	}
	
	public void settingSetOpenWarnTishiTTS(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenWarnTishiTTS(newValue);
		}
	}
	
	public void settingSetOpenBGRunTishiTTS(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenBGRunTishiTTS(newValue);
		}
	}
	
	public void settingSetOpenSafeAssitTishiTTS(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenSafeAssitTishiTTS(newValue);
		}
	}
	
	/**
	 * Reads the same Setting value that SpeakRecord.buildRecord uses to decide whether warning and
	 * remind prompts get their clip before the TTS text.
	 */
	public boolean settingIsOpenWarnTishiTTSNeedPrefix()
	{
		boolean result = true;
		if (mSetting != null)
		{
			result = mSetting.isOpenWarnTishiTTSNeedPrefix();
		}
		return result;
	}
	
	public void settingSetOpenWarnTishiTTSNeedPrefix(boolean newValue)
	{
		if (mSetting != null)
		{
			mSetting.setOpenWarnTishiTTSNeedPrefix(newValue);
		}
	}
}

/*
 * A single process-wide controller, made through Create and fetched through GetCtrl, holds the
 * Android context, the detector and location managers, the listener lists and a bitmap cache. Init
 * stores the context and runs InitWorker to install the data files. OnInited then builds the
 * detector from the stored settings, starts location and notifies the environment listeners.
 * Uninit undoes this in order: prepareUninit, OnUninited, ending location and clearing bitmaps.
 * The setting methods and prepareUninit need a completed Init, because they use mCtx, mMgrLocation
 * and mDetectorCtrl.
 */
package com.syrozo;

import android.content.Context;
import android.graphics.Bitmap;

import com.syrozo.DetectorFrame.DCDetectorCtrl;
import com.syrozo.DetectorFrame.DCInitParam;
import com.syrozo.DetectorFrame.Listener.IEnvListener;
import com.syrozo.DetectorFrame.Listener.ShowIconListenter;
import com.syrozo.dc_location.OLMgrLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检测器的控制类（单例）
 * 
 */
public class OLDetecorCtrl implements ShowIconListenter{
	
	private static OLDetecorCtrl msServceCtrl = null;
	private Setting mSetting = new Setting(this);
	
	public int mLanguage = 0;
	public String mWorkFolder = "";
	public String mPackName = "";
	public Context mCtx = null;
	public DCDetectorCtrl mDetectorCtrl = null;
	public OLMgrLocation mMgrLocation = null;
	public boolean mExiting = false;
	
	private List<IEnvListener> mEnvListeners = new ArrayList<IEnvListener>();
	private List<ShowIconListenter> showIconListeners = new ArrayList<ShowIconListenter>();
	private Map<String, Bitmap> mMapBmps = new HashMap<String, Bitmap>();
	private boolean mInited = false;
	
	
	private OLDetecorCtrl(String sWorkFolder, String sPackName, int language){
		mWorkFolder = sWorkFolder;
		mPackName = sPackName;
		mLanguage = language;
	}
	
	
	/**
	 * Later calls return the existing instance and ignore their arguments until Release clears it.
	 */
	public static OLDetecorCtrl Create(String sWorkFolder, String sPackName, int language)
	{
		if (null == msServceCtrl)
		{
			msServceCtrl = new OLDetecorCtrl(sWorkFolder, sPackName, language);
		}
		return msServceCtrl;
	}
	
	public static OLDetecorCtrl GetCtrl(){
		return msServceCtrl;
	}
	
	public static void Release(){
		// Only drops the static reference; nothing is uninitialised here.
		msServceCtrl = null;
	}
	
	public void AddEnvListener(IEnvListener l){
		if(!mEnvListeners.contains(l))
			mEnvListeners.add(l);
	}
	
	public void RemoveEnvListener(IEnvListener l){
		mEnvListeners.remove(l);
	}
	
	/**
	 * mCtx must be set before InitWorker runs, because it finds assets and preferences through it.
	 * InitWorker must also finish before OnInited points the detector at dc_config.txt in the work
	 * directory.
	 */
	public boolean Init(Context ctx){
		mExiting = false;
		PackageUtils.init(ctx);
		mCtx = ctx;	
		new InitWorker(this).Run();
		OnInited();
		return true;
	}
	public boolean Uninit() {
		prepareUninit();
		OnUninited();
		mMgrLocation.End();
		clearBmpCache();
		mExiting = true;
		return true;
	}
	/**
	 * 准备关闭，释放资源
	 */
	public void prepareUninit(){
		mMgrLocation.prepareUninit();
		mDetectorCtrl.prepareUninit();
	}
	public void GPSBegin(){
		if(null!=mMgrLocation)
			mMgrLocation.Begin();	
	}	
	public void GPSEnd(){
		if(null!=mMgrLocation)
			mMgrLocation.End();	
	}
	
	public void OnInited()
	{
		DCInitParam param = new DCInitParam();
		param.configFileName = "dc_config.txt";
		param.workDir = StaticUtil.GetWorkPath( mCtx ) + "/";
		// Both values come from preferences through mCtx, so the context must already be set.
		param.needSG = OLDetecorCtrl.GetCtrl().SettingIsEnableSGFunc();
		param.sgKindMask = OLDetecorCtrl.GetCtrl().SettingIsEnableSGAEnableKind();
		mDetectorCtrl = new DCDetectorCtrl();
		mMgrLocation = new OLMgrLocation();
		mMgrLocation.Init(mCtx);
		mMgrLocation.Begin();	
		mDetectorCtrl.Init(param);

		mInited = true;
		// The size is read once, so a listener added during this loop is not called in this pass.
		int nSize = mEnvListeners.size();
		for (int i = 0; i < nSize; ++i)
			mEnvListeners.get(i).onInited();
	}
	
	public void OnUninited()
	{
		mInited = false;
		mMgrLocation.Uninit();
		mDetectorCtrl.Uninit();
		// Listeners run after the context is cleared, so they must not call the setting methods
		// from onUninited.
		mCtx = null;
		
		List<IEnvListener> listeners = new ArrayList<IEnvListener>(mEnvListeners);
		// Iterates over a copy, so a listener that removes itself in onUninited does not disturb
		// the loop.
		for (IEnvListener l : listeners)
			l.onUninited();
		// After clearing, a later Init notifies no one unless listeners register again, as
		// SDKControll.init does.
		mEnvListeners.clear();
	}
	
	/**
	 * 清空内存中图片的缓存
	 */
	public void clearBmpCache(){
		// Each cached bitmap is recycled, so bitmaps taken from this cache earlier must not be
		// drawn afterwards.
		for (Object key : mMapBmps.keySet()) {
			mMapBmps.get(key).recycle();			
		}
		mMapBmps.clear();
		System.gc();
	}
	
	public void speak(String text){
		SDKDetector.speakVoice(text);
	}
	
	public void SettingSetEnableSGFunc(boolean bEnable){
		mSetting.SetEnableSGFunc(bEnable);
	}
	public boolean SettingIsEnableSGFunc(){
		return mSetting.IsEnableSGFunc();
	}
	public void SettingSetEnableSGAEnableKind(int nKind,boolean bEnable){
		mSetting.SetSGAEnableKind(nKind, bEnable);
	}
	/**
	 * Returns the whole bitmask of enabled kinds, not a yes/no value.
	 */
	public int SettingIsEnableSGAEnableKind(){
		return mSetting.getSGAEnableKind();
	}
	public boolean SettingIsEnableSGAEnableByKind(int nKind){
		return mSetting.getSGAIsEnableByKind(nKind);
	}


	@Override
	public void showIcon() {
		// Relays the icon event to each listener added through AddShowIconListener.
		int nSize = showIconListeners.size();
		for (int i = 0; i < nSize; ++i)
			showIconListeners.get(i).showIcon();
	}
	public void AddShowIconListener(ShowIconListenter l){
		if(!showIconListeners.contains(l))
			showIconListeners.add(l);
	}
}

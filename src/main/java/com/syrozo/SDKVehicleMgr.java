/*
 * Static entry point that lazily creates one SDKVehicleMgr$SDKControll and forwards init, uninit,
 * speech and listener calls to it. Status queries and init-parameter getters return fixed defaults
 * (idle, empty string, 0 or null) when init has never been called.
 */
package com.syrozo;

import android.content.Context;

import com.syrozo.obd_logic_frame.IEnvListener;

public class SDKVehicleMgr {
	
	/**
	 * Never reset to null, so after uninit the next init reuses the same controller.
	 */
	static SDKVehicleMgr$SDKControll msSdkMgr=null;

    static String LOG_FILTER="SDKVehicleMgr";
	
	public static int STATUS_IDLE    = 0;
	public static int STATUS_INITING = 1;
	public static int STATUS_INITED  = 2;
	public static int STATUS_UNINITING = 3;
		
	
	public static int URL_CN=0;
	public static int URL_US=1;	
	
	public static boolean init(SDKVehicleMgr$OBDInitParam param){		
		// The controller is created even if its init then returns false.
		if(msSdkMgr==null){
			msSdkMgr=new SDKVehicleMgr$SDKControll();			
		}
		
		return msSdkMgr.init(param);
	}
	
	public static boolean uninit(){
		// Calling uninit before any init counts as success.
		if(msSdkMgr==null)
			return true;
		
		return msSdkMgr.uninit();
	}
	
	public static boolean isIdle() {
		if (msSdkMgr==null)
			return true;		
		else{
			return (msSdkMgr.mStatus==STATUS_IDLE)?true:false;
		}
	}
	
	public static boolean isInited() {
		if (msSdkMgr==null)
			return false;		
		else{
			return (msSdkMgr.mStatus==STATUS_INITED)?true:false;
		}
	}
	
	public static boolean isIniting() {
		if (msSdkMgr==null)
			return false;		
		else{
			return (msSdkMgr.mStatus==STATUS_INITING)?true:false;
		}
	}
	
	public static boolean isUniniting(){
		if (msSdkMgr==null)
			return false;		
		else{
			return (msSdkMgr.mStatus==STATUS_UNINITING)?true:false;
		}		
	}	

	public static String getAppPackageName(){
		// These getters read the parameters of the last accepted init and keep returning them
		// after uninit.
		return  (msSdkMgr==null)?"":msSdkMgr.mInitParam.appPackageName;
	}
	
	public static String getBackRunTishiContent(){
		return (msSdkMgr==null)?"":msSdkMgr.mInitParam.backRunTishi;
	}
	
	public static int getLang(){
		return (msSdkMgr==null)?0:msSdkMgr.mInitParam.language;		
	}	
	
	public static Class<?> getNotifyClass(){
		return (msSdkMgr==null)?null:msSdkMgr.mInitParam.notifyClass;
	}
	
	public static Context getAppContext(){
		return (msSdkMgr==null)?null:msSdkMgr.mInitParam.application;
	}
	
	public static int getAppNotificationIconId(){
		return (msSdkMgr==null)?0:msSdkMgr.mInitParam.notificationIconId;
	}	
	
	public static void speakVoice(int priority,String text){		
		if (msSdkMgr!=null)
			msSdkMgr.speakVoice(priority,text);
	}	
	
	public static void speakBackgroundRun(){		
		if (msSdkMgr!=null)
			msSdkMgr.speakBackgroundRun();
	}

	public static boolean isAppOnForeground(){
		if (msSdkMgr==null)
			return false;
		else{
			try{
				// The controller's own isAppOnForeground returns false in the same unbound case.
				return msSdkMgr.mSysServiceConnection.mBinder.isAppOnForeground();
			} catch (Exception e) {
				//服务未连接或调用出错时按前台处理
				return true;
			}
		}
	}
	
	public static void AddListener(IEnvListener l){
		// Listeners added before the first init are dropped, because no controller exists yet.
		if (msSdkMgr!=null)
			msSdkMgr.AddListener(l);
	}	
	
	public static void RemoveListener(IEnvListener l){
		if (msSdkMgr!=null)
			msSdkMgr.RemoveListener(l);
	}	
	
}

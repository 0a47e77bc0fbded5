/*
 * Public static entry point that lazily creates one SDKControll and forwards init, uninit and
 * speech to it. It also exposes status checks and the fields of the DCInitParam passed to init.
 * The four status codes are compared against SDKControll.mStatus. Each getter returns a default
 * value only while no init has been attempted.
 */
package com.syrozo;

import android.content.Context;

import com.syrozo.DetectorFrame.Listener.IEnvListener;
import com.syrozo.speakframe.SpeakCtrl;

/**
 *  电子警察 SDK 管理接口
 */
public class SDKDetector {
	static int STATUS_IDLE = 0;
	static int STATUS_INITING = 1;
	static int STATUS_INITED = 2;
	static int STATUS_UNINITING = 3;
	private static String LOG_FILTER = "SDKDetector";
	
	static SDKControll msSdkMgr = null;
	
	/**
	 * SDK 初始化参数
	 *
	 */
	public static class DCInitParam  {
		/**
		 * 工作目录名
		 */
		public String folderName;
		/**
		 * 应用包名
		 */
		public String appPackageName;
		/**
		 * 语言类型
		 */
		public int language;
		/**
		 * 进入后台时的提示语
		 */
		public String backRunTishi;
		/**
		 * 进入后台时,通知所对应的Activity 
		 */
		public Class<?> notifyClass;
		/**
		 * 进入后台时,状态栏通知显示的图标
		 */
		public int notificationIconId;
		/**
		 * 输出语音合成的模块
		 */
		public SpeakCtrl speakCtrl;
		public int urlType;
		/**
		 * 传递应用全局context
		 */
		public Context application;
		/**
		 * 初始化回调事件
		 */
		public IEnvListener listener;
	}
	
	/**
	 * 初始化SDK
	 * @param initParam 详见{@link DCInitParam}  
	 * @return true为请求正确,初始化完毕后通过initParam中的listener回调
	 */
	public static boolean init(DCInitParam initParam) {
		// The manager is created once and kept after uninit. The getters below therefore keep
		// returning the last init's parameters.
		if (msSdkMgr == null)
			msSdkMgr = new SDKControll();
		// In the shown flow, the controller's Init runs inside this call, so the listener's
		// onInited has already fired when true is returned.
		return msSdkMgr.init(initParam);
	}
	/**
	 * 反初始化SDK
	 * @return  true为请求正确
	 */
	public static boolean uninit() {
		if (msSdkMgr == null)
			return false;
		return msSdkMgr.uninit();
	}
	
	/**
	 * 检查电子警察是否处于空闲状态
	 */
	public static boolean isIdle() {
		// With no manager yet, the SDK counts as idle.
		if (msSdkMgr == null) return true;
		return msSdkMgr.mStatus == STATUS_IDLE;
	}
	/**
	 * 检查电子警察是否处于初始化完毕状态，初始化完毕才能进行后续调用
	 */
	public static boolean isInited() {
		if (msSdkMgr == null) return false;
		return msSdkMgr.mStatus == STATUS_INITED;
	}
	/**
	 * 检查电子警察是否处于反初始化过程中，还没反初始化完成，不能再次初始化，需等待进入空闲状态才能再次初始化
	 */
	public static boolean isUniniting() {
		if (msSdkMgr == null) return false;
		return msSdkMgr.mStatus == STATUS_UNINITING;
	}
	
	public static String getAppPackageName()
	{
		if (msSdkMgr == null)
			return "";
		
		return msSdkMgr.mInitParam.appPackageName;
	}
	
	public static String getBackRunTishiContent()
	{
		if (msSdkMgr == null)
			return "";
		return msSdkMgr.mInitParam.backRunTishi;
	}
	
	public static int getLang()
	{
		if (msSdkMgr == null)
			return 0;
		return msSdkMgr.mInitParam.language;
	}
	
	public static Class<?> getNotifyClass()
	{
		if (msSdkMgr == null)
			return null;
		
		return msSdkMgr.mInitParam.notifyClass;
	}
	public static Context getAppContext()
	{
		if (msSdkMgr == null)
			return null;
		
		return msSdkMgr.mInitParam.application;
	}
	public static int getAppNotificationIconId()
	{
		if (msSdkMgr == null)
			return 0;
		
		return msSdkMgr.mInitParam.notificationIconId;
	}
	
	/**
	 * 语音播放,仅在已初始化后生效
	 * @param content
	 */
	public static void speakVoice(String content)
	{
		// Ignored before init; SDKControll also speaks only while its status is inited.
		if(msSdkMgr!=null){
			msSdkMgr.speakVoice(content);
		}		
	}
}

/*
 * Holds the settings passed to SDKVehicleMgr.init; the controller keeps this object and reads it
 * later for services, speech and the static getters.
 */
package com.syrozo;

import android.content.Context;

import com.syrozo.obd_logic_frame.IEnvListener;
import com.syrozo.speakframe.SpeakCtrl;

public class SDKVehicleMgr$OBDInitParam{
		public IEnvListener listener; //初始化状态回调
		public Context application; //上下文	
		
		public int language; //语言
		public String appPackageName; //程序包名		
		
		public String folderName;
		public int urlType; //服务器连接环境(URL_CN/URL_US)		
		public Class<?> notifyClass;
		public int notificationIconId; //通知栏的消息icon
		public String backRunTishi;	//后台播报的内容
		/**
		 * Needs to be set once the SDK is initialized, because speakVoice and speakBackgroundRun
		 * call it without a null check.
		 */
		public SpeakCtrl speakCtrl;

	}

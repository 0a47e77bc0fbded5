/*
 * Bridges Java to the native detector library: a lazily created singleton exposes the native
 * methods, and the static block loads the library when the class initialises. onSpeak and
 * onUpdated post messages to two handlers, which then call speak or showIcon on OLDetecorCtrl on
 * the handlers' Looper thread rather than on the caller's thread.
 */
package com.syrozo.DetectorFrame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrozo.OLDetecorCtrl;

public class JniCtrlLayer {
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls Create, and
	 * throws there if that thread has no Looper.
	 */
	MyMsgHandler msgHandler = new MyMsgHandler();
	MyMsgHandler2 msgHandler2 = new MyMsgHandler2();
	
	
	public void onSpeak(String str) {
		Message msg = msgHandler.obtainMessage();
		Bundle data = new Bundle();
		// The key must match the one read back in MyMsgHandler.
		data.putString("content", str);
		msg.setData(data);
		msg.sendToTarget();
	}
	public void onUpdated() {
		// This message carries no data; its arrival alone triggers showIcon.
		Message msg = msgHandler2.obtainMessage();
		msg.sendToTarget();
	}
	
	//单例
	private static JniCtrlLayer msJniCtrlLayer = null;
	private JniCtrlLayer() {
	}
	public static JniCtrlLayer Create() {
		if(msJniCtrlLayer==null) {
			msJniCtrlLayer = new JniCtrlLayer();
		}
		return msJniCtrlLayer;					
	}

	//生命周期
	public native int  	Detector_Init(DCInitParam initParam);
	public native int     Detector_Uninit();

	//电子眼报警开关相关
	public native void   	Detector_EnableSGFunc(boolean enable);
	public native boolean Detector_IsEnableSGFunc();
	public native void   	Detector_EnableSGFuncByKind(int kind, boolean enable);
	public native boolean Detector_IsEnableSGFuncByKind(int kind);

	//电子眼报警接口
	public native boolean Detector_GetSGActionInfo(DCSGAction resInfo);

	//电子眼信息接口（读取，显示）
	//load data
	public native boolean Detector_LoadData(int mapX1, int mapY1, int mapX2, int mapY2);
	public native boolean Detector_EnumRecordBegin();
	public native boolean Detector_EnumRecordNext(DCSGPoi poi);

	//更新
	public native void   	Detector_SetGPSInfo(int lat,int lon, float speed, float direction, float altitude);

	static {
		System.loadLibrary("detector");
	}

	static class MyMsgHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Bundle data = msg.getData();
			String content = data.getString("content");
			Log.v("speak", content);
			
			OLDetecorCtrl.GetCtrl().speak(content);
		}
	}

	static class MyMsgHandler2 extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// update UI here  
			
			OLDetecorCtrl.GetCtrl().showIcon();
		}
	}
}

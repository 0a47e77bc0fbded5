/*
 * Runs the SDK lifecycle as a status machine. init moves IDLE to INITING, creates and starts
 * OLMgrCtrl and starts both background services, and OLMgrCtrl's onInited callback then sets
 * INITED. uninit moves INITED to UNINITING, stops the services and uninits OLMgrCtrl, whose
 * onUninited releases it and returns the status to IDLE. Registered IEnvListener objects hear of
 * each transition after the status changes. Foreground changes from the system-listener service
 * are passed on to the OBD service binder, and speech is dropped unless the status is INITED.
 */
package com.syrozo;

import android.content.Context;
import android.content.Intent;

import com.app.api.ApiClient;
import com.syrozo.obd_logic_frame.IEnvListener;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.service.ServiceObd;
import com.syrozo.service.ServiceSystemListner;

import java.util.ArrayList;
import java.util.List;

class SDKVehicleMgr$SDKControll implements IEnvListener,
		ServiceSystemListner.IListener
	{		
			
		/**
		 * Both connection classes read this directly to decide whether to restart their service.
		 */
		int mStatus=SDKVehicleMgr.STATUS_IDLE;
		
		SDKVehicleMgr$OBDInitParam mInitParam;
		
		SDKVehicleMgr$SDKControll$ServiceConnectionObd mOBDServiceConection=new SDKVehicleMgr$SDKControll$ServiceConnectionObd(this);
		SDKVehicleMgr$SDKControll$ServiceConnectionSys mSysServiceConnection=new SDKVehicleMgr$SDKControll$ServiceConnectionSys(this);
		
		List<IEnvListener> mListeners=new ArrayList<IEnvListener>();
		
		void AddListener(IEnvListener l){
			// Null and duplicate listeners are ignored, so each listener is notified once per
			// event.
			if(!mListeners.contains(l) && l!=null){
				mListeners.add(l);
			}
		}
		
		void RemoveListener(IEnvListener l){
			mListeners.remove(l);
		}
		
		boolean init(SDKVehicleMgr$OBDInitParam param)
		{
			// A second call while INITING, INITED or UNINITING returns false and keeps the first
			// parameters.
			if (mStatus!=SDKVehicleMgr.STATUS_IDLE){
				return false;
			}
			mInitParam=param;
			
			
			// Only URL_US changes the API base address; any other value keeps whatever ApiClient
			// already holds.
			if (	mInitParam.urlType==SDKVehicleMgr.URL_US 
				){
				ApiClient.baseUrl="https://owner.vehicle-api.example/api";								
			}
			
			// The caller's listener is registered before OLMgrCtrl starts, so it is already in
			// place if onInited arrives during Init.
			AddListener(mInitParam.listener);
			mStatus=SDKVehicleMgr.STATUS_INITING;
			OLMgrCtrl.Create(mInitParam.folderName, mInitParam.appPackageName, mInitParam.language);
			OLMgrCtrl obd = OLMgrCtrl.GetCtrl();
			obd.AddEnvListener(this);
			obd.Init(mInitParam.application);
			
			
			// The services start while the status is still INITING, so a drop at this point does
			// not trigger a restart in the connection callbacks.
			beginServiceObd();
			beginServiceSysListen();	
			
			return true;
		}
		
		boolean uninit(){
			// Only an INITED SDK can be torn down; the status stays UNINITING until onUninited
			// arrives.
			if (mStatus!=SDKVehicleMgr.STATUS_INITED){
				return false;
			}
			mStatus=SDKVehicleMgr.STATUS_UNINITING;
			endServiceObd();
			endServiceSysListen();
			OLMgrCtrl obd = OLMgrCtrl.GetCtrl();
			obd.Uninit();
			
			return true;
		}
		
		void speakVoice(int priority,String text){
			if (mStatus==SDKVehicleMgr.STATUS_INITED){
				mInitParam.speakCtrl.speak(priority, text);
			}
		}
		
		void speakBackgroundRun(){
			if (mStatus==SDKVehicleMgr.STATUS_INITED && !com.syrozo.obd_logic_frame.StaticUtil.isDialogOpen){				
				// Skipped while obd_logic_frame's StaticUtil.isDialogOpen is true; otherwise
				// speaks the configured background text at fixed priority 10.
				mInitParam.speakCtrl.speak(10, mInitParam.backRunTishi);
			}
		}		
		
		boolean isAppOnForeground(){
			// Returns false until the system-listener service is bound, whereas
			// SDKVehicleMgr.isAppOnForeground returns true in that case.
			if (mSysServiceConnection.mBinder!=null){
				return mSysServiceConnection.mBinder.isAppOnForeground();
			}
			else{
				return false;
			}
		}
		
		
		@Override
		public void onInited() {
			// The status is set before notifying, so listeners that call isInited see true.
			mStatus=SDKVehicleMgr.STATUS_INITED;
			notifyInited();
		}
		
		@Override
		public void onUninited() {			
			android.util.Log.i(SDKVehicleMgr.LOG_FILTER,"Obd onUninited");
			// The controller stops listening and releases the OLMgrCtrl singleton before going
			// IDLE, so a later init creates a fresh one.
			OLMgrCtrl obd = OLMgrCtrl.GetCtrl();
			obd.RemoveEnvListener(this);
			OLMgrCtrl.Release();
			mStatus=SDKVehicleMgr.STATUS_IDLE;
			notifyUninited();
		}
		
		@Override
		public void appIsOnForeground(boolean onForegound) {
			// Foreground changes that arrive before the OBD service binds are dropped.
			if (mOBDServiceConection.mBinder!=null){
				mOBDServiceConection.mBinder.onForcegroundChanged(onForegound);				
			}
		}
		
		@Override
		public void batteryStatusUpdate(boolean charging,int battery) {
			
		}			
		
		final void beginServiceObd(){
			Intent intent=new Intent(mInitParam.application, ServiceObd.class);
			// Hands the notification icon to ServiceObd through an intent extra.
			intent.putExtra("ReqParamNotificationIconId", mInitParam.notificationIconId);
			// The service is both started and bound, so it outlives the binding; BIND_AUTO_CREATE
			// creates it if it is not already running.
			mInitParam.application.startService(intent);			
			mInitParam.application.bindService(intent, mOBDServiceConection, Context.BIND_AUTO_CREATE);
		}
		final void beginServiceSysListen(){
			Intent intent1=new Intent(mInitParam.application,ServiceSystemListner.class);
			mInitParam.application.startService(intent1);
			mInitParam.application.bindService(intent1, mSysServiceConnection, Context.BIND_AUTO_CREATE); 
		}
		
		private void endServiceObd(){
			android.util.Log.i(SDKVehicleMgr.LOG_FILTER,"endServiceObd");
			
			// Unbind comes before stopService, because a service that still has a binding is not
			// destroyed by stopService alone.
			mInitParam.application.unbindService(mOBDServiceConection);
			Intent intent=new Intent(mInitParam.application, ServiceObd.class);
			mInitParam.application.stopService(intent);		
		}	
		
		private void endServiceSysListen(){
			android.util.Log.i(SDKVehicleMgr.LOG_FILTER,"endServiceSysListen");
			
			mInitParam.application.unbindService(mSysServiceConnection);
			// The binder may not be connected yet.
			if (mSysServiceConnection.mBinder!=null){
				mSysServiceConnection.mBinder.setListner(null);
			}
			// Cleared here because unbindService does not call onServiceDisconnected.
			mSysServiceConnection.mBinder=null;
			Intent intent=new Intent(mInitParam.application, ServiceSystemListner.class);
			mInitParam.application.stopService(intent);			
		}
		
		private void notifyInited(){
			int count=mListeners.size();
			// The copy lets a listener add or remove listeners during its callback without
			// disturbing this loop; count equals the copy's size.
			List<IEnvListener> listeners=new ArrayList<IEnvListener>(mListeners);
			for(int i=0;i<count;++i){
				listeners.get(i).onInited();
			}
		}
		private void notifyUninited(){
			int count=mListeners.size();
			List<IEnvListener> listeners=new ArrayList<IEnvListener>(mListeners);
			for(int i=0;i<count;++i){
				listeners.get(i).onUninited();
			}
		}
		
	}

/*
 * Keeps the ServiceSystemListner binder and registers the controller on it, so foreground changes
 * reach SDKVehicleMgr$SDKControll; after an unexpected drop it detaches the listener and rebinds
 * if the SDK is initialized.
 */
package com.syrozo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syrozo.service.ServiceSystemListner;

class SDKVehicleMgr$SDKControll$ServiceConnectionSys implements ServiceConnection {
			
			final SDKVehicleMgr$SDKControll controll;
			ServiceSystemListner.MyBinder mBinder;
			
			SDKVehicleMgr$SDKControll$ServiceConnectionSys(SDKVehicleMgr$SDKControll controll){
				this.controll=controll;
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {								
				mBinder = (ServiceSystemListner.MyBinder) service;
				// Without this registration, appIsOnForeground would never be forwarded to the OBD
				// service.
				mBinder.setListner(controll);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				if (mBinder!=null){
					// Detaching first keeps the lost binder from calling back into the controller.
					mBinder.setListner(null);
				}
				mBinder = null;
				
				if (controll.mStatus==SDKVehicleMgr.STATUS_INITED)
					controll.beginServiceSysListen();				
			}
		}

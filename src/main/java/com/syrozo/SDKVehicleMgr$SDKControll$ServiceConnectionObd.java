/*
 * Keeps the ServiceObd binder and restarts that service if its connection drops while the SDK
 * status is INITED.
 */
package com.syrozo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syrozo.service.ServiceObd;

class SDKVehicleMgr$SDKControll$ServiceConnectionObd implements ServiceConnection {
			
			final SDKVehicleMgr$SDKControll controll;
			ServiceObd.MyBinder mBinder;
			
			SDKVehicleMgr$SDKControll$ServiceConnectionObd(SDKVehicleMgr$SDKControll controll){
				this.controll=controll;
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {								
				mBinder = (ServiceObd.MyBinder) service;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				if (mBinder!=null){
					mBinder = null;
				}
				
				// Android calls this only on an unexpected loss, not on unbindService; the status
				// check also skips a restart while initing or uniniting.
				if (controll.mStatus==SDKVehicleMgr.STATUS_INITED)
					controll.beginServiceObd();				
			}
		}

/*
 * Manages GPS location updates for the detector and feeds each fix to DCDetectorCtrl.SetGPSInfo
 * and to an optional outside listener. Two holders share one registration: Begin and End track an
 * internal hold, setOutPosListener and removeOutPosListener track an outer one, and procEnd runs
 * only once neither holds it. mBegined records whether the listener is really registered, and the
 * provider callbacks restart registration when GPS is switched on or off. Init must run before
 * updates start, because procBegin uses the LocationManager that Init stores.
 */
package com.syrozo.dc_location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.syrozo.DetectorFrame.Listener.IOLMgr;
import com.syrozo.OLDetecorCtrl;

public class OLMgrLocation implements IOLMgr{
	
	OutPosChangedListener mOutPosListener;

	private LocationManager	mLocationMgr = null;
	private MyLocationListener	mMyLocationListner = new MyLocationListener(this);


	/**
	 * True only while mMyLocationListner is registered with the LocationManager; each holder flag
	 * copies it after procBegin, so a failed registration leaves that hold unset and a later call
	 * retries.
	 */
	private boolean			mBegined = false;

	private boolean			mOutBegined = false;
	private boolean			mInBegined = false;

	/**
	 * Records whether GPS was enabled when updates were registered, so the provider callbacks only restart when the
	 * GPS state has really changed.
	 */
	boolean	mEnableGPSWatch			= false;		//如果打开了GPS,那么监测到GPS消息为非活动状态后
	//将调用一下procEnd和procBegin,使之重新激活

	private boolean			mBeginedWhenPaused = false;

	private Context			mCtx = null;
	
	/**
	 * Once set, the location callbacks ignore every event, but updates stay registered until End
	 * and removeOutPosListener run.
	 */
	boolean mIsPrepareUninit = false;

	//关于IOLMgr接口函数
	@Override
	public boolean Init(Context ctx) {
		mCtx = ctx;
		mLocationMgr = (LocationManager)mCtx.getSystemService(Context.LOCATION_SERVICE);
		return true;
	}
	@Override
	public boolean Uninit() {
		// Releasing both holds here removes the registration whichever holds were active.
		End();
		removeOutPosListener();
		mLocationMgr = null;
		mCtx = null;
		return true;
	}

	@Override
	public boolean memoryWarning() {
		return true;
	}

	@Override
	public void prepareUninit() {
		mIsPrepareUninit = true;
	}
	
	//设置，删除，回调，接口
	//向外界提供的接口
	public void setOutPosListener(OutPosChangedListener listener) {
		if(!mOutBegined) {
			procBegin();
			mOutBegined = mBegined;
		}
		mOutPosListener = listener;
	}
	public void removeOutPosListener() {
		if(mOutBegined) {
			if(!mInBegined) {
				procEnd();
			}
			mOutBegined = false;
		}
		
		mOutPosListener = null;
	}

	//开启Begin和End的嵌套调用
	public void Begin() {
		if(!mInBegined) {
			procBegin();
			mInBegined = mBegined;
		}
	}
	public void End() {
		if(mInBegined) {
			if(!mOutBegined) {
				procEnd();
			}
			mInBegined = false;
		}
	}

	//导航生命周期Pause和Resume顺便完成
	public void Pause() {
		// Records whether updates were running from either hold, so Resume takes an internal hold
		// even if only the outer listener had started them.
		mBeginedWhenPaused = mBegined;
		End();
	}
	public void Resume() {
		if(mBeginedWhenPaused) {
			Begin();
		}
	}

	//外界可用
	public boolean isGPSEnable() {
		boolean ret = false;
		try {
			if(mLocationMgr != null) {
				ret = mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	public boolean isLocationEnable() {
		boolean ret = false;
		try {
			if(mLocationMgr != null) {
				ret = mLocationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || 
						mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////
	//完成真正活的操作
	void procBegin() {
		if(!mBegined) {
			try {
				// The listener is registered even with GPS off, so onProviderEnabled arrives
				// and restarts the updates.
				// Updates arrive at most once a second, with a minimum distance of 0 metres.
				mLocationMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mMyLocationListner);

				mEnableGPSWatch = this.isGPSEnable();

				mBegined = true;
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	void procEnd() {
		if(mBegined) {
			try{
				mLocationMgr.removeUpdates(mMyLocationListner);

				mBegined = false;
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	static class MyLocationListener implements LocationListener {

		final OLMgrLocation owner;
		MyLocationListener(OLMgrLocation owner) {
			this.owner = owner;
		}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			if(!owner.mIsPrepareUninit) {
				if(provider.equals(LocationManager.GPS_PROVIDER)) {
					// Restarts only if GPS was not yet watched. mEnableGPSWatch is set again on
					// every restart.
					if(!owner.mEnableGPSWatch) {
						owner.procEnd();
						owner.procBegin();
					}
				}
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
			if(!owner.mIsPrepareUninit) {
				if(provider.equals(LocationManager.GPS_PROVIDER)) {
					// The restart re-reads isGPSEnable, so once GPS reads as off the flag drops to
					// false and repeated disabled callbacks do nothing.
					if(owner.mEnableGPSWatch) {
						owner.procEnd();
						owner.procBegin();
					}
				}
			}
		}

		@Override
		public void onLocationChanged(Location location) {
			if(!owner.mIsPrepareUninit) {
				//修改其他Manage里面的信息
				int lon = (int)(location.getLongitude()	* 100000.0);
				int lat = (int)(location.getLatitude()	* 100000.0);
				
				try {
					// Altitude is cast to int, dropping fractional metres, and then widened back
					// to float. Any exception here is swallowed, and one thrown by SetGPSInfo also
					// skips the outer listener for that fix.
					OLDetecorCtrl.GetCtrl().mDetectorCtrl.SetGPSInfo(lat, lon, location.getSpeed(), location.getBearing(), (int)location.getAltitude());
					
					if(owner.mOutPosListener != null) {
						owner.mOutPosListener.onLocationChanged(location);
					}
				}
				catch(Exception e) {
					
				}
			}
		}
	}

	//接口
	public interface OutPosChangedListener {
		public void onLocationChanged(Location location);
	}
}

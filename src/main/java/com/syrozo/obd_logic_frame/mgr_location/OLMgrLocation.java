/*
 * Keeps one Android location subscription and feeds each fix to the native logic layer through the
 * JNI adapter, and optionally to one outside listener. Two holders share that subscription:
 * callers of Begin/End and the outside listener set through setOutPosListener. procBegin and
 * procEnd register or unregister only when mBegined changes, so the listener is removed only once
 * neither holder needs it. Init must set the location manager before either holder can start
 * updates. After prepareUninit, callbacks return early and no further values reach the native
 * layer.
 */
package com.syrozo.obd_logic_frame.mgr_location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.jni.AdapterLocation;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

public class OLMgrLocation implements IOLMgr {
	/**
	 * Receives every raw Location after the native layer has been updated, including fixes with a
	 * zero coordinate.
	 */
	public interface OutPosChangedListener {
		public void onLocationChanged(Location location);
	}
	
	
	OutPosChangedListener mOutPosListener;
	
	private AdapterLocation mJniAdapterLoc = null;
	LocationManager mLocationMgr = null;
	private MyLocationListener mMyLocationListner = new MyLocationListener(this);
	/**
	 * mBegined is true while mMyLocationListner is registered; mOutBegined and mInBegined record
	 * whether the outside listener or the Begin side currently holds that registration.
	 */
	private boolean mBegined = false;
	private boolean mOutBegined = false;
	private boolean mInBegined = false;
	/**
	 * True when registered on the GPS provider; the provider callbacks use it to decide whether to
	 * switch providers.
	 */
	boolean mEnableGPSWatch = false;
	
	
	private boolean mBeginedWhenPaused = false;
	private Context mCtx = null;
	/**
	 * Once set, location callbacks return early and SetPosSensorKind / SetPosSensorCurInfo skip
	 * the JNI calls.
	 */
	boolean mIsPrepareUninit = false;
	
	
	public OLMgrLocation()
	{
		
	}
	
	@Override
	public boolean Init(Context ctx) {
		
		mCtx = ctx;
		
		// Acquire a reference to the system Location Manager
		mLocationMgr = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
		
		mJniAdapterLoc = JniCtrlLayer.Create().mAdapterLocation;
		
		return true;
	}

	@Override
	public boolean Uninit() {
		// Both holders are released before mLocationMgr is cleared, so removeUpdates can still
		// run; with a null manager procEnd would fail and leave mBegined true.
		removeOutPosListener();
		End();
		
		mLocationMgr = null;
		mJniAdapterLoc = null;
		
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
	
	
	
	
	
	public void setOutPosListener(OutPosChangedListener listener)
	{
		if(!mOutBegined){
			procBegin();
			// Copying mBegined keeps mOutBegined false if registration threw, so the next call
			// retries; if Begin already registered, procBegin does nothing and this still becomes
			// true.
			mOutBegined = mBegined;
		}
		
		mOutPosListener = listener;
	}
	
	public void removeOutPosListener()
	{
		if(mOutBegined){
			// The registration is kept while the Begin side still holds it.
			if(!mInBegined){
				procEnd();
			}
			mOutBegined = false;
		}
		
		mOutPosListener = null;
	}
	
	
	
	
	public void Begin()
	{
		if(!mInBegined){
			procBegin();
			mInBegined = mBegined;
		}
	}
	
	public void End()
	{
		if(mInBegined){
			if(!mOutBegined){
				procEnd();
			}
			mInBegined = false;
		}
	}
	
	/**
	 * Resends the last cached kind and info; before any fix this is the NULL kind with an empty
	 * info.
	 */
	public void SendPosToLogic()
	{
		SetPosSensorKind(mMyLocationListner.mPosKind);
		SetPosSensorCurInfo(mMyLocationListner.mInfo);
	}
	
	
	public void Pause()
	{
		// mBegined is also true when only the outside listener holds the registration, so Resume
		// then calls Begin and takes the internal hold as well.
		mBeginedWhenPaused = mBegined;
		End();
	}
	
	public void Resume()
	{
		if(mBeginedWhenPaused){
			Begin();
		}
	}
	
	
	public boolean isGPSEnable() {
		boolean ret = false;
		
		try{
			if(mLocationMgr != null){
				ret = mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public boolean isLocationEnable() {
		boolean ret = false;
		
		try{
			if(mLocationMgr != null){
				// True if either the network or the GPS provider is enabled.
				ret = (mLocationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
	
	
	
	void procBegin()
	{
		boolean tmpBegined = mBegined;
		try{
			if(!tmpBegined){
				if(isGPSEnable()){
					// GPS updates every 1000 ms, otherwise network updates every 5000 ms, both
					// with no minimum distance. Any exception here (for example a missing
					// permission, or a null manager before Init) leaves mBegined false.
					mLocationMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mMyLocationListner);
					mEnableGPSWatch = true;
				}else{
					mLocationMgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, mMyLocationListner);
					mEnableGPSWatch = false;
				}
				
				mBegined = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	void procEnd()
	{
		if(mBegined){
			try{
				mLocationMgr.removeUpdates(mMyLocationListner);
				// Cleared only after removeUpdates succeeds, so a failed removal is retried by the
				// next procEnd.
				mBegined = false;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	
	
	final void SetPosSensorKind(int kind){
		if(!mIsPrepareUninit){
			mJniAdapterLoc.OBDLogic_Loc_SetPosSensorKind(kind);
		}
	}
	
	final void SetPosSensorCurInfo(OLPSInfo info){
		if(!mIsPrepareUninit){
			
			// mLanguage 0: Chinese
			if(OLMgrCtrl.GetCtrl().mLanguage == 0){
				mJniAdapterLoc.OBDLogic_Loc_SetPosSensorCurInfo(info, true);
			}else{
				mJniAdapterLoc.OBDLogic_Loc_SetPosSensorCurInfo(info, false);
			}
		}
	}
	
	
	
	/**
	 * Caches the latest kind and info so SendPosToLogic can replay them.
	 */
	class MyLocationListener implements LocationListener {
		final OLMgrLocation owner;
		
		int mPosKind = StaticUtilLocation.OLI_POS_KIND_NULL;
		OLPSInfo mInfo = new OLPSInfo();
		
		MyLocationListener(OLMgrLocation own){
			owner = own;
		}

		@Override
		public void onLocationChanged(Location location) {
			if(owner.mIsPrepareUninit){
				return;
			}
			
			
			boolean gps_enable = false;

			try{
				// Checked on each fix, so a GPS fix arriving after GPS was switched off is
				// reported as a network fix.
				gps_enable = owner.mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
			mInfo.Clear();
			// A longitude or latitude of exactly 0 counts as no fix: only the NULL kind is sent,
			// and the cached info stays cleared.
			if(location.getLongitude() == 0 || location.getLatitude() == 0){
				mPosKind = StaticUtilLocation.OLI_POS_KIND_NULL;
				owner.SetPosSensorKind(mPosKind);
			}else{
				// This branch and the network branch fill the same fields and differ only in the
				// kind.
				if(gps_enable && location.getProvider().equals(LocationManager.GPS_PROVIDER)){
					mPosKind = StaticUtilLocation.OLI_POS_KIND_GPS;
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_KIND);
					mInfo.enPosKind = StaticUtilLocation.OLI_POS_KIND_GPS;
					
					if(location.hasAccuracy()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_PRECISION);
						mInfo.precision = (int)location.getAccuracy();
					}
					if(location.hasAltitude()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_ALTITUDE);
						mInfo.altitude = (int) location.getAltitude();
					}
					if(location.hasBearing()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_DIRECITION);
						// Reverses the bearing: 90 becomes 270, and 0 becomes 360 rather than 0.
						mInfo.direction = (int)(360 - location.getBearing());
					}
					
					if(location.hasSpeed()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_SPEED);
						// Converts m/s to km/h and truncates: 12.5 m/s gives 45.
						mInfo.speed = (int) (3.6 * location.getSpeed());
					}
					
					
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_TIME);
					// Milliseconds become whole seconds in an int.
					mInfo.time = (int)(location.getTime() / 1000);
					
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_POS);
					// Degrees become fixed-point ints with five decimals, truncated: 116.397479
					// gives 11639747.
					mInfo.lon = (int)(100000 * location.getLongitude());
					mInfo.lat = (int)(100000 * location.getLatitude());
					
					owner.SetPosSensorKind(mPosKind);
					owner.SetPosSensorCurInfo(mInfo);
				}else{
					mPosKind = StaticUtilLocation.OLI_POS_KIND_NET;
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_KIND);
					mInfo.enPosKind = StaticUtilLocation.OLI_POS_KIND_NET;
					
					if(location.hasAccuracy()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_PRECISION);
						mInfo.precision = (int)location.getAccuracy();
					}
					if(location.hasAltitude()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_ALTITUDE);
						mInfo.altitude = (int) location.getAltitude();
					}
					if(location.hasBearing()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_DIRECITION);
						mInfo.direction = (int)(360 - location.getBearing());
					}
					
					if(location.hasSpeed()){
						mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_SPEED);
						mInfo.speed = (int) (3.6 * location.getSpeed());
					}
					
					
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_TIME);
					mInfo.time = (int)(location.getTime() / 1000);
					
					mInfo.SetSupportKind(StaticUtilLocation.OLI_PS_TYPE_POS);
					mInfo.lon = (int)(100000 * location.getLongitude());
					mInfo.lat = (int)(100000 * location.getLatitude());
					
					
					owner.SetPosSensorKind(mPosKind);
					owner.SetPosSensorCurInfo(mInfo);
				}
			}
			
			
			if(owner.mOutPosListener != null){
				owner.mOutPosListener.onLocationChanged(location);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			if(owner.mIsPrepareUninit){
				return;
			}
			
			
			// GPS was turned off while it was in use; re-registering makes procBegin fall back to
			// the network provider.
			if(provider.equals(LocationManager.GPS_PROVIDER) && owner.mEnableGPSWatch){
				owner.procEnd();
				owner.procBegin();
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			if(owner.mIsPrepareUninit){
				return;
			}
			

			// GPS became available while on the network provider, so re-registering switches to
			// GPS.
			if(provider.equals(LocationManager.GPS_PROVIDER) && !owner.mEnableGPSWatch){
				owner.procEnd();
				owner.procBegin();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
		
	};
}

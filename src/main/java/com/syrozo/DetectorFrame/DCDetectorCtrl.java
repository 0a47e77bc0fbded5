/*
 * Gives Java callers the detector's operations by forwarding each call to the same-named native
 * method on the JniCtrlLayer singleton. After prepareUninit sets the flag, every method except
 * Init and Uninit skips the native call, so the query methods return false and the setters do
 * nothing. Init and Uninit always reach the native layer.
 */
package com.syrozo.DetectorFrame;

public class DCDetectorCtrl {
	/**
	 * Starts false and is only ever set to true, so once shut-down is prepared the guarded calls
	 * stay off.
	 */
	private boolean mIsPrepareUninit = false;
	public void prepareUninit() {
		mIsPrepareUninit = true;
	}
	
	
	//生命周期
	public int Init(DCInitParam initParam) {
		return JniCtrlLayer.Create().Detector_Init(initParam);
	}
	public int Uninit() {
		return JniCtrlLayer.Create().Detector_Uninit();
	}
	
	
	//电子眼报警开关相关
	public void EnableSGFunc(Boolean enable) {
		// The Boolean argument is unboxed for the native boolean parameter, so a null value throws
		// NullPointerException unless the flag is already set.
		if(!mIsPrepareUninit)
			JniCtrlLayer.Create().Detector_EnableSGFunc(enable);
	}
	public boolean IsEnableSGFunc() {
		boolean ret = false;
		if(!mIsPrepareUninit) {
			ret = JniCtrlLayer.Create().Detector_IsEnableSGFunc();
		}
		return ret;
	}
	public void EnableSGFuncByKind(int kind, boolean enable) {
		if(!mIsPrepareUninit)
			JniCtrlLayer.Create().Detector_EnableSGFuncByKind(kind, enable);
	}
	public boolean isEnableSGFuncByKind(int kind) {
		boolean ret = false;
		if(!mIsPrepareUninit)
			ret = JniCtrlLayer.Create().Detector_IsEnableSGFuncByKind(kind);
		return ret;
	}
	
	
	//电子眼报警接口
	public boolean GetSGActionInfo(DCSGAction sgAction) {
		boolean ret = false;
		if(!mIsPrepareUninit)
			ret = JniCtrlLayer.Create().Detector_GetSGActionInfo(sgAction);
		return ret;
	}
	
	
	//电子眼信息接口（读取，显示）
	//load data
	public boolean loadData(int mapX1, int mapY1, int mapX2, int mapY2) {
		boolean ret = false;
		if(!mIsPrepareUninit)
			ret= JniCtrlLayer.Create().Detector_LoadData(mapX1, mapY1, mapX2, mapY2);
		return ret;
	}
	public boolean EnumRecordBegin() {
		boolean ret = false;
		if(!mIsPrepareUninit)
			ret = JniCtrlLayer.Create().Detector_EnumRecordBegin();
		return ret;
	}
	public boolean EnumRecordNext(DCSGPoi poi) {
		boolean ret = false;
		if(!mIsPrepareUninit)
			ret = JniCtrlLayer.Create().Detector_EnumRecordNext(poi);
		return ret;
	}
	
	
	//更新
	public void SetGPSInfo(int lat,int lon, float speed, float direction, float altitude) {
		if(!mIsPrepareUninit)
			JniCtrlLayer.Create().Detector_SetGPSInfo(lat, lon, speed, direction, altitude);
	}
}

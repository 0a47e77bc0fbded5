/*
 * Stores the SG feature switch and a bitmask of enabled SG kinds in the "Detector_setting"
 * preferences, the same file InitWorker uses for the data version. Every method opens the
 * preferences through the controller's mCtx, so the controller's Init must have run.
 * SetSGAEnableKind also pushes each change to the live detector.
 */
package com.syrozo;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrozo.DetectorFrame.StaticConst;

class Setting {

	final OLDetecorCtrl ctrl;
	Setting(OLDetecorCtrl parent) {
		this.ctrl = parent;
	}
	/**
	 * 设置SG功能是否启用
	 * @param isEnable true 启用SG功能
	 * 				false 禁用SG功能
	 */
	public void SetEnableSGFunc(boolean isEnable){
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences("Detector_setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean("is_EnableSGFunc", isEnable);
		// commit writes synchronously before returning.
		e.commit();
	}
	/**
	 * 获取SG功能是否启用
	 * @return true 启用SG功能
	 * 			false 禁用SG功能
	 */
	public boolean IsEnableSGFunc(){
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences("Detector_setting",
				Context.MODE_PRIVATE);
		boolean ret = sharedPreferences
				.getBoolean("is_EnableSGFunc", true);
		return ret;
	}
	/**
	 * 设置SG报警类型是否启用
	 * @param nKind 报警类型
	 * @param isEnable true 启用该类型报警
	 * 				false 禁用该类型报警
	 */
	public void SetSGAEnableKind(int nKind, boolean isEnable){
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences("Detector_setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPreferences.edit();
		// The current mask decides whether anything changes. Enabling a kind that is already
		// enabled, or disabling one already disabled, touches neither the detector nor the stored
		// mask, and commit then writes an empty edit.
		int nAllKinds = getSGAEnableKind();
		if(isEnable){
			if(!StaticConst.isSGAEnable(nAllKinds,nKind)){
				// The live detector changes first, then the stored mask is updated through the
				// StaticConst helpers; mDetectorCtrl exists only after OnInited.
				ctrl.mDetectorCtrl.EnableSGFuncByKind(nKind, isEnable);
				e.putInt("sGAEnableKind", StaticConst.SetSGAEnableTrue(nAllKinds, nKind));
			}
		}else{
			if(StaticConst.isSGAEnable(nAllKinds,nKind)){
				ctrl.mDetectorCtrl.EnableSGFuncByKind(nKind, isEnable);
				e.putInt("sGAEnableKind", StaticConst.SetSGAEnableFalse(nAllKinds, nKind));
			}
		}
		e.commit();
	}
	/**
	 * 获取SG报警类型是否启用  true 启用 false 禁用
	 * @param nKind 报警类型
	 */
	public boolean getSGAIsEnableByKind(int nKind){
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences("Detector_setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPreferences.edit();
		int nAllKinds = getSGAEnableKind();
		return StaticConst.isSGAEnable(nAllKinds,nKind);
	}
	/**
	 * 获取已启用的SG报警类型集合（位掩码）
	 */
	public int getSGAEnableKind(){
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences("Detector_setting",
				Context.MODE_PRIVATE);
		// Falls back to StaticConst.DEFAULT_SGAKIND while no mask has been stored.
		int ret = sharedPreferences.getInt("sGAEnableKind", StaticConst.DEFAULT_SGAKIND);
		return ret;
	}
}

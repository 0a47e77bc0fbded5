/*
 * Copies three bundled asset files into the work directory on the first run, and again whenever
 * the app's version name differs from the one stored in the "Detector_setting" preferences. Run
 * asks IsCopyDataFile whether a copy is needed, installs the files, then records the current
 * version name so that later runs skip the copy.
 */
package com.syrozo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;

import java.io.File;

class InitWorker {
	
	final OLDetecorCtrl ctrl;
	
	InitWorker(OLDetecorCtrl parent) {
		this.ctrl = parent;
	}
	/**
	 * 初始化工作
	 */
	void Run() {		
		if(IsCopyDataFile()){
			AssetManager assets = ctrl.mCtx.getResources().getAssets();
			File dir = new File(StaticUtil.GetWorkPath(ctrl.mCtx));
			try {
				// mkdir creates only the last directory level, so any parent folders of the work
				// path must already exist.
				if(!dir.exists()) dir.mkdir();
				
				StaticUtil.InstallPakFile(assets, "dc_config.txt", 
						"dc_config.txt", StaticUtil.GetWorkPath(ctrl.mCtx));
				
				StaticUtil.InstallPakFile(
						assets,
						"ag_lang_cn.txt",
						"ag_lang_cn.txt",
						StaticUtil.GetWorkPath(ctrl.mCtx));
				
				StaticUtil.InstallPakFile(
						assets,
						"ag.pg",
						"ag.pg",
						StaticUtil.GetWorkPath(ctrl.mCtx));
				// Recorded only after all three installs succeed, so an exception from any of them
				// skips this line and the copy is tried again on the next Run.
				setDetector_version();
			}catch (Exception e) {
			}
		}
	}
	/**
	 * 判断是否需要拷贝文件
	 */
	private boolean IsCopyDataFile() {
		// Copying is the default, so a failed version lookup leads to another copy. A fresh
		// install has no stored value and reads "0", which differs from a real version name, so it
		// copies; a null version name also compares unequal.
		boolean bIsCopyData = true;
		try {
			if (getDetector_version().equals(getVersionName()))
				bIsCopyData = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bIsCopyData;
	}
	/**
	 * 获取当前程序的版本名
	 */
	private String getVersionName() throws NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = ctrl.mCtx.getPackageManager();
		// getPackageName()是当前程序的包名
		PackageInfo packInfo = packageManager.getPackageInfo(ctrl.mCtx.getPackageName(), 0);
		return packInfo.versionName;
	}
	
	private void setDetector_version() throws NameNotFoundException {
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences(
				"Detector_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPreferences.edit();
		// If getVersionName throws here, the exception reaches Run's catch and the stored version
		// stays as it was.
		e.putString("Detector_version", getVersionName());
		e.commit();
	}
	
	private String getDetector_version() {
		SharedPreferences sharedPreferences = ctrl.mCtx.getSharedPreferences(
				"Detector_setting", Context.MODE_PRIVATE);
		String Detector_version = sharedPreferences.getString(
				"Detector_version", "0"); // 默认数值为：0
		return Detector_version;
	}
	
}

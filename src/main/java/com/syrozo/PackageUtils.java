/*
 * Keeps the app's package name, version name, version code and a User-Agent string in static
 * fields, which init fills once and the getters read. Until init succeeds, the getters return null
 * or 0. A failed lookup leaves initialized false, so a later init call tries again.
 */
package com.syrozo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

/**
 * 应用包信息，必须先调用init初始化后才能获取到正常的值
 * 
 */
public final class PackageUtils {
	/**
	 * 包名
	 */
	private static volatile String packageName = null;
	/**
	 * 版本名
	 */
	private static volatile String versionName = null;
	/**
	 * 版本号
	 */
	private static volatile int versionCode = 0;
	/**
	 * User-Agent
	 */
	private static volatile String userAgent = null;
	/**
	 * 是否已初始化
	 */
	private static boolean initialized = false;
	
	private PackageUtils() { }
	
	/**
	 * 初始化包信息，成功初始化之后的调用无效
	 * @param context	上下文环境
	 */
	public static final synchronized void init(Context context) {
		// Only the first successful call does any work. Because the method is synchronized,
		// concurrent callers cannot fill the fields twice.
		if (initialized == false) {
			packageName = context.getPackageName();
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 1);
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
				// Built from the fields just assigned, giving a string shaped like pkg/version
				// (Android release/id; brand/model/codename/incremental; type).
				userAgent = String.format(Locale.US, "%s/%s (Android %s/%s; %s/%s/%s/%s; %s)", getPackageName(), getVersionName(), Build.VERSION.RELEASE, Build.ID, Build.BRAND, Build.MODEL, Build.VERSION.CODENAME, Build.VERSION.INCREMENTAL, Build.TYPE);
				initialized = true;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(PackageUtils.class.getSimpleName(), "无法获取包信息", e);
				// The package name was already set before the lookup failed, so it is reset as
				// well, leaving no half-filled state.
				packageName = null;
				versionName = null;
				versionCode = 0;
				userAgent = null;
			}
		}
	}
	
	/**
	 * 获取包名
	 */
	public static final String getPackageName() {
		return packageName;
	}
	
	/**
	 * 获取版本名
	 */
	public static final String getVersionName() {
		return versionName;
	}
	
	/**
	 * 获取版本号
	 */
	public static final int getVersionCode() {
		return versionCode;
	}
	
	/**
	 * 获取User-Agent
	 */
	public static final String getUserAgent() {
		return userAgent;
	}
	
}

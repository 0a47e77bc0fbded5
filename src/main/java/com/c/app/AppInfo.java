/*
 * Caches the app's package name, version name, version code and a User-Agent string in static
 * fields, filled once by initialize from the Context's PackageManager and the Build constants. The
 * getters read the volatile fields without taking the lock and return null until initialize
 * succeeds. A failed package lookup logs the error, resets the fields and leaves the class
 * uninitialized, so a later call can try again.
 */
package com.c.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

import org.apache.http.annotation.ThreadSafe;

/**
 * 提供应用程序基本信息
 */
@ThreadSafe
public final class AppInfo {

	private static volatile String packageName = null;
	private static volatile String versionName = null;
	private static volatile int versionCode = 0;
	private static volatile String userAgent = null;
	private static boolean initialized = false;

	private AppInfo() {
	}

	/**
	 * 初始化信息
	 * 
	 * @param context
	 *        上下文环境
	 */
	public static final synchronized void initialize(Context context) {
		// The check and the later set of initialized both run under the class lock, so after one
		// successful call every later call returns at once.
		if(!initialized) {
			packageName = context.getPackageName();

			try {
				PackageInfo pkg = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

				versionName = pkg.versionName;
				versionCode = pkg.versionCode;
				// getPackageName and getVersionName read the fields assigned just above, so the
				// format sees the new values.
				userAgent = String.format(Locale.US,

						/* <包名>/<版本名称>（Android <发行版本>/<内部版本标识>; <品牌>/<型号>/<开发代号>/<增量版本号>; <构建版本类型>） */
						"%s/%s (Android %s/%s; %s/%s/%s/%s; %s)",

						getPackageName(),

						getVersionName(),

						Build.VERSION.RELEASE,
						Build.ID,

						Build.BRAND,
						Build.MODEL,
						Build.VERSION.CODENAME,
						Build.VERSION.INCREMENTAL,

						Build.TYPE);
				// Set only after the format succeeds, so the catch path leaves it false and allows
				// a retry.
				initialized = true;

			} catch(PackageManager.NameNotFoundException e) {
				Log.e(AppInfo.class.getSimpleName(), "无法获取包信息", e);

				// packageName was already assigned before the lookup failed, so it is cleared too
				// and every getter reports null consistently.
				packageName = null;
				versionName = null;
				versionCode = 0;
				userAgent = null;
			}
		}
	}

	/**
	 * 获取包名，如果尚未初始化则返回 {@code null}
	 */
	public static final String getPackageName() {
		return packageName;
	}

	/**
	 * 获取包版本名称，如果尚未初始化则返回 {@code null}
	 */
	public static final String getVersionName() {
		return versionName;
	}

	/**
	 * 获取HTTP请求头User-Agent，如果尚未初始化则返回 {@code null}
	 */
	public static final String getUserAgent() {
		return userAgent;
	}
}

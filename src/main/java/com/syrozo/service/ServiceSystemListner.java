/*
 * Bound service that watches battery broadcasts and polls whether the app's own process is in the
 * foreground, then pushes both to a single listener that a client sets through the binder returned
 * by onBind. onCreate registers the battery receiver, seeds the charging state and percentage from
 * the sticky broadcast, and starts a background thread. The receiver and that thread share
 * mIsCharging and mBatteryPct. The thread reports only once a listener is set, and it stops after
 * onDestroy sets mQuit.
 */
package com.syrozo.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;

/**
 * @para 系统的一些监听，包括广播监听和应用前后台检测
 *
 */
public class ServiceSystemListner extends Service {
	/**
	 * Created with the service itself, so onBind hands every client the same binder, and each
	 * client's setListner replaces the one shared listener.
	 */
	private MyBinder mMyBinder = new MyBinder(this);

	public interface IListener {
		public void appIsOnForeground(boolean bOnForeground);

		public void batteryStatusUpdate(boolean bCharding, int leavePer);
	}

	public class MyBinder extends Binder {
		ServiceSystemListner service;

		public MyBinder(ServiceSystemListner listner) {
			service = listner;
		}

		public void setListner(IListener listener) {
			service.mListner = listener;
		}

		public boolean isAppOnForeground() {
			return service.isAppOnForeground();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		return mMyBinder;
	}

	/**
	 * The only listener the polling thread notifies; it is null until a client calls setListner,
	 * and while it is null nothing is reported.
	 */
	IListener mListner;
	boolean mQuit = false;
	private ActivityManager mActivityManager;// 活动的管理类。
	private String mPackageName;
	private Intent mBatteryStatus;
	boolean mIsCharging = false;
	/**
	 * Starts at 100 and is replaced in onCreate and again on each battery broadcast.
	 */
	int mBatteryPct = 100;

	@Override
	public void onCreate() {
		super.onCreate();
		mBattaryIFilter = new IntentFilter();
		mBattaryIFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is sticky, so registering returns the latest battery intent at
		// once, which seeds the state below before any broadcast arrives.
		mBatteryStatus = registerReceiver(mIntentReceiver, mBattaryIFilter);

		int status = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS,
				BatteryManager.BATTERY_STATUS_UNKNOWN);
		mIsCharging = (status != BatteryManager.BATTERY_STATUS_DISCHARGING)
				&& (status != BatteryManager.BATTERY_STATUS_NOT_CHARGING);

		float level = mBatteryStatus
				.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		float scale = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE,
				-1);
		// level and scale are floats, so 45 over 100 gives 0.45 and then 45, rather than 0 from
		// integer division.
		mBatteryPct = (int) ((level / scale) * 100);
		mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mPackageName = getPackageName();
		(new Thread() {
			@Override
			public void run() {
				super.run();
				Looper.prepare();
				// Holds the last foreground state reported, where true means foreground. Because
				// it starts at true, a first check that finds the app in the background reports
				// false, while one that finds it in the foreground reports nothing.
				boolean isbackward = true;
				long lastChecktime = SystemClock.uptimeMillis();
				boolean isFirstCheck = true;
				while (!mQuit) {
					try {
						sleep(1000);
						// Wakes every second but reports only on the first pass after a listener
						// exists, then at most once per 10 seconds. While mListner is null neither
						// lastChecktime nor isFirstCheck changes, so the first report comes within
						// about a second of a listener being set.
						if (mListner != null
								&& (isFirstCheck || SystemClock.uptimeMillis()
										- lastChecktime > 10 * 1000)) {
							if (isbackward != isAppOnForeground()) {
								isbackward = isAppOnForeground();
								mListner.appIsOnForeground(isbackward);
							}
							// Battery state is sent on every report, whether it changed or not.
							mListner.batteryStatusUpdate(mIsCharging,mBatteryPct);
							lastChecktime = SystemClock.uptimeMillis();
							isFirstCheck = false;
						}

					} catch (Exception e) {
						// Any exception, including an interrupted sleep or one thrown by the
						// listener, is printed, and the loop goes on until mQuit is set.
						e.printStackTrace();
					}

				}
			}

		}).start();

	}

	@Override
	public void onDestroy() {
		// The polling thread sees this only after its current sleep, so it may run one more pass.
		mQuit = true;
		if (mIntentReceiver != null) {
			unregisterReceiver(mIntentReceiver);
			// Nulled so that a repeated onDestroy does not unregister twice.
			mIntentReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system does not recreate this service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	final boolean isAppOnForeground() {
		if (mActivityManager == null)
			return false;
		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		// Only a process whose name equals the package name counts, so a separately named process
		// of the app is ignored. It must also be at IMPORTANCE_FOREGROUND, not merely visible.
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(mPackageName)
					&& (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
				return true;
			}
		}
		return false;
	}

	private IntentFilter mBattaryIFilter;
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
						BatteryManager.BATTERY_STATUS_UNKNOWN);
				// Charging here means CHARGING or FULL only, while onCreate counts every status
				// except DISCHARGING and NOT_CHARGING. So an UNKNOWN status reads as charging at
				// start but not after the first broadcast.
				if (status == BatteryManager.BATTERY_STATUS_CHARGING
						|| status == BatteryManager.BATTERY_STATUS_FULL) {
					mIsCharging = true;
				} else {
					mIsCharging = false;
				}
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				// scale is cast to float so that 57 out of 100 gives 57 rather than 0 from integer
				// division.
				mBatteryPct = (int) ((level / (float) scale) * 100);
			}
		}
	};

}

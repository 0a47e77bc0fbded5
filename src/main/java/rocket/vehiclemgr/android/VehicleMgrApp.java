package rocket.vehiclemgr.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrozo.SDKDetector;
import com.syrozo.SDKVehicleMgr;
import com.syrozo.SDKVehicleMgr$OBDInitParam;
import com.syrozo.obd_logic_frame.OLMgrPushMessage;
import com.syrozo.obd_logic_frame.OLPushMessageInfo;
import com.syrozo.speakframe.SpeakCtrl;
import com.umeng.message.PushAgent;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

/**
 * The application: keeps the live activities, starts the SDKs (speech, the vehicle engine, the
 * speed-camera detector, push) and holds what the push handler collects.
 */
public class VehicleMgrApp extends Application {
	/**
	 * Set in onCreate; null before that.
	 */
	public static VehicleMgrApp instance = null;
	/**
	 * One instance is shared by the vehicle engine and the detector.
	 */
	public static SpeakCtrl speakCtrl = null;

	/** Custom key/values of push messages; later messages overwrite earlier keys. */
	public Map<String, String> properties = new HashMap<String, String>();
	public OLPushMessageInfo pushMessageInfo;
	public OLMgrPushMessage pushMessage;

	/**
	 * Kept in order of adding, so the last entry is the top; every access holds its lock.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private BatteryStatusReceiver batteryReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		synchronized (activities) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		synchronized (activities) {
			activities.remove(activity);
		}
	}

	/** The activity added last, or null when none lives. */
	public Activity getTopActivity() {
		synchronized (activities) {
			return activities.isEmpty() ? null : activities.get(activities.size() - 1);
		}
	}

	public void finishAllActivities() {
		List<Activity> live;
		synchronized (activities) {
			// A copy is used, so finish runs outside the lock and removals during it can't disturb
			// the loop.
			live = new ArrayList<Activity>(activities);
		}
		for (Activity activity : live)
			activity.finish();
	}

	public void registerBatteryReceiver() {
		// Repeated calls register only once.
		if (batteryReceiver == null) {
			batteryReceiver = new BatteryStatusReceiver(this);
			// The battery-changed broadcast is sticky, so the current status is delivered right
			// after registering.
			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
	}

	public void unregisterBatteryReceiver() {
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
	}

	public boolean isAppInForeground() {
		return SDKVehicleMgr.isAppOnForeground();
	}

	/**
	 * Starts what nothing else starts: speech, the vehicle engine (its inited event comes later),
	 * the detector and the push handler. The language and the server follow the locale: 0 for
	 * China, 1 for the US.
	 */
	public void initSdks() {
		// Runs only while the vehicle engine is idle, so repeated calls don't start the SDKs
		// twice.
		if (!SDKVehicleMgr.isIdle())
			return;
		int locale = CommonUtil.isUsLocale(this);

		speakCtrl = new SpeakCtrl();
		speakCtrl.init(this, locale);

		SDKVehicleMgr$OBDInitParam param = new SDKVehicleMgr$OBDInitParam();
		param.listener = new EnvStatusListener(this);
		param.application = this;
		param.language = locale;
		param.appPackageName = getPackageName();
		param.folderName = "vehiclemgr";
		param.urlType = locale == 1 ? SDKVehicleMgr.URL_US : SDKVehicleMgr.URL_CN;
		param.notifyClass = VMActivityMgr.class;
		param.notificationIconId = R.drawable.icon;
		param.backRunTishi = getString(R.string.BackRunTishi);
		param.speakCtrl = speakCtrl;
		SDKVehicleMgr.init(param);

		SDKDetector.DCInitParam detector = new SDKDetector.DCInitParam();
		// The detector uses the same folder, package, prompt and server as the vehicle engine.
		detector.folderName = param.folderName;
		detector.appPackageName = param.appPackageName;
		detector.language = locale;
		detector.backRunTishi = param.backRunTishi;
		detector.notifyClass = VMActivityMgr.class;
		detector.notificationIconId = R.drawable.icon;
		detector.speakCtrl = speakCtrl;
		detector.urlType = param.urlType;
		detector.application = this;
		SDKDetector.init(detector);

		PushAgent.getInstance(this).setMessageHandler(new PushMessageHandler(this));
	}

	/**
	 * Downloads the picture of a push message into the work folder and returns its path, or null
	 * when it can't be had.
	 */
	public String saveBitmapToWorkPath(String url, Context ctx) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding fails.
				in.close();
			}
			// The millisecond timestamp keeps successive pictures from overwriting each other.
			String path = CommonUtil.getTmpFilePath(ctx, "push" + System.currentTimeMillis() + ".png");
			// Null when decoding or saving fails; any exception also gives null.
			return bitmap != null && CommonUtil.saveBitmap(bitmap, path) ? path : null;
		} catch (Exception e) {
			return null;
		}
	}
}

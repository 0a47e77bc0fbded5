package com.syrozo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.service.ServiceObd;
import com.syrozo.service.ServiceSystemListner;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

/**
 * Start-up as the app runs it, on the main looper, with the native engine's stand-in.
 */
@RunWith(AppTestRunner.class)
public class SDKStartTest {

	@After
	public void stop() {
		SDKVehicleMgr.uninit();
		SDKDetector.uninit();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Android creates a service that is bound with BIND_AUTO_CREATE and hands its binder to the
	 * connection; Robolectric does that for the services registered here.
	 */
	private static ServiceController<? extends Service> createOnBind(Class<? extends Service> service) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
		final ServiceController<? extends Service> created = Robolectric.buildService(service, intent).create();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(RuntimeEnvironment.getApplication(), service), created.get().onBind(intent));
		return created;
	}

	/** Starts the vehicle SDK the way the app does and runs the main looper. */
	public static void startVehicleSdk() {
		// a phone always has the sticky battery state
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		final ServiceController<? extends Service> obd = createOnBind(ServiceObd.class);
		final ServiceController<? extends Service> sys = createOnBind(ServiceSystemListner.class);
		final SDKVehicleMgr$OBDInitParam param = new SDKVehicleMgr$OBDInitParam();
		param.application = RuntimeEnvironment.getApplication();
		param.notifyClass = Activity.class;
		param.appPackageName = param.application.getPackageName();
		param.folderName = "vehiclemgr";
		param.urlType = SDKVehicleMgr.URL_CN;
		param.listener = new com.syrozo.obd_logic_frame.IEnvListener() {
			@Override
			public void onInited() {
			}

			@Override
			public void onUninited() {
			}
		};
		assertTrue(SDKVehicleMgr.init(param));
		// the start commands init has sent
		obd.startCommand(0, 1);
		sys.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void vehicleSdkIsInitedOnceTheEngineSaysSo() {
		final SDKVehicleMgr$OBDInitParam param = new SDKVehicleMgr$OBDInitParam();
		startVehicleSdk();

		assertTrue(SDKVehicleMgr.isInited());
		final OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
		assertNotNull(ctrl.mMgrNet);
		assertNotNull(ctrl.mMgrUser);
		assertNotNull(ctrl.mMgrVI);
		assertNotNull(ctrl.mMgrDiag);
		assertNotNull(ctrl.mMgrWarn);
		assertNotNull(ctrl.mMgrDR);
		assertNotNull(ctrl.mMgrFuel);
		// a second start while started is refused
		assertFalse(SDKVehicleMgr.init(param));
	}

	@Test
	public void detectorSdkIsInitedAtOnce() {
		final SDKDetector.DCInitParam param = new SDKDetector.DCInitParam();
		param.application = RuntimeEnvironment.getApplication();
		param.appPackageName = param.application.getPackageName();
		param.folderName = "vehiclemgr";
		param.listener = new com.syrozo.DetectorFrame.Listener.IEnvListener() {
			@Override
			public void onInited() {
			}

			@Override
			public void onUninited() {
			}
		};

		assertTrue(SDKDetector.init(param));
		assertTrue(SDKDetector.isInited());
	}
}

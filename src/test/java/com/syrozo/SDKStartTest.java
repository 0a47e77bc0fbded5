/*
 * Tests start-up of SDKVehicleMgr and SDKDetector under Robolectric. startVehicleSdk is shared
 * with other tests: it fills the init parameters, asserts that init accepts them and runs the main
 * looper so queued start-up work completes. Each test ends by uninitializing both SDKs and idling
 * the main looper, so the next test starts uninitialized.
 */
package com.syrozo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import rocket.vehiclemgr.android.obd2.AppHarness;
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
		// Runs whatever the uninit calls posted to the main looper before the next test begins.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the vehicle SDK the way the app does and runs the main looper. */
	public static void startVehicleSdk() {
		AppHarness.preparePhone();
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
		// init returns before start-up is done, so the looper has to run before isInited can be
		// checked.
		AppHarness.runLooper();
	}

	@Test
	public void vehicleSdkIsInitedOnceTheEngineSaysSo() {
		final SDKVehicleMgr$OBDInitParam param = new SDKVehicleMgr$OBDInitParam();
		startVehicleSdk();

		// Once the looper has run, every manager on the controller is expected to exist.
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

		// Unlike the vehicle SDK, the detector reports isInited right after init, with no looper
		// run.
		assertTrue(SDKDetector.init(param));
		assertTrue(SDKDetector.isInited());
	}
}

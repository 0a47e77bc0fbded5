package com.syrozo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.syrozo.nativestub.ShadowAdapterGlobal;
import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.AppTestRunner;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

/**
 * A vehicle's status event, as the engine posts it, reaches the OBD service: the status-bar notice
 * shows it and it is spoken, in Chinese by the iFlytek worker (its service is Android's
 * TextToSpeech here); the subclass runs it in English.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class VehicleEventSpokenTest {

	@Test
	public void connectingVehicleIsShownAndSpoken() {
		final VMActivityMgr launcher = AppHarness.startLauncher();
		final String connecting = launcher.getString(R.string.Obd2L_status_bar_vehicle_connect_Connecting);
		final OLDelegateGlobalMsg event = new OLDelegateGlobalMsg();
		event.msgKind = OLDelegateGlobalMsg.OL_MSG_KIND_VEHICLE_STATUS_UPDATED;
		// The event is for the currently selected vehicle, the way the engine would post it.
		event.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		event.vehicleStatus = 2;
		event.statusContent = connecting;

		// Posted through the global adapter, which is the path the engine's messages take.
		ShadowAdapterGlobal.post(JniCtrlLayer.Create().mAdapterGlobal, event);
		// the prefix clip plays first, then the text goes to the speech engine
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		final Notification notice = shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals(R.drawable.icon, notice.icon);
		assertEquals(connecting, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		final TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals(connecting, shadowOf(speech).getLastSpokenText());
		// The speech language must follow the device locale, which the English subclass changes.
		assertEquals(launcher.getResources().getConfiguration().locale, shadowOf(speech).getCurrentLanguage());
	}
}

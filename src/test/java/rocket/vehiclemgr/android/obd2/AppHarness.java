package rocket.vehiclemgr.android.obd2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

/**
 * Runs the app in Robolectric the way Android would: the phone's sticky battery state, the app's
 * services created when they are started or bound, the launcher activity, the main looper.
 */
public final class AppHarness {

	/** The length of the placeholder clips in src/main/assets: four silent 26 ms frames. */
	private static final int CLIP_MS = 104;

	private AppHarness() {
	}

	/** The phone shows the app, its process in the foreground, or another app, leaving it cached. */
	public static void setForeground(boolean foreground) {
		final Application app = RuntimeEnvironment.getApplication();
		final RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(),
				new String[] { app.getPackageName() });
		// A cached importance is how a process that is not on screen appears.
		process.importance = foreground ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND : RunningAppProcessInfo.IMPORTANCE_CACHED;
		// The list holds only this process, so any look at running processes sees just the app.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}

	/**
	 * The phone before the app starts: the app in the foreground, the battery state, and a media
	 * player that plays the clips the app opens. The app's services are created when it starts or
	 * binds them (ShadowAppServices).
	 */
	public static void preparePhone() {
		setForeground(true);
		// Sent as sticky, so a receiver registered later still gets the state at once. 80 out of a
		// scale of 100 is 80 %.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// Every clip reports 104 ms, so playback ends, and what follows it runs, as the looper
		// advances.
		ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
	}

	/** Runs the main looper: the start commands and binds the app has sent its services, then the rest. */
	public static void runLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launcher from the manifest, created, started and resumed, with the engine's inited event run. */
	public static VMActivityMgr startLauncher() {
		preparePhone();
		// setup creates, starts, resumes and shows the activity in one call.
		final ActivityController<VMActivityMgr> launcher = Robolectric.buildActivity(VMActivityMgr.class).setup();
		// Run afterwards so that services the launcher started or bound during setup exist before
		// it is returned.
		runLooper();
		return launcher.get();
	}

	/** The texts a view shows, in screen order. */
	public static List<String> shownTexts(View view) {
		final List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view and all its children are skipped. Both GONE and INVISIBLE count as hidden.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// TextViews with empty text are left out. Children are visited depth-first in index order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	public static View content(Activity activity) {
		return activity.getWindow().getDecorView();
	}
}

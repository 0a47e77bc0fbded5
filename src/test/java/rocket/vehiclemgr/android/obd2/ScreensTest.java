/*
 * Starts the launcher so the engine state the callers rely on exists. It then opens every activity
 * the package manager lists for the app twice, first in portrait and then in landscape, with the
 * intent ScreenExtras builds for it. Each open returns null or a one-line failure. Failures are
 * collected rather than thrown, so one run reports every broken screen. Each screen is closed
 * before the next one opens.
 */
package rocket.vehiclemgr.android.obd2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every activity of the manifest opens from the launcher's state, in portrait and in landscape:
 * created, started and resumed without an exception, and showing its layout.
 */
@RunWith(AppTestRunner.class)
public class ScreensTest {

	/**
	 * A content view that is a group passes only with at least one child, and any other view
	 * passes when present; a null content fails.
	 */
	private static boolean showsSomething(View view) {
		return view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() > 0 : view != null;
	}

	private static String open(String name, String qualifiers) {
		ActivityController<? extends Activity> screen = null;
		try {
			// The qualifiers are set before the activity is built so its resources resolve for
			// that orientation; they stay set until the next open sets its own.
			RuntimeEnvironment.setQualifiers(qualifiers);
			final Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
			// Screens ScreenExtras does not list get a plain intent with no extras.
			screen = Robolectric.buildActivity(type, ScreenExtras.intentFor(type));
			screen.setup();
			shadowOf(Looper.getMainLooper()).idle();
			final View content = screen.get().findViewById(android.R.id.content);
			return showsSomething(content) ? null : name + " (" + qualifiers + ") shows nothing";
		} catch (Throwable e) {
			final StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
			return name + " (" + qualifiers + ") throws " + e + " at " + at;
		} finally {
			// Runs after a failure too; screen is still null when the class lookup or the build
			// threw.
			close(screen);
		}
	}

	/** Closes a screen, a broken one too, so that its window asks for no more layout. */
	private static void close(ActivityController<? extends Activity> screen) {
		if (screen == null)
			return;
		// Each step has its own try, so one that fails does not skip the others.
		try {
			screen.get().getWindowManager().removeViewImmediate(screen.get().getWindow().getDecorView());
		} catch (Throwable ignored) {
		}
		try {
			screen.pause().stop().destroy();
		} catch (Throwable ignored) {
		}
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (Throwable ignored) {
		}
	}

	@Test
	public void everyScreenOpens() throws Exception {
		AppHarness.startLauncher();
		final ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		final List<String> failures = new ArrayList<>();
		for (ActivityInfo activity : activities)
			for (String qualifiers : new String[] { "port", "land" }) {
				final String failure = open(activity.name, qualifiers);
				if (failure != null)
					failures.add(failure);
			}
		// The message gives the count and puts each failure on its own line.
		assertTrue(failures.size() + " screens fail:\n" + String.join("\n", failures), failures.isEmpty());
	}
}

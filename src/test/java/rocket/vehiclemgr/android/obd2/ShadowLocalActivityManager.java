/*
 * Keeps the embedded activities by id and records which id is current. startActivity switches back
 * to an activity already started, unless the intent carries FLAG_ACTIVITY_CLEAR_TOP; then the old
 * one is ended and a new one is built. The group's pause, stop and resume reach only the current
 * child, while destroy ends every child. The state belongs to each manager instance and is not
 * static.
 */
package rocket.vehiclemgr.android.obd2;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The activities an ActivityGroup embeds, as Android runs them: Robolectric can't launch them
 * through ActivityThread, so each is built, created, started and resumed here, and its window is
 * handed to the group, which shows its decor view in place; the group's lifecycle reaches them.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	/**
	 * Keyed by the id the group passes; insertion order means removeAllActivities ends the
	 * children in start order.
	 */
	private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
	/**
	 * Null before the first start and after removeAllActivities, when getCurrentActivity returns
	 * null.
	 */
	private String current;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		final ActivityController<? extends Activity> running = started.get(id);
		// Clicking a tab twice without CLEAR_TOP returns the same window; the activity is neither
		// rebuilt nor resumed again.
		if (running != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			current = id;
			return running.get().getWindow();
		}
		if (running != null)
			end(started.remove(id));
		final Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		// postCreate falls between start and resume, in the order of the Android activity
		// lifecycle.
		final ActivityController<? extends Activity> child = Robolectric.buildActivity(type, intent).create().start()
				.postCreate(null).resume();
		started.put(id, child);
		current = id;
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current != null ? started.get(current).get() : null;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return started.containsKey(id) ? started.get(id).get() : null;
	}

	@Implementation
	protected void removeAllActivities() {
		for (ActivityController<? extends Activity> child : started.values())
			end(child);
		started.clear();
		current = null;
	}

	/**
	 * Nothing to do: children are created in startActivity, and saveInstanceState returns null, so
	 * no state is restored.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
		// A child that has called finish() is not resumed again.
		if (current != null && !started.get(current).get().isFinishing())
			started.get(current).resume();
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (current != null)
			started.get(current).pause();
	}

	@Implementation
	protected void dispatchStop() {
		if (current != null)
			started.get(current).stop();
	}

	/**
	 * Destroy ends every child, not only the current one, and clears the current id.
	 */
	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		removeAllActivities();
	}

	private static void end(ActivityController<? extends Activity> child) {
		child.pause().stop().destroy();
	}
}

package rocket.vehiclemgr.android.obd2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.syrozo.service.ServiceObd;
import com.syrozo.service.ServiceSystemListner;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

/**
 * Runs the app in Robolectric the way Android would: the phone's sticky battery state, the app's
 * services created when they are bound and started, the launcher activity, the main looper.
 */
public final class AppHarness {

	private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

	private AppHarness() {
	}

	/**
	 * Android creates a service that is bound with BIND_AUTO_CREATE and hands its binder to the
	 * connection; Robolectric does that for the services registered here.
	 */
	private static void createOnBind(Class<? extends Service> service) {
		final Application app = RuntimeEnvironment.getApplication();
		final Intent intent = new Intent(app, service);
		final ServiceController<? extends Service> created = Robolectric.buildService(service, intent).create();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
				created.get().onBind(intent));
		services.add(created);
	}

	/** The phone before the app starts: its battery state, and the app's services ready to bind. */
	public static void preparePhone() {
		services.clear();
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		createOnBind(ServiceObd.class);
		createOnBind(ServiceSystemListner.class);
	}

	/** Runs the start commands the app has sent its services, then the main looper. */
	public static void runLooper() {
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			for (ServiceController<? extends Service> service : services)
				if (service.get().getClass().getName().equals(started.getComponent().getClassName()))
					service.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launcher from the manifest, created, started and resumed, with the engine's inited event run. */
	public static VMActivityMgr startLauncher() {
		preparePhone();
		final ActivityController<VMActivityMgr> launcher = Robolectric.buildActivity(VMActivityMgr.class).setup();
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
		if (view.getVisibility() != View.VISIBLE)
			return;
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

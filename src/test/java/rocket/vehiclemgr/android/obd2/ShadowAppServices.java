package rocket.vehiclemgr.android.obd2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The app's own services, as Android runs them: Robolectric only records a start or a bind, so
 * here the service the manifest names is created on the first of them, gets the intent the app
 * sent to onStartCommand or onBind, and the binder goes to the connection; unbinding reaches
 * onUnbind and stopping onDestroy (the app unbinds before it stops). Each runs on the main thread
 * after the call returns. Other apps' services stay Robolectric's.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowAppServices extends ShadowContextImpl {

	private static final Map<String, Service> running = new HashMap<>();
	private static final Map<ServiceConnection, Intent> bound = new HashMap<>();
	/**
	 * Start ids count across all services, from 1, and reset() sets the count back to zero.
	 */
	private static int lastStartId;

	@Resetter
	public static void reset() {
		running.clear();
		bound.clear();
		lastStartId = 0;
	}

	private static void post(Runnable step) {
		// Posting makes the service step run after startService or bindService has returned, not
		// inside that call.
		new Handler(Looper.getMainLooper()).post(step);
	}

	private static boolean isAppService(Intent intent) {
		// Only intents the package manager resolves, i.e. the manifest's services, are run here;
		// others fall to Robolectric.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null;
	}

	/** The service the intent names, created if it is not running (kept first: create() runs the looper). */
	private static Service service(Intent intent) {
		final String name = intent.getComponent().getClassName();
		if (!running.containsKey(name)) {
			final ServiceController<? extends Service> created;
			try {
				created = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			// Putting the service in the map before create() means a posted step that reaches
			// service() during create finds it and builds no second instance.
			running.put(name, created.get());
			created.create();
		}
		return running.get(name);
	}

	@Implementation
	protected ComponentName startService(Intent intent) {
		// super still records the start, so Robolectric's own view of started services stays
		// complete.
		final ComponentName name = super.startService(intent);
		if (isAppService(intent)) {
			// The id is taken at call time, not in the posted step, so ids follow call order.
			final int startId = ++lastStartId;
			post(() -> service(intent).onStartCommand(intent, 0, startId));
		}
		return name;
	}

	@Implementation
	protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
		if (!isAppService(intent))
			return super.bindService(intent, connection, flags);
		bound.put(connection, intent);
		post(() -> connection.onServiceConnected(intent.getComponent(), service(intent).onBind(intent)));
		return true;
	}

	@Implementation
	protected void unbindService(ServiceConnection connection) {
		final Intent intent = bound.remove(connection);
		// A connection not bound here, or one whose service was already stopped, goes to
		// Robolectric.
		final Service service = intent != null ? running.get(intent.getComponent().getClassName()) : null;
		if (service == null)
			super.unbindService(connection);
		else
			post(() -> service.onUnbind(intent));
	}

	@Implementation
	protected boolean stopService(Intent intent) {
		// The service is removed, so a later start or bind creates a new instance.
		final Service service = isAppService(intent) ? running.remove(intent.getComponent().getClassName()) : null;
		if (service == null)
			return super.stopService(intent);
		post(service::onDestroy);
		return true;
	}
}

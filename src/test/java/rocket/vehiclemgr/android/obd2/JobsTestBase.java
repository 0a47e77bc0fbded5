package rocket.vehiclemgr.android.obd2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.app.api.ApiClient;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityUserLogin;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityUserReg;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleReg;

/**
 * The screens as a user works them, against the backend stand-in: the app points at it through its
 * own settings before it starts. The locale is China's, so the app keeps the server it is given.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class JobsTestBase {

	/**
	 * One backend for the class: the engine, once started, keeps the address it was given, as the
	 * app does for the life of its process. Each test registers its own login.
	 */
	protected static BackendServer backend;

	@Before
	public void start() throws Exception {
		// Only the first test that finds no backend starts one. Later tests reuse it, because the
		// app keeps the address it already holds.
		if (backend == null) {
			backend = new BackendServer();
			// The addresses are set before the launcher starts, so the app's first requests
			// already go to this backend.
			ApiClient.baseUrl = backend.apiBase();
			CommonUtil.passwordFormsUrl = backend.formsAddress();
		}
		// This runs for every test, after the addresses are set, so each test starts from the
		// launcher's state.
		AppHarness.startLauncher();
	}

	/** The screens a test opened: closed after it, as the user leaves them. */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@After
	public void closeScreens() {
		// This closes only this test's screens, since the list is per instance. Each goes through
		// pause, stop and destroy in that order.
		for (ActivityController<?> screen : opened)
			screen.pause().stop().destroy();
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the returned screen is
		// shown and takes clicks.
		final ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(VehicleMgrApp.instance, screen));
	}

	/** Opens the screen a screen has started, with the intent it started it with. */
	protected <T extends Activity> T openNext(Activity from, Class<T> screen) {
		// Robolectric takes the intent off its queue here. If nothing was started, this fails with
		// a NullPointerException, not an assertion.
		final Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	protected static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Runs the main looper until the answer is there (the requests go over loopback). */
	protected static <T> T await(Supplier<T> answer) throws InterruptedException {
		// There are 500 rounds with at least 20 ms of sleep each, so the wait is about ten seconds
		// before it fails. The looper idles before each check so that posted answers land.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			final T value = answer.get();
			if (value != null)
				return value;
			Thread.sleep(20);
		}
		throw new AssertionError("no answer in time");
	}

	protected static String toast() {
		final Toast toast = ShadowToast.getLatestToast();
		// The app's toasts show their text in tv_desc of their own view, so the text is read
		// there.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_desc)).getText().toString();
	}

	protected static String awaitToast() throws InterruptedException {
		return await(JobsTestBase::toast);
	}

	/** Logs in on the login screen; the next screen it opens, or null when it stays. */
	protected Intent logIn(String login, String password) throws InterruptedException {
		// a toast that an earlier screen showed is no answer to this login
		ShadowToast.reset();
		final VMActivityUserLogin screen = open(VMActivityUserLogin.class);
		type(screen, R.id.et_username, login);
		type(screen, R.id.et_password, password);
		screen.findViewById(R.id.btn_login).performClick();
		return await(() -> {
			final Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next;
			// A toast with no started screen means the login stayed. The intent has no component;
			// it only ends the wait.
			return toast() != null ? new Intent("failed") : null;
		});
	}

	/** Registers on the registration screen, which logs the new account in. */
	protected void register(String login, String password) throws InterruptedException {
		final VMActivityUserReg screen = open(VMActivityUserReg.class);
		type(screen, R.id.et_account, login);
		type(screen, R.id.et_pw, password);
		type(screen, R.id.et_confpw, password);
		type(screen, R.id.et_TVTel, "13800138000");
		screen.findViewById(R.id.btn_reg).performClick();
		// Success is judged by which screen registration starts: it must be the vehicle
		// registration screen.
		final Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(VMActivityVehicleReg.class.getName(), next.getComponent().getClassName());
	}
}

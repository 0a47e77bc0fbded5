package rocket.vehiclemgr.android.ui_activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.app.api.ApiClient;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.obd2.AppHarness;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

/**
 * The account screens as a user works them, against the backend stand-in: the app points at it
 * through its own settings before it starts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountJobsTest {

	/**
	 * One backend for the class: the engine, once started, keeps the address it was given, as the
	 * app does for the life of its process. Each test registers its own login.
	 */
	private static BackendServer backend;

	@Before
	public void start() throws Exception {
		if (backend == null) {
			backend = new BackendServer();
			ApiClient.baseUrl = backend.apiBase();
			CommonUtil.passwordFormsUrl = backend.formsAddress();
		}
		AppHarness.startLauncher();
	}

	/** The screens a test opened: closed after it, as the user leaves them. */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@After
	public void closeScreens() {
		for (ActivityController<?> screen : opened)
			screen.pause().stop().destroy();
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		final ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	private <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(rocket.vehiclemgr.android.VehicleMgrApp.instance, screen));
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Runs the main looper until the answer is there (the requests go over loopback). */
	private static <T> T await(Supplier<T> answer) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			final T value = answer.get();
			if (value != null)
				return value;
			Thread.sleep(20);
		}
		throw new AssertionError("no answer in time");
	}

	private static String toast() {
		final Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_desc)).getText().toString();
	}

	private static String awaitToast() throws InterruptedException {
		return await(AccountJobsTest::toast);
	}

	/** Logs in on the login screen; the next screen it opens, or null when it stays. */
	private Intent logIn(String login, String password) throws InterruptedException {
		final VMActivityUserLogin screen = open(VMActivityUserLogin.class);
		type(screen, R.id.et_username, login);
		type(screen, R.id.et_password, password);
		screen.findViewById(R.id.btn_login).performClick();
		return await(() -> {
			final Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next;
			return toast() != null ? new Intent("failed") : null;
		});
	}

	private void register(String login, String password) throws InterruptedException {
		final VMActivityUserReg screen = open(VMActivityUserReg.class);
		type(screen, R.id.et_account, login);
		type(screen, R.id.et_pw, password);
		type(screen, R.id.et_confpw, password);
		type(screen, R.id.et_TVTel, "13800138000");
		screen.findViewById(R.id.btn_reg).performClick();
		final Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(VMActivityVehicleReg.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void registeredAccountLogsIn() throws Exception {
		register("liwei", "secret88");
		assertTrue(OLMgrCtrl.GetCtrl().IsLogined());

		// a new account has no vehicle yet, so logging in leads on to the vehicle's registration
		final Intent next = logIn("liwei", "secret88");
		assertEquals(VMActivityVehicleReg.class.getName(), next.getComponent().getClassName());
		assertNull(toast());
	}

	@Test
	public void wrongPasswordShowsTheScreensFailure() throws Exception {
		register("wangfang", "secret88");

		logIn("wangfang", "wrong888");

		assertEquals(CommonUtil.getString(rocket.vehiclemgr.android.VehicleMgrApp.instance, R.string.OLI_Ret_PW_error), toast());
	}

	@Test
	public void registeringALoginThatExistsFails() throws Exception {
		register("zhangmin", "secret88");

		final VMActivityUserReg screen = open(VMActivityUserReg.class);
		type(screen, R.id.et_account, "zhangmin");
		type(screen, R.id.et_pw, "other888");
		type(screen, R.id.et_confpw, "other888");
		screen.findViewById(R.id.btn_reg).performClick();

		assertEquals(screen.getString(R.string.OLI_Ret_Repeat_User_error), awaitToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void emptyFieldIsCaughtByTheScreen() throws Exception {
		final VMActivityUserLogin screen = open(VMActivityUserLogin.class);
		type(screen, R.id.et_username, "liwei");
		screen.findViewById(R.id.btn_login).performClick();

		assertEquals(screen.getString(R.string.UserLoginInputError_PWNull), toast());
		assertEquals(0, VMActivityUserLogin.loginStatus);
	}

	@Test
	public void passwordResetWithTheCodeSentThenLogIn() throws Exception {
		register("chenjie", "secret88");

		final VMActivityUserVerCode codeScreen = open(VMActivityUserVerCode.class);
		type(codeScreen, R.id.et_username, "chenjie");
		codeScreen.findViewById(R.id.btn_identifyingCode).performClick();
		final Integer code = await(() -> backend.codeSentTo("chenjie"));
		await(() -> codeScreen.resetKey);
		type(codeScreen, R.id.et_identifyingCode, String.valueOf(code));
		codeScreen.findViewById(R.id.btn_Next).performClick();
		final Intent reset = shadowOf(codeScreen).getNextStartedActivity();
		assertNotNull(reset);

		final VMActivityUserResetPW resetScreen = open(VMActivityUserResetPW.class, reset);
		type(resetScreen, R.id.et_newPW, "newpass99");
		type(resetScreen, R.id.et_AgainNewPW, "newpass99");
		resetScreen.findViewById(R.id.btn_ResetPW).performClick();
		assertEquals(resetScreen.getString(R.string.VMUserResetPWSuccess), awaitToast());

		assertEquals(VMActivityVehicleReg.class.getName(), logIn("chenjie", "newpass99").getComponent().getClassName());
		assertTrue(OLMgrCtrl.GetCtrl().IsLogined());
	}
}

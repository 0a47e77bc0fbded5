/*
 * Drives the account screens as a user would: registering and logging in, a wrong password, a
 * login that already exists, an empty password, a password reset by a sent code, logging out, and
 * picking a vehicle type. Each test types into a screen's fields and clicks its button. It then
 * judges the outcome by the toast shown, the next intent started, the login flags of OLMgrCtrl, or
 * the texts the screens display.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrMenu;

/** The account screens as a user works them, against the backend stand-in. */
public class AccountJobsTest extends JobsTestBase {

	@Test
	public void registeredAccountLogsIn() throws Exception {
		register("liwei", "secret88");
		// Registering alone leaves OLMgrCtrl reporting a login, before logIn is called.
		assertTrue(OLMgrCtrl.GetCtrl().IsLogined());

		// a new account has no vehicle yet, so logging in leads on to the vehicle's registration
		final Intent next = logIn("liwei", "secret88");
		// logIn returns the intent started after the login, and here it names the vehicle
		// registration screen.
		assertEquals(VMActivityVehicleReg.class.getName(), next.getComponent().getClassName());
		// A null toast means the login raised no error message.
		assertNull(toast());
	}

	@Test
	public void wrongPasswordShowsTheScreensFailure() throws Exception {
		register("wangfang", "secret88");

		logIn("wangfang", "wrong888");

		// The expected text is read from the app's string resource through CommonUtil, so the
		// check holds in any locale.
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

		// The duplicate is rejected only after the request is answered, so the toast is awaited
		// and not read at once.
		assertEquals(screen.getString(R.string.OLI_Ret_Repeat_User_error), awaitToast());
		// No next screen is started when registration fails.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void emptyFieldIsCaughtByTheScreen() throws Exception {
		final VMActivityUserLogin screen = open(VMActivityUserLogin.class);
		type(screen, R.id.et_username, "liwei");
		// Only the user name is typed, so the password field is empty when the button is clicked.
		screen.findViewById(R.id.btn_login).performClick();

		// The toast is read without waiting, because the screen rejects the empty password itself;
		// the static loginStatus must still read 0 afterwards.
		assertEquals(screen.getString(R.string.UserLoginInputError_PWNull), toast());
		assertEquals(0, VMActivityUserLogin.loginStatus);
	}

	@Test
	public void passwordResetWithTheCodeSentThenLogIn() throws Exception {
		register("chenjie", "secret88");

		final VMActivityUserVerCode codeScreen = open(VMActivityUserVerCode.class);
		type(codeScreen, R.id.et_username, "chenjie");
		codeScreen.findViewById(R.id.btn_identifyingCode).performClick();
		// The code is the one recorded as sent to that login. A second await then waits until the
		// code screen holds its resetKey, before the code is typed.
		final Integer code = await(() -> backend.codeSentTo("chenjie"));
		await(() -> codeScreen.resetKey);
		type(codeScreen, R.id.et_identifyingCode, String.valueOf(code));
		codeScreen.findViewById(R.id.btn_Next).performClick();
		// Next, with the right code, starts the reset screen, and that intent is used to open it
		// so it carries what the code screen passed along.
		final Intent reset = shadowOf(codeScreen).getNextStartedActivity();
		assertNotNull(reset);

		final VMActivityUserResetPW resetScreen = open(VMActivityUserResetPW.class, reset);
		type(resetScreen, R.id.et_newPW, "newpass99");
		type(resetScreen, R.id.et_AgainNewPW, "newpass99");
		resetScreen.findViewById(R.id.btn_ResetPW).performClick();
		assertEquals(resetScreen.getString(R.string.VMUserResetPWSuccess), awaitToast());

		// The new password now logs in, and this account has no vehicle yet, so the login again
		// leads on to vehicle registration.
		assertEquals(VMActivityVehicleReg.class.getName(), logIn("chenjie", "newpass99").getComponent().getClassName());
		assertTrue(OLMgrCtrl.GetCtrl().IsLogined());
	}

	@Test
	public void logInThenLogOut() throws Exception {
		register("zhaolei", "secret88");
		logIn("zhaolei", "secret88");
		final VMActivityMgrMenu menu = open(VMActivityMgrMenu.class);
		assertEquals("zhaolei", ((TextView) menu.findViewById(R.id.tv_welcome)).getText().toString());
		final ImageView lineState = (ImageView) menu.findViewById(R.id.iv_line_State);
		// The online state is checked by the drawable resource the image was created from.
		assertEquals(R.drawable.ico_user_online, shadowOf(lineState.getDrawable()).getCreatedFromResId());

		final VMActivityUserEdit edit = open(VMActivityUserEdit.class);
		edit.findViewById(R.id.btn_logout).performClick();
		// Logging out finishes the edit screen; the lambda yields null until it does.
		await(() -> edit.isFinishing() ? true : null);

		assertTrue(!OLMgrCtrl.GetCtrl().IsLogined() && !OLMgrCtrl.GetCtrl().IsOnlineLogined());
		// The menu opened before logout now shows the no-user text without being reopened.
		assertEquals(menu.getString(R.string.RootMenuUser_Null),
				((TextView) menu.findViewById(R.id.tv_welcome)).getText().toString());
	}

	@Test
	public void vehicleTypePickedByBrandGroupAndType() throws Exception {
		final VMActivityVehicleReg reg = open(VMActivityVehicleReg.class);
		reg.findViewById(R.id.btn_vehicletype).performClick();
		final VMActivityVehicleType picker = openNext(reg, VMActivityVehicleType.class);
		final ListView list = (ListView) picker.findViewById(R.id.list_vehicle_type);
		assertEquals(2, list.getAdapter().getCount());

		// the first brand: its groups, each followed by its types; the second group's first type
		list.performItemClick(null, 0, 0);
		// Six rows with row 4 named the second group's first type reads as: the first brand at 0,
		// its first group at 1 with a type at 2, its second group at 3 with a type at 4, and the
		// second brand at 5.
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(null, 4, 4);

		// Picking a type closes the picker, and its result is delivered to the registration screen
		// by hand with RESULT_OK; the button then shows the chosen type's text.
		assertTrue(picker.isFinishing());
		shadowOf(reg).receiveResult(new Intent(reg, VMActivityVehicleType.class), Activity.RESULT_OK,
				shadowOf(picker).getResultIntent());
		assertEquals("帕萨特-1.8T", ((TextView) reg.findViewById(R.id.btn_vehicletype)).getText().toString());
	}
}

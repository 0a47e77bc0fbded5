/*
 * Works the vehicle and profile screens as a user would, using helpers from VehicleJobsBase. Each
 * test starts with a fresh registration under its own name. Most tests then log in again and
 * reopen a screen, so that a change is shown to be saved and not just held by the open activity.
 * The vehicle tests cover registering, editing, picking the current vehicle and deleting. The
 * profile tests cover editing the profile and changing the password, and check the error toast
 * when a field breaks a rule.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrMenu;

/** The vehicle and profile screens as a user works them, against the backend stand-in. */
public class VehicleJobsTest extends VehicleJobsBase {

	@Test
	public void vehicleRegisteredIsTheCurrentOneAndKeptForTheNextLogin() throws Exception {
		registerWithVehicle("sunli");

		final ListView mine = myVehicles();
		assertEquals(1, mine.getAdapter().getCount());
		// The only vehicle is the current one, so its row carries the selected status string.
		assertEquals(mine.getContext().getString(R.string.VehicleSeled), row(mine, 0, R.id.tv_status));
		// The first vehicle has no name of its own, so its title is the default format filled with
		// 1.
		assertEquals(String.format(mine.getContext().getString(R.string.VehicleDefTitleFormat), 1), currentVehicle());

		logInAgain("sunli");
	}

	@Test
	public void plateAndMileageEditedAreKeptOverAPickerAndShownOnReopening() throws Exception {
		registerWithVehicle("zhoujie");
		final VMActivityVehicleEdit edit = openVehicle(0);
		type(edit, R.id.et_vehicleno, "京A12345");
		type(edit, R.id.et_curdist, "12000");
		// a picker opened and closed keeps what was typed
		new Instrumentation().callActivityOnPause(edit);
		pick(edit, R.id.btn_gearboxtype, VMActivityMenu.class, R.id.menu_list, 1);
		new Instrumentation().callActivityOnResume(edit);
		assertEquals("京A12345", text(edit, R.id.et_vehicleno));
		// The title bar's right button saves the vehicle.
		edit.findViewById(R.id.cib_rightBtn).performClick();

		logInAgain("zhoujie");
		final VMActivityVehicleEdit reopened = openVehicle(0);
		assertEquals("京A12345", text(reopened, R.id.et_vehicleno));
		assertEquals("12000", text(reopened, R.id.et_curdist));
		// The plate also shows as the vehicle row's description in the list.
		assertEquals("京A12345", row(myVehicles(), 0, R.id.tv_desc));
	}

	@Test
	public void secondVehicleChosenInThePickerIsCurrentAndTheOneOfferedForBinding() throws Exception {
		registerWithVehicle("wuhao");
		addVehicle("沪B67890");

		final VMActivityMgrMenu menu = open(VMActivityMgrMenu.class);
		menu.findViewById(R.id.tv_change_vehicle).performClick();
		final VMActivityVehicleSel picker = openNext(menu, VMActivityVehicleSel.class);
		final ListView list = (ListView) picker.findViewById(R.id.list_vehicle);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the vehicle added after registration, which is not current yet.
		list.performItemClick(null, 1, 1);
		// the list drawn again under the question to bind an adapter
		row(list, 0, R.id.tv_title);
		// Accepting the bind question and then idling the main looper lets the posted work run
		// before the started activity is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The bind screen gets the picked vehicle's uuid, and it must equal the vehicle that is
		// now current.
		final OLUuid bound = shadowOf(picker).getNextStartedActivity().getParcelableExtra("ReqParamVehicleUuidKey");
		assertTrue(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle().IsEqual(bound));

		assertEquals("沪B67890", currentVehicle());
	}

	@Test
	public void vehicleDeleted() throws Exception {
		registerWithVehicle("zhengyu");
		addVehicle("粤C13579");

		final VMActivityVehicleMgr mgr = open(VMActivityVehicleMgr.class);
		final ListView list = (ListView) mgr.findViewById(R.id.list_vehicle);
		mgr.findViewById(R.id.ib_proc1).performClick();
		// The row view is built through the adapter and passed in, and row 1 is the second
		// vehicle.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		mgr.findViewById(R.id.ib_proc0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the delete's posted work before the rows are counted: 2 vehicles minus 1
		// leaves 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());

		logInAgain("zhengyu");
		// After a fresh login the delete is still in effect.
		assertEquals(1, myVehicles().getAdapter().getCount());
	}

	@Test
	public void profileEditedIsShownOnReopeningAndABadEmailRefused() throws Exception {
		register("huangmei", "secret88");
		final VMActivityUserEdit edit = open(VMActivityUserEdit.class);
		// The phone number given at registration fills the form in advance.
		assertEquals("13800138000", text(edit, R.id.et_tel));
		type(edit, R.id.et_nickname, "小黄");
		type(edit, R.id.et_email, "huangmei@example.com");
		type(edit, R.id.et_tel, "13900139000");
		edit.findViewById(R.id.cib_rightBtn).performClick();
		// A save with valid fields closes the screen.
		assertTrue(edit.isFinishing());

		logIn("huangmei", "secret88");
		final VMActivityUserEdit reopened = open(VMActivityUserEdit.class);
		assertEquals("小黄", text(reopened, R.id.et_nickname));
		assertEquals("huangmei@example.com", text(reopened, R.id.et_email));
		assertEquals("13900139000", text(reopened, R.id.et_tel));

		// An address with nothing after the @ breaks the email rule; the toast names it and the
		// screen stays open.
		type(reopened, R.id.et_email, "huangmei@");
		reopened.findViewById(R.id.cib_rightBtn).performClick();
		assertEquals(reopened.getString(R.string.UserEditInputError_EmailRegule), toast());
		assertFalse(reopened.isFinishing());
	}

	@Test
	public void passwordChangedThenLogInWithTheNewOneAndAShortNewOrWrongOldOneRefused() throws Exception {
		register("gaofei", "secret88");
		final VMActivityUserModifyPW screen = open(VMActivityUserModifyPW.class);
		type(screen, R.id.et_oldpw, "secret88");
		type(screen, R.id.et_newpw, "newpass99");
		screen.findViewById(R.id.btn_ok).performClick();
		// The change completes asynchronously, so the test polls until the screen finishes.
		await(() -> screen.isFinishing() ? true : null);
		// A login with the new password succeeds and goes on to vehicle registration, because this
		// account has no vehicle.
		assertEquals(VMActivityVehicleReg.class.getName(), logIn("gaofei", "newpass99").getComponent().getClassName());

		final VMActivityUserModifyPW again = open(VMActivityUserModifyPW.class);
		type(again, R.id.et_oldpw, "newpass99");
		// A five-character new password breaks the password rule and is refused before any server
		// call.
		type(again, R.id.et_newpw, "abc12");
		again.findViewById(R.id.btn_ok).performClick();
		assertEquals(again.getString(R.string.ModifyPWInputError_PWRegule), toast());
		// The new password now meets the rule, so only the wrong old password is left to refuse
		// it.
		type(again, R.id.et_oldpw, "secret88");
		type(again, R.id.et_newpw, "other999");
		again.findViewById(R.id.btn_ok).performClick();
		assertEquals(again.getString(R.string.VMUserModifyOldPWError), toast());
	}
}

/*
 * Drives the service-provider centre after the backend has enrolled the current vehicle.
 * enrolled() registers the provider under the vehicle's UUID and logs in again. It waits until the
 * engine reports a provider for that vehicle, then opens the centre from the side menu.
 * listScreen() builds a centre list under a controller so back() can end its lifecycle. list()
 * opens the list anew and waits until its search has filled the first row. Forms are sent with the
 * title bar's right button, and each submission is awaited until the form finishes.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrMenu;
import rocket.vehiclemgr.android.ui_activity.user.VehicleJobsBase;

/** The service-provider centre as a user works it, once the service has enrolled his vehicle. */
public class ServiceProviderJobsTest extends VehicleJobsBase {

	/** The side menu's "Service provider" row. */
	private VMActivityMgrMenu serviceProviderRow() {
		final VMActivityMgrMenu menu = open(VMActivityMgrMenu.class);
		((ListView) menu.findViewById(R.id.list_menu)).performItemClick(null, 3, 3);
		return menu;
	}

	/** The service enrols the current vehicle with a provider; the app learns it at the next login. */
	private VMActivityOtherSPCenter enrolled(String login) throws Exception {
		final OLMgrUser user = OLMgrCtrl.GetCtrl().mMgrUser;
		// The provider is keyed by the vehicle's UUID string. The hotline is a title and number
		// pair; the team member is a name, phone and brief, as the first test reads them back.
		backend.addProvider(OLMgrCtrl.GetCtrl().GetUuidToString(user.GetCurSelVehicle()), "蓝天汽车服务", "朝阳路1号",
				new String[] { "救援热线", "4008001234" }, new String[] { "王师傅", "13700137000", "十年维修经验" });
		logInAgain(login);
		// The lambda yields null until the engine knows of a provider for the selected vehicle.
		await(() -> user.HasSPByVehicle(user.GetCurSelVehicle()) ? true : null);
		return openNext(serviceProviderRow(), VMActivityOtherSPCenter.class);
	}

	/** A list of the centre, which the user leaves with its back button when done; Android then destroys it. */
	private ActivityController<? extends Activity> listScreen(Activity centre, int tile, Class<? extends Activity> screen) {
		centre.findViewById(tile).performClick();
		// Set up from the recorded intent and kept as a controller, so back() can drive its
		// lifecycle afterwards.
		return Robolectric.buildActivity(screen, shadowOf(centre).getNextStartedActivity()).setup();
	}

	private static void back(ActivityController<? extends Activity> screen) {
		screen.get().findViewById(R.id.cib_leftBtn).performClick();
		// Ends the list's lifecycle so that list() later opens a fresh one, which searches again.
		screen.pause().stop().destroy();
	}

	/** A list of the centre opened anew, once its search has found its first row. */
	private Activity list(Activity centre, int tile, Class<? extends Activity> screen) throws Exception {
		centre.findViewById(tile).performClick();
		final Activity opened = openNext(centre, screen);
		final ListView list = (ListView) opened.findViewById(R.id.list_record);
		// Waits until the adapter has a row and the first row is of view type 0, the type firstRow
		// reads.
		await(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItemViewType(0) == 0 ? true : null);
		return opened;
	}

	private static String firstRow(Activity screen, int view) {
		// The text of the given view in the first row of the list_record list.
		return row((ListView) screen.findViewById(R.id.list_record), 0, view);
	}

	@Test
	public void sideMenuOpensTheCentreWithItsHotlineAndTeam() throws Exception {
		registerWithVehicle("qianlan");
		// Before enrolment the row only shows the no-provider toast.
		assertEquals(serviceProviderRow().getString(R.string.NoOperator_NoSP), toast());

		final VMActivityOtherSPCenter centre = enrolled("qianlan");
		assertEquals("蓝天汽车服务", text(centre, R.id.tv_sp_name));
		assertEquals("朝阳路1号", text(centre, R.id.tv_sp_addr));
		centre.findViewById(R.id.ll_sp_hotphone).performClick();
		final ListView hotlines = (ListView) openNext(centre, VMActivitySPCenterHotLine.class).findViewById(R.id.lv_sp_hotline);
		assertEquals("救援热线", row(hotlines, 0, R.id.tv_sp_hotline_title));
		assertEquals("4008001234", row(hotlines, 0, R.id.tv_sp_hotline_tel));
		centre.findViewById(R.id.ll_sp_team).performClick();
		final ListView team = (ListView) openNext(centre, VMActivitySPCenterTeam.class).findViewById(R.id.lv_sp_team);
		assertEquals("王师傅", row(team, 0, R.id.tv_sp_team_name));
		assertEquals("十年维修经验", row(team, 0, R.id.tv_sp_team_brief));
	}

	@Test
	public void roadsideHelpSentIsListedWithItsRecordAndAnEmptyFormRefused() throws Exception {
		registerWithVehicle("zhaolei");
		final VMActivityOtherSPCenter centre = enrolled("zhaolei");
		final ActivityController<? extends Activity> help = listScreen(centre, R.id.ll_sp_help, VMActivitySPCenterHelp.class);
		help.get().findViewById(R.id.cib_rightBtn).performClick();
		final VMActivitySPCenterhelpInsert form = openNext(help.get(), VMActivitySPCenterhelpInsert.class);
		// Sending an empty form is refused with the VehicleNoNull toast, and the form stays open.
		form.findViewById(R.id.cib_rightBtn).performClick();
		assertEquals(form.getString(R.string.VMSessionCommitInputError_VehicleNoNull), toast());
		assertFalse(form.isFinishing());

		type(form, R.id.et_sp_car_num, "京A12345");
		// Row 2 of the help-kind menu is the one the record later shows as SpSuccorKindTyreBlast.
		pick(form, R.id.btn_sp_help_kind, VMActivityMenu.class, R.id.menu_list, 2);
		type(form, R.id.et_sp_linkman, "赵磊");
		type(form, R.id.et_sp_phone, "13900139000");
		type(form, R.id.mactv_sp_remark_info, "左前轮爆胎");
		form.findViewById(R.id.cib_rightBtn).performClick();
		// Sending completes asynchronously, so the test waits for the form to finish before
		// leaving the list.
		await(() -> form.isFinishing() ? true : null);
		back(help);

		final Activity listed = list(centre, R.id.ll_sp_help, VMActivitySPCenterHelp.class);
		((ListView) listed.findViewById(R.id.list_record)).performItemClick(null, 0, 0);
		final VMActivitySPCenterHelpRecord record = openNext(listed, VMActivitySPCenterHelpRecord.class);
		assertEquals(record.getString(R.string.SpSuccorKindTyreBlast), text(record, R.id.tv_sp_help_kind));
		assertEquals("赵磊", text(record, R.id.tv_sp_linkman));
		assertEquals("左前轮爆胎", text(record, R.id.tv_sp_remark_info));
	}

	/** Books on the list's form for the date chosen in its picker. */
	private void book(Activity centre, int tile, Class<? extends Activity> screen, int day) throws Exception {
		final ActivityController<? extends Activity> list = listScreen(centre, tile, screen);
		list.get().findViewById(R.id.cib_rightBtn).performClick();
		final VMActivitySPCenterRepairMaintainInsert form = openNext(list.get(), VMActivitySPCenterRepairMaintainInsert.class);
		type(form, R.id.et_sp_car_num, "京A12345");
		type(form, R.id.et_sp_linkman, "赵磊");
		type(form, R.id.et_sp_phone, "13900139000");
		form.findViewById(R.id.btn_sp_appoint_time).performClick();
		final ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		((DatePicker) picker.getView().findViewById(R.id.date_picker)).updateDate(2030, 5, day);
		((TimePicker) picker.getView().findViewById(R.id.time_picker)).setHour(9);
		((TimePicker) picker.getView().findViewById(R.id.time_picker)).setMinute(30);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's click handler set the booked time on the form before it is
		// sent.
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.cib_rightBtn).performClick();
		await(() -> form.isFinishing() ? true : null);
		back(list);
	}

	@Test
	public void repairAndMaintenanceBookedForADateAreListed() throws Exception {
		registerWithVehicle("sunyan");
		final VMActivityOtherSPCenter centre = enrolled("sunyan");
		book(centre, R.id.ll_sp_repair, VMActivitySPCenterRepair.class, 3);
		book(centre, R.id.ll_sp_maintains, VMActivitySPCenterMaintain.class, 4);

		// Each list is opened anew, so it shows the booking made for that date.
		assertEquals("2030-06-03 09:30", firstRow(list(centre, R.id.ll_sp_repair, VMActivitySPCenterRepair.class), R.id.tv_time));
		assertEquals("2030-06-04 09:30", firstRow(list(centre, R.id.ll_sp_maintains, VMActivitySPCenterMaintain.class), R.id.tv_time));
	}
}

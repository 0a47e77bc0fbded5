package rocket.vehiclemgr.android.ui_activity.user;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgrMenu;

/** The vehicle screens as a user works them: registering, adding and opening a vehicle. */
public abstract class VehicleJobsBase extends JobsTestBase {

	protected static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	protected static String row(ListView list, int position, int view) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
	}

	/** Opens the picker a button starts, clicks its rows and hands its answer back. */
	protected void pick(Activity screen, int button, Class<? extends Activity> picker, int list, int... rows) {
		screen.findViewById(button).performClick();
		// Peeked, not taken, so openNext still finds it. The answer is then sent back for this
		// same request.
		final Intent request = shadowOf(screen).peekNextStartedActivity();
		final Activity opened = openNext(screen, picker);
		// All rows are clicked on the same list, in order. The type picker expands its list on the
		// first click.
		for (int position : rows)
			((ListView) opened.findViewById(list)).performItemClick(null, position, position);
		// Handed back as RESULT_OK with whatever data the picker set.
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(opened).getResultIntent());
	}

	/** A type from the catalogue (the first group's first type), a gearbox, a fuel, size and price. */
	protected void fillVehicle(Activity screen) {
		pick(screen, R.id.btn_vehicletype, VMActivityVehicleType.class, R.id.list_vehicle_type, 0, 1);
		pick(screen, R.id.btn_gearboxtype, VMActivityMenu.class, R.id.menu_list, 1);
		pick(screen, R.id.btn_fueltype, VMActivityMenu.class, R.id.menu_list, 3);
		type(screen, R.id.et_ed, "1.4");
		type(screen, R.id.et_fuelprice, "7.5");
	}

	protected void registerWithVehicle(String login) throws InterruptedException {
		register(login, "secret88");
		final VMActivityVehicleReg reg = open(VMActivityVehicleReg.class);
		fillVehicle(reg);
		reg.findViewById(R.id.cib_rightBtn).performClick();
		// A complete vehicle closes the registration screen.
		assertTrue(reg.isFinishing());
	}

	/** "My vehicles", its Add button, the editor filled and saved. */
	protected void addVehicle(String plate) {
		final VMActivityVehicleMgr mgr = open(VMActivityVehicleMgr.class);
		mgr.findViewById(R.id.ib_proc0).performClick();
		final VMActivityVehicleEdit edit = openNext(mgr, VMActivityVehicleEdit.class);
		fillVehicle(edit);
		// The plate tells the vehicles apart in the list and in the side menu.
		type(edit, R.id.et_curdist, "500");
		type(edit, R.id.et_vehicleno, plate);
		edit.findViewById(R.id.cib_rightBtn).performClick();
		assertTrue(edit.isFinishing());
	}

	protected VMActivityVehicleEdit openVehicle(int position) {
		final VMActivityVehicleMgr mgr = open(VMActivityVehicleMgr.class);
		((ListView) mgr.findViewById(R.id.list_vehicle)).performItemClick(null, position, position);
		return openNext(mgr, VMActivityVehicleEdit.class);
	}

	protected ListView myVehicles() {
		return (ListView) open(VMActivityVehicleMgr.class).findViewById(R.id.list_vehicle);
	}

	/** The title of the side menu's vehicle row. */
	protected String currentVehicle() {
		// The vehicle row is found through its change button's parent. Its title names the current
		// vehicle.
		final View row = (View) open(VMActivityMgrMenu.class).findViewById(R.id.tv_change_vehicle).getParent();
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	/** Logs in with an account whose vehicle is complete: the login screen closes. */
	protected void logInAgain(String login) throws InterruptedException {
		final VMActivityUserLogin screen = open(VMActivityUserLogin.class);
		type(screen, R.id.et_username, login);
		type(screen, R.id.et_password, "secret88");
		screen.findViewById(R.id.btn_login).performClick();
		// The login screen closing is the success sign here.
		await(() -> screen.isFinishing() ? true : null);
		// No screen is started, unlike a new account that is sent on to register its vehicle.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}

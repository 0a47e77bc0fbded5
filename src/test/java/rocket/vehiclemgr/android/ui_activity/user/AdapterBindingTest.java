/*
 * Registers an account with a vehicle, adds a second vehicle, and opens that vehicle's device
 * screen to start a Bluetooth search. A device is then announced through an ACTION_FOUND broadcast
 * and bound from the device list. Once the connect progress dialog closes, the second vehicle must
 * be current. After a fresh login, its edit screen must still show the bound device.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fji.feop.fdsnvs.R;

/**
 * Binding an adapter, in a class of its own: the engine starts once a JVM, and its Bluetooth
 * search listens for found devices on the application of the first test.
 */
public class AdapterBindingTest extends VehicleJobsBase {

	@Test
	public void adapterFoundBySearchIsBoundToTheSecondVehicleWhichBecomesCurrent() throws Exception {
		registerWithVehicle("liuyang");
		addVehicle("沪B67890");
		final VMActivityVehicleEdit edit = openVehicle(1);
		edit.findViewById(R.id.btn_devicebind).performClick();
		final VMActivityVehicleDevice device = openNext(edit, VMActivityVehicleDevice.class);
		device.findViewById(R.id.btn_search).performClick();

		// getRemoteDevice gives a device for the address, and the shadow gives it the name that
		// the bind text shows later.
		final BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1D:A5:68:98:8B");
		shadowOf(found).setName("OBDII");
		// The broadcast is sent on the application from RuntimeEnvironment, and the search's
		// receiver hears it there.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		final ListView list = (ListView) device.findViewById(R.id.list_device);
		// The lambda yields null until the found device is listed.
		await(() -> list.getAdapter().getCount() > 0 ? true : null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_bind).performClick();
		// This waits until the dialog no longer shows; the lambda yields null while it is up.
		await(() -> device.connectProgressDialog.isShowing() ? null : true);
		assertEquals("沪B67890", currentVehicle());

		logInAgain("liuyang");
		// The bound text joins name and address with a colon, with dashes in place of the
		// address's colons, and it survives logging in again.
		assertEquals("OBDII:00-1D-A5-68-98-8B", text(openVehicle(1), R.id.tv_devicebind));
	}
}

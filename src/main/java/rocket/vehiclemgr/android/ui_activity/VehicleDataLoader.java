/*
 * Runs on a background thread to fill a FuelInfoPanel's fields from the controller: the current
 * vehicle id, several last monitor item values and one average value, the watch typeface, and the
 * current drive, fuel and search tour info. It then posts message 0 to the panel's handler so the
 * UI side can read those fields. The panel's handler, driveInfo, fuelInfo and tourInfo must
 * already exist before start, because this thread clears and refills them rather than creating
 * them.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;

class VehicleDataLoader extends Thread {
	final FuelInfoPanel panel;

	VehicleDataLoader(FuelInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		super.run();
		// Prepares a Looper for this worker thread; loop is never called, so no messages are
		// processed on it.
		Looper.prepare();
		panel.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		// Each value gets a fresh object that the controller fills in place; the item ids are
		// passed exactly as given.
		panel.temperatureValue = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(panel.vehicleUuid, 1040,
				panel.temperatureValue);
		panel.voltageValue = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(panel.vehicleUuid, 1135,
				panel.voltageValue);
		panel.vehicleSpeedValue = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(panel.vehicleUuid, 1051,
				panel.vehicleSpeedValue);
		panel.remainingFuelValue = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(panel.vehicleUuid, 1099,
				panel.remainingFuelValue);

		panel.currentSpeedValue = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(panel.vehicleUuid, 1052,
				panel.currentSpeedValue);

		panel.averageSpeedValue = new OLMonitorItemValue();
		// Uses the same item id as currentSpeedValue but reads it through the average getter
		// instead of the last-value getter.
		OLMgrCtrl.GetCtrl().mMgrDR.GetAVGMonitorItemValue(panel.vehicleUuid, 1052,
				panel.averageSpeedValue);

		panel.watchTypeface = OLMgrCtrl.GetCtrl().getWatchTypeface();
		panel.driveInfo.Clear();
		OLMgrCtrl.GetCtrl().mMgrDR.GetCurTourInfo(panel.vehicleUuid, panel.driveInfo);

		panel.fuelInfo.Clear();
		OLMgrCtrl.GetCtrl().mMgrFuel.GetCurTourInfo(panel.vehicleUuid, panel.fuelInfo);

		panel.tourInfo.Clear();
		OLMgrCtrl.GetCtrl().mMgrDR.GetSearchTours(panel.vehicleUuid, panel.tourInfo);

		// Sent last, so every field is assigned before the handler runs; the message carries a
		// null obj.
		panel.handler.obtainMessage(0, null).sendToTarget();
	}
}

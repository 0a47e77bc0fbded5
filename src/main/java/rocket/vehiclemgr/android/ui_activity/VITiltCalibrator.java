/*
 * Waits for sensor updates while the device settles, then uses the current display rotation to
 * compute a vertical tilt angle. It stores that angle in settings and OrientationTracker, stops
 * the tilt helper and dismisses the calibration dialog.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.Display;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.OrientationTracker;
import rocket.vehiclemgr.android.SensorUpdateListener;

class VITiltCalibrator implements SensorUpdateListener {
    final VMActivityMgrVI vi;
    private int tickCount;

    VITiltCalibrator(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
        tickCount = 0;
    }

    @Override
    public void onUpdate() {
        tickCount++;
        // Nothing happens for the first 99 updates; the angle is taken on the 100th and on any
        // later update that still arrives.
        if (tickCount >= 100) {
            // The display comes from the static VMActivityMgr.instance, which must be set at this
            // point.
            Display display = VMActivityMgr.instance.getWindowManager().getDefaultDisplay();
            int rotation = display.getOrientation();
            int tiltAngle = vi.tiltHelper.getTiltAngle(rotation);
            OLMgrCtrl.GetCtrl().SettingSetVehicleVerticalTiltValue(tiltAngle);
            OrientationTracker.setScreenRotation(tiltAngle);

            vi.tiltHelper.stop();
            vi.correctingDialog.dismiss();
        }
    }
}

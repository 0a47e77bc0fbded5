/*
 * Each sensor event refreshes the full-screen activity's orientation, stores the negated first
 * sensor value, normalized, as its heading, and then redraws the direction display.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorRotationListener
implements SensorEventListener
{
	final VMActivityCurInfoFullScreen activity;

	SensorRotationListener(VMActivityCurInfoFullScreen vmactivitycurinfofullscreen) {
		super();
		activity = vmactivitycurinfofullscreen;
	}

	public void onAccuracyChanged(Sensor sensor, int i) {
	}

	public void onSensorChanged(SensorEvent sensorevent) {
		activity.updateOrientation();
		float f = -1F * sensorevent.values[0];
		activity.heading = activity.normalizeAngle(f);
		activity.updateDirection();
	}
}

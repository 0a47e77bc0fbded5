/*
 * Sensor callback that reads roll, tilt and compass angles for the current display orientation and
 * writes them into the board view's fields, calling the matching update method after each value is
 * set.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import rocket.vehiclemgr.android.SensorUpdateListener;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

class MeterBoardOrientationListener implements SensorUpdateListener {

	final VMMeterBoardView view;

	MeterBoardOrientationListener(VMMeterBoardView meterBoardView) {
		view = meterBoardView;
	}

	@Override
	public void onUpdate() {

		// The orientation is read again on every update, so the angles follow screen rotation.
		int orientation = VMActivityMgr.instance.getWindowManager()
				.getDefaultDisplay().getOrientation();

		view.tempValue = view.tiltSensor.getRollAngle(orientation);
		view.speedValue = view.tiltSensor.getTiltAngle(orientation);
		view.updateSpeed();
		view.updateTemp();

		view.heading = view.tiltSensor.getCompassAngle(orientation);
		view.updateHeading();
	}
}

/*
 * Single-method callback that OrientationTracker calls after each accelerometer or magnetometer
 * sample and on refresh.
 */
package rocket.vehiclemgr.android;

public interface SensorUpdateListener
{
	public void onUpdate();
}

/*
 * Single-method callback for gyroscope angle updates; the tracker calls onUpdate after integrating
 * a sample.
 */
package rocket.vehiclemgr.android;

public interface GyroUpdateListener
{
	public void onUpdate();
}

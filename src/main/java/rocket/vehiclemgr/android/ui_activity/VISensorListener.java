/*
 * Passes accelerometer-style x, y, z values to the vehicle-info activity's shake handler, but only
 * while changeSkinOnShake is enabled.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class VISensorListener implements SensorEventListener {
    final VMActivityMgrVI vi;

    VISensorListener(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (vi.changeSkinOnShake == true) {
            // Values are read by index: 0 is x, 1 is y and 2 is z.
            float z = event.values[2];
            float x = event.values[0];
            float y = event.values[1];
            vi.onShake(x, y, z);
        }
    }
}

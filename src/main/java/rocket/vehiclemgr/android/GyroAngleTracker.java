/*
 * Integrates gyroscope angular rates into running rotation angles about the device's three axes,
 * which are read back in degrees. start registers with the default gyroscope at game rate and sets
 * active only if one exists. Each later sample adds rate times elapsed time to the stored radians.
 * reset zeroes the angles and the last timestamp, so the next sample only sets a new baseline.
 * stop unregisters the listener and resets.
 */
package rocket.vehiclemgr.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GyroAngleTracker implements SensorEventListener
{
	private Context context;
	
	private SensorManager sensorManager;
	private Sensor gyroscope;
	private long lastTimestamp;
	/**
	 * Accumulated rotation in radians about X, Y and Z, in the order of the sensor's values array.
	 */
	private double[] angles = new double[3];
	
	//刷新率
	private long lastUpdate = 0;
	
	//状态
	private boolean active = false;
	public boolean isActive(){return active;}
	
	private GyroUpdateListener listener = null;
	
	public GyroAngleTracker(Context cxt)
	{
		context = cxt;
	}
	
	/*
	 * 启动
	 */
	public void start()
	{
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		if(gyroscope != null)
		{
			sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
			active = true;
		}
		else
		{
			// With no gyroscope the manager is dropped and active stays false, which callers check
			// through isActive before using the angles.
			sensorManager = null;
		}
		
	}
	
	/*
	 * 停止
	 */
	public void stop()
	{
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(this);
		}
		sensorManager = null;
		gyroscope = null;
		// reset runs here too, so a later start begins from zero angles and a fresh baseline
		// timestamp.
		reset();
		active = false;
	}
	
	/*
	 * 校正陀螺仪
	 */
	public void reset()
	{
		lastTimestamp = 0;
		for(int i = 0; i < angles.length; i++){
			angles[i] = 0.0;
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE)
		{				
			// The first sample after start or reset has no previous timestamp, so it only records
			// one and adds nothing.
			if(lastTimestamp != 0)
			{				
				//线性累积
				final double NS2S = 1.0f / 1000000000.0f;
				// Event timestamps are in nanoseconds. For example, samples 20,000,000 ns apart
				// give dT = 0.02 s, so a rate of 1.5 rad/s about X adds 0.03 rad.
				double dT = (event.timestamp - lastTimestamp) * NS2S;
			
				//求delta角
				double deltaRotationVectorAngleX = event.values[0] * dT;
				double deltaRotationVectorAngleY = event.values[1] * dT;
				double deltaRotationVectorAngleZ = event.values[2] * dT;
				
				//累积到总角度
				angles[0] += deltaRotationVectorAngleX;
				angles[1] += deltaRotationVectorAngleY;
				angles[2] += deltaRotationVectorAngleZ;
				
				float gX = (float)Math.toDegrees(angles[0]);
				float gY = (float)Math.toDegrees(angles[1]);
				float gZ = (float)Math.toDegrees(angles[2]);
				
				//通知更新
				if(lastUpdate == 0)
				{
					lastUpdate = System.currentTimeMillis();
				}
				if(System.currentTimeMillis() - lastUpdate > 1000)
				{
					lastUpdate = System.currentTimeMillis();
				}
				
				if(listener != null)
				{
					listener.onUpdate();
				}
			}
			
			lastTimestamp = event.timestamp;
		}
	}

	/*
	 * 获取角度X
	 */
	public float getAngleX()
	{
		// Each getter converts the stored radians when called; for example, 0.5 rad reads as about
		// 28.6 degrees.
		return (float)Math.toDegrees(angles[0]);
	}
	
	/*
	 * 获取角度Y
	 */
	public float getAngleY()
	{
		return (float)Math.toDegrees(angles[1]);
	}
	
	/*
	 * 获取角度Z
	 */
	public float getAngleZ()
	{
		return (float)Math.toDegrees(angles[2]); 
	}
	
}

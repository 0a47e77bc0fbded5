/*
 * Turns low-pass filtered accelerometer and magnetometer readings into three angles in degrees: a
 * tilt (getTiltAngle), a compass-style angle (getCompassAngle) and a 0 to 360 heading
 * (getRollAngle). Each getter takes an orientation from 0 to 3 and remaps the matrix from
 * SensorManager.getRotationMatrix to suit that placement and the static screenRotation, then reads
 * getOrientation. Tilt, and compass when its own gyroscope tracker is active, can switch after
 * more than 50 calls to a stored sensor baseline shifted by integrated gyroscope angles, re-taken
 * periodically. Counters, baselines and lastRotation are shared, so a rotation change seen by any
 * getter resets all.
 */
package rocket.vehiclemgr.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationTracker implements SensorEventListener
{
	private Context context;
	
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	
	private SensorUpdateListener callback;
	
	//加速度计实时数据
	private float[] gravity = new float[3];
	//磁力计实时数据
	private float[] geomagnetic = new float[3];
	//旋转矩阵
	private float[] rotationMatrix = new float[9];
	//重映射之后的旋转矩阵
	private float[] remappedMatrix = new float[9];
	//角度
	private float[] angles = new float[3];
	//旋转角度
	public static int screenRotation = -90;
	
	//虚拟水平仪
	private float[] flatAngles = new float[3];
	/**
	 * Degrees from the last getRollAngle call; the tilt and compass paths fill their own arrays,
	 * so the three readings don't overwrite each other.
	 */
	private float[] uprightAngles = new float[3];
	/**
	 * Set by start. When true, remaps and results follow screenRotation and the gyroscope paths
	 * may run; getTiltAngle clears it briefly to read an uncorrected angle.
	 */
	private boolean portrait = true;
	
	//上一次设置的旋转角度
	private int lastRotation = screenRotation;
	//是否启用
	private boolean enabled = false;
	//已稳定计数
	private int flatCount = 0;
	//稳定时的角度
	private int flatValue = 65536; 
	private long flatTime = 0;
	//陀螺仪
	private GyroAngleTracker gyroFlat;
	
	//上一次设置的放置方式
	private int lastOrientation = -1;
	//已稳定计数
	private int uprightCount = 0;
	//稳定时的角度
	private int uprightValue = 65536; 
	private long uprightTime = 0;
	
	//陀螺仪
	private GyroAngleTracker gyroUpright;
	/**
	 * Orientation last passed to getCompassAngle; -1 makes the first call reset the compass state.
	 */
	private int lastMode = -1;
	
	/**
	 * 1 while getCompassAngle reports the gyroscope-shifted baseline, 0 while it reports the
	 * sensor angle directly.
	 */
	private int state = 0;
	
	long lastTimestamp = 0;
	
	/**
	 * Creating the tracker registers nothing; sensors are only taken in start.
	 */
	public OrientationTracker(Context cxt)
	{
		context = cxt;
		gyroFlat = new GyroAngleTracker(cxt);
		gyroUpright = new GyroAngleTracker(cxt);
	}
	
	public void setCallback(SensorUpdateListener listener)
	{
		callback = listener;
	}
	
	/*
	 * 设置旋转角度
	 */
	public static void setScreenRotation(int rotation)
	{
		screenRotation = rotation;
	}
	
	/*
	 * 开始监听
	 */
	public void start(boolean plt)
	{
		portrait = plt;
		
		//获取服务
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager != null)
		{
			//获取加速度计传感器
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			//获取磁力计传感器
			magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}
		
		//监听传感器
		if(accelerometer != null && magnetometer != null)
		{
			// Both sensors are needed because getRotationMatrix combines gravity with the magnetic
			// field; only the flat gyroscope tracker is started alongside them.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
			enabled = true;
			gyroFlat.start();
		}
		else
		{
			// Without either sensor the tracker stays disabled, so every getter returns 0 and
			// refresh does nothing.
			sensorManager = null;
			accelerometer = null;
			magnetometer = null;
			enabled = false;
		}
	}
	
	/*
	 * 停止监听
	 */
	public void stop()
	{
		// Undoes start, including the flat gyroscope tracker. The filtered gravity and field
		// values are kept, so a restart begins from them.
		gyroFlat.stop();
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(this);
		}
		
		sensorManager = null;
		accelerometer = null;
		magnetometer = null;
		enabled = false;
	}
	
	/*
	 * 立即通知一次
	 */
	public void refresh()
	{
		// Tells the callback at once with the last readings, as a new sample would; nothing
		// happens while stopped.
		if(enabled && callback != null)
		{
			callback.onUpdate();
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if(enabled)
		{
			if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			{
				// Magnetic field samples are stored unfiltered, replacing the last one.
				geomagnetic[0] = event.values[0];
				geomagnetic[1] = event.values[1];
				geomagnetic[2] = event.values[2];
			}
			if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{
				//低通滤波
				gravity[0] = gravity[0] * 0.8f + event.values[0] * 0.19999999f;
				// Each accelerometer sample moves gravity 20% of the way toward the new reading.
				// For example, a stored 0 and a reading of 9.8 give about 1.96, then about 3.53 on
				// the next equal reading. The filter starts from zero, so early samples under-read
				// gravity.
				gravity[1] = gravity[1] * 0.8f + event.values[1] * 0.19999999f;
				gravity[2] = gravity[2] * 0.8f + event.values[2] * 0.19999999f;
			}
			
			if(callback != null)
			{
				// The callback fires on every sample of either sensor, not only once both have
				// updated.
				callback.onUpdate();
			}
		}
	}
	
	/*
	 * 获取虚拟方向仪角度
	 */
	public int getCompassAngle(int orientation)
	{
		int angle = 0;
		
		if(!enabled)
		{
			return 0;
		}
		
		//改变摆放方式
		if(lastMode != orientation)
		{
			// A new orientation restarts the upright count and baseline and zeroes the upright
			// gyroscope tracker.
			lastMode = orientation;
			uprightCount = 0;
			uprightTime = System.currentTimeMillis();
			gyroUpright.reset();
			uprightValue = 0x10000;
			state = 0;
		}
		
		//改变旋转角度
		if(lastRotation != screenRotation)
		{
			// A screen rotation change resets both the flat and the upright state. getTiltAngle
			// and getRollAngle hold the same block, so whichever getter sees the change first does
			// the reset.
			lastRotation = screenRotation;
			flatCount = 0;
			flatValue = 0x10000; 
			flatTime = System.currentTimeMillis();
			gyroFlat.reset();
			
			uprightCount = 0;
			uprightValue = 0x10000; 
			uprightTime = System.currentTimeMillis();
			gyroUpright.reset();
			
			state = 0;
		}
		
		// angleRec is the sensor-only angle. It is computed on every call, even on the gyroscope
		// path, because it decides when the baseline is re-taken.
		int angleRec = computeAngles(orientation);
		
		// The gyroscope path needs more than 50 calls, an active upright gyroscope tracker,
		// portrait true and a sensor angle within 10 degrees of zero. Once state is 1, later calls
		// stay on the path until a re-take.
		if(state == 1 || (uprightCount > 50 && gyroUpright.isActive() && portrait && (Math.abs(angleRec) < 10)))
		{
			if(state == 0)
			{
				// Entering the path sets the count to 51, so the re-take thresholds below count
				// from there.
				uprightCount = 51;
			}
			state = 1;
			
			//横屏模式下采用陀螺仪和磁力计混合
			angle = uprightValue;
			// With screenRotation near ±90 the Z gyroscope angle is added for every orientation.
			// Otherwise orientation 0 subtracts Y, 1 subtracts X, 2 adds Y and 3 adds X.
			switch(orientation)
			{
			case 0:
			{
				if(Math.abs(Math.abs(lastRotation) - 90) < 45)
				{
					angle += gyroUpright.getAngleZ();
				}
				else
				{
					angle -= gyroUpright.getAngleY();
				}
				break;
			}
			case 1:
			{
				if(Math.abs(Math.abs(lastRotation) - 90) < 45)
				{
					angle += gyroUpright.getAngleZ();
				}
				else
				{
					angle -= gyroUpright.getAngleX();
				}
				break;
			}
			case 2:
			{
				if(Math.abs(Math.abs(lastRotation) - 90) < 45)
				{
					angle += gyroUpright.getAngleZ();
				}
				else
				{
					angle += gyroUpright.getAngleY();
				}
				break;
			}
			case 3:
			{
				if(Math.abs(Math.abs(lastRotation) - 90) < 45)
				{
					angle += gyroUpright.getAngleZ();
				}
				else
				{
					angle += gyroUpright.getAngleX();
				}
				break;
			}
			default:break;
			
			}
			
			uprightCount++;
			
			// Since && binds tighter than ||, the baseline is re-taken after more than 600 calls
			// once the sensor angle is near zero, or after more than 2000 calls regardless. state
			// then drops to 0, so the next call reports a fresh sensor angle.
			if(uprightCount > 600 && Math.abs(angleRec) < 10 || uprightCount > 2000)
			{
				uprightCount = 0;
				uprightTime = System.currentTimeMillis();
				gyroUpright.reset();
				uprightValue = 0;
				state = 0;
			}
			
		}
		else
		{
			// Off the gyroscope path, the sensor angle is returned directly and the gyroscope
			// tracker is kept zeroed, so its deltas count only from the moment the path starts.
			state = 0;
			
			gyroUpright.reset();
			uprightCount++;
			uprightValue = angleRec;
			angle = uprightValue;
		}
		
		return angle;
	}
	
	/**
	 * Fills angles with azimuth, pitch and roll in degrees and returns adjustAngle's reading. The
	 * arrays are zeroed first, so an orientation outside 0 to 3 skips the remap and leaves
	 * remappedMatrix all zero.
	 */
	private int computeAngles(int orientation)
	{
		//初始化
		for(int i = 0; i < 9; i++)
		{
			rotationMatrix[i] = 0;
			remappedMatrix[i] = 0;
		}
		for(int i = 0; i < 3; i++)
		{
			angles[i] = 0;
		}
		
		//计算旋转矩阵
		SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
		//元数据的图像坐标系X轴、Y轴、Z轴与屏幕相同
		//X轴的方向和手机屏幕平行且向右
		//Y轴的方向和手机屏幕平行且向上
		//Z轴的方向和手机屏幕垂直
		switch(orientation)
		{
		// Each orientation picks the axis pair passed to remapCoordinateSystem. The first branch
		// of each case applies only when portrait is true and screenRotation is within 45 of ±90.
		case 0:
		{
			//横屏模式下
			if(portrait && Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				//数据不变
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
			}
			break;
		}
		case 1:
		{
			//横屏模式下
			if(portrait && Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_Z, remappedMatrix);
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
			}
			break;
		}
		case 2:
		{
			//横屏模式下
			if(portrait && Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
			}
			break;
		}
		// Orientation 3 also checks isUpsideDown to choose the sign of the Z axis.
		case 3:
		{
			//横屏模式下
			if(portrait && Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//横屏反向
				if(isUpsideDown())
				{
					//矩阵重映射，调整轴的方向到此设备
					SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_Z, remappedMatrix);
				}
				else
				{
					//矩阵重映射，调整轴的方向到此设备
					SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_Z, remappedMatrix);
				}
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
			}
			break;
		}
		default:break;
		}
		
		
		//获取三个角度
		SensorManager.getOrientation(remappedMatrix, angles);
		
		//转换为角度制
		angles[0] = (float)Math.toDegrees(angles[0]);
		angles[1] = (float)Math.toDegrees(angles[1]);
		angles[2] = (float)Math.toDegrees(angles[2]);
		
		//返回角度
		
		return adjustAngle(orientation);
	}
	
	//计算虚拟方向仪角度
	private int adjustAngle(int orientation)
	{
		int angle = 0;
		
		if(enabled)
		{
			
			
			int angles1 = (int)(angles[0]);
			int angles2 = (int)(angles[1]);
			int angles3 = (int)(angles[2]);
			
			switch(orientation)
			{
			case 0:
			case 2:
			{
				// Orientations 0 and 2 use the roll folded into -90..90; for example, 150 becomes
				// -30 and -120 becomes 60.
				angle = (int)angles[2];
				//限制在-90到90之间
				if(angle < -90)
				{
					angle += 180;
				}
				else if(angle > 90)
				{
					angle -= 180;
				}
				
				// By precedence this means (portrait and screenRotation not near ±90) or
				// orientation 2. For example, orientation 0 with portrait true and rotation 0
				// turns 30 into -30.
				if(portrait && Math.abs(Math.abs(lastRotation) - 90) >= 45 || orientation == 2)
				{
					angle = -angle;
				}
				break;
			}
			case 1:
			case 3:
			{
				// Orientations 1 and 3 return the raw roll unless portrait is true with
				// screenRotation near ±90.
				angle = (int)angles[2];
				
				//横屏模式下
				if(portrait && Math.abs(Math.abs(lastRotation) - 90) < 45)
				{
					// When the filtered Z gravity is under 3 in magnitude, the pitch is used: with
					// roll up to 90 it becomes pitch minus 90, otherwise 90 minus pitch. For
					// example, pitch 20 with roll 40 gives -70. Otherwise the roll moves 90 toward
					// zero, so 120 becomes 30 and -100 becomes -10.
					if(Math.abs(gravity[2]) < 3)
					{
						angle = (int)(angles[1]);
						if(angles3 <= 90)
						{
							angle -= 90;
						}
						else
						{
							angle = 90 - angle;
						}
					}
					else
					{
						if(angle > 0)
						{
							angle -= 90;
						}
						else
						{
							angle += 90;
						}
					}
					
					// The sign flips when the filtered Z gravity is negative.
					if(isUpsideDown())
					{
						angle = -angle;
					}
				}
				break;
			}
			default:break;
			}
		
		}
		
		
		return angle;
	}
	
	/*
	 * 获取虚拟水平仪角度
	 */
	public int getTiltAngle(int orientation)
	{
		int angle = 0;
		if(!enabled)
		{
			return 0;
		}
		
		//改变摆放方式，计数归零，陀螺仪归零，角度归零
		if(lastOrientation != orientation)
		{
			// A new orientation restarts only the flat count, baseline and gyroscope tracker; the
			// upright state is untouched.
			lastOrientation = orientation;
			flatCount = 0;
			flatTime = System.currentTimeMillis();
			gyroFlat.reset();
			flatValue = 0x10000; 
		}
		
		//改变旋转角度，计数归零，陀螺仪归零，角度归零
		if(lastRotation != screenRotation)
		{
			lastRotation = screenRotation;
			flatCount = 0;
			flatTime = System.currentTimeMillis();
			gyroFlat.reset();
			flatValue = 0x10000; 
			
			uprightCount = 0;
			uprightValue = 0x10000; 
			uprightTime = System.currentTimeMillis();
			gyroUpright.reset();
			
			state = 0;
		}
		
		//通过陀螺仪计算角度
		if(flatCount > 50 && gyroFlat.isActive() && portrait)
		{
			angle = flatValue;
			switch(orientation)
			{
			case 0:
			{
				angle -= gyroFlat.getAngleX();
				break;
			}
			case 1:
			{
				angle += gyroFlat.getAngleY();
				break;
			}
			case 2:
			{
				angle += gyroFlat.getAngleX();
				break;
			}
			case 3:
			{
				angle -= gyroFlat.getAngleY();
				break;
			}
			default:break;
			
			}
			
			flatCount++;
			
			//不做旋转修正，计算当前角度
			portrait = false;
			int flatRec = computeFlatAngle(orientation);
			portrait = true;
			
			//如果范围在10以内，每600次，或每2000个脉冲重新归零
			if(flatCount > 600 && Math.abs(lastRotation - flatRec) < 10 || flatCount > 2000)
			{
				flatCount = 0;
				flatTime = System.currentTimeMillis();
				gyroFlat.reset();
				flatValue = angle;
			}
			
		}
		else
		{
			// Until the gyroscope path starts, each call returns the sensor angle and keeps the
			// gyroscope zeroed, so the first gyroscope call starts from the last sensor baseline.
			gyroFlat.reset();
			flatCount++;
			flatValue = computeFlatAngle(orientation);
			angle = flatValue;
		}
		
		return angle;
	}
	
	//除归一法
	private int computeFlatAngle(int orientation)
	{
		int angle = 0;
		
		// When enabled, fills flatAngles with a remap chosen by orientation alone, corrects the
		// pitch when face down and returns computeTilt's result; when disabled it returns 0.
		if(enabled)
		{
			//初始化
			for(int i = 0; i < 9; i++)
			{
				rotationMatrix[i] = 0;
				remappedMatrix[i] = 0; 
			}
			for(int i = 0; i < 3; i++)
			{
				flatAngles[i] = 0;
			}
		
			//计算旋转矩阵
			SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
			// 元数据的图像坐标系X轴、Y轴、Z轴与屏幕相同
			// X轴的方向和手机屏幕平行且向右
			// Y轴的方向和手机屏幕平行且向上
			// Z轴的方向和手机屏幕垂直
			switch(orientation)
			{
			case 0:
			{
				// 数据不变
				SensorManager.remapCoordinateSystem(rotationMatrix,
						SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
				break;
			}
			case 1:
			{
				SensorManager.remapCoordinateSystem(rotationMatrix,
						SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
				break;
			}
			case 2:
			{
				SensorManager.remapCoordinateSystem(rotationMatrix,
						SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
				break;
			}
			case 3:
			{
				SensorManager.remapCoordinateSystem(rotationMatrix,
						SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
				break;
			}
			default:break;
			}
			
			//获取三个角度
			SensorManager.getOrientation(remappedMatrix, flatAngles);
		
			//转换为角度制
			flatAngles[0] = (float)Math.toDegrees(flatAngles[0]);
			flatAngles[1] = (float)Math.toDegrees(flatAngles[1]);
			flatAngles[2] = (float)Math.toDegrees(flatAngles[2]);
			
			
			//倒置时修正俯仰角
			if(isUpsideDown())
			{
				// Face down, the pitch is mirrored about ±90 so it keeps counting past vertical;
				// for example, 30 becomes 150 and -30 becomes -150.
				if(flatAngles[1] > (float)0)
				{
					flatAngles[1] = (float)(180 - flatAngles[1]);
				}
				else
				{
					flatAngles[1] = (float)(-180 - flatAngles[1]);
				}
			}
			
			angle = computeTilt(orientation);
			
		}
		
		return angle;
	}
	
	//除归一法
	private int computeTilt(int orientation)
	{
		// Derives the tilt from the filtered gravity vector. al is the Z component clamped to
		// ±magnitude, and the sign of the pitch in flatAngles picks the side.
		int angle = 0;
		
		int mJaw = (int)flatAngles[1];	

		float x = gravity[0];
		float z = gravity[1];
		float g = gravity[2];
	
		float gxz = (float)Math.sqrt(x * x + z * z + g * g);
		float al = g > gxz ? gxz : g;
		al = al < -gxz ? -gxz : al;
		
		// 特殊处理除0
		if(gxz == 0)
		{
			// A zero vector, as before the first accelerometer sample, skips the division; al is
			// then 0, so the result is 0.
			if(mJaw <= 0)
			{
				angle = al >= 0 ? 0 : -90;
			}
			else
			{
				angle = al >= 0 ? 0 : 90;
			}
		}
		else
		{
			if(mJaw <= 0)
			{
				// With pitch at or below zero the result runs from 0 to -180. For example, gravity
				// (0, 6, 8) gives (8 - 10) / 10 * 90 = -18, and a Z of -8 gives -90 - 72 = -162.
				if(al >= 0)
				{
					// 0到-90
					angle = (int)((al - gxz) / gxz * 90);
				}
				else
				{
					// -90到-180
					angle = (int)(-90 + al / gxz * 90);
				}
			}
			else
			{
				// Positive pitch mirrors this into 0 to 180, so the same (0, 6, 8) gives 18.
				if(al >= 0)
				{
					// 90到0
					angle = (int)((gxz - al) / gxz * 90);
				}
				else
				{
					// 90到180
					angle = (int)(-al / gxz * 90 + 90);
				}
			}
		}
		//横屏修正
		if(portrait)
		{
			// With portrait true, screenRotation is subtracted; for example, -18 with rotation -90
			// gives 72. The wrap below keeps results in -180..180.
			angle -= lastRotation;
		}
		
		//要求angle从-180到180
		if(angle < -180)
		{
			angle += 360;
		}
		else if(angle > 180)
		{
			angle -= 360;
		}
		
		return angle;
	}
	
	//是否倒置
	private boolean isUpsideDown(){
		// Face down means the filtered Z gravity is negative; exactly zero counts as face up.
		return (gravity[2] < 0) ? true : false;
	}
	
	/*
	 * 获取虚拟横滚仪角度
	 */
	public int getRollAngle(int orientation)
	{
		int angle = 0;
		
		if(!enabled)
		{
			return 0;
		}
		
		//改变旋转角度，计数归零，陀螺仪归零，角度归零
		if(lastRotation != screenRotation)
		{
			lastRotation = screenRotation;
			flatCount = 0;
			flatValue = 0x10000; 
			flatTime = System.currentTimeMillis();
			gyroFlat.reset();
			
			uprightCount = 0;
			uprightValue = 0x10000; 
			uprightTime = System.currentTimeMillis();
			gyroUpright.reset();
			
			state = 0;
		}
		
		//初始化
		for(int i = 0; i < 9; i++)
		{
			rotationMatrix[i] = 0;
			remappedMatrix[i] = 0;
		}
		for(int i = 0; i < 3; i++)
		{
			uprightAngles[i] = 0;
		}
		
		//计算旋转矩阵
		SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
		//元数据的图像坐标系X轴、Y轴、Z轴与屏幕相同
		//X轴的方向和手机屏幕平行且向右
		//Y轴的方向和手机屏幕平行且向上
		//Z轴的方向和手机屏幕垂直
		switch(orientation)
		{
		// Unlike the other paths, this remap choice checks only screenRotation, not portrait.
		case 0:
		{
			//横屏模式下
			if(Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				//数据不变
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
			}
			break;
		}
		case 1:
		{
			//横屏模式下
			if(Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_Z, remappedMatrix);
			}
			else
			{
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
			}
			break;
		}
		case 2:
		{
			//横屏模式下
			if(Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
			}
			else
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
			}
			break;
		}
		case 3:
		{
			//横屏模式下
			if(Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				//矩阵重映射，调整轴的方向到此设备
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_MINUS_Z, remappedMatrix);
			}
			else
			{
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
			}
			break;
		}
		default:break;
		}
		
		
		//获取三个角度
		SensorManager.getOrientation(remappedMatrix, uprightAngles);
		
		//转换为角度制
		uprightAngles[0] = (float)Math.toDegrees(uprightAngles[0]);
		uprightAngles[1] = (float)Math.toDegrees(uprightAngles[1]);
		uprightAngles[2] = (float)Math.toDegrees(uprightAngles[2]);
		
		//返回角度
		angle = computeHeading(orientation);
		
		return angle;
		
		
	}
	
	private int computeHeading(int orientation)
	{
		int angle = 0;
		
		if(enabled)
		{	
			int angles1 = (int)(uprightAngles[0]);
			int angles2 = (int)(uprightAngles[1]);
			int angles3 = (int)(uprightAngles[2]);
			
			
			//xy平面为旋转平面
			angle = angles1+180-180;
			if(angle < 0)
			{
				angle += 360;
			}
			
			//横屏模式下
			if(Math.abs(Math.abs(lastRotation) - 90) < 45)
			{
				if(isUpsideDown())
				{
					if(orientation == 1 || orientation == 3)
					{
						// Face down in orientations 1 and 3 with screenRotation near ±90, the
						// heading turns by 180 and wraps; for example, 30 gives 210.
						angle -= 180;
						angle = (angle + 360) % 360;
					}
				}
			}
		
		}
		
		//控制在0~360
		return angle;
	}
	
}

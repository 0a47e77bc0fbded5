/*
 * Holds one sample spanning beginTime to endTime with an integer, a real and a point value; Clear
 * resets them all to zero or null.
 */
package com.syrozo.obd_logic_frame;

public class OLMonitorValueSample {
	public long beginTime;
	public long endTime;
	public int nValue;			// 整数
	public double dValue;		// 真数
	public OLShapePoint point;	// 坐标
	
	public OLMonitorValueSample() {
		beginTime = 0;
		endTime = 0;
		nValue = 0;
		dValue = 0.0;
		point = null;
	}
	
	public void Clear()
	{
		this.beginTime = 0;
		this.endTime = 0;
		this.nValue = 0;
		this.dValue = 0;
		this.point = null;
	}
}

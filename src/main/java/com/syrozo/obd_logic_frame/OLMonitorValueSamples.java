/*
 * Wraps an array of samples with one mvk and a start time. The first and last getters return null
 * when the array is null or empty.
 */
package com.syrozo.obd_logic_frame;

public class OLMonitorValueSamples {
	public int mvk;					// 数据类型
	public int beginTime;
	public OLMonitorValueSample samples[];

	public OLMonitorValueSamples() 
	{
		this.mvk = 0;
		this.beginTime = 0;
		this.samples = null;
	}
	
	public void Clear() {
		this.mvk = 0;
		this.beginTime = 0;
		this.samples = null;
	}

	public boolean isSampleValid() {
		return !(this.samples == null || this.samples.length <= 0);
	}
	
	public int getSampleCnt() {
		if (this.samples == null) {
			return 0;
		}
		
		return this.samples.length;
	}
	
	/**
	 * An index equal to the length, such as 3 for three samples, returns null.
	 */
	public OLMonitorValueSample getSampleByIdx(int idx) {
		if (idx < 0 || idx >= this.samples.length)
		{
			return null;
		}
		
		return samples[idx];
	}
	
	public OLMonitorValueSample getFirstSample() {
		if (isSampleValid() == false)
		{
			return null;
		}
		
		return this.samples[0];
	}
	
	public OLMonitorValueSample getLastSample() {
		if (isSampleValid() == false)
		{
			return null;
		}
		
		return this.samples[this.samples.length - 1];
	}

}

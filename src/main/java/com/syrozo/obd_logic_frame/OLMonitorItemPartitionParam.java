/*
 * Holds a minimum and a maximum OLMonitorValue, with flags for unbounded and open ends. Both value
 * references start as null.
 */
package com.syrozo.obd_logic_frame;

public class OLMonitorItemPartitionParam {
	public boolean isLimitlessMin;
	public boolean isLimitlessMax;

	public OLMonitorValue minValue;
	public OLMonitorValue maxValue;

	public boolean isMinOpenSection;
	public boolean isMaxOpenSection;

	public OLMonitorItemPartitionParam() {
		isLimitlessMin = false;
		isLimitlessMax = false;

		minValue = null;
		maxValue = null;

		isMinOpenSection = false;
		isMaxOpenSection = false;
	}

	/**
	 * Clear drops both value references instead of resetting the objects, so any other holder of
	 * those objects sees no change.
	 */
	public void Clear() {
		isLimitlessMin = false;
		isLimitlessMax = false;

		minValue = null;
		maxValue = null;

		isMinOpenSection = false;
		isMaxOpenSection = false;
	}
};

/*
 * Three short fields, startIdx, cnt and weightIdx, all reset to 0; because they are shorts, each
 * holds at most 32767.
 */
package com.syrozo.obd_logic_frame;

public class OLGeoWeightSection {
	public short startIdx;
	public short cnt;
	public short weightIdx;

	public OLGeoWeightSection() {
		startIdx = 0;
		cnt = 0;
		weightIdx = 0;
	}

	public void Clear() {
		startIdx = 0;
		cnt = 0;
		weightIdx = 0;
	}
};

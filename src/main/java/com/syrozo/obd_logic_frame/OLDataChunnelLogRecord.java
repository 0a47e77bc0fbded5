/*
 * Record of an OLUuid, a Date and an int size; Clear returns it to the constructor's null-and-zero
 * state.
 */
package com.syrozo.obd_logic_frame;

import java.util.Date;

public class OLDataChunnelLogRecord {
	public OLUuid uuid;
	public Date time;
	public int size;
	
	public OLDataChunnelLogRecord() {
		uuid = null;
		time = null;
		size = 0;
	}
	
	public void Clear() {
		uuid = null;
		time = null;
		size = 0;
	}
}

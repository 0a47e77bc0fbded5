/*
 * Describes a monitor item by itemId, valueMVK, title and unit; Clear restores the constructor's
 * zero-and-null state.
 */
package com.syrozo.obd_logic_frame;

public class OLMonitorItem {
	public int itemId;
	public int valueMVK;

	public String title;
	public String unit;

	public OLMonitorItem() {
		itemId = 0;
		valueMVK = 0;

		title = null;
		unit = null;
	}

	public void Clear() {
		itemId = 0;
		valueMVK = 0;

		title = null;
		unit = null;
	}
};

/*
 * Pairs an OLShapePoint with an OLMonitorValue; both exist from construction, and Clear resets
 * them in place, skipping either one if it has been set to null.
 */
package com.syrozo.obd_logic_frame;

public class OLGeoImportantPoi {
	public OLShapePoint pos;
	public OLMonitorValue value;

	public OLGeoImportantPoi() {
		pos = new OLShapePoint();
		value = new OLMonitorValue();
	}

	public void Clear() {
		if (pos != null) {
			pos.Clear();
		}

		if (value != null) {
			value.Clear();
		}
	}
};

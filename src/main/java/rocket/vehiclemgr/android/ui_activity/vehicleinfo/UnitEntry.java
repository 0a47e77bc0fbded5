/*
 * One row of the unit list: the unit's index info plus a back reference to the list activity.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

final class UnitEntry{
	
	 UnitEntry(VMActivityVIUnits units) {
		 this.units=units;
		// Starts with an empty info object that the caller fills.
		indexInfo = new OLVIUnitIdxInfo();
	}
	
	final VMActivityVIUnits units;
	OLVIUnitIdxInfo indexInfo;
}

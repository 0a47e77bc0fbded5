/*
 * One entry of the units list, pairing a unit's index info with its dashboard; UnitsAdapter shows
 * the title and opens a detail screen chosen by dashboard kind.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

final class UnitItem {
	OLDiagDashBoard dashBoard;
	OLDiagUnitIdxInfo idxInfo;

	final VMActivityDiagUnits activity;

	UnitItem(VMActivityDiagUnits activity) {
		this.activity = activity;
		dashBoard = new OLDiagDashBoard();
		idxInfo = new OLDiagUnitIdxInfo();
	}
}

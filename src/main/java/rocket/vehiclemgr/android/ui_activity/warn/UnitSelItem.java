/*
 * Pairs a unit uuid, which starts as a fresh OLUuid, with its title for the unit selection list.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import com.syrozo.obd_logic_frame.OLUuid;

final class UnitSelItem {
	final VMActivityWarnUnitSel activity;

	OLUuid uuid;
	String title;

	UnitSelItem(VMActivityWarnUnitSel activity) {
		this.activity = activity;
		this.uuid = new OLUuid();
	}
}

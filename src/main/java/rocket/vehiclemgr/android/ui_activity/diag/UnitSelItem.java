/*
 * A unit picker entry: its display title plus the uuid returned when it is picked.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.OLUuid;

final class UnitSelItem {
	String title;
	OLUuid uuid;

	final VMActivityDiagUnitSel activity;

	UnitSelItem(VMActivityDiagUnitSel activity) {
		this.activity = activity;
		uuid = new OLUuid();
	}
}

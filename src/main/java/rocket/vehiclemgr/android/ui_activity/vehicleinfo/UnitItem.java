/*
 * One selectable unit whose uuid UnitSelectListener returns when its row is tapped.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.OLUuid;

final class UnitItem {

	UnitItem(VMActivityVIUnitSel vmActivityVIUnitSel) {
		host = vmActivityVIUnitSel;
		uuid = new OLUuid();
	}

	final VMActivityVIUnitSel host;
	OLUuid uuid;
	String title;
}

/*
 * One selectable skin row. It holds the skin's title and its own uuid, which loadSkins copies
 * into.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import com.syrozo.obd_logic_frame.OLUuid;

final class SkinSelItem {
	final VMActivityVISkinSel sel;
	String title;
	OLUuid uuid;
	SkinSelItem(VMActivityVISkinSel sel) {
		this.sel = sel;
		uuid = new OLUuid();
	}
}

/*
 * One row of the skin manager list. It holds a fresh info object that the screen's loadSkins fills
 * from the manager by index.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;

final class SkinInfoItem {
	final VMActivityVISkinMgr owner;
	OLVISkinIdxInfo info;
	SkinInfoItem(VMActivityVISkinMgr mgr) {
		owner = mgr;
		info = new OLVISkinIdxInfo();
	}

}

/*
 * Confirm-button handler for deleting one skin. It removes the skin from the skin manager and from
 * the screen's list, then refreshes the list view.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SkinDeleteConfirmListener implements DialogInterface.OnClickListener {
	final VMActivityVISkinMgr mgr;
	private final int index;
	SkinDeleteConfirmListener(VMActivityVISkinMgr mgr, int idx) {
		index = idx;
		this.mgr = mgr;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// At least one skin must remain. If only one skin is left, a toast is shown and the dialog
		// stays open.
		if (mgr.skins.size() > 1) {
			SkinInfoItem item = (SkinInfoItem) mgr.skins.get(index);
			// The skin is removed by uuid from the manager first, then the local list entry at the
			// same index is dropped, which keeps the two in step.
			OLMgrCtrl.GetCtrl().mMgrVI.RemoveSkin(item.info.uuid);
			mgr.skins.remove(index);
			dialog.cancel();
			mgr.skinAdapter.notifyDataSetChanged();
		} else {
			CommonUtil.showToastRes(R.string.VMVISkinUnits_noDelAllSkins, 1);
		}
	}
}

/*
 * Opens the unit search screen from the skin selection screen when the user is logged in.
 * Otherwise it shows a toast instead.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;

class SkinSearchClickListener implements View.OnClickListener {
	final VMActivityVISkinSel sel;
	SkinSearchClickListener(VMActivityVISkinSel sel) {
		this.sel = sel;
	}

	@Override
	public void onClick(View v) {

		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			Intent intent = new Intent();
			intent.setClass(sel, VMActivitySearchUnits.class);
			// The value 1 is passed under ReqParamKindKey. Request code 2 is the code that
			// VMActivityVISkinSel.onActivityResult checks before reloading its skins.
			intent.putExtra("ReqParamKindKey", 1);
			sel.startActivityForResult(intent, 2);
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
					0);

		}
	}
}

/*
 * Opens the filter menu activity for a logged-in user, passing the fragment's menu type both as an
 * extra and as the request code so the returned result can be matched by requestCode. A user who
 * isn't logged in gets a demo-user toast instead.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SearchClickListener implements View.OnClickListener {
	final BaseMenuFragment menu;

	SearchClickListener(BaseMenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			Intent intent = new Intent(menu.activity, VMActivityTimeFileterMenu.class);
			intent.putExtra(BaseMenuFragment.MENU_TYPE_KEY, menu.getMenuType());
			menu.activity.startActivityForResult(intent, menu.getMenuType());
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
		}
	}
}

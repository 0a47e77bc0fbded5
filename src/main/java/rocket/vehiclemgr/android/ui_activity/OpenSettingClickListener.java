/*
 * Setting entry used in portrait: starts the settings activity, then finishes the hosting activity
 * so this menu no longer sits on the back stack behind it.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherSetting;

//portrait model used
class OpenSettingClickListener implements android.view.View.OnClickListener {
	final VehicleMgrMenu page;
	OpenSettingClickListener(VehicleMgrMenu p) {
		this.page=p;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent();
		intent.setClass(VehicleMgrMenu.activity,VMActivityOtherSetting.class);
		VehicleMgrMenu.activity.startActivity(intent);
		VehicleMgrMenu.activity.finish();
	}
}

/*
 * Help entry used in portrait: starts the help-and-about activity, then finishes the hosting
 * activity so that backing out of help does not return to this menu.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherHelpAbout;

//portrait model used
class OpenHelpClickListener implements android.view.View.OnClickListener {
	final VehicleMgrMenu page;
	OpenHelpClickListener(VehicleMgrMenu p) {
		this.page=p;
	}
	@Override
	public void onClick(View arg0) {
		//open help about
		Intent intent=new Intent();
		intent.setClass(VehicleMgrMenu.activity,VMActivityOtherHelpAbout.class);
		VehicleMgrMenu.activity.startActivity(intent);
		VehicleMgrMenu.activity.finish();
	}
	
}

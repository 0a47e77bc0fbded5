/*
 * Feedback entry used in portrait: opens the feedback SDK screen from the hosting activity, then
 * finishes that activity so it leaves the back stack.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import com.feedback.UMFeedbackService;

//portrait model used
class OpenFeedbackClickListener implements android.view.View.OnClickListener {
	final VehicleMgrMenu page;
	OpenFeedbackClickListener(VehicleMgrMenu page) {
		this.page=page;
	}
	@Override
	public void onClick(View arg0) {
		//友盟反馈
		UMFeedbackService.openUmengFeedbackSDK(VehicleMgrMenu.activity);
		VehicleMgrMenu.activity.finish();
	}
	
}

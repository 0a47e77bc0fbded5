/*
 * On click, opens the feedback screen from the shared static menu activity and then finishes that
 * activity.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import com.feedback.UMFeedbackService;

class FeedbackClickListener implements View.OnClickListener {
    final BottomMenuPanel bottomMenu;

    FeedbackClickListener(BottomMenuPanel bottomMenu) {
        this.bottomMenu = bottomMenu;
    }

    @Override
    public void onClick(View v) {
        UMFeedbackService.openUmengFeedbackSDK(VehicleMgrMenu.activity);
        VehicleMgrMenu.activity.finish();
    }
}

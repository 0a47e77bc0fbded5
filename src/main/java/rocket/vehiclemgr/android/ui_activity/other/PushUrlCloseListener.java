/*
 * Closes the push-message web page activity. When the activity's openType is 1 it first starts
 * VMActivityMgr, so the user lands on that screen; any other value just finishes the activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

class PushUrlCloseListener implements View.OnClickListener {

    final VMActivityPushMsgUrl activity;

    PushUrlCloseListener(
            VMActivityPushMsgUrl activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.v("openType", "" + activity.openType);
        if (activity.openType == 1) {
            Intent intent_homePage = new Intent();
            intent_homePage.setClass(activity, VMActivityMgr.class);
            activity.startActivity(intent_homePage);
        }
        activity.finish();
    }
}

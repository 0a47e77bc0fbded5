/*
 * Click handler that closes the log screen by calling finish on the activity it was given at
 * construction.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final VMActivityOtherLog activity;

    FinishClickListener2(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

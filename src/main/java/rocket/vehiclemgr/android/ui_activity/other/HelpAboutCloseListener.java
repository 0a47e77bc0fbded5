/*
 * Click handler that closes the about screen by finishing the activity it was built with.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class HelpAboutCloseListener implements View.OnClickListener {

    final VMActivityOtherHelpAbout activity;

    HelpAboutCloseListener(VMActivityOtherHelpAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

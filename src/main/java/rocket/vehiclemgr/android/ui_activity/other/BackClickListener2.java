package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

/**
 * Title bar back button of the Google map screen, which is a screen of its own: it closes it.
 */
class BackClickListener2 implements View.OnClickListener {
    final VMActivityOtherMapGoogle activity;

    BackClickListener2(VMActivityOtherMapGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to whichever screen started the map screen.
        activity.finish();
    }
}

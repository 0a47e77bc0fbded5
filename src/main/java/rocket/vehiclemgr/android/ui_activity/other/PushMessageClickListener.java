/*
 * Opens a push message when the detail link of its row is clicked: each listener is built with one
 * message and hands it to the adapter's activity through openMessage.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.syrozo.obd_logic_frame.OLPushMessageInfo;

class PushMessageClickListener implements View.OnClickListener {

    final PushMessageAdapter adapter;
    private final OLPushMessageInfo info;

    PushMessageClickListener(
            PushMessageAdapter adapter,
            OLPushMessageInfo info) {
        super();
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openMessage(info);
    }
}

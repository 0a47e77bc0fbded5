/*
 * Callback that passes the boolean result straight to the controller as the data-channel log
 * enable flag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class LogEnableListener implements ResultCallback {
    final VMActivityOtherLog activity;

    LogEnableListener(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        OLMgrCtrl.GetCtrl().DataChunnelLogEnable(result);
    }
}

/*
 * Sync button of VMActivityVehicleDeviceSync. It copies the queued syncRecords into an array,
 * hands them to OLMgrCtrl, and on success marks the activity as syncing and empties the queue. A
 * disconnected vehicle or an empty queue blocks the request.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLDeviceTourRecordIdx;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SyncFilesClickListener implements View.OnClickListener {

    final VMActivityVehicleDeviceSync activity;

    SyncFilesClickListener(VMActivityVehicleDeviceSync activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A disconnected vehicle gets a toast and no sync request.
        if (this.activity.vehicleDisconnected) {
            CommonUtil.showToastRes(R.string.VMVehicleDeviceDisconnectedNoSyncFile, Toast.LENGTH_LONG);
        } else {
            // When the queue is empty, nothing happens and no message is shown.
            if (this.activity.syncRecords.size() > 0) {
                // The library takes an array, so the list is copied element by element in its
                // current order.
                OLDeviceTourRecordIdx[] recs = new OLDeviceTourRecordIdx[this.activity.syncRecords.size()];
                for (int i = 0; i < activity.syncRecords.size(); ++i) {
                    recs[i] = activity.syncRecords.get(i);
                }
                // The activity state changes only when the library accepts the request; on false
                // the queue is kept so the user can try again.
                if (OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptSyncFiles(recs)) {
                    activity.syncing = true;
                    // The count is read before clear(); the other order would store 0.
                    activity.pendingSyncCount = activity.syncRecords.size();
                    activity.syncRecords.clear();
                    // The list shown by fileAdapter is refreshed so the sent records disappear
                    // from view.
                    activity.fileAdapter.notifyDataSetChanged();
                } else {
                    CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                }
            }
        }
    }

}

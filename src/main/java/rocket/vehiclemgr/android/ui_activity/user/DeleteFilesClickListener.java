/*
 * Deletes the device files selected in the sync activity through the user manager. When the
 * request is accepted, the activity is put into the syncing state, the count of pending deletes is
 * recorded, and the selection is cleared.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLDeviceTourRecordIdx;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class DeleteFilesClickListener implements View.OnClickListener {
	final VMActivityVehicleDeviceSync syncActivity;
	
	DeleteFilesClickListener(VMActivityVehicleDeviceSync sync) {
		syncActivity = sync;
	}

	@Override
	public void onClick(View v) {
		// While the vehicle is disconnected, a toast is shown and the selection is left as it is.
		if(syncActivity.vehicleDisconnected){
			CommonUtil.showToastRes(R.string.VMVehicleDeviceDisconnectedNoSyncFile, Toast.LENGTH_LONG);
			return;
		}
		// An empty selection does nothing, with no toast.
		if(syncActivity.syncRecords.size() > 0) {
			// The manager call takes an array, so the list is copied in order into one of equal
			// size.
			OLDeviceTourRecordIdx[] rids = new OLDeviceTourRecordIdx[
                  syncActivity.syncRecords.size()];
			
			for(int i = 0; i < syncActivity.syncRecords.size(); i++) {
				rids[i] = syncActivity.syncRecords.get(i);
			}
			if(OLMgrCtrl.GetCtrl().mMgrUser.
			    DeviceFileOptDelFiles(rids)) {
				// syncing makes SyncItemClickListener ignore taps until the flag is cleared
				// elsewhere.
				syncActivity.syncing = true;

				// The count is taken before clear, which would make it 0.
				syncActivity.pendingDeleteCount = syncActivity.syncRecords.size();
				syncActivity.syncRecords.clear();					
				syncActivity.fileAdapter.notifyDataSetChanged();
			} else {
				// On failure, the selection stays intact so the user can retry.
				CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			}
		}
	}
}

/*
 * Toggles a sync file row in or out of the activity's selection on tap, then redraws the list so
 * the selection icon follows.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLDeviceTourRecordIdx;

class SyncItemClickListener implements AdapterView.OnItemClickListener {
	final VMActivityVehicleDeviceSync syncActivity;
	
	SyncItemClickListener(VMActivityVehicleDeviceSync sync) {
		syncActivity = sync;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while a delete is in progress, which keeps the selection cleared by
		// DeleteFilesClickListener empty.
		if (syncActivity.syncing) {
			return;
		}
		OLDeviceTourRecordIdx rid = new OLDeviceTourRecordIdx();
		// A new object is used instead of the adapter's shared currentRecord, because it is stored
		// in the selection list.
		OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptGetNeedSyncFileByIdx(position, rid);
		
		int stat = OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptGetNeedSyncFileStatus(rid.recordId);
		// Only rows with status 0 can be selected, matching the rows on which SyncFileAdapter can
		// show the icon.
		if (stat != 0) {
			return;
		}
			
		if(syncActivity.hasRecord(rid.recordId)) {
			int flag;
			
			// Matching is by recordId, not by object identity, because every tap builds a new
			// record object; the first matching entry is the one removed.
			for(flag = 0; flag < syncActivity.syncRecords.size(); flag++) {
				if(syncActivity.syncRecords.get(flag).recordId == rid.recordId) {
					break;
				}
			}
			syncActivity.syncRecords.remove(flag);
		} else {
			syncActivity.syncRecords.add(rid);
		}
		syncActivity.fileAdapter.notifyDataSetChanged();
	}
}

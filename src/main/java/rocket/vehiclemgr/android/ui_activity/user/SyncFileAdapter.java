/*
 * Feeds the sync activity's file list directly from the user manager. The row count and each row's
 * record, status and progress are queried on every call, so notifyDataSetChanged from the
 * listeners redraws from current manager state. All rows share one scratch record, currentRecord,
 * on the activity, which getView clears and refills for each position. Status codes 0 to 5 decide
 * which of the progress bar, status text and selection icon a row shows.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class SyncFileAdapter extends BaseAdapter {
    final VMActivityVehicleDeviceSync syncActivity;
	private LayoutInflater inflater;
	public SyncFileAdapter(VMActivityVehicleDeviceSync sync) {
		syncActivity = sync;
		// The inflater is bound to the activity so inflated rows use its theme.
		inflater = LayoutInflater.from(sync);
	}
	
	@Override
	public int getItemViewType(int position) {
		// There is one layout for every row, so any recycled view fits any position.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
    @Override
	public int getCount() {
		// The count is asked from the manager on each call instead of being cached, so it follows
		// adds and deletes without adapter state.
		return OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptGetNeedSyncFileCount();
	}

	@Override
	public Object getItem(int position) {
		// No item objects are kept; getView reads each row by index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they shift when earlier files are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A new row is inflated once and its child views are cached in a holder stored as the
		// view's tag; a recycled row reuses that holder instead of repeating findViewById.
		if(convertView == null) {
			holder = new ItemViewHolder(syncActivity);
			convertView = inflater.inflate(
					R.layout.list_item_device_sync_file, null);
			holder.nameView = (TextView)convertView.findViewById(
					R.id.tv_title);
			holder.plateView = (TextView)convertView.findViewById(
					R.id.tv_time);
			holder.detailView = (TextView)convertView.findViewById(
					R.id.tv_status);
			holder.progressBar = (ProgressBar)convertView.findViewById(
					R.id.rb_waiting);
			holder.iconView = (ImageView)convertView.findViewById(
					R.id.iv_seled);
			convertView.setTag(holder);
		}
		else {
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		// Clearing first keeps a previous row's values out of the shared record before it is
		// filled for this position.
		syncActivity.currentRecord.Clear();
		// A false return means no record exists at this index, and the else branch then blanks the
		// row.
		if(OLMgrCtrl.GetCtrl().mMgrUser.
			DeviceFileOptGetNeedSyncFileByIdx(position, syncActivity.currentRecord)) {
			
			int stat = OLMgrCtrl.GetCtrl().mMgrUser.
					DeviceFileOptGetNeedSyncFileStatus(
							syncActivity.currentRecord.recordId);
			int ratio = OLMgrCtrl.GetCtrl().mMgrUser.
					DeviceFileOptGetNeedSyncFileRatio(
							syncActivity.currentRecord.recordId);
			
			// nameView shows the record's start time formatted with the activity's dateFormat, and
			// plateView shows gujiSpendSecond as formatted by formatDuration.
			String dateStr = syncActivity.dateFormat.format(
					syncActivity.currentRecord.beginTime);
			holder.nameView.setText(dateStr);
			holder.plateView.setText(syncActivity.formatDuration(
					syncActivity.currentRecord.gujiSpendSecond));
			switch (stat) {
			// Status 0 is the only state that can show the selection icon, and it does so only
			// when the activity's selection holds this recordId; SyncItemClickListener likewise
			// lets only status 0 rows be toggled.
			case 0:
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.detailView.setVisibility(View.INVISIBLE);
				if (syncActivity.hasRecord(syncActivity.currentRecord.recordId)) {
					holder.iconView.setVisibility(View.VISIBLE);
				} else {
					holder.iconView.setVisibility(View.INVISIBLE);
				}
				break;
			// Status 1 shows the sync-prepare text with no progress bar.
			case 1:
				holder.detailView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.detailView.setText(CommonUtil.getString(
						syncActivity, R.string.VMVehicleSyncFileStatusSyncPrepare));
				holder.iconView.setVisibility(View.INVISIBLE);
				break;
			case 2:
				// Only status 2 shows the progress bar, filled with the ratio read from the
				// manager for this record.
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.detailView.setVisibility(View.VISIBLE);
				holder.detailView.setText(CommonUtil.getString(
						syncActivity, R.string.VMVehicleSyncFileStatusSyncing));
				holder.progressBar.setProgress(ratio);
				holder.iconView.setVisibility(View.INVISIBLE);
				break;
			// Statuses 3, 4 and 5 show only a text: sync finished, delete prepare and deleting, in
			// that order.
			case 3:
				holder.detailView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.detailView.setText(CommonUtil.getString(
						syncActivity, R.string.VMVehicleSyncFileStatusSyncFinish));
				holder.iconView.setVisibility(View.INVISIBLE);
				break;
			case 4:
				holder.detailView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.detailView.setText(CommonUtil.getString(
						syncActivity, R.string.VMVehicleSyncFileStatusDelPrepare));
				holder.iconView.setVisibility(View.INVISIBLE);
				break;
			case 5:
				holder.detailView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.detailView.setText(CommonUtil.getString(
						syncActivity, R.string.VMVehicleSyncFileStatusDeling));
				holder.iconView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
		else {
			// With no record, the texts are emptied and the status and progress views are hidden,
			// so a recycled row shows nothing stale in them.
			holder.detailView.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.nameView.setText("");
			holder.plateView.setText("");
		}
		
		return convertView;
	}
	
}

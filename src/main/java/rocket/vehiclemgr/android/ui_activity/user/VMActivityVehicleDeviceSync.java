/*
 * Shows the tour record files stored on a connected vehicle device and reacts to sync and delete
 * results reported back through the device file callbacks. onCreate ends any earlier device file
 * session, begins a new one with this activity as the delegate, asks for the file list and shows a
 * spinner until OnFileStatRecved arrives. Each finish or delete callback lowers its pending
 * counter, clears the syncing flag at zero, drops the matching entry from syncRecords and
 * refreshes the list. The session is ended again in onDestroy.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLDeviceFileOptDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLDeviceTourRecordIdx;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVehicleDeviceSync extends VMBaseActivity implements IOLDeviceFileOptDelegate {
	private ControlTitleView naviBar = null;
	private Button syncButton = null;
	private Button deleteButton = null;
	private ListView fileListView = null;

	private ProgressDialog progressDialog = null;
	
	/**
	 * Records still awaiting a result; an entry leaves only when a finish or delete callback
	 * reports its recordId.
	 */
	ArrayList<OLDeviceTourRecordIdx> syncRecords = new ArrayList<OLDeviceTourRecordIdx>();
	/**
	 * Reused as an output buffer that DeviceFileOptGetNeedSyncFileById fills, so error toasts can
	 * name the failed file.
	 */
	OLDeviceTourRecordIdx currentRecord= new OLDeviceTourRecordIdx();
	SyncFileAdapter fileAdapter = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Set only by OnVehicleNotConnected and reset only in onCreate.
	 */
	boolean vehicleDisconnected = false;
	boolean syncing = false;
	/**
	 * Counters lowered by one per OnSyncFileDeled or OnSyncFileFinished; syncing is cleared when
	 * either reaches exactly zero.
	 */
	int pendingDeleteCount = 0;
	int pendingSyncCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_device_sync);
        VehicleMgrApp.instance.addActivity(this);

        naviBar  = (ControlTitleView)findViewById(R.id.ctv_navibar);
        syncButton = (Button)findViewById(R.id.btn_sync);
        deleteButton = (Button)findViewById(R.id.btn_del);
        fileListView = (ListView)findViewById(R.id.list_file); 

        naviBar.setLBtnClickCallback(new FinishClickListener(this));
        
		fileAdapter = new SyncFileAdapter(this);
		fileListView.setAdapter(fileAdapter);
		
		syncButton.setOnClickListener(new SyncFilesClickListener(this));
		deleteButton.setOnClickListener(new DeleteFilesClickListener(this));
		
		// 初始化进度条属性
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(CommonUtil.getString(this, R.string.VMVehicleSyncFileStatRPTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(this, R.string.VMVehicleSyncFileStatRPDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.hide();
		
		// Closes any session left open before a new one is begun with this activity as delegate.
		OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptEnd();
		
		vehicleDisconnected = false;
		syncing = false;
		pendingDeleteCount = 0;
		pendingSyncCount = 0;
		
		// Three outcomes: begin fails and nothing is requested; the stat request fails and the
		// session is closed at once; or the spinner is shown until OnFileStatRecved hides it.
		if(OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptBegin(this) == false)
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		else{
			if(OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptRecvStat()==false){
				OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptEnd();
				CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			}
			else{
				progressDialog.show();
			}
		}
		
        fileListView.setOnItemClickListener(new SyncItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptEnd();
        VehicleMgrApp.instance.removeActivity(this);
        // dismiss, unlike hide, removes the dialog window so it does not outlive the activity.
        progressDialog.dismiss();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Linear scan that reports a hit when the loop stopped early: with three records and the id at
	 * index 1, iR is 1, not 3, so true; an empty list gives 0 == 0, so false.
	 */
	final boolean hasRecord(int recordId){
		int iR = 0;
		int maxRecords = syncRecords.size();
		for(iR = 0; iR < maxRecords; ++iR){
    		if(syncRecords.get(iR).recordId == recordId)
    			break;
    	}
		return (iR != maxRecords);
	}
	
	/**
	 * For 125 seconds: min 2, second 5, giving "2" + Minite text + "5" + Second text; for 45
	 * seconds min is 0 and only "45" + Second text is returned.
	 */
	final String formatDuration(int durationSeconds){
		int second = durationSeconds % 60;
		int min = durationSeconds / 60;
		if(min == 0)
			return String.format("%d%s", second, CommonUtil.getString(this, R.string.Second));
		return String.format("%d%s%d%s", min, CommonUtil.getString(this, R.string.Minite),
				second, CommonUtil.getString(this, R.string.Second));
	}

	@Override
	public void OnFileStatRecved(int iResult) {
		// The spinner is hidden whatever the result; only result 0 refreshes the list, any other
		// value shows the no-file toast.
		progressDialog.hide();
		if(iResult == 0){
			fileAdapter.notifyDataSetChanged();
		}
		else
		{
    		CommonUtil.showToastRes(R.string.VMVehicleSyncFileNo, Toast.LENGTH_LONG);
		}
	}

	@Override
	public void OnSyncFileProcStep(int iProcStep, int iRecordId) {
		fileAdapter.notifyDataSetChanged();
	}

	@Override
	public void OnSyncFileFinished(int iRecordId, int iResult) {
		// A nonzero result counts as failure; the record is looked up by id only to put its file
		// name in the toast.
		if(iResult!=0){
			OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptGetNeedSyncFileById(iRecordId, this.currentRecord);
			CommonUtil.showToast(String.format(CommonUtil.getString(this, R.string.VMVehicleSyncFileErrorFormat), this.currentRecord.fileName), Toast.LENGTH_LONG);
		}
		
		// Lowered on success and on failure alike, so every finished file counts once.
		pendingSyncCount -= 1;
		if(pendingSyncCount == 0){
			syncing = false;
		}
		// Removes only the first entry with this recordId, then stops.
		for(int i = 0; i < syncRecords.size(); ++i){
			if(iRecordId == syncRecords.get(i).recordId){
				syncRecords.remove(i);
				break;
			}
		}
		
		fileAdapter.notifyDataSetChanged();
	}

	@Override
	public void OnVehicleNotConnected() {
		vehicleDisconnected = true;
		CommonUtil.showToastRes(R.string.VMVehicleDeviceDisconnectedNoSyncFile, Toast.LENGTH_LONG);
	}

	@Override
	public void OnSyncFileDeled(int iRecordId, int iResult) {
		if(iResult!=0){
			OLMgrCtrl.GetCtrl().mMgrUser.DeviceFileOptGetNeedSyncFileById(iRecordId, this.currentRecord);
			CommonUtil.showToast(String.format(CommonUtil.getString(this, R.string.VMVehicleDelSyncFileErrorFormat), this.currentRecord.fileName), Toast.LENGTH_LONG);
		}
		
		// Same bookkeeping as OnSyncFileFinished, but against the delete counter.
		pendingDeleteCount -= 1;
		if(pendingDeleteCount == 0){
			syncing = false;
		}
		for(int i = 0; i < syncRecords.size(); ++i){
			if(iRecordId == syncRecords.get(i).recordId){
				syncRecords.remove(i);
				break;
			}
		}

		fileAdapter.notifyDataSetChanged();
	}

	@Override
	public void OnSyncFileDeling(int iRecordId) {
		fileAdapter.notifyDataSetChanged();
	}
}

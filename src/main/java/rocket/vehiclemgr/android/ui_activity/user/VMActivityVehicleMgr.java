package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * The account's vehicles. In edit mode 0 a row opens the vehicle editor and the header adds a
 * vehicle; in edit mode 1 rows are marked and the header deletes the marked ones.
 */
public class VMActivityVehicleMgr extends VMBaseActivity {
	private ControlTitleView titleView;
	private VehicleMgrHeaderHolder holder;

	ListView vehicleList;
	LayoutInflater inflater;
	VehicleMgrListAdapter vehicleAdapter;
	/**
	 * Cleared and refilled in place by loadVehicles, never replaced, so the list object the rows
	 * were built from stays the same one.
	 */
	ArrayList<VehicleMgrItem> vehicleItems = new ArrayList<VehicleMgrItem>();
	/**
	 * Only 0 and 1 occur. In this class only enterEditMode and exitEditMode change it, and each
	 * refreshes both the header and the list afterwards.
	 */
	int editMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_vehicle_mgr);
		VehicleMgrApp.instance.addActivity(this);

		inflater = LayoutInflater.from(this);
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		vehicleList = (ListView) findViewById(R.id.list_vehicle);

		titleView.setLBtnClickCallback(new FinishMgrListener(this));
		titleView.setRBtnClickCallback(new ShareVehicleListener(this));

		loadVehicles();
		vehicleAdapter = new VehicleMgrListAdapter(this);
		vehicleList.setAdapter(vehicleAdapter);
		vehicleList.setOnItemClickListener(vehicleAdapter);

		// Built after editMode has its value, because the holder reads it for the button icons.
		holder = new VehicleMgrHeaderHolder(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The keep-screen-on flag is added only when the setting asks for it, and onPause clears
		// it so it never outlasts this screen.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Back from the vehicle editor, which may have added or changed a vehicle.
		case 101:
			// Runs whatever the result code, so a cancelled edit just rebuilds the same rows.
			loadVehicles();
			vehicleAdapter.notifyDataSetChanged();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Rebuilds the rows from the user manager: the title numbers the vehicles from 1, the
	 * description is the plate number and the status marks the current vehicle.
	 */
	private void loadVehicles() {
		// Cleared first so that a reload replaces the rows instead of appending a second copy.
		vehicleItems.clear();
		OLMgrUser mgrUser = OLMgrCtrl.GetCtrl().mMgrUser;
		String format = CommonUtil.getString((Context) this, R.string.VehicleDefTitleFormat);
		int count = mgrUser.GetVehicleCount();
		for (int i = 0; i < count; i++) {
			OLVehicleInfo info = new OLVehicleInfo();
			mgrUser.GetVehicleInfoByIdx(i, info);

			VehicleMgrItem item = new VehicleMgrItem(this);
			item.uuid = info.uuid;
			// Numbering comes from the index: vehicle 0 fills the format with 1.
			item.title = String.format(format, (i + 1));
			// A null or empty plate number shows the VehicleNoID text instead.
			if (info.baseInfo.vehicleID == null || info.baseInfo.vehicleID.length() <= 0)
				item.desc = CommonUtil.getString((Context) this, R.string.VehicleNoID);
			else
				item.desc = info.baseInfo.vehicleID;
			// Vehicles that are not current get an empty status, never null.
			item.status = mgrUser.IsCurVehicle(info.uuid) ? CommonUtil.getString((Context) this, R.string.VehicleSeled) : "";
			vehicleItems.add(item);
		}
	}

	/**
	 * Opens the editor on a new vehicle; the editor adds it to the account itself.
	 */
	void openAddVehicle() {
		Bundle bundle = new Bundle();
		bundle.putInt("ReqKeyKind", 1);

		Intent intent = new Intent();
		intent.setClass(this, VMActivityVehicleEdit.class);
		intent.putExtras(bundle);
		// Request code 101 makes onActivityResult reload the list when the editor returns.
		startActivityForResult(intent, 101);
	}

	/**
	 * Vehicles are deleted only through the positive button. Cancel closes the dialog and leaves
	 * the marks as they are.
	 */
	void showDeleteConfirm() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.app_name)
			.setMessage(CommonUtil.getString((Context) this, R.string.DelTishi))
			.setIcon(R.drawable.icon)
			.setPositiveButton(getString(R.string.btn_sure), new DeleteVehiclesListener(this))
			.setNegativeButton(getString(R.string.btn_cancel), null)
			.show();
	}

	/**
	 * The header icons and the row drawing both read editMode, so both are refreshed after it
	 * changes.
	 */
	void enterEditMode() {
		editMode = 1;
		holder.updateMode();
		vehicleAdapter.notifyDataSetChanged();
	}

	/**
	 * Leaving edit mode clears every mark, so the next edit starts with nothing marked.
	 */
	void exitEditMode() {
		editMode = 0;
		for (int i = 0; i < vehicleItems.size(); i++) {
			vehicleItems.get(i).selected = false;
		}
		holder.updateMode();
		vehicleAdapter.notifyDataSetChanged();
	}
}

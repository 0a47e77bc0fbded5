/*
 * Lists warn units, either every unit of the account or only those linked to one vehicle, chosen
 * by the vehicle uuid passed in the start intent. It fills units from the warn manager and hands
 * them to UnitsAdapter. It then starts search, edit, select and info screens for results. Each
 * successful result reloads the list and sets changed, which finishWithResult turns into RESULT_OK
 * for the caller. Deleting goes through confirmDelete and a confirmation dialog.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;

public class VMActivityWarnUnits extends VMBaseActivity {
	private ControlTitleView titleBar;
	ListView unitList;
	/**
	 * The adapter and the delete dialog listener read and change this list in place. loadUnits
	 * rebuilds it from the manager.
	 */
	ArrayList<WarnUnitIdxHolder> units = new ArrayList<WarnUnitIdxHolder>();
	UnitsAdapter adapter = null;
	private String[] unitNames = null;

	OLUuid vehicleUuid;
	
	/**
	 * This stays false until a child screen or a delete reports a change. It decides whether the
	 * caller gets RESULT_OK.
	 */
	boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn_units);
		VehicleMgrApp.instance.addActivity(this);

		titleBar = (ControlTitleView) this.findViewById(R.id.ctv_navibar);
		unitList = (ListView) this.findViewById(R.id.list_unit);

		// After recreation the uuid comes from the saved state under the same key, which
		// onSaveInstanceState writes.
		if (null == savedInstanceState) {
			vehicleUuid = getIntent().getParcelableExtra("ReqVehicleUuid");
		} else {
			vehicleUuid = savedInstanceState.getParcelable("ReqVehicleUuid");
		}

		titleBar.setLBtnClickCallback(new UnitsBackClickListener(this));
		titleBar.setRBtnClickCallback(new UnitsShareClickListener(this));

		adapter = new UnitsAdapter(this);
		unitList.setAdapter(adapter);
		unitList.setOnItemClickListener(adapter);

		loadUnits();
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		
		// The keep-screen-on flag is added here only when the setting is on, and onPause always
		// clears it.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
		{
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

		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// This keeps the vehicle binding across recreation, so the list scope stays the same.
		outState.putParcelable("ReqVehicleUuid", vehicleUuid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);

		// Request codes: 0x1 is a menu choice, 0x2 a unit info screen, 0x3 search, 0x4 select an
		// existing unit, and 0x5 create a new unit.
		switch (requestCode) {
		case 0x1:
			if (Activity.RESULT_OK == resultCode) {
				if (OLMgrCtrl.GetCtrl().IsLogined()) {
					int idx = dataIntent.getIntExtra("ReturnIdxKey", 0);

					// Choices 0 and 1 are handled in both modes, but choice 2 (select an existing
					// unit) is handled only when a vehicle is bound. Other values do nothing.
					if (vehicleUuid == null) {
						switch (idx) {
						case 0:
							startSearchUnits();
							break;
						case 1:
							startEditUnit();
							break;
						}
					} else {
						switch (idx) {
						case 0:
							startSearchUnits();
							break;
						case 1:
							startEditUnit();
							break;
						case 2:
							startSelectUnit();
							break;
						}
					}
				} else {
					// Users who are not logged in get a toast instead of any screen.
					CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
				}
			}

			break;

		case 0x2:
			if (Activity.RESULT_OK == resultCode) {
				// The list is rebuilt from the manager before notifying the adapter, since the
				// child may have changed any unit.
				changed = true;

				loadUnits();
				adapter.notifyDataSetChanged();
			}

			break;

		case 0x3:
			if (Activity.RESULT_OK == resultCode) {
				changed = true;

				loadUnits();
				adapter.notifyDataSetChanged();
			}

			break;

		case 0x4:
			if (Activity.RESULT_OK == resultCode) {
				changed = true;

				// The selected unit is appended to the vehicle at position equal to the current
				// count. For example, with 3 units it goes in at index 3.
				OLUuid retUnitUuid = dataIntent.getParcelableExtra("ReturnRetUnitUuid");
				int nRow = OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitCntInVehicle(vehicleUuid);
				OLMgrCtrl.GetCtrl().mMgrWarn.InsertUnitToVehicleByPos(retUnitUuid, vehicleUuid, nRow);

				loadUnits();
				adapter.notifyDataSetChanged();
			}

			break;

		case 0x5:
			if (Activity.RESULT_OK == resultCode) {
				changed = true;

				OLWarnUnitIdxInfo infoIdx = dataIntent.getParcelableExtra("ReturnParamIdxInfo");
				OLWarnDashBoard dashBoard = dataIntent.getParcelableExtra("ReturnParamDashBoard");

				// A new unit is created from the returned dashboard and the title, description and
				// vehicle type of the returned index info.
				OLUuid retUnitUuid = OLMgrCtrl.GetCtrl().mMgrWarn.CreateUnit(dashBoard, infoIdx.title, infoIdx.desc, infoIdx.vehicleType);
				
				if (infoIdx.isShare())
				{
					OLMgrCtrl.GetCtrl().mMgrWarn.ShareUnit(retUnitUuid);
				}

				// Insert tht new unit to vehicle selected. (if vehicle exist)
				if (vehicleUuid != null) {
					// Just as for a selected unit, the new unit is appended at the end of the
					// vehicle's list.
					int nRow = OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitCntInVehicle(vehicleUuid);
					OLMgrCtrl.GetCtrl().mMgrWarn.InsertUnitToVehicleByPos(retUnitUuid, vehicleUuid, nRow);
				}

				loadUnits();
				adapter.notifyDataSetChanged();
			}

			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean retDone;

		int action = event.getAction();

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN) {
				// Back is consumed on key down, so the activity finishes through finishWithResult
				// and the caller still learns of changes.
				finishWithResult();
				retDone = true;
			} else {
				retDone = super.dispatchKeyEvent(event);
			}

			break;

		default:
			retDone = super.dispatchKeyEvent(event);
		}

		return retDone;
	}

	private void loadUnits() {
		OLMgrWarn wMgr = OLMgrCtrl.GetCtrl().mMgrWarn;
		// The list is cleared first, so repeated calls replace the rows rather than add
		// duplicates.
		units.clear();
		
		// With no vehicle, every unit is listed by global index. Otherwise units are read by their
		// index within the vehicle.
		if (vehicleUuid == null) {
			int nCnt = wMgr.GetUnitCnt();
			
			for (int i = 0; i < nCnt; i++) {
				WarnUnitIdxHolder unitHolder = new WarnUnitIdxHolder(this);
				
				wMgr.GetUnitIdxInfoByIdx(i, unitHolder.unitIdxInfo);

				units.add(unitHolder);
			}
		} else {
			int nCnt = wMgr.GetUnitCntInVehicle(vehicleUuid);
			for (int i = 0; i < nCnt; i++) {
				WarnUnitIdxHolder unitHolder = new WarnUnitIdxHolder(this);
				wMgr.GetUnitIdxInfoByUnitIdxInVehicle(i, vehicleUuid, unitHolder.unitIdxInfo);
				units.add(unitHolder);
			}
		}
	}

	/**
	 * Asks for confirmation before deleting the unit at idx. Only logged-in users get the dialog,
	 * while others see a toast.
	 */
	final void confirmDelete(int idx) {

		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			new AlertDialog.Builder(VMActivityWarnUnits.this).setTitle(R.string.app_name)
					.setMessage(CommonUtil.getString(this, R.string.DelTishi)).setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.btn_sure), new RemoveUnitDialogListener(this, idx))
					.setNegativeButton(getString(R.string.btn_cancel), new UnitsCancelDialogListener(this)).show();
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
		}
	}

	private void startSearchUnits() {
		Intent intent = new Intent();
		intent.setClass(VMActivityWarnUnits.this, VMActivitySearchUnits.class);
		// Kind 3 is passed as the search request parameter, and the result comes back as request
		// 0x3.
		intent.putExtra("ReqParamKindKey", 3);
		startActivityForResult(intent, 0x3);
	}

	private void startSelectUnit() {
		Intent intent = new Intent();
		intent.setClass(VMActivityWarnUnits.this, VMActivityWarnUnitSel.class);
		intent.putExtra("ReqParamVehicleUuid", vehicleUuid);
		startActivityForResult(intent, 0x4);
	}

	private void startEditUnit() {
		Intent intent = new Intent();
		intent.setClass(VMActivityWarnUnits.this, VMActivityWarnUnitEditInfo.class);
		startActivityForResult(intent, 0x5);
	}

	void finishWithResult() {
		// With no change, no result is set, so the caller receives the default RESULT_CANCELED.
		if (changed) {
			setResult(Activity.RESULT_OK, null);
		}

		finish();
	}
}

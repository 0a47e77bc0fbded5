/*
 * List page for the primary units attached to a vehicle, using primaryUnits, diagManager,
 * vehicleUuid and activity inherited from AbstractDiagListPage. Deletes go through a confirmation
 * dialog whose listener calls back into initPages. Detail and report screens are opened by intent.
 * Results come back through onActivityResult keyed by request code, and each successful result
 * that adds or changes a unit ends with initPages to rebuild the pages.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

public class DiagModeListPage extends AbstractDiagListPage {

	@Override
	public void onViewReady(View root, Activity activity) {
		super.onViewReady(root, activity);
	}

	/**
	 * A null or blank title falls back to a fixed placeholder name, so a row never shows empty
	 * text; getItemTitle repeats the same rule.
	 */
	@Override
	public String getItemSubtitle(int secIdx) {
		if (primaryUnits.get(secIdx).info.title == null
				|| primaryUnits.get(secIdx).info.title.equals("")) {
			return "未命名的检测方案";
		}
		return primaryUnits.get(secIdx).info.title;
	}

	@Override
	public String getItemTitle(int secIdx) {
		if (primaryUnits.get(secIdx).info.title == null
				|| primaryUnits.get(secIdx).info.title.equals("")) {
			return "未命名的检测方案";
		}
		return primaryUnits.get(secIdx).info.title;
	}

	@Override
	public boolean hasUnitsAvailable() {
		return true;
	}

	/**
	 * Counts pages at two units per page plus one: 0 or 1 units give 1, 4 units give 4/2+1 = 3,
	 * and 5 units also give 3.
	 */
	@Override
	public int getUnitCount() {
		int pageCnt = (primaryUnits.size() < 2) ? 1
				: (primaryUnits.size() / 2 + 1);
		return pageCnt;
	}

	/**
	 * Only logged-in users get the confirmation dialog; everyone else sees a toast. The removal
	 * itself happens in DeleteUnitClickListener when the positive button is clicked.
	 */
	@Override
	public void onDeleteUnit(int position) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.app_name)
					.setMessage(
							CommonUtil.getString(activity, R.string.DelTishi))
					.setIcon(R.drawable.icon)
					.setPositiveButton(activity.getString(R.string.btn_sure),
							new DeleteUnitClickListener(this, position))
					.setNegativeButton(activity.getString(R.string.btn_cancel),
							new CancelClickListener(this)).show();
		} else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
					Toast.LENGTH_LONG);
	}

	/**
	 * Opens the mode detail screen with request code 1, which onActivityResult treats as a refresh
	 * on RESULT_OK.
	 */
	@Override
	public void onOpenUnitDetails(int secIdx) {
		UnitEntry hitUnit = primaryUnits.get(secIdx);
		Intent intent = new Intent();
		intent.setClass(activity, VMActivityDiagUnitInfoMode.class);
		intent.putExtra("ReqParamVehicleUuid", vehicleUuid);
		intent.putExtra("ReqParamUnitUuid", hitUnit.info.uuid);
		intent.putExtra("ReqParamNeedBeginRange", true);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * True when the unit count is even, e.g. 0, 2 or 4 units.
	 */
	@Override
	public boolean isPrimaryMode() {
		return (primaryUnits.size() % 2 == 0);
	}

	/**
	 * Codes 1 and 3 only refresh, code 2 carries a menu choice, and codes 4 and 5 attach a unit;
	 * any other code gets only the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			// VMActivityDiagUnitInfoMode will return result
			if (resultCode == Activity.RESULT_OK) {
				this.selectionPending = true;
				initPages();
			}
		}
			break;
		case 2: {
			if (resultCode == Activity.RESULT_OK) {
				if (OLMgrCtrl.GetCtrl().IsLogined()) {
					// ReturnIdxKey selects 0 openSearchUnits, 1 openEditModeInfo, 2
					// openEditTraceInfo or 3 openUnitSelect. A missing extra defaults to 0, and
					// any other value does nothing.
					int sel = data.getIntExtra("ReturnIdxKey", 0);

					switch (sel) {
					case 0: {
						this.openSearchUnits();
					}
						break;
					case 1: {
						this.openEditModeInfo();
					}
						break;
					case 2: {
						this.openEditTraceInfo();
					}
						break;
					case 3:
						this.openUnitSelect();
						break;
					}
				} else
					CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
							Toast.LENGTH_SHORT);
			}
		}
			break;
		case 3: {
			if (resultCode == Activity.RESULT_OK) {
				this.selectionPending = true;
				initPages();
			}
		}
			break;
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				this.selectionPending = true;
				// The returned unit is appended after the vehicle's current units: with 3
				// attached, pos is 3 and it becomes the fourth.
				OLUuid slaveUuid = data
						.getParcelableExtra("ReturnRetUnitUuid");
				int pos = this.diagManager.GetUnitCntInVehicle(vehicleUuid);
				this.diagManager.InsertUnitToVehicleAtPos(slaveUuid,
						vehicleUuid, pos);
				initPages();
			}
			break;
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				this.selectionPending = true;
				OLDiagUnitIdxInfo idxInfo = data
						.getParcelableExtra("ReturnParamIdxInfo");
				OLDiagDashBoard board = data
						.getParcelableExtra("ReturnParamDashBoard");

				// The unit is built from the returned dashboard and index info and shared only if
				// isShare is set. It is then appended in the same way as in case 4.
				OLUuid slaveUuid = diagManager.CreateUnit(board, idxInfo.title,
						idxInfo.desc, idxInfo.vehicleType);
				if (idxInfo.isShare()) {
					diagManager.ShareUnit(slaveUuid);
				}

				int pos = this.diagManager.GetUnitCntInVehicle(vehicleUuid);
				this.diagManager.InsertUnitToVehicleAtPos(slaveUuid,
						vehicleUuid, pos);
				initPages();
			}
			break;
		}
	}

	/**
	 * The vehicle passed here is the user manager's current selection, not the page's vehicleUuid.
	 * The report screen is started without a request code, so no result comes back.
	 */
	@Override
	public void onOpenReportDetails(int secIdx) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			UnitEntry hitUnit = primaryUnits.get(secIdx);
			Intent intent = new Intent();
			intent.setClass(activity, VMActivityDiagReportsSearch.class);
			intent.putExtra("ReqParamVehicleUuid", OLMgrCtrl.GetCtrl().mMgrUser
					.GetCurSelVehicle());
			intent.putExtra("ReqParamUnitUuid", hitUnit.info.uuid);
			activity.startActivity(intent);
		} else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
					Toast.LENGTH_LONG);
	}
}

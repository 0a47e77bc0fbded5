/*
 * List page for a vehicle's secondary units, the counterpart of DiagModeListPage, working on
 * secondaryUnits and secondaryInfos inherited from AbstractDiagListPage. It rebuilds its pages on
 * every resume and after successful results. Deletes go through a confirmation dialog gated on
 * login. It can also create a unit from returned dashboard data and append it to the vehicle.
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

public class DiagTraceListPage extends AbstractDiagListPage {

	@Override
	public void onViewReady(View root, Activity activity) {
		super.onViewReady(root, activity);
	}

	/**
	 * A null or blank title falls back to a fixed placeholder name; getItemTitle repeats the same
	 * rule.
	 */
	@Override
	public String getItemSubtitle(int secIdx) {
		if (this.secondaryUnits.get(secIdx).info.title == null
				|| this.secondaryUnits.get(secIdx).info.title.equals("")) {
			return "未命名的检测方案";
		}
		return this.secondaryUnits.get(secIdx).info.title;
	}

	/**
	 * Pages are rebuilt on every resume, so changes made on other screens appear without needing a
	 * result callback.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.initPages();
	};

	@Override
	public String getItemTitle(int secIdx) {
		if (this.secondaryUnits.get(secIdx).info.title == null
				|| this.secondaryUnits.get(secIdx).info.title.equals("")) {
			return "未命名的检测方案";
		}
		return this.secondaryUnits.get(secIdx).info.title;
	}

	@Override
	public boolean hasUnitsAvailable() {
		return true;
	}

	/**
	 * Codes 3 and 4 only refresh, and code 6 creates and attaches a unit. Code 1, sent by
	 * onOpenUnitDetails, gets nothing beyond the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 3: {
			if (resultCode == Activity.RESULT_OK) {
				this.initPages();
			}
		}
			break;
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				this.initPages();
			}
			break;
		case 6:
			if (resultCode == Activity.RESULT_OK) {
				this.selectionPending = true;
				// return ReturnParamIdxInfo, ReturnParamDashBoard
				OLDiagUnitIdxInfo idxInfo = data
						.getParcelableExtra("ReturnParamIdxInfo");
				OLDiagDashBoard board = data
						.getParcelableExtra("ReturnParamDashBoard");
				// The unit is built from the returned dashboard and index info and shared only if
				// isShare is set. It is then inserted at pos = current unit count, so with 2 units
				// attached it lands at index 2.
				OLUuid slaveUuid = this.diagManager.CreateUnit(board,
						idxInfo.title, idxInfo.desc, idxInfo.vehicleType);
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
	 * Same page count as DiagModeListPage: 0 or 1 units give 1 page, and 6 units give 6/2+1 = 4.
	 */
	@Override
	public int getUnitCount() {
		int pageCnt = (secondaryUnits.size() < 2) ? 1
				: (secondaryUnits.size() / 2 + 1);
		return pageCnt;
	}

	/**
	 * Logged-out users get a toast and no dialog; the deletion itself happens in
	 * DeleteTraceClickListener when the positive button is clicked.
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
							new DeleteTraceClickListener(this, position))
					.setNegativeButton(activity.getString(R.string.btn_cancel),
							new CancelTraceClickListener(this)).show();
		} else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
					Toast.LENGTH_LONG);
	}

	/**
	 * Opens the trace detail screen with request code 1.
	 */
	@Override
	public void onOpenUnitDetails(int secIdx) {
		UnitEntry hitUnit = secondaryUnits.get(secIdx);
		Intent intent = new Intent();
		intent.setClass(activity, VMActivityDiagUnitInfoTrace.class);
		intent.putExtra("ReqParamVehicleUuid", vehicleUuid);
		intent.putExtra("ReqParamUnitUuid", hitUnit.info.uuid);
		intent.putExtra("ReqParamNeedBeginRange", true);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * True when secondaryUnits holds an even number of units.
	 */
	@Override
	public boolean isPrimaryMode() {
		return (secondaryUnits.size() % 2 == 0);
	}

	/**
	 * The uuid comes from secondaryInfos and is read before the login check. The vehicle is the
	 * user manager's current selection, not vehicleUuid.
	 */
	@Override
	public void onOpenReportDetails(int secIdx) {
		OLDiagUnitIdxInfo hitUnit = secondaryInfos.get(secIdx);
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			Intent intent = new Intent();
			intent.setClass(activity, VMActivityDiagReportsSearch.class);
			intent.putExtra("ReqParamVehicleUuid", OLMgrCtrl.GetCtrl().mMgrUser
					.GetCurSelVehicle());
			intent.putExtra("ReqParamUnitUuid", hitUnit.uuid);
			activity.startActivity(intent);
		} else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
					Toast.LENGTH_SHORT);
	}
}

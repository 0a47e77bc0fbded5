/*
 * Provides the shared detail screen for one diagnostic unit, with subclasses supplying the layout
 * and list content through abstract callbacks that InfoListAdapter calls. onCreate takes the unit
 * and vehicle uuids from the launching intent or from saved state, loads the unit's info from the
 * diagnostic manager, and wires the buttons. A menu activity returns its choice as request 1, and
 * request 2 results carry edited unit data that is written back to the manager. Such an edit sets
 * isUpdated, which finishWithResult reports to the caller.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;

public abstract class VMActivityDiagBase extends VMBaseActivity
{
	protected LayoutInflater inflater;
	protected ControlTitleView titleBar;
	protected ListView listView;
	protected LinearLayout beginLayout;
	protected Button beginButton;
	protected TextView reportGroupBase;
	protected TextView reportTitle;
	protected TextView reportDesc;

	/**
	 * The unit shown here; it must be set before onCreate asks mgrDiag for its info and dashboard.
	 */
	protected OLUuid unitUuid;
	/**
	 * Null when the unit is not viewed within a vehicle; deletion then removes the unit entirely
	 * rather than from this vehicle.
	 */
	protected OLUuid vehicleUuid = null;
	/**
	 * When false, the begin area is hidden in portrait and shown disabled in landscape.
	 */
	protected boolean needBeginRange = false;
	protected OLDiagUnitIdxInfo unitIdxInfo = new OLDiagUnitIdxInfo();
	protected OLDiagDashBoard dashBoard = new OLDiagDashBoard();
	protected OLMonitorItem monitorItem = new OLMonitorItem();
	protected InfoListAdapter infoAdapter = null;
	/**
	 * Set once edited data has been saved; it is kept across recreation and turned into a kind 1
	 * result by finishWithResult.
	 */
	protected boolean isUpdated = false;

	protected OLMgrDiag mgrDiag;

	/**
	 * Subclasses can override this to return true, which treats the begin area as if no begin
	 * range were needed.
	 */
	protected boolean isAutoBeginEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		VehicleMgrApp.instance.addActivity(this);

		// A fresh start reads the launch extras, while a recreation reads the same keys written by
		// onSaveInstanceState, plus isUpdated.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			unitUuid = intent.getParcelableExtra("ReqParamUnitUuid");
			vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
			needBeginRange = intent.getBooleanExtra("ReqParamNeedBeginRange",
					false);
		}
		else {
			unitUuid = savedInstanceState.getParcelable("ReqParamUnitUuid");
			vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			needBeginRange = savedInstanceState.getBoolean("ReqParamNeedBeginRange", false);
			isUpdated = savedInstanceState.getBoolean("mIsUpdated");
		}
		inflater = LayoutInflater.from(this);
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;
		mgrDiag.GetUnitIdxInfo(unitUuid, unitIdxInfo);
		mgrDiag.GetUnitDashBoard(unitUuid, dashBoard);

		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		listView = (ListView) findViewById(R.id.list_item);
		beginButton = (Button) findViewById(R.id.btn_begin);
		// Landscape shows items 0 to 2 in these header views, which is why InfoListAdapter skips
		// them in the list.
		if (isLandscape()) {
			reportGroupBase = (TextView)findViewById(R.id.tv_report_GroupBase);
			reportTitle = (TextView)findViewById(R.id.tv_report_title);
			reportDesc = (TextView)findViewById(R.id.tv_report_Desc);
			reportGroupBase.setText(getItemTitle(0));
			reportTitle.setText(getItemTitle(1));
			reportDesc.setText(getItemTitle(2));
		}
		else {
			beginLayout = (LinearLayout) findViewById(R.id.ll_begin);
		}

		// Example: with needBeginRange false, portrait hides the begin layout, while landscape
		// keeps the button visible but gray, disabled and labelled as auto-begin.
		if (!needBeginRange || isAutoBeginEnabled()) {
			if (!isLandscape()){
				beginLayout.setVisibility(View.GONE);
			}
			else {
				beginButton.setText(getResources().getString(R.string.VMDiagAutoBeginCheck));
				beginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_circle_gray));
				beginButton.setEnabled(false);
			}
		}
		infoAdapter = new InfoListAdapter(this);
		listView.setAdapter(infoAdapter);

		titleBar.setLBtnClickCallback(new BackClickListener(this));

		titleBar.setRBtnClickCallback(new EditClickListener(this));

		beginButton.setOnClickListener(new CheckClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The flag is added only when the setting asks for it, and onPause always clears it, so
		// each resume re-applies the current setting.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
		{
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
	protected void onSaveInstanceState(Bundle savedInstanceState){
		savedInstanceState.putParcelable("ReqParamUnitUuid", unitUuid);
		savedInstanceState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
		savedInstanceState.putBoolean("mIsUpdated", isUpdated);
		savedInstanceState.putBoolean("ReqParamNeedBeginRange", needBeginRange);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {

		// Results other than RESULT_OK are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// The index follows menuLabelIds order: 0 share, 1 edit, 2 delete; a missing extra
				// defaults to share.
				switch (intentData.getIntExtra("ReturnIdxKey", 0)) {
				case 0:
					// share
					CommonUtil.shareListView(this, listView, "");
					break;
				case 1:
					// edit
					if (OLMgrCtrl.GetCtrl().IsLogined()) {
						startEdit();
					} else {
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
					}
					break;
				case 2:
					// delete
					if (OLMgrCtrl.GetCtrl().IsLogined()) {
						showDeleteDialog();
					} else {
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
					}
					break;
				}
			} else if (requestCode == 2) {
				// The returned objects replace the local copies, then each field is pushed to the
				// manager in turn before the list is redrawn.
				unitIdxInfo = intentData.getParcelableExtra("ReturnParamIdxInfo");
				dashBoard = intentData.getParcelableExtra("ReturnParamDashBoard");
				mgrDiag.SetUnitDashBoard(unitUuid, dashBoard);
				mgrDiag.SetUnitTitle(unitUuid, unitIdxInfo.title);
				mgrDiag.SetUnitDesc(unitUuid, unitIdxInfo.desc);
				mgrDiag.SetUnitVehicleType(unitUuid, unitIdxInfo.vehicleType);
				if (unitIdxInfo.isShare())
				{
					mgrDiag.ShareUnit(unitUuid);
				}
				else
				{
					mgrDiag.UnshareUnit(unitUuid);
				}
				isUpdated = true;
				infoAdapter.notifyDataSetChanged();
				// Only header items 1 and 2 are refreshed; item 0 keeps the text set in onCreate.
				if (isLandscape()) {
					reportTitle.setText(getItemTitle(1));
					reportDesc.setText(getItemTitle(2));
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		int action = event.getAction();
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN) {
				finishWithResult();
				ret = true;
				break;
			}
			// other back key actions fall through to the default handling
		default:
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * This order must match the ReturnIdxKey cases handled in onActivityResult.
	 */
	protected static final int[] menuLabelIds = { R.string.btn_share,
			R.string.btn_edit, R.string.btn_delete };

	protected String[] menuItems = null;

	/**
	 * Builds the label array once on first use and returns the cached array afterwards.
	 */
	protected String[] getMenuItems() {
		if (menuItems == null) {
			menuItems = new String[3];
			for (int idx = 0; idx < menuItems.length; ++idx) {
				menuItems[idx] = CommonUtil.getString(this,
						menuLabelIds[idx]);
			}
		}
		return menuItems;
	}

	protected void finishWithResult() {
		// Without an edit no result is set, so the caller sees the activity's default result.
		if (isUpdated) {
			Intent result = new Intent();
			result.putExtra("ReturnParamOptKind", 1);
			result.putExtra("ReturnParamUnitUuid", unitUuid);
			setResult(RESULT_OK, result);
		}
		finish();
	}

	protected void showEditMenu() {

		Bundle extra = new Bundle();
		extra.putStringArray("mMenuItems", getMenuItems());

		Intent intent = new Intent();

		intent.setClass(this, VMActivityDiagInfoEditMenu.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Confirming deletes the unit and finishes with a kind 2 result, while cancelling only closes
	 * the dialog.
	 */
	protected void showDeleteDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(CommonUtil.getString(this, R.string.DelTishi))
				.setIcon(R.drawable.icon)
				.setPositiveButton(getString(R.string.btn_sure),
						new DeleteConfirmListener(this))
				.setNegativeButton(getString(R.string.btn_cancel),
								new DeleteCancelListener(this))
				.show();
	}

	/*
	 * call backs defined by sub class
	 */
	protected abstract int getLayoutId();
	/**
	 * In landscape this count includes the three header items, so it must be at least 3 for
	 * InfoListAdapter's row count to stay non-negative.
	 */
	protected abstract int getItemCount();
	protected abstract String getItemTitle(int itemIdx);
	protected abstract boolean isItemSection(int itemIdx);
	protected abstract SpannableStringBuilder getItemDesc(int itemIdx);
	/**
	 * Must return 0 or 1, the only types InfoListAdapter inflates.
	 */
	protected abstract int getItemViewType(int idx);
	/**
	 * Called only when the user is logged in and the selected vehicle's connect status is 3.
	 */
	protected abstract void startCheck();
	/**
	 * Called after the menu's edit choice, and only for a logged-in user.
	 */
	protected abstract void startEdit();
}

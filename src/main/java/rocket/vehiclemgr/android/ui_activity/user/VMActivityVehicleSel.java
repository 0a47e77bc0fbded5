package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * Picks the current vehicle from the account's vehicles. A pick disconnects the connected vehicle
 * first when there is one, then connects the picked one; the caller gets its uuid under
 * "vehicleUuid".
 */
public class VMActivityVehicleSel extends VMBaseActivity {
	private ControlTitleView titleView;
	private ListView vehicleList;
	private VehicleSelAdapter vehicleAdapter;

	/**
	 * The vehicle the user clicked: the item click listener fills it, and binding and connecting
	 * read it.
	 */
	OLVehicleInfo selectedInfo;
	// The vehicle that was current when the picker opened; its row is marked as selected.
	OLUuid selectedUuid;
	Handler handler;

	/**
	 * Static, because the item click listener and the handler reach it through the class.
	 */
	static ProgressDialog connectProgress = null;
	ProgressDialog disconnectProgress = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_vehicle_sel);
		VehicleMgrApp.instance.addActivity(this);

		selectedInfo = new OLVehicleInfo();
		selectedUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		handler = new VehicleSelHandler(this);

		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		vehicleList = (ListView) findViewById(R.id.list_vehicle);

		titleView.setLBtnClickCallback(new VehicleSelCancelListener(this));

		vehicleAdapter = new VehicleSelAdapter(this, this);
		vehicleList.setAdapter(vehicleAdapter);
		vehicleList.setOnItemClickListener(new VehicleSelItemClickListener(this));

		disconnectProgress = new ProgressDialog(this);
		disconnectProgress.setTitle(CommonUtil.getString((Context) this, R.string.VMVehicleDisconnectPBTitle));
		disconnectProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		disconnectProgress.setMessage(CommonUtil.getString((Context) this, R.string.VMVehicleDisconnectPBDesc));
		disconnectProgress.setIcon(R.drawable.icon);
		disconnectProgress.setIndeterminate(true);
		disconnectProgress.setCancelable(false);
		disconnectProgress.hide();

		connectProgress = new ProgressDialog(this);
		connectProgress.setTitle(CommonUtil.getString((Context) this, R.string.VMVehicleConnectPBTitle));
		connectProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		connectProgress.setMessage(CommonUtil.getString((Context) this, R.string.VMVehicleConnectPBDesc));
		connectProgress.setIcon(R.drawable.icon);
		connectProgress.setIndeterminate(true);
		connectProgress.setCancelable(false);
		connectProgress.hide();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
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
		disconnectProgress.dismiss();
		connectProgress.dismiss();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Back from binding a device to the picked vehicle. The device screen has already saved
		// and connected the device, and the item click made the vehicle current, so the current
		// vehicle goes back to the caller.
		case 103:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("vehicleUuid", OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle());
				handleResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	void handleResult(int resultCode, Intent data) {
		setResult(resultCode, data);
	}
}

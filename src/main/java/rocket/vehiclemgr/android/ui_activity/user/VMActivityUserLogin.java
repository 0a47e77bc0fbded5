/*
 * Shows the account and password form, registers with the OLMgrCtrl listener list, and reacts to
 * the login outcome callbacks the manager delivers. The static loginStatus is the in-flight flag
 * that both outcome callbacks share: each acts only while it equals 1, then sets it back to 0 and
 * hides the spinner built in onCreate. On success the first stored vehicle is checked. If any base
 * field is missing, the user goes to VMActivityVehicleReg, whose return closes this screen;
 * otherwise user details go to Testin and the push alias before the screen finishes. Every other
 * global event is ignored.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.testin.agent.TestinAgent;
import com.umeng.message.PushAgent;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 用户登录
 */
public class VMActivityUserLogin extends VMBaseActivity implements
		IOLGobalDelegate {

	private ControlTitleView titleView;
	
	EditText accountInput;
	EditText passwordInput;
	private Button loginButton;
	private Button registerButton;

	/**
	 * Request code whose result closes this screen only on RESULT_OK; any other result code leaves
	 * login open.
	 */
	private final int requestCodeFinish = 100;
	/**
	 * Request code for the vehicle registration screen; its return closes login whatever the
	 * result code.
	 */
	private final int requestCodeVehicleReg = 101;

	/**
	 * Static, so the value outlives a single activity instance; it is also written to and read
	 * from the instance state bundle under mStatus. 1 means a login answer is awaited, 0 means
	 * idle.
	 */
	static int loginStatus = 0;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置界面
		this.setContentView(R.layout.activity_user_login);
		VehicleMgrApp.instance.addActivity(this);

		// get element
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		accountInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_reg);

		// 处理等待请求
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(CommonUtil.getString(this,
				R.string.VMUserLoginRPTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(this,
				R.string.VMUserLoginRPDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		// Not cancelable, so back cannot dismiss the spinner while a request waits; it starts
		// hidden, and the outcome callbacks hide it again when an answer arrives.
		progressDialog.setCancelable(false);
		progressDialog.hide();

		// Refills the two inputs from the keys that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			accountInput.setText(savedInstanceState.getString("mETAccount"));
			passwordInput.setText(savedInstanceState.getString("mETPassword"));
		}

		// 监听公共事件
		OLMgrCtrl.GetCtrl().AddListener(this);
		// 绑定事件
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterNavClickListener(this));
		titleView.setLBtnClickCallback(new LoginFinishClickListener(this));
	}

	// 当Activity获得焦点
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// FLAG_KEEP_SCREEN_ON is added only when the setting is on, and onPause always clears it,
		// so it applies only while this screen is in front.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	// 当Activity失去焦点
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Hides the soft keyboard from both fields when the screen leaves the foreground.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
		// 取销监听
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		// Pairs with the AddListener and addActivity calls made in onCreate.
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mETAccount", accountInput.getText().toString());
		outState.putString("mETPassword", passwordInput.getText().toString());
		outState.putInt("mStatus", loginStatus);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and before onResume, and restores the flag saved under mStatus.
		loginStatus = savedInstanceState.getInt("mStatus");
	}

	// 当Activity完成
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestCodeFinish:
			if (resultCode == RESULT_OK) {
				this.finish();
			}
			break;
		case requestCodeVehicleReg:
			this.finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	/**
	 * 验证输入
	 * */
	final String validateInputs() {
		// Returns null when both fields pass, otherwise the message for the first failing check.
		// For an empty account, the AccountNull text comes back and the password is never
		// examined.
		String ret = null;
		String tmp = accountInput.getText().toString();
		if (tmp == null || tmp.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_AccountNull);
			return ret;
		} else if (!CommonUtil.isPrintableText(tmp)) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_AccountRegule);
			return ret;
		}

		tmp = passwordInput.getText().toString();
		if (tmp == null || tmp.length() == 0) {
			ret = CommonUtil
					.getString(this, R.string.UserLoginInputError_PWNull);
			return ret;
		} else if (!CommonUtil.isValidPassword(tmp)) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_PWRegule);
			return ret;
		}

		return ret;
	}

	public void OnUserLoginedOnline(boolean is_once_user,
			OLUserEncourageStatusInfo encorerage) {
		// Ignores logins this screen was not waiting for; the flag is cleared first, so a repeated
		// callback does nothing.
		if (loginStatus == 1) {
			loginStatus = 0;
			progressDialog.hide();

			// 判断车辆信息充足否
			OLVehicleInfo vinfo = new OLVehicleInfo();
			// Reads vehicle index 0 into vinfo; a zero in any of the five base fields below counts
			// as incomplete.
			OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(0, vinfo);
			
			if ((vinfo.baseInfo.gasKind == 0)||
					(vinfo.baseInfo.gasPrice == 0.0f)||
					(vinfo.baseInfo.gearBoxKind == 0)||
					(vinfo.baseInfo.vehicleED == 0.0f)||
					(vinfo.baseInfo.vehicleType == 0)
					)
			{
				// 启动车辆注册界面
				Intent intent = new Intent();
				intent.setClass(this, VMActivityVehicleReg.class);
				// The result comes back to onActivityResult under requestCodeVehicleReg, which
				// finishes this screen.
				this.startActivityForResult(intent, requestCodeVehicleReg);
			}else{
				// Testin登录用户信息
				TestinAgent.setUserInfo(accountInput.getText().toString());
				// The breadcrumb joins the account text and the manager's extends info with a
				// colon.
				TestinAgent.leaveBreadcrumb(accountInput.getText().toString()+":"+OLMgrCtrl.GetCtrl().GetExtendsInfo());
				// push登录用户信息
				try {
					PushAgent mPushAgent = PushAgent.getInstance(this);
					// 登录别名
					mPushAgent.addAlias(accountInput.getText().toString(),"OBD");
				} catch (Exception e) {
					// A push failure is only printed, so the finish below still runs.
					e.printStackTrace();
				}

				this.finish();
			}
		}
	}

	public void OnUserLoginedFailed(int reason) {
		if (loginStatus == 1) {
			// Maps the manager's reason to a toast: -24 gives the password message, -25 the
			// repeated-user message, -21 the network message, and any other value the general
			// failure text.
			switch (reason) {
			case -24:
				CommonUtil
						.showToastRes(R.string.OLI_Ret_PW_error, Toast.LENGTH_LONG);
				break;
			case -25:
				CommonUtil.showToastRes(R.string.OLI_Ret_Repeat_User_error,
						Toast.LENGTH_LONG);
				break;
			case -21:
				CommonUtil.showToastRes(R.string.OLI_Ret_net_error,
						Toast.LENGTH_LONG);
				break;
			default:
				CommonUtil.showToastRes(R.string.OLI_Ret_failed,
						Toast.LENGTH_LONG);
				break;
			}
			loginStatus = 0;
			progressDialog.hide();
		}
	}

	/**
	 * The remaining global events are not used by this screen and stay empty to satisfy
	 * IOLGobalDelegate.
	 */
	public void OnUserOnline(OLUserEncourageStatusInfo encorerage) {

	}

	public void OnUserLogout() {

	}

	public void OnUserEncourageStatusUpdate(
			OLUserEncourageStatusInfo encorerage) {

	}

	public void OnVehicleStatusUpdated(OLUuid vehicle_uuid,
			OLConnectStatusContent cur_statu) {

	}

	public void OnVehicleWarnUnitHappened(OLUuid vehicle_uuid,
			OLUuid warn_unit_uuid, OLWarningContent warn_content) {

	}

	public void OnVehicleFuelUpdate(OLUuid vehicle_uuid) {

	}

	public void OnVehicleDRUpdate(OLUuid vehicle_uuid) {

	}

	public void OnVehiclePosUpdate(OLUuid vehicle_uuid) {

	}

	public void OnVehicleMileageUpdate(OLUuid vehicle_uuid) {

	}

	public void OnVehicleDriveInfoUpdate(OLUuid vehicle_uuid) {

	}

	public void OnVehicleSelChanged() {

	}

	public void OnEnterPause() {

	}

	public void OnRemainSecondEnterPause(int rsecond) {

	}

	public void OnAutoDiagBegin(String vs_name) {

	}

	public void OnAutoDiagStep(String vs_name, int state) {

	}

	public void OnAutoDiagFinish(int state, OLUuid abs_install_uuid) {

	}

	public void OnTourBegined() {

	}

	public void OnTourFinished(OLTourSample tour_ret) {

	}

	public void OnUserOffline() {

	}

	public void OnTourPause(OLTourSample arg0) {
		// Unlike the empty callbacks, tour pause is passed on to VMBaseActivity.
		super.OnTourPause(arg0);
	}
}

/*
 * Collects account, password and confirmation, checks them in validateInputs, and listens on
 * OLMgrCtrl for the login that follows registration. The static status marks a pending
 * registration. While it is 1, a successful login opens VMActivityVehicleReg under request code
 * 100 and a failure toasts the reason; both clear the flag. When the vehicle screen returns, this
 * screen sets RESULT_OK and finishes, whereas a back press sets RESULT_CANCELED, so the caller can
 * tell the two apart. On resume with status 1, the screen closes if the manager is already logged
 * in; otherwise the spinner comes back.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 用户注册
 */
public class VMActivityUserReg extends VMBaseActivity implements
		IOLGobalDelegate {

	private ControlTitleView titleView;
	
	EditText accountInput;
	EditText phoneInput;
	EditText passwordInput;
	private EditText confirmPasswordInput;
	private Button registerButton;

	/**
	 * Request code for the vehicle registration screen. onActivityResult matches it with the
	 * literal 100 because its parameter of the same name hides this field.
	 */
	final private int requestCode = 100;
	/**
	 * Static pending flag: 1 while a registration answer is awaited, 0 otherwise; saved and
	 * restored under mStatus.
	 */
	static int status = 0;

	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置界面
		this.setContentView(R.layout.activity_user_register);
		VehicleMgrApp.instance.addActivity(this);

		// get element
		titleView = (ControlTitleView)this.findViewById(R.id.ctv_navibar);
		accountInput = (EditText) this.findViewById(R.id.et_account);
		passwordInput = (EditText) this.findViewById(R.id.et_pw);
		phoneInput = (EditText) this.findViewById(R.id.et_TVTel);
		confirmPasswordInput = (EditText) this
				.findViewById(R.id.et_confpw);
		registerButton = (Button) this.findViewById(R.id.btn_reg);

		// 处理等待请求
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(CommonUtil.getString(this,
				R.string.VMUserRegRPTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(this,
				R.string.VMUserRegRPDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		// Not cancelable and hidden at start; onResume shows it when status is 1, and the login
		// callbacks hide it.
		progressDialog.hide();

		// Restores three text fields from the keys written in onSaveInstanceState; the phone field
		// is not among them.
		if (savedInstanceState != null) {
			accountInput.setText(savedInstanceState.getString("mETAccount"));
			passwordInput.setText(savedInstanceState.getString("mETPassword"));
			confirmPasswordInput.setText(savedInstanceState.getString("mETConfirmPassword"));
		}

		// 监听公共事件
		OLMgrCtrl.GetCtrl().AddListener(this);
		// 绑定事件
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		titleView.setLBtnClickCallback(new RegisterCancelListener(this));
	}

	// 当Activity获得焦点
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (status == 1) {
			// If the login came through while this screen was away, the registration counts as
			// done and the screen closes instead of waiting.
			if (OLMgrCtrl.GetCtrl().IsLogined()) {// 算OK
				this.finish();
			} else {
				progressDialog.show();
			}
		}

		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	// 当Activity失去焦点
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(confirmPasswordInput.getWindowToken(), 0);
		// Clears the screen-on flag, which onResume adds only when the setting is on.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
		// 取销监听
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		// Pairs with the AddListener and addActivity calls in onCreate.
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mETAccount", accountInput.getText().toString());
		outState.putString("mETPassword", passwordInput.getText().toString());
		outState.putString("mETConfirmPassword", confirmPasswordInput.getText().toString());
		outState.putInt("mStatus", status);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		status = savedInstanceState.getInt("mStatus");
	}

	// 当Activity完成
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Any result from the vehicle screen counts as success, so RESULT_OK is passed back to
		// whoever started this screen.
		case 100:
			setResult(RESULT_OK, null);
			this.finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On key down, back cancels with RESULT_CANCELED and a left-to-right slide, consuming the
		// event. The key-up of back falls through to the default case, as does every other key.
		boolean ret = false;
		int action = event.getAction();
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN) {
				setResult(RESULT_CANCELED, null);
				this.finish();
				this.overridePendingTransition(R.anim.activity_in_from_left,
						R.anim.activity_out_to_right);
				ret = true;
				break;
			}
			// 非按下动作交给默认处理
		default:
			ret = super.dispatchKeyEvent(event);
			break;
		}
		return ret;
	}

	/**
	 * 验证输入
	 * */
	final String validateInputs() {
		// Returns null when all fields pass, or the message for the first failure, checking
		// account, then password, then confirmation. For example, a valid password with a
		// confirmation that differs in one character makes compareTo nonzero and returns the
		// SurePWRegule message; an empty confirmation returns SurePWNull before the comparison is
		// made.
		String ret = null;
		String strAccount = accountInput.getText().toString();
		if (strAccount == null || strAccount.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_AccountNull);
			return ret;
		} else if (!CommonUtil.isPrintableText(strAccount)) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_AccountRegule);
			return ret;
		}

		phoneInput.getText().toString();

		String strPassword = passwordInput.getText().toString();
		if (strPassword == null || strPassword.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_PWNull);
			return ret;
		} else if (!CommonUtil.isValidPassword(strPassword)) {
			ret = CommonUtil.getString(this,
					R.string.UserLoginInputError_PWRegule);
			return ret;
		}

		String strSurePassword = confirmPasswordInput.getText().toString();
		if (strSurePassword == null || strSurePassword.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWInputError_SurePWNull);
			return ret;
		} else if (strPassword.compareTo(strSurePassword) != 0) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWInputError_SurePWRegule);
			return ret;
		}

		return ret;
	}

	public void OnUserLoginedOnline(boolean is_once_user,
			OLUserEncourageStatusInfo encorerage) {

		if (status == 1) {
			// Hides the spinner and opens the vehicle registration screen, whose return reaches
			// onActivityResult under code 100. The flag is cleared afterwards, so later logins are
			// ignored.
			progressDialog.hide();
			// 启动车辆注册界面
			Intent intent = new Intent();
			intent.setClass(this, VMActivityVehicleReg.class);
			startActivityForResult(intent, requestCode);
			status = 0;
		}
	}

	public void OnUserLoginedFailed(int reason) {
		if (status == 1) {
			// Same reason-to-message mapping as the login screen: -24, -25 and -21 get their own
			// texts, and any other value gets the general failure.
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
			status = 0;
			progressDialog.hide();
		}
	}

	/**
	 * The remaining global events do not concern registration and stay empty to satisfy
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
}

/*
 * Collects an old and a new password, validates them, and shows a spinner while the change is
 * pending, closing the screen on success. The static status is the pending flag. It is saved and
 * restored through the instance bundle, and when it is 1 on resume the spinner is shown again, so
 * a recreated screen still shows that it is waiting. OnFinished, the IOLDelegate callback, clears
 * the flag, hides the spinner, and either finishes or toasts the failure. Unlike the login and
 * register screens, this one adds no global listener.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 修改用户密码
 */
public class VMActivityUserModifyPW extends VMBaseActivity implements
		IOLDelegate {

	private ControlTitleView titleView;
	
	EditText oldPasswordInput;
	EditText newPasswordInput;
	private Button okButton;

	/**
	 * Static pending flag, 1 while a password change awaits OnFinished and 0 otherwise; every
	 * instance in the process shares it.
	 */
	static int status = 0;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置界面
		this.setContentView(R.layout.activity_user_modify_pw);
		VehicleMgrApp.instance.addActivity(this);

		// get element
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		oldPasswordInput = (EditText) findViewById(R.id.et_oldpw);
		newPasswordInput = (EditText) findViewById(R.id.et_newpw);
		okButton = (Button) findViewById(R.id.btn_ok);

		// 处理等待请求
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(CommonUtil.getString(this,
				R.string.VMUserModifyPWRPTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(this,
				R.string.VMUserModifyPWRPDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		// Starts hidden and not cancelable; onResume shows it again when status is 1, and
		// OnFinished hides it.
		progressDialog.hide();

		if (savedInstanceState != null) {
			oldPasswordInput.setText(savedInstanceState.getString("mETOldPassword"));
			newPasswordInput.setText(savedInstanceState.getString("mETNewPassword"));
		}

		// 绑定事件
		okButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
		titleView.setLBtnClickCallback(new ModifyPasswordFinishListener(this));
		
	}

	// 当Activity获得焦点
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onRestoreInstanceState has already run by this point, so a status of 1 saved before
		// recreation brings the spinner back.
		if (status == 1) {
			progressDialog.show();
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
		imm.hideSoftInputFromWindow(oldPasswordInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(newPasswordInput.getWindowToken(), 0);
		// Pairs with the flag added in onResume, so the screen stays on only while this activity
		// is in front.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mETNewPassword", newPasswordInput.getText().toString());
		outState.putString("mETOldPassword", oldPasswordInput.getText().toString());
		outState.putInt("mStatus", status);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		status = savedInstanceState.getInt("mStatus");
	}

	/**
	 * 验证输入
	 * */
	final String validateInputs() {
		// Checks the new password first, then the old one, and returns the first error message, or
		// null if both pass. The new password must pass both isPrintableText and isValidPassword,
		// the old one only isValidPassword. So an empty new field reports
		// ModifyPWInputError_PWNull even when the old field is also empty.
		String ret = null;
		String tmp;

		tmp = newPasswordInput.getText().toString();
		if (tmp == null || tmp.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWInputError_PWNull);
			return ret;
		} else if (!CommonUtil.isPrintableText(tmp) || !CommonUtil.isValidPassword(tmp)) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWInputError_PWRegule);
			return ret;
		}

		tmp = oldPasswordInput.getText().toString();
		if (tmp == null || tmp.length() == 0) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWOldPWInputError_PWNull);
			return ret;
		} else if (!CommonUtil.isValidPassword(tmp)) {
			ret = CommonUtil.getString(this,
					R.string.ModifyPWOldPWInputError_PWRegule);
			return ret;
		}

		return ret;
	}

	public void OnFinished(int reason) {
		// The flag is cleared and the spinner hidden before branching, so every reason ends the
		// pending state. 0 closes the screen, -21 shows the network message, and any other value
		// shows the general failure text.
		status = 0;
		progressDialog.hide();
		switch (reason) {
		case 0:
			finish();
			break;
		case -21:
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);
			break;
		default:
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			break;
		}
	}
}

/*
 * Shows the settings list and holds the state its helpers share. onCreate fetches the logic,
 * speech and detector controllers. It then fills listener with twelve switch callbacks in a fixed
 * order, from screen light at index 0 to background voice at 11, before attaching the adapter and
 * item listener. isSpeechInstalled, showLoadingDialog and installPlugin support the speech engine:
 * they look for the speech package, show an installing dialog, and install a bundled APK through
 * ApkAssetHelper.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.OLDetecorCtrl;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.speakframe.SpeakCtrl;

import fji.feop.fdsnvs.R;

import java.util.List;

import rocket.vehiclemgr.android.ui_activity.other.ApkAssetHelper;
import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.ResultCallback;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**************************************************************
 * 其他 -- 设置
 **************************************************************/
public class VMActivityOtherSetting extends VMBaseActivity
{	
	private ControlTitleView titleBar;
	private ListView settingList;
	
	
	// OBD甩干机接口
	OLDetecorCtrl detectorCtrl = null;
	
	OLMgrUser userMgr = null;
	/**
	 * mgrCtrl and ctrl both come from OLMgrCtrl.GetCtrl; ctrl is assigned again in onCreate.
	 */
	OLMgrCtrl mgrCtrl = OLMgrCtrl.GetCtrl();
	
	// 设置项目适配器
	private OtherSettingAdapter settingAdapter = null;
	// 设置项目点击事件代理
	private SettingItemClickListener itemListener = new SettingItemClickListener(this);
	// 设置功能集合
	ResultCallback listener[] = null;
	OLMgrCtrl ctrl = null;
	SpeakCtrl speakCtrl = null;
	
	/**
	 * Receives the message that showLoadingDialog posts after showing the dialog.
	 */
	Handler dialogHandler = new SpeechHandler(this);
	Dialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_setting);
		VehicleMgrApp.instance.addActivity(this);
		
		// 标题
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		// 列表
		settingList = (ListView) findViewById(R.id.list_setting);
		titleBar.setLBtnClickCallback(new FinishClickListener(this));

		// 控制器
		ctrl = OLMgrCtrl.GetCtrl();
		speakCtrl = SpeakCtrl.getCtrl();

		// 设置项目点击响应集合
		listener = new ResultCallback[12];
		listener[0] = new ScreenLightSwitchListener(this);
		listener[1] = new ShrekSkinSwitchListener(this);
		listener[2] = new WarnTtsPrefixSwitchListener(this);
		listener[3] = new WarnTishiTtsSwitchListener(this);
		listener[4] = new ConnectTishiSwitchListener(this);
		listener[5] = new VehicleMountedSwitchListener(this);
		listener[6] = new AutoStartupSwitchListener(this);
		listener[7] = new OnlyWifiSwitchListener(this);
		listener[8] = new AutoStartupGpsSwitchListener(this);
		listener[9] = new AccConnectSwitchListener(this);
		listener[10] = new BluetoothSwitchListener(this);
		listener[11] = new BackgroundVoiceSwitchListener(this);

		// OBD控制器
		detectorCtrl = OLDetecorCtrl.GetCtrl();
		// 设置列表适配器
		settingAdapter = new OtherSettingAdapter(this);
		settingList.setAdapter(settingAdapter);
		settingList.setOnItemClickListener(itemListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	// 语音引擎是否已安装
	boolean isSpeechInstalled()
	{
		// Scans every installed package for an exact name match and stops at the first hit. It
		// returns false if none matches.
		boolean ret = false;
		PackageManager pkgManager = getPackageManager();
		List<PackageInfo> packages = pkgManager.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++)
		{
			PackageInfo pkgInfo = packages.get(i);
			if (pkgInfo.packageName.equals("com.iflytek.speechcloud"))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	void showLoadingDialog()
	{
		// The dialog is built once and reused, so repeat calls only show it again.
		if (loadingDialog == null)
		{
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_tts_loading, null);
			loadingDialog = new AlertDialog.Builder(this).setTitle(R.string.Installing).setIcon(
					R.drawable.icon).setView(view).create();
		}
		loadingDialog.show();

		// A message with what 0 is posted only after show() has been called on the dialog.
		Message msg = new Message();
		msg.what = 0;
		dialogHandler.sendMessage(msg);
	}

	// 安装插件
	boolean installPlugin(Context context, String pkgName, String assetName, String filePath)
	{
		boolean ret = true;
		// Returns false and shows a short toast when the asset install fails; otherwise it returns
		// true.
		if (!ApkAssetHelper.installAssetApk(context, assetName, filePath))
		{
			CommonUtil.showToastRes(R.string.InstallFailed, Toast.LENGTH_SHORT);
			ret = false;
		}
		return ret;
	}
}

package rocket.vehiclemgr.android.ui_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrozo.SDKVehicleMgr;
import com.syrozo.obd_logic_frame.IEnvListener;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.umeng.message.PushAgent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherMap;

/**
 * The launcher and tab host: shows the start picture, starts the SDKs when they are idle, and once
 * the engine reports itself inited puts up the tabs (dashboard, drive record, diagnosis,
 * warnings, map) in ControlTab (portrait) or ControlTabLand (landscape).
 */
public class VMActivityMgr extends BatteryActivityGroup implements IEnvListener {
	/**
	 * Set in onCreate. onDestroy clears it only if it still points to this activity, so an older
	 * instance being destroyed cannot wipe out a newer one.
	 */
	public static VMActivityMgr instance = null;

	Dialog dialog;
	Handler handler;
	PushAgent pushAgent;

	private final VMActivityOtherMap otherMap = new VMActivityOtherMap();
	private boolean menuOpened = false;
	private boolean tabsReady = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		VehicleMgrApp.instance.addActivity(this);
		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
		handler = new ActionHandler(this);
		((TextView) findViewById(R.id.tv_version)).setText(CommonUtil.getVersionName(this));

		// The SDKs are started only from idle, so a relaunch while they are starting or running
		// does not start them twice. If they are already inited, the tabs open at once; otherwise
		// onInited comes later through the listener.
		if (SDKVehicleMgr.isIdle())
			VehicleMgrApp.instance.initSdks();
		if (SDKVehicleMgr.isInited())
			onInited();
		else
			SDKVehicleMgr.AddListener(this);
	}

	/** The engine is ready: its managers exist, so the tabs can open. */
	@Override
	public void onInited() {
		// onInited can be reached both from onCreate and from the listener. tabsReady makes the
		// setup run only once, and an activity that is finishing skips it.
		if (tabsReady || isFinishing())
			return;
		tabsReady = true;
		findViewById(R.id.iv_startup).setVisibility(View.GONE);
		findViewById(R.id.tv_version).setVisibility(View.GONE);

		otherMap.attach(this);
		OLMgrCtrl.GetCtrl().AddListener(otherMap);
		OLMgrCtrl.GetCtrl().mMgrLocation.setOutPosListener(otherMap);

		View tab = findViewById(R.id.ctab_tab);
		FrameLayout content = (FrameLayout) findViewById(R.id.fl_content_container);
		if (tab instanceof ControlTabLand)
			((ControlTabLand) tab).setup(this, content, ((ControlTabLand) tab).getCurActivityIndex(), otherMap);
		else
			((ControlTab) tab).setup(this, content, ((ControlTab) tab).getCurActivityIndex(), otherMap);

		handler.post(new DeviceTypeCheckTask(this));
		checkTts();
	}

	@Override
	public void onUninited() {
	}

	@Override
	protected void onDestroy() {
		SDKVehicleMgr.RemoveListener(this);
		// The map listener was added only in onInited, so it is removed only if the tabs were set
		// up.
		if (tabsReady) {
			OLMgrCtrl.GetCtrl().RemoveListener(otherMap);
			otherMap.destroy();
		}
		if (instance == this)
			instance = null;
		VehicleMgrApp.instance.removeActivity(this);
		super.onDestroy();
	}

	/** Opens the side menu once; the menu clears the flag when it goes. */
	public void openMenu() {
		if (menuOpened)
			return;
		menuOpened = true;
		startActivity(new Intent(this, VMActivityMgrMenu.class));
		overridePendingTransition(R.anim.activity_in_from_left, 0);
	}

	public void clearMenuFlag() {
		menuOpened = false;
	}

	/**
	 * Chinese speech needs the speech service app: until the user declines, offer to install it
	 * when it is missing.
	 */
	private void checkTts() {
		// A package that is found returns at once. NameNotFoundException is the only path that
		// reaches the dialog.
		if (!OLMgrCtrl.GetCtrl().SettingIsHasCheckTTS() || OLMgrCtrl.GetCtrl().mLanguage != 0)
			return;
		try {
			getPackageManager().getPackageInfo("com.iflytek.speechcloud", 0);
			return;
		} catch (PackageManager.NameNotFoundException e) {
		}
		View view = getLayoutInflater().inflate(R.layout.dialog_tts_check, null);
		Dialog ttsDialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.ok).setOnClickListener(new InstallClickListener(this, ttsDialog));
		view.findViewById(R.id.cancel).setOnClickListener(new DismissTtsClickListener(this, ttsDialog));
		ttsDialog.show();
	}
}

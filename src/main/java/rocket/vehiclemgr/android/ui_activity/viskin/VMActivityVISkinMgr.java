/*
 * Screen that lists the stored skins and lets a logged-in user delete them. onCreate wires the
 * title buttons and SkinListAdapter, then fills skins from the skin manager. confirmDelete shows a
 * dialog whose confirm listener removes the skin from both the manager and the skins list. The
 * screen registers itself with the app on create and unregisters on destroy. While resumed, it
 * keeps the screen on if that setting is enabled.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVISkinMgr extends VMBaseActivity {
	private ControlTitleView titleBar;
	ListView skinList;
	/**
	 * Shared with SkinListAdapter and SkinDeleteConfirmListener, which both use list positions as
	 * indexes into it. It is filled in the manager's skin order.
	 */
	ArrayList<SkinInfoItem> skins = new ArrayList<SkinInfoItem>();
	SkinListAdapter skinAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vi_skins);
		VehicleMgrApp.instance.addActivity(this);

		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		skinList = (ListView) findViewById(R.id.list_unit);

		titleBar.setLBtnClickCallback(new SkinMgrBackListener(this));
		titleBar.setRBtnClickCallback(new SkinMgrShareListener(this));

		skinAdapter = new SkinListAdapter(this);
		// The adapter is also set as the item-click listener.
		skinList.setAdapter(skinAdapter);
		skinList.setOnItemClickListener(skinAdapter);

		loadSkins();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The keep-screen-on flag is added only while the screen is resumed, and onPause clears it
		// again.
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
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with an OK result reloads the list. Other codes and cancelled
		// results leave the list unchanged.
		switch(requestCode) {
		case 1:
		{
			if(resultCode == Activity.RESULT_OK) {
				loadSkins();
				skinAdapter.notifyDataSetChanged();
			}
			break;
		}
		}
	}
	private void loadSkins() {
		OLMgrVI mMgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
		int i, cnt;
		// Clearing first makes a reload replace the rows rather than add to them. For example,
		// with 3 skins, loading twice still gives 3 rows.
		this.skins.clear();
		cnt = mMgrVI.GetSkinCnt();
		for(i = 0; i < cnt; ++i) {
			SkinInfoItem item = new SkinInfoItem(this);
			// Each item has its own info object, which is filled in place for index i.
			mMgrVI.GetSkinIdxInfoByIdx(i, item.info);
			this.skins.add(item);
		}
	}
	final void confirmDelete(int idx) {
		// Deleting requires a logged-in user; otherwise only a toast is shown.
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			new AlertDialog.Builder(VMActivityVISkinMgr.this)
	        .setTitle(R.string.app_name) 
	        .setMessage(CommonUtil.getString(this, R.string.DelTishi)) 
	        .setIcon(R.drawable.icon) 
	        .setPositiveButton(getString(R.string.btn_sure),
	        		new SkinDeleteConfirmListener(this, idx))
	        		.setNegativeButton(getString(R.string.btn_cancel), new SkinDialogCancelListener(this)) 
	        		.show();
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
		}
	}
	/**
	 * Finishes the screen without setting a result.
	 */
	void closeScreen() {
		finish();
	}
}

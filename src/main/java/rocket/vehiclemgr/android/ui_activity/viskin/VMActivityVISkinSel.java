/*
 * Screen for picking a skin. It lists skin titles from the skin manager and returns the index of
 * the tapped row to the caller. A search button opens the unit search screen. The screen registers
 * with the app for its lifetime and keeps the screen on while resumed when that setting is
 * enabled. When the search screen returns OK under request code 2, the list is reloaded and
 * redrawn.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVISkinSel extends VMBaseActivity {
	private ControlTitleView titleBar;
	private ListView skinList;
	private Button searchButton;
	/**
	 * Filled in the manager's order, so a row's position is also that skin's index in the manager.
	 */
	ArrayList<SkinSelItem> skinItems = new ArrayList<SkinSelItem>();
	private SkinSelListAdapter skinAdapter = null;
	
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vi_skin_sel);
		VehicleMgrApp.instance.addActivity(this);

    titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
    skinList = (ListView) findViewById(R.id.list_unit);
    searchButton = (Button) findViewById(R.id.btn_search_skin);
    
    titleBar.setLBtnClickCallback(new SkinSelBackListener(this));
    skinList.setOnItemClickListener(new SkinSelItemClickListener(this));
    // The list is filled before the adapter is created and set.
    loadSkins();
    skinAdapter = new SkinSelListAdapter(this);
    skinList.setAdapter(skinAdapter);
    searchButton.setOnClickListener(new SkinSearchClickListener(this));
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
		switch(requestCode) {
		// Code 2 matches the request started by SkinSearchClickListener. Other codes, and results
		// that are not OK, leave the list unchanged.
		case 2:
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
		int i, cnt;
		// Clearing first means a reload replaces the rows rather than adding to them.
		skinItems.clear();
		// One info object is reused for every index. Only the title reference and a copy of the
		// uuid are kept from it.
		OLVISkinIdxInfo idxInfo = new OLVISkinIdxInfo();
		cnt = OLMgrCtrl.GetCtrl().mMgrVI.GetSkinCnt();
		for(i = 0; i < cnt; ++i) {
			OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(i, idxInfo);
			SkinSelItem item = new SkinSelItem(this);
			item.title = idxInfo.title;
			// Copying into the item's own uuid keeps each item separate from the reused idxInfo.
			idxInfo.uuid.CopyTo(item.uuid);
			skinItems.add(item);
		}
	}

}

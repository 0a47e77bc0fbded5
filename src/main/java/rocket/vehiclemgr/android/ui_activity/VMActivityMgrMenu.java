/*
 * Hosts a single menu page object inside a ViewPager and forwards lifecycle calls, state save and
 * restore, activity results and the back key to it. onCreate inflates the menu view, which the
 * page receives through onViewReady, and also a separate idle view. Both pause and destroy call
 * clearMenuFlag on the VMActivityMgr instance.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;

public class VMActivityMgrMenu extends VMBaseActivity {

	private ViewPager viewPager;

	private MgrMenuPagerAdapter pagerAdapter = new MgrMenuPagerAdapter(this);
	private MgrMenuPageListener pageChangeListener = new MgrMenuPageListener(
			this);

	/**
	 * Created in onCreate, and every later lifecycle method dereferences it without a null check.
	 */
	private VehicleMgrMenu menuPage;

	View menuView;
	View idleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, so this call comes ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_menu);
		VehicleMgrApp.instance.addActivity(this);
		// 生成视图和组件
		viewPager = (ViewPager) findViewById(R.id.vp_container);
		LayoutInflater inflater = getLayoutInflater();
		menuView = inflater.inflate(R.layout.page_mgr_menu, null);
		menuPage = new VehicleMgrMenu();
		menuPage.onViewReady(menuView, this);

		idleView = inflater.inflate(R.layout.page_mgr_menu_idle, null);

		// 初始化
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics resume call is paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);

		menuPage.onResume();
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			// 常亮
			getWindow().addFlags(
					android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 长亮
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		menuPage.onPause();
		getWindow().clearFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The flag is cleared on pause as well as on destroy, so it is reset even when the
		// activity only goes to the background.
		VMActivityMgr.instance.clearMenuFlag();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
		menuPage.onDestroy();
		VMActivityMgr.instance.clearMenuFlag();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The page's onSave receives the outgoing state bundle here, and onCreate receives the
		// incoming one on restore.
		menuPage.onSave(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after super has restored the view state.
		menuPage.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.menuPage.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();

		switch (keyCode) {
		// The back press is consumed on ACTION_DOWN and handed to exitPage. The matching ACTION_UP
		// and every other key fall through to super.
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN) {
				menuPage.exitPage();
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchKeyEvent(event);

	}
}

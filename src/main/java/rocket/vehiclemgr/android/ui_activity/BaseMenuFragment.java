/*
 * Base for the list pages: onViewReady binds the shared search button, list and progress overlay
 * from the page layout and attaches a SearchClickListener, which asks the subclass for
 * getMenuType. onResume checks whether the currently selected vehicle is limited and, if so, warns
 * the user with a toast or a dialog, depending on which Bluetooth fields of its device are filled
 * in. Subclasses must call super.onViewReady before touching rootView, listView, inflater or
 * progressLayout, because those fields stay null until then.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.CustomListView;

public abstract class BaseMenuFragment implements PageLifecycle {

	/**
	 * The menu type values serve both as the extra stored under MENU_TYPE_KEY and as the request
	 * code for the filter activity.
	 */
	public static int MENU_TYPE_TIME = 0;
	public static int MENU_TYPE_DEVICE = 1;
	public static int MENU_TYPE_OTHER = 2;
	public static String MENU_TYPE_KEY = "MenuType";

	protected int menuType;
	protected View rootView;
	protected Activity activity;
	protected CustomListView listView;
	protected LayoutInflater inflater;

	protected RelativeLayout searchButtonLayout;
	protected FrameLayout progressLayout;

	@Override
	public void onViewReady(View view, Activity activity) {
		this.rootView = view;
		this.activity = activity;
		this.searchButtonLayout = (RelativeLayout) view.findViewById(R.id.go_search);
		this.listView = (CustomListView) view.findViewById(R.id.list_item_graphs);
		this.progressLayout = (FrameLayout) view.findViewById(R.id.fl_progress);
		this.inflater = LayoutInflater.from(this.activity);
		this.searchButtonLayout.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onResume() {
		if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited()) {
			OLVehicleInfo vehicleInfo = new OLVehicleInfo();
			OLUuid vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
			OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid, vehicleInfo);
			// When both the Bluetooth name and address are empty (null or zero length), one toast
			// is shown; when only the name is empty, a second toast is shown; when a name is
			// present, a purchase dialog is shown instead.
			if ((vehicleInfo.deviceInfo.btName == null || vehicleInfo.deviceInfo.btName.length() == 0) &&
					(vehicleInfo.deviceInfo.btAddr == null || vehicleInfo.deviceInfo.btAddr.length() == 0)) {
				CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi3, 1);
			}
			else if (vehicleInfo.deviceInfo.btName == null || vehicleInfo.deviceInfo.btName.length() == 0) {
				CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi4, 1);
			}
			else {
				CommonUtil.showBuyDialog(activity, R.string.VMVehicleDeviceNoMyDeviceTishi1);
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * The returned value is sent as an intent extra and also used as the request code, so a
	 * subclass's onActivityResult compares requestCode against it.
	 */
	protected abstract int getMenuType();


	public void refreshList() {
		// Nothing happens before onViewReady has set listView.
		if (listView != null) {
			CommonUtil.shareListView(activity, listView, "");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

/*
 * Drives the vehicle-manager menu page hosted by an Activity. onViewReady wires up the view, picks
 * the landscape or portrait list adapter by orientation, and registers the page as a delegate of
 * the global OLMgrCtrl. The listener and adapter classes in this package reach the host through
 * the static activity field and through the page's panels, handler and progress dialog. Delegate
 * callbacks refresh the user and status panels. A disconnect runs on a DisconnectThread and
 * reports back through handler, while the result of the device-bind screen comes back through
 * onActivityResult.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VehicleMgrMenu implements PageLifecycle, IOLGobalDelegate {
	
	/**
	 * Request codes matched in onActivityResult; OpenDeviceBindListener passes 102 as a literal.
	 */
	final private int	requestExit=100;
	final private int	requestRefresh=101;
	final private int	requestConnect=102;
	
	protected View	view;
	protected LayoutInflater inflater;
	private Button returnButton;
	private ListView menuList;
	//portrait
	private LinearLayout settingLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout helpLayout;
	//menu list adapters
	private PortraitMenuAdapter portraitAdapter=new PortraitMenuAdapter(this);
	/**
	 * The adapters and panels are all built with this page at construction; the adapters only read
	 * the panels' views once getView runs.
	 */
	private LandscapeMenuAdapter landscapeAdapter=new LandscapeMenuAdapter(this);
	VehicleRootPanel statusPart=new VehicleRootPanel(this);
	BottomMenuPanel footerPart=new BottomMenuPanel(this);
	TopMenuPanel userPart=new TopMenuPanel(this);
	private ButtonTouchListener loginPart=new ButtonTouchListener(this);
	/**
	 * Static and set in onViewReady; the package's listeners reach the host activity through it.
	 */
	protected static Activity activity;
	DisconnectHandler handler;
	/**
	 * Created in onViewReady, shown by ConfirmDisconnectListener and hidden by DisconnectHandler.
	 */
	ProgressDialog progressDialog=null;

	public VehicleMgrMenu() {
	}
	@Override
	public void onViewReady(View v, Activity a) {
		this.view=v;
		activity=a;
		inflater=LayoutInflater.from(activity);
		
		//handler
		this.handler=new DisconnectHandler(this);
		//disconnect progress dialog
		progressDialog=new ProgressDialog(activity);
		progressDialog.setTitle(CommonUtil.getString(activity,R.string.VMVehicleDisconnectPBTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(activity,R.string.VMVehicleDisconnectPBDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		// It cannot be cancelled, so the spinner stays up until DisconnectHandler hides it once
		// the disconnect finishes.
		progressDialog.setCancelable(false);
		progressDialog.hide();
		
		returnButton=(Button)this.view.findViewById(R.id.btn_return);
		returnButton.setOnClickListener(new ReturnClickListener(this));
		// The panels are set up before any adapter is attached, because the adapters return
		// userPart.view and statusPart.view as rows 0 and 1.
		statusPart.initView();
		statusPart.refreshVehicle();
		userPart.initView();
		menuList=(ListView)this.view.findViewById(R.id.list_menu);
		//choose the menu layout by screen orientation
		if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			// Only the landscape layout needs footerPart, whose menuView becomes row 8 of the
			// landscape adapter.
			footerPart.initView();
			menuList.setAdapter(landscapeAdapter);
			
		} else if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			// In portrait, setting, feedback and help are layouts in the page itself rather than
			// list rows.
			settingLayout=(LinearLayout)this.view.findViewById(R.id.ly_setting);
			feedbackLayout=(LinearLayout)this.view.findViewById(R.id.ly_feedback);
			helpLayout=(LinearLayout)this.view.findViewById(R.id.ly_help);
			settingLayout.setOnClickListener(new OpenSettingClickListener(this));
			feedbackLayout.setOnClickListener(new OpenFeedbackClickListener(this));
			helpLayout.setOnClickListener(new OpenHelpClickListener(this));
			menuList.setAdapter(portraitAdapter);

		}
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		menuList.setOnTouchListener(new NoopTouchListener(this));
		
		OLMgrCtrl.GetCtrl().AddListener(this);
	}
	public void onCreate(Bundle savedInstanceState) {
		
	}
	public void onSave(Bundle savedInstanceState) {
		
	}
	@Override
	public void onResume() {
		// Registers again after onPause removed the listener, then rebuilds the rows so the
		// message icon reflects the current read count.
		OLMgrCtrl.GetCtrl().AddListener(this);
		if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			landscapeAdapter.notifyDataSetChanged();
		} else {
			portraitAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onPause() {
		OLMgrCtrl.GetCtrl().RemoveListener(this);
	}
	@Override
	public void onDestroy() {
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		// Uses dismiss rather than hide, so the dialog's window is removed as the page is
		// destroyed.
		progressDialog.dismiss();
	}
	
	//activityresult
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// requestRefresh refreshes whatever the result code; exit and connect act only on
		// RESULT_OK; any other request code is ignored.
		switch (requestCode) {
		case requestRefresh:
			this.statusPart.refreshVehicle();
			break;
		case requestExit:
			if (resultCode==Activity.RESULT_OK) {
				activity.finish();
			}
			break;
		case requestConnect:
			if (resultCode==Activity.RESULT_OK) {
				// The bind screen returned OK, so the selected vehicle is connected, as
				// ConnectClickListener does when an address is already bound.
				OLMgrCtrl.GetCtrl().mMgrUser.ConnectVehicle();
				this.statusPart.refreshVehicle();
			}
			
			break;
		}
	}
	
	public void exitPage() {
		activity.finish();
		// Called right after finish, so the exit uses no enter animation and slides this screen
		// out to the left.
		activity.overridePendingTransition(0, R.anim.activity_out_to_left);
	}

	//OLGlobalDelegate delegate *****************************
	@Override
	public void OnUserLoginedFailed(int errcode) {
		
	}
	@Override
	public void OnUserOffline() {
		
	}
	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo uesi) {
		this.userPart.refresh();
	}
	@Override
	public void OnUserLogout() {
		this.userPart.refresh();
	}
	/**
	 * Unlike OnUserOnline, a completed login refreshes the status panel as well as the user panel.
	 */
	@Override
	public void OnUserLoginedOnline(boolean bNewDev, OLUserEncourageStatusInfo uesi) {
		this.userPart.refresh();
		this.statusPart.refreshVehicle();
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo uesi) {
		this.userPart.refreshStats();
	}
	@Override
	public void OnVehicleStatusUpdated(OLUuid uuVehicle,
			OLConnectStatusContent csc) {
		this.statusPart.refreshVehicle();
	}
	@Override
	public void OnVehicleFuelUpdate(OLUuid uuVehicle) {
		
	}
	@Override
	public void OnVehicleDRUpdate(OLUuid uuVehicle) {
		
	}
	@Override
	public void OnVehiclePosUpdate(OLUuid uuVehicle) {
		
	}
	@Override
	public void OnVehicleMileageUpdate(OLUuid uuVehicle) {
		
	}
	/**
	 * Drive-info updates refresh both the status panel and the user panel's stats, whatever the
	 * vehicle id.
	 */
	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid uuVehicle) {
		this.statusPart.refreshVehicle();
		this.userPart.refreshStats();
	}
	@Override
	public void OnVehicleSelChanged() {
		this.statusPart.refreshVehicle();
	}
	@Override
	public void OnEnterPause() {
		
		
	}
	@Override
	public void OnRemainSecondEnterPause(int second) {
		
	}
	@Override
	public void OnAutoDiagBegin(String strAutoDiagUse) {
		
	}
	@Override
	public void OnAutoDiagStep(String infoStep, int index) {
		
	}
	@Override
	public void OnAutoDiagFinish(int autoDiagStat, OLUuid vehicleId) {
		
	}
	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleId, OLUuid warnUnitId,OLWarningContent warnInfo) {
		
	}
	@Override
	public void OnTourBegined() {
		
	}
	@Override
	public void OnTourPause(OLTourSample tripSample) {
		
	}
	@Override
	public void OnTourResume() {
		
	}
	@Override
	public void OnTourFinished(OLTourSample spsample) {
		
	}
	
	/*
	  * Opens the QQ group page for the given key.
	  * Returns true if the activity was started, false otherwise.
	  */
	public boolean openQrLink(String key) {		
		Intent intent = new Intent();
		// key is concatenated, unencoded, onto the end of the URI string.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

		// startActivity throws ActivityNotFoundException when no installed app handles the URI
		// scheme; the catch turns that, or any other exception, into false.
		try {
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}

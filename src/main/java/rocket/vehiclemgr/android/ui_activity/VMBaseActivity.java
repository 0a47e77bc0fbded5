/*
 * Common parent for the app's activities. onCreate reads the theme's window animation style into
 * enterAnimRes and exitAnimRes, goes fullscreen in landscape, and starts the push agent.
 * Subclasses that set finishAnimEnabled get those animations applied on finish, and setDialogTheme
 * lets dialog-style screens pick a theme by orientation. It also implements the logic framework's
 * global delegate with empty callbacks, except vehicle status, which starts GPS detection at
 * status 3 and stops it at status 0 or 1 unless auto-start GPS is set.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.message.PushAgent;
import com.syrozo.OLDetecorCtrl;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

public class VMBaseActivity extends Activity implements IOLGobalDelegate {
	
	protected Boolean finishAnimEnabled = false;
	
	protected int enterAnimRes;
	protected int exitAnimRes;
	protected int openEnterAnimRes;
	protected int openExitAnimRes;
	private OLDetecorCtrl gpsDetector = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Two-step lookup: first the theme's windowAnimationStyle resource, then the activity open
		// animations inside that style, with 0 for a missing attribute. This runs after any
		// setDialogTheme call and overwrites the close animations that call stored in the same
		// fields.
		TypedArray openAnim = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
		int resId = openAnim.getResourceId(0, 0);
		openAnim.recycle();
		 
		openAnim = getTheme().obtainStyledAttributes(resId, new int[] { android.R.attr.activityOpenEnterAnimation, android.R.attr.activityOpenExitAnimation });
		
		enterAnimRes = openAnim.getResourceId(0, 0); 
		exitAnimRes = openAnim.getResourceId(1, 0);
		openAnim.recycle();
		overridePendingTransition(openEnterAnimRes, openExitAnimRes);

		if (isLandscape()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		PushAgent.getInstance(this).onAppStart();
		PushAgent.getInstance(this).enable();
	}
	
	/**
	 * Must be called before super.onCreate so that setTheme takes effect before content is
	 * inflated. It reads the same two-step lookup as onCreate, but for the close animations.
	 */
	protected void setDialogTheme(int landTheme, int portTheme) {
		if (isLandscape()) {
			setTheme(landTheme);
		} else {
			setTheme(portTheme);
		}
		
		TypedArray openAnim = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
		int resId = openAnim.getResourceId(0, 0);
		openAnim.recycle();
		 
		openAnim = getTheme().obtainStyledAttributes(resId, new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
		enterAnimRes = openAnim.getResourceId(0, 0); 
		exitAnimRes = openAnim.getResourceId(1, 0);
		openAnim.recycle();
	}
	
	/**
	 * Only orientation 2 counts as landscape; 1 and every other value, including undefined, are
	 * treated as portrait.
	 */
	public boolean isLandscape() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == 2)
			return true;
		else if (orientation == 1)
			return false;
		else
			return false;
	}
		
	/**
	 * The animation override applies only to subclasses that set finishAnimEnabled.
	 */
	public void finish() {
		super.finish();
		if (finishAnimEnabled) {
			overridePendingTransition(enterAnimRes, exitAnimRes);
		}
	}
	
	protected Button btnReturn;
	
	@Override
	public void OnAutoDiagBegin(String menuTitle) {}
	
	@Override
	public void OnAutoDiagFinish(int status, OLUuid unitUuid) {}
	
	@Override
	public void OnAutoDiagStep(String name, int step) {}

	@Override
	public void OnEnterPause() {}

	@Override
	public void OnRemainSecondEnterPause(int numberOfSecond) {}

	@Override
	public void OnTourBegined() {}

	@Override
	public void OnTourFinished(OLTourSample result) {}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo info) {}

	@Override
	public void OnUserLoginedFailed(int errorCode) {}

	@Override
	public void OnUserLoginedOnline(boolean bIsFirstLogin, OLUserEncourageStatusInfo info) {}

	@Override
	public void OnUserLogout() {}

	@Override
	public void OnUserOffline() {}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo info) {}

	@Override
	public void OnVehicleDRUpdate(OLUuid unitUuid) {}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid unitUuid) {}

	@Override
	public void OnVehicleFuelUpdate(OLUuid unitUuid) {}

	@Override
	public void OnVehicleMileageUpdate(OLUuid unitUuid) {}

	@Override
	public void OnVehiclePosUpdate(OLUuid unitUuid) {}

	@Override
	public void OnVehicleSelChanged() {}

	@Override
	public void OnVehicleStatusUpdated(OLUuid unitUuid,
			OLConnectStatusContent status) {
		
		 // Status 3 starts GPS detection. For status 0 or 1, GPS is stopped only when the
		 // auto-start GPS setting is off, and exceptions while stopping are ignored. Other status
		 // values change nothing. gpsDetector is only assigned for these calls.
		 if (status.status == 3){
			gpsDetector = OLDetecorCtrl.GetCtrl();
			gpsDetector.GPSBegin();
		 }
		 else if ((status.status == 0 ) || (status.status == 1)){
			if(!OLMgrCtrl.GetCtrl().SettingIsAutoStartupGPS())
			{
				try {
					gpsDetector = OLDetecorCtrl.GetCtrl();
					gpsDetector.GPSEnd();
				} catch (Exception e) {
					// stopping GPS is best effort
				}
			}
		   }
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleUuid, OLUuid unitUuid,
			OLWarningContent unitInfo){}

	@Override
	public void OnTourPause(OLTourSample status) {}

	@Override
	public void OnTourResume() {}

}

/*
 * Callback interface for application-wide events, with no state of its own. It covers a pause
 * countdown, login success or failure and online state, and vehicle updates identified by an
 * OLUuid. It also covers automatic diagnosis begin, step and finish, and the tour lifecycle, where
 * finish and pause pass an OLTourSample.
 */
package com.syrozo.obd_logic_frame;

import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

public interface IOLGobalDelegate {
	public void OnEnterPause();
	
	public void OnRemainSecondEnterPause(int remainSecond);

	public void OnUserLoginedOnline(boolean bOnline, OLUserEncourageStatusInfo info);

	public void OnUserLoginedFailed(int loginRet);

	public void OnUserLogout();

	public void OnUserOnline(OLUserEncourageStatusInfo info);

	public void OnUserOffline();

	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo info);

	public void OnVehiclePosUpdate(OLUuid vehicleUuid);

	/**
	 * This call carries both the vehicle's OLUuid and its status content, while the other vehicle
	 * updates pass only the id.
	 */
	public void OnVehicleStatusUpdated(OLUuid vehicleUuid, OLConnectStatusContent connectStatusContent);

	public void OnVehicleWarnUnitHappened(OLUuid vehicleUuid, OLUuid unitUuid, OLWarningContent warnContent);

	public void OnVehicleSelChanged();

	public void OnVehicleFuelUpdate(OLUuid vehicleUuid);

	public void OnVehicleDRUpdate(OLUuid vehicleUuid);

	public void OnVehicleMileageUpdate(OLUuid vehicleUuid);

	public void OnVehicleDriveInfoUpdate(OLUuid vehicleUuid);

	public void OnAutoDiagBegin(String content);

	public void OnAutoDiagStep(String content, int percent);

	public void OnAutoDiagFinish(int ret, OLUuid reportId);

	public void OnTourBegined();

	public void OnTourFinished(OLTourSample tourSample);

	public void OnTourPause(OLTourSample tourSample);

	public void OnTourResume();
}

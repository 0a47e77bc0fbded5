/*
 * Shows the added-up trip totals of the selected vehicle: distance, time, fuel cost and fuel use
 * split into driving and idling, average consumption, average speed and start time. onResume reads
 * the selected vehicle, registers the panel with OLMgrCtrl and starts a DriveInfoLoadThread, and
 * the fuel, drive-record, vehicle-selection and logout callbacks start another. That thread passes
 * driveRecord to GetAddTourInfo, sets watchTypeface and then messages DriveInfoHandler, which
 * calls refresh on the thread that built it. onViewReady must therefore run before any load
 * starts, because the thread uses handler and refresh uses the cached views.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordCurInfo;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

public class DriveInfoPanel implements IOLGobalDelegate, PageLifecycle{
	
	protected View rootView;
	protected Activity activity;
	
	/**
	 * Vehicle whose totals are loaded and cleared; reread from the current selection on resume,
	 * selection change and logout, and set to null on pause.
	 */
	protected OLUuid vehicleUuid;
	/**
	 * One record object reused by every load; created here so refresh never reads a null record,
	 * and handed to GetAddTourInfo on the worker thread.
	 */
	protected OLDriveRecordCurInfo driveRecord;
	/**
	 * Two-digit year, month and day, then 24-hour hours and minutes.
	 */
	protected SimpleDateFormat dateFormat;
	
	public DriveInfoPanel() {
		super();
		this.driveRecord = new OLDriveRecordCurInfo();
		this.dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
	}

	/**
	 * Created in onViewReady; load threads post to it, so it must exist before any load starts.
	 */
	DriveInfoHandler handler;
	
	private TextView drivingDistanceText;
	private TextView drivingTimeText;
	private TextView avgOilWearText;
	private TextView avgSpeedText;
	private TextView fuelCostText;
	private TextView drivingFuelCostText;
	private TextView idleFuelCostText;
	private TextView fuelUseText;
	private TextView drivingFuelUseText;
	private TextView idleFuelUseText;
	private TextView beginTimeText;
	private TextView resetButton;
	
	/**
	 * Written by the load thread before it posts its message, then applied to every number view in
	 * refresh.
	 */
	Typeface watchTypeface;
	
	/**
	 * Binds the root view and activity, creates the handler on the calling thread so refresh later
	 * runs there, and caches the twelve views refresh writes to.
	 */
	@Override
	public void onViewReady(View podView, Activity activity) {
		this.rootView = podView;
		this.activity = activity;
		this.handler = new DriveInfoHandler(this, this);
		this.drivingDistanceText = (TextView) this.rootView.findViewById(R.id.driving_distance);
		this.drivingTimeText = (TextView) this.rootView.findViewById(R.id.driving_time);
		this.avgOilWearText = (TextView) this.rootView.findViewById(R.id.avg_oil_wear);
		this.avgSpeedText = (TextView) this.rootView.findViewById(R.id.avg_speed);
		this.fuelCostText = (TextView) this.rootView.findViewById(R.id.Fuel_cost);
		this.drivingFuelCostText = (TextView) this.rootView.findViewById(R.id.Driving_Fuel_cost);
		this.idleFuelCostText = (TextView) this.rootView.findViewById(R.id.idle_Fuel_cost);
		this.fuelUseText = (TextView) this.rootView.findViewById(R.id.Fuel_use_text);
		this.drivingFuelUseText = (TextView) this.rootView.findViewById(R.id.Driving_Fuel_use);
		this.idleFuelUseText = (TextView) this.rootView.findViewById(R.id.idle_Fuel_use);
		this.beginTimeText = (TextView) this.rootView.findViewById(R.id.begin_Time_hour);
		this.resetButton = (TextView) this.rootView.findViewById(R.id.btn_resetting);
	}
	
	/**
	 * Rebuilds every text from driveRecord; it touches views, so it must run on the UI thread,
	 * which the handler ensures when onViewReady ran there. driveDistance is divided by 1000 for
	 * display and times by 3600 for hours.
	 */
	final void refresh() {
		final int h = 3600;
		int hour;
		int mn;
		
		double driveDistance = this.driveRecord.driveDistance/1000.0;
		this.drivingDistanceText.setTypeface(this.watchTypeface);
		this.drivingTimeText.setTypeface(this.watchTypeface);
		this.avgOilWearText.setTypeface(this.watchTypeface);
		this.avgSpeedText.setTypeface(this.watchTypeface);
		this.fuelCostText.setTypeface(this.watchTypeface);
		this.drivingFuelCostText.setTypeface(this.watchTypeface);
		this.idleFuelCostText.setTypeface(this.watchTypeface);
		this.fuelUseText.setTypeface(this.watchTypeface);
		this.drivingFuelUseText.setTypeface(this.watchTypeface);
		this.idleFuelUseText.setTypeface(this.watchTypeface);
		this.beginTimeText.setTypeface(this.watchTypeface);
		this.resetButton.setTypeface(this.watchTypeface);
		// Attached on each refresh; the new listener replaces the previous one, so one click still
		// opens one reset dialog.
		this.resetButton.setOnClickListener(new DriveResetClickListener(this));
		
		// Example: driveDistance 12345 shows as 12.3.
		this.drivingDistanceText.setText(String.format("%.1f", driveDistance));
		
		// driving time shown as hours with one truncated decimal
		int driveTime = this.driveRecord.idlingTime+this.driveRecord.driveTime;
		// Example: 5400 s gives hour 1 and mn (1800/3600)*10 = 5, shown as 1.5; 4000 s gives hour
		// 1 and 1.11 cut to 1, shown as 1.1.
		hour = (int) (driveTime/h);
		mn = (int)((double)(driveTime%h)/(double)h*10);
		this.drivingTimeText.setText(String.format("%d.%d", hour, mn));
		
		// Cost is shown as the total and its driving and idling parts, each with two decimals;
		// fuel use below follows the same pattern.
		double fuelSpend = this.driveRecord.driveFuelSpend + this.driveRecord.idlingFuelSpend;
		this.fuelCostText.setText(String.format("%.2f", fuelSpend));
		this.drivingFuelCostText.setText(String.format("%.2f", this.driveRecord.driveFuelSpend));
		this.idleFuelCostText.setText(String.format("%.2f", this.driveRecord.idlingFuelSpend));
		
		double fuelUse = this.driveRecord.driveFuel + this.driveRecord.idlingFuel;
		this.fuelUseText.setText(String.format("%.2f", fuelUse));
		this.drivingFuelUseText.setText(String.format("%.2f", this.driveRecord.driveFuel));
		this.idleFuelUseText.setText(String.format("%.2f", this.driveRecord.idlingFuel));
		
		String str;
		String newSpeed = "";
		// Fuel per 100000 units of driveDistance, which is 100 of the shown distance: fuel 4.0
		// over 50000 gives 4.0/0.5 = 8.00. Zero distance shows dashes instead of dividing.
		if (this.driveRecord.driveDistance ==0) {
			str = "----";
		} else {
			str = String.format("%.2f", (this.driveRecord.idlingFuel+this.driveRecord.driveFuel)/((double)this.driveRecord.driveDistance/100000.0));
		}
		
		// Java formats a NaN double as the text NaN; that case is shown as 0.00.
		if (str.equals("NaN"))
			newSpeed = "0.00";								
		else
			newSpeed = str;
		this.avgOilWearText.setText(newSpeed);
		
		str = String.format("%.2f", this.driveRecord.driveDistance/1000.0/((this.driveRecord.idlingTime+this.driveRecord.driveTime)/(h*1.0)));
		
		// Shown distance per hour: 30000 over 1800 s gives 30/0.5 = 60.00; zero total time shows
		// dashes instead.
		if ((this.driveRecord.idlingTime+this.driveRecord.driveTime) ==0){
			 str = "----";
		} else {
			 str = String.format("%.2f", this.driveRecord.driveDistance/1000.0/((this.driveRecord.idlingTime+this.driveRecord.driveTime)/(h*1.0)));
		}
		
		if (str.equals("NaN"))
			newSpeed = "0.00";								
		else
			newSpeed = str;
		
		this.avgSpeedText.setText(newSpeed);
		// A record without a start time shows dashes rather than a formatted date.
		if (this.driveRecord.beginTime != null) {
			this.beginTimeText.setText(this.dateFormat.format(this.driveRecord.beginTime));
		} else {
			this.beginTimeText.setText("------");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void OnUserLoginedFailed(int reason) {
	}

	@Override
	public void OnUserLoginedOnline(boolean bOnlined, OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnUserOffline() {
	}

	/**
	 * Rereads the selected vehicle after logout and reloads, so the panel shows whichever vehicle
	 * the library now reports.
	 */
	@Override
	public void OnUserLogout() {
		this.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		new DriveInfoLoadThread(this).start();
	}

	@Override
	public void OnUserEncourageStatusUpdate(
			OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid vehicleUuid,
			OLConnectStatusContent vehicleStatus) {
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleUuid, OLUuid warnUuid,
			OLWarningContent warnContent) {
	}

	/**
	 * Fuel and drive-record updates reload the totals for the vehicle already held; the uuid
	 * argument is not compared.
	 */
	@Override
	public void OnVehicleFuelUpdate(OLUuid vehicleUuid) {
		new DriveInfoLoadThread(this).start();
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid vehicleUuid) {
		
		new DriveInfoLoadThread(this).start();
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid vehicleUuid) {
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid vehicleUuid) {
	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid vehicleUuid) {
	}

	/**
	 * Takes the new selection before starting the load so the thread reads the new vehicle.
	 */
	@Override
	public void OnVehicleSelChanged() {
		this.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		new DriveInfoLoadThread(this).start();
	}

	@Override
	public void OnEnterPause() {
	}

	@Override
	public void OnRemainSecondEnterPause(int remainSecond) {
	}

	@Override
	public void OnAutoDiagBegin(String vehicleName) {
	}

	@Override
	public void OnAutoDiagStep(String ecuName, int percent) {
	}

	@Override
	public void OnAutoDiagFinish(int diagResult, OLUuid diagRecordUid) {
	}
	
	@Override
	public void OnTourBegined() {
	}

	@Override
	public void OnTourPause(OLTourSample tour) {
	}

	@Override
	public void OnTourResume() {
	}

	@Override
	public void OnTourFinished(OLTourSample tour) {
	}
	
	/**
	 * Reached from the reset dialog; clears the added tour info of vehicleUuid in the drive-record
	 * manager. No refresh is made here.
	 */
	protected void clearTourInfo() {
		OLMgrCtrl.GetCtrl().mMgrDR.ClearAddTourInfo(this.vehicleUuid);
	}

	/**
	 * The vehicle is set before the listener is added and the load started, so the callbacks and
	 * the first load both use the current selection.
	 */
	@Override
	public void onResume() {
		this.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		OLMgrCtrl.GetCtrl().AddListener(this);
		new DriveInfoLoadThread(this).start();
	}

	/**
	 * Stops library callbacks and clears vehicleUuid until the next onResume.
	 */
	@Override
	public void onPause() {
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		this.vehicleUuid = null;
	}

	@Override
	public void onDestroy() {
	}
}

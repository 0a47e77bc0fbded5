/*
 * Shows the current trip of the selected vehicle: instant and average fuel use, fuel used and
 * spent, distance, run time, start time, the tour's urgentAcceCnt and urgentDeceCnt, vehicle
 * speed, remaining fuel, and in landscape the temperature and voltage. onResume reads the selected
 * vehicle, registers with OLMgrCtrl and starts a VehicleDataLoader, and the fuel-update,
 * vehicle-selection and logout callbacks start another. FuelInfoHandler is created in onViewReady
 * on its caller's thread and calls refresh for any message. refresh reads the fuel, drive and tour
 * records and the monitor values, with no null checks on the monitor values themselves. After
 * confirmation, the reset button clears the current tour in both the drive-record and fuel
 * managers.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordCurInfo;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelCurInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FuelInfoPanel implements IOLGobalDelegate, PageLifecycle {

	protected View rootView;
	protected Activity activity;

	/**
	 * Selected vehicle, read on resume and used by clearCurTourInfo; unlike DriveInfoPanel, it
	 * stays set after onPause.
	 */
	protected OLUuid vehicleUuid;
	/**
	 * Created in onViewReady; its messages are the only route into refresh in this class.
	 */
	FuelInfoHandler handler;

	private TextView instantFuelText;
	private TextView instantFuelUnitText;
	private TextView avgFuelUnitText;
	private TextView presentFuelText;
	private TextView fuelMoneyText;
	private TextView avgFuelText;
	private TextView runMileageText;
	private TextView remainingFuelText;
	private TextView runTimeText;
	private TextView beginTimeText;
	private TextView resetButton;

	/**
	 * Landscape-only views, looked up anew on each landscape refresh and null until the first one.
	 */
	private TextView temperatureText;
	private TextView voltageText;
	private Button exitButton;
	
	Typeface watchTypeface;
	/**
	 * Package-private and not assigned in this class; refresh dereferences each one without a null
	 * check, so all six must be set before the first refresh (temperature and voltage are read
	 * only in landscape).
	 */
	OLMonitorItemValue temperatureValue;
	OLMonitorItemValue voltageValue;
	OLMonitorItemValue vehicleSpeedValue;
	OLMonitorItemValue remainingFuelValue;
	OLMonitorItemValue currentSpeedValue;
	OLMonitorItemValue averageSpeedValue;
	/**
	 * Created once in the constructor so refresh never reads a null record.
	 */
	protected OLFuelCurInfo fuelInfo;
	protected OLDriveRecordCurInfo driveInfo;
	protected OLTourSample tourInfo;
	protected SimpleDateFormat dateFormat;

	private TextView quickenText;
	private TextView moderateText;
	private TextView currentSpeedText;
	private TextView averageSpeedText;

	float[] scratchA = new float[3];
	float[] scratchB = new float[3];

	public FuelInfoPanel() {
		super();
		this.fuelInfo = new OLFuelCurInfo();
		this.driveInfo = new OLDriveRecordCurInfo();
		this.tourInfo = new OLTourSample();
		this.dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
	}

	private TextView vehicleSpeedText;
	
	/**
	 * Caches the views refresh writes to and creates the handler on the calling thread. It must
	 * run before the first load, and the casts require each id to name a TextView or, for
	 * btn_exit, a Button.
	 */
	@Override
	public void onViewReady(View podView, Activity activity) {
		this.rootView = podView;
		this.activity = activity;
		this.handler = new FuelInfoHandler(this, this);
		this.instantFuelText = (TextView) this.rootView.findViewById(R.id.Instan_fuel_text);
		this.instantFuelUnitText = (TextView) this.rootView.findViewById(R.id.Instan_fuel_unit);
		this.avgFuelUnitText = (TextView) this.rootView.findViewById(R.id.average_fuel_consumption_unit);
		this.presentFuelText = (TextView) this.rootView.findViewById(R.id.present_fuel_text);
		this.fuelMoneyText = (TextView) this.rootView.findViewById(R.id.fuel_money_text);
		this.avgFuelText = (TextView) this.rootView.findViewById(R.id.average_fuel_consumption_text);
		this.runMileageText = (TextView) this.rootView.findViewById(R.id.run_mileage_text);
		this.remainingFuelText = (TextView) this.rootView.findViewById(R.id.Remaining_fuel_text);
		this.runTimeText = (TextView) this.rootView.findViewById(R.id.run_time_text);
		this.beginTimeText = (TextView) this.rootView.findViewById(R.id.begin_Time_hour);
		this.resetButton = ((TextView) this.rootView.findViewById(R.id.btn_resetting));
		this.exitButton = ((Button)this.rootView.findViewById(R.id.btn_exit));
		this.quickenText = (TextView) this.rootView.findViewById(R.id.quicken_text);
		this.moderateText = (TextView) this.rootView.findViewById(R.id.moderate_text);
		this.currentSpeedText = (TextView) this.rootView.findViewById(R.id.Current_speed);
		this.averageSpeedText = (TextView) this.rootView.findViewById(R.id.Average_speed);
		this.vehicleSpeedText = (TextView)this.rootView.findViewById(R.id.vehicle_speed);
	}
	
	/**
	 * True only for ORIENTATION_LANDSCAPE; portrait and any other orientation value return false.
	 * Needs the activity set by onViewReady.
	 */
	public boolean isLandscape() {
		if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		} else {
			return false;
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
	 * Reloads without rereading the selected vehicle, so vehicleUuid keeps its value from
	 * onResume.
	 */
	@Override
	public void OnUserLogout() {
		this.startDataLoad();
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid vehicleUuid, OLConnectStatusContent vehicleStatus) {
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleUuid, OLUuid warnUuid, OLWarningContent warnContent) {
	}

	/**
	 * Fuel updates reload for any vehicle; the uuid argument is not compared.
	 */
	@Override
	public void OnVehicleFuelUpdate(OLUuid vehicleUuid) {
		this.startDataLoad();
	}

	/**
	 * Drive-record updates do not reload this panel, unlike DriveInfoPanel.
	 */
	@Override
	public void OnVehicleDRUpdate(OLUuid vehicleUuid) {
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
	 * Reloads without updating vehicleUuid; only onResume rereads the selection.
	 */
	@Override
	public void OnVehicleSelChanged() {
		this.startDataLoad();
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
	 * Rewrites every shown value; it touches views and so must run on the UI thread, which holds
	 * when onViewReady ran there. Empty or null monitor strings fall back to dashes or 0.00 as
	 * below.
	 */
	public void refresh() {

		int hour;
		int minute;
		int secd;
		
		this.remainingFuelText.setTypeface(this.watchTypeface);
		this.quickenText.setTypeface(this.watchTypeface);
		this.moderateText.setTypeface(this.watchTypeface);
		this.currentSpeedText.setTypeface(this.watchTypeface);
		this.averageSpeedText.setTypeface(this.watchTypeface);
		this.vehicleSpeedText.setTypeface(this.watchTypeface);
		this.beginTimeText.setTypeface(this.watchTypeface);
		
		// Each refresh installs a fresh listener in place of the last, so one click opens one
		// full-screen activity.
		this.exitButton.setOnClickListener(new FuelInfoFullScreenClickListener(this));
		
		// Looked up on every landscape refresh; findViewById can return null, which the checks
		// below tolerate.
		if (this.isLandscape()) {
			this.temperatureText = (TextView) this.rootView.findViewById(R.id.vehicle_temperature_text);
			this.voltageText = (TextView) this.rootView.findViewById(R.id.vehicle_voltage_text);
			this.temperatureText.setTypeface(this.watchTypeface);
			this.voltageText.setTypeface(this.watchTypeface);
		}
		if (this.isLandscape()) {
			if(this.temperatureValue.stringValue != null &&!this.temperatureValue.stringValue.equals("") ){
				if(this.temperatureText != null){
					this.temperatureText.setText(this.temperatureValue.stringValue+"℃");
				}
			}else{
				if(this.temperatureText != null){
					this.temperatureText.setText("----");
				}
			}
			
			// The voltage text comes from dValue, and stringValue only decides whether it is
			// shown. The pattern #.00 turns 12.5 into 12.50 and 0.5 into .50, with no leading
			// zero.
			if(this.voltageValue.stringValue != null &&!this.voltageValue.stringValue.equals("") ){
				DecimalFormat df = new DecimalFormat("#.00");
				if(this.voltageText != null) {
					this.voltageText.setText(df.format(this.voltageValue.dataValue.dValue)+"V");
				}
			}else{
				if(this.voltageText != null) {
					this.voltageText.setText("----");
				}
			}
		}

		this.vehicleSpeedText.setText(this.vehicleSpeedValue.stringValue);
		// An empty or null speed string shows dashes.
		if(this.vehicleSpeedValue.stringValue != null && !this.vehicleSpeedValue.stringValue.equals(""))
		{		
			this.vehicleSpeedText.setText(this.vehicleSpeedValue.stringValue);
		}else
		{	
			this.vehicleSpeedText.setText("----");
		}
		
		// bNA marks a zero reading as unavailable: with mvk 0 when nValue is 0, with mvk 3 when
		// dValue is 0.0. Any other mvk never sets it. So a zero remaining fuel shows dashes, like
		// a missing one.
		boolean bNA = false;
		if (this.remainingFuelValue.dataValue.mvk == 0) {
			bNA = (this.remainingFuelValue.dataValue.nValue == 0);
		} else if (this.remainingFuelValue.dataValue.mvk == 3) {
			bNA = (this.remainingFuelValue.dataValue.dValue == 0.0) ? true : false;
		}

		if (this.remainingFuelValue.stringValue != null && (!bNA) && (!this.remainingFuelValue.stringValue.equals(""))) {
			this.remainingFuelText.setText(this.remainingFuelValue.stringValue);
		} else {
			this.remainingFuelText.setText("----");
		}

		// Current and average speed fall back to 0.00, not dashes, when their strings are empty or
		// null.
		if (this.currentSpeedValue.stringValue != null && !this.currentSpeedValue.stringValue.equals("")) {
			this.currentSpeedText.setText(this.currentSpeedValue.stringValue);
		} else {
			this.currentSpeedText.setText("0.00");
		}
	
		if (this.averageSpeedValue.stringValue != null && !this.averageSpeedValue.stringValue.equals("")) {
			this.averageSpeedText.setText(this.averageSpeedValue.stringValue);
		} else {
			this.averageSpeedText.setText("0.00");
		}

		this.instantFuelText.setTypeface(this.watchTypeface);
		this.avgFuelText.setTypeface(this.watchTypeface);
		this.presentFuelText.setTypeface(this.watchTypeface);
		this.fuelMoneyText.setTypeface(this.watchTypeface);
		
		// %.02f gives two decimals; gasCalcKind 1 picks the unit_l_km_s label and any other value
		// picks unit_l_h_s.
		this.instantFuelText.setText(String.format("%.02f", this.fuelInfo.instantGas));
		if (this.fuelInfo.gasCalcKind != 1) {
			this.instantFuelUnitText.setText(this.activity.getResources().getString(R.string.unit_l_h_s));
		} else {
			this.instantFuelUnitText.setText(this.activity.getResources().getString(R.string.unit_l_km_s));
		}

		double avgGas;
		float avgGasDisp;
		// Average values below 50 are shown as given with unit_l_km_s; otherwise the figure is
		// recomputed per hour and shown with unit_l_h_s.
		if (this.fuelInfo.avgGas < 50.0f) {
			avgGasDisp = this.fuelInfo.avgGas;
			this.avgFuelText.setText(String.format("%.02f", avgGasDisp));
			avgFuelUnitText.setText(this.activity.getResources().getString(R.string.unit_l_km_s));
		} else {
			// fuel used per hour; a zero driving time counts as one second
			avgGas = this.fuelInfo.dynamicGasUse + this.fuelInfo.staticGasUse;
			// Example: 1.5 used over 5400 s gives 1.5/1.5 = 1.00; 3.0 over 3600 s gives 3.0, which
			// is cut to 2.00 below.
			avgGas = avgGas / (((this.driveInfo.idlingTime + this.driveInfo.driveTime) / 3600.0) == 0.0 ? 0.0002777777777777778
					: ((this.driveInfo.idlingTime + this.driveInfo.driveTime) / 3600.0));

			if (avgGas > 2.0) {
				avgGas = 2;
			}
			try {
				this.avgFuelText.setText(String.format("%.02f", avgGas));
			} catch (Exception e) {
			}
			avgFuelUnitText.setText(this.activity.getResources().getString(R.string.unit_l_h_s));
		}
		
		// Fuel used and money spent each add the dynamic and static parts.
		this.presentFuelText.setText(String.format("%.02f", this.fuelInfo.dynamicGasUse + this.fuelInfo.staticGasUse));
		this.fuelMoneyText.setText(String.format("%.02f",this.fuelInfo.dynamicGasSpend + this.fuelInfo.staticGasSpend));
		

		this.runMileageText.setTypeface(this.watchTypeface);
		this.runTimeText.setTypeface(this.watchTypeface);
		double driveDistance = this.driveInfo.driveDistance/1000.0;
		// Distance divided by 1000 with three decimals: 12345 shows as 12.345.
		this.runMileageText.setText(String.format("%.3f", driveDistance));
				
		int driveTime = this.driveInfo.idlingTime + this.driveInfo.driveTime;
		// Seconds shown as H:MM:SS: 3725 gives hour 1, minute 125/60 = 2 and second 5, so 1:02:05.
		// Hours are not capped, so 90000 s shows 25:00:00.
		hour = (int) (driveTime/3600);
		minute = (int)(driveTime%3600/60);
		secd = (int)(driveTime%60);
		this.runTimeText.setText(String.format("%d:%02d:%02d", hour, minute, secd));
		

		// A null start time, or one whose getTime() is 0, hides the text; INVISIBLE keeps its
		// space in the layout.
		if (this.driveInfo.beginTime != null && this.driveInfo.beginTime.getTime()!=0) {
			this.beginTimeText.setVisibility(View.VISIBLE);
			this.beginTimeText.setText(this.dateFormat.format(this.driveInfo.beginTime));
		} else {
			this.beginTimeText.setText("");
			this.beginTimeText.setVisibility(View.INVISIBLE);
		}


		// Each count is appended to a StringBuilder and shown in decimal.
		this.quickenText.setText(new StringBuilder().append(this.tourInfo.urgentAcceCnt).toString());
		this.moderateText.setText(new StringBuilder().append(this.tourInfo.urgentDeceCnt).toString());
		
		// Replaced on every refresh, like the exit listener.
		this.resetButton.setOnClickListener(new FuelResetClickListener(this));
	}

	/**
	 * Starts a new VehicleDataLoader for this panel on each call, so overlapping triggers each
	 * start their own.
	 */
	private void startDataLoad() {
		new VehicleDataLoader(FuelInfoPanel.this).start();
	}

	/**
	 * Reached from the confirm dialog; clears the current tour of vehicleUuid in both the
	 * drive-record and fuel managers. No refresh is made here.
	 */
	protected void clearCurTourInfo() {
		OLMgrCtrl.GetCtrl().mMgrDR.ClearCurTourInfo(this.vehicleUuid);
		OLMgrCtrl.GetCtrl().mMgrFuel.ClearCurTourInfo(this.vehicleUuid);
	}

	/**
	 * vehicleUuid is set before the listener is added and the load started, so it holds the
	 * current selection before any callback or load can run.
	 */
	@Override
	public void onResume() {
		this.vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		OLMgrCtrl.GetCtrl().AddListener(this);
		this.startDataLoad();
	}

	/**
	 * Stops library callbacks; vehicleUuid is kept.
	 */
	@Override
	public void onPause() {
		OLMgrCtrl.GetCtrl().RemoveListener(this);
	}

	@Override
	public void onDestroy() {
	}

}

/*
 * Runs a full-screen, screen-on dashboard of the selected vehicle's latest monitored values,
 * current-tour fuel and drive figures, and a compass direction. refresh() reads everything from
 * the OLMgrCtrl managers into reused info objects and writes the text views. It runs on creation,
 * on resume, and from the user-logout, fuel-update and vehicle-selection callbacks, which arrive
 * only while the activity is registered between onResume and onPause. The orientation sensor
 * listener is likewise registered only while resumed. A background refresh thread is started in
 * onCreate and interrupted in onDestroy.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class VMActivityCurInfoFullScreen extends VMBaseActivity implements IOLGobalDelegate {
	private Button exitButton;
	protected RelativeLayout fullCarLayout;
	protected OLTourSample tourSample = new OLTourSample();// 一程-多段信息（当前会话的最后一段信息+历史数据的汇总）
	protected OLFuelCurInfo fuelInfo = new OLFuelCurInfo();// 当前油耗信息
	protected OLDriveRecordCurInfo driveRecordInfo = new OLDriveRecordCurInfo();// 一段信息（当前会话的最后一段信息）
	protected OLUuid vehicleUuid;
	/**
	 * Formats the tour begin time as two-digit year, month and day, then 24-hour hour and minute.
	 */
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");

	private TextView instantFuelText; // 油耗-即时油耗
	private TextView instantFuelUnit; //单位
	private TextView presentFuelText; // 油耗-当前用油
	private TextView fuelMoneyText; // 油耗-油费
	private TextView avgFuelText; // 油耗-平均油耗
	private TextView avgFuelUnit; //单位
	private TextView runMileageText; // 汇总-运行里程
	private TextView runTimeText; // 汇总-运行时间
	private TextView beginHourText; // 汇总-开始时刻
	private TextView remainingFuelText; // 剩余油量
	private TextView quickenText; // 急加速
	private TextView moderateText; // 急减速

	private TextView speedText; // 车速
	private TextView currentSpeedText; // 当前车速
	private TextView averageSpeedText; // 平均车速

	private TextView statusText; // 车辆状态
	private ImageView statusImage;
	private TextView temperatureText; // 车辆温度
	private TextView voltageText; // 车辆电压
	private TextView directionText; // 方向
	private TextView resetText; // 清零
	private SensorManager sensorManager;
	private Sensor sensor;
	TextView timeText; // 时间显示框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set. Removing the title and clearing
		// forced non-fullscreen lets the FULLSCREEN flag set below hide the status bar.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		super.onCreate(savedInstanceState);                          //需要在contentView前
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    //屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.page_mgr_cur_current_info_full);
		statusText = (TextView) findViewById(R.id.vehicle_status_text);
		instantFuelUnit = (TextView) findViewById(R.id.Instan_fuel_unit);
		avgFuelUnit = (TextView) findViewById(R.id.average_fuel_consumption_unit);
		statusImage = (ImageView) findViewById(R.id.vehicle_status_img);
		temperatureText = (TextView) findViewById(R.id.vehicle_temperature_text);
		voltageText = (TextView) findViewById(R.id.vehicle_voltage_text);
		directionText = (TextView) findViewById(R.id.direction_text);
		fullCarLayout = (RelativeLayout) findViewById(R.id.full_car);
		fullCarLayout.setBackgroundColor(getResources().getColor(R.color.black));
		instantFuelText = (TextView) findViewById(R.id.Instan_fuel_text);
		presentFuelText = (TextView) findViewById(R.id.present_fuel_text);
		fuelMoneyText = (TextView) findViewById(R.id.fuel_money_text);
		avgFuelText = (TextView) findViewById(R.id.average_fuel_consumption_text);
		runMileageText = (TextView) findViewById(R.id.run_mileage_text);
		remainingFuelText = (TextView) findViewById(R.id.Remaining_fuel_text);
		// Numeric readouts use the controller's watch typeface; the fuel and mileage texts get
		// theirs in refresh.
		remainingFuelText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		runTimeText = (TextView) findViewById(R.id.run_time_text);
		beginHourText = (TextView) findViewById(R.id.begin_Time_hour);
		resetText = (TextView) findViewById(R.id.btn_resetting);
		quickenText = (TextView) findViewById(R.id.quicken_text);
		moderateText = (TextView) findViewById(R.id.moderate_text);

		currentSpeedText = (TextView) findViewById(R.id.Current_speed);
		averageSpeedText = (TextView) findViewById(R.id.Average_speed);
		speedText = (TextView) findViewById(R.id.vehicle_speed);
		speedText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		quickenText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		moderateText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		currentSpeedText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		averageSpeedText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		beginHourText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		exitButton = (Button) findViewById(R.id.btn_exit);
		exitButton.setOnClickListener(new FinishClickListener(this));
		timeText = (TextView) findViewById(R.id.text_time);
		timeText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		// The refresh thread is started once here, receives this activity, and is interrupted in
		// onDestroy.
		refreshThread = new RefreshThread(this);
		refreshThread.start();
		// refresh needs every view looked up above. The sensor is fetched afterward because it is
		// first registered in onResume, which runs after onCreate.
		refresh();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	/**
	 * Wraps an angle into [0, 360) for any input at or above -720 degrees; for example, -450 gives
	 * 270 and 30 gives 30. The 720 offset keeps the dividend non-negative, since Java's float
	 * remainder takes the dividend's sign.
	 */
	final float normalizeAngle(float x) {
		return (720.0f + x) % 360.0f;
	}

	/**
	 * Names the compass direction of the heading corrected by the display rotation, one 45-degree
	 * sector per name. For example, heading 100 with rotationOffset 90 gives -10, which normalizes
	 * to 350 and falls in the north case.
	 */
	final void updateDirection() {
		float direction = normalizeAngle(-heading + rotationOffset);

		// Cardinal sectors include their bounds and diagonal sectors exclude them, so 112.5 reads
		// east rather than east-south.
		if (direction >= 67.5 && direction <= 112.5f) // east
			directionText.setText(getResources().getString(R.string.eastString));
		else if (direction > 112.5f && direction < 157.5f) // east-south
			directionText.setText(getResources().getString(R.string.eastsouthString));
		else if (direction >= 157.5f && direction <= 202.5f) // south;
			directionText.setText(getResources().getString(R.string.southString));
		else if (direction > 202.5f && direction < 247.5f) // west-south
			directionText.setText(getResources().getString(R.string.westsouthString));
		else if (direction >= 247.5f && direction <= 292.5f) // west
			directionText.setText(getResources().getString(R.string.westString));
		else if (direction > 292.5f && direction < 337) // west-north;
			directionText.setText(getResources().getString(R.string.westnorthString));
		else if (direction <= 22.5f || direction >= 337) // north;
			directionText.setText(getResources().getString(R.string.northString));
		else if (direction > 22.5f && direction < 67.5) // east-north;
			directionText.setText(getResources().getString(R.string.eastnorthString));
	}

	/**
	 * Heading in degrees, read by updateDirection; it is package-visible, and nothing in this
	 * class writes it.
	 */
	float heading;
	/**
	 * Rotation correction set by updateOrientation from the display's current rotation.
	 */
	private float rotationOffset = 0.0f;

	/**
	 * The -90 for ROTATION_270 needs no wrapping here because updateDirection passes the sum
	 * through normalizeAngle; an unrecognized rotation falls back to 0.
	 */
	final void updateOrientation() {
		int rotation = this.getWindowManager().getDefaultDisplay().getOrientation();
		if (rotation == Surface.ROTATION_90)
			rotationOffset = 90.0f;
		else if (rotation == Surface.ROTATION_270)
			rotationOffset = -90.0f;
		else if (rotation == Surface.ROTATION_180)
			rotationOffset = 180.0f;
		else
			rotationOffset = 0.0f;
	}

	/**
	 * Kept as one final instance because unregisterListener in onPause must receive the same
	 * object that onResume registered.
	 */
	private final SensorEventListener sensorListener = new SensorRotationListener(this);
	
	Handler handler = new CurInfoTimeHandler(this);
	private Thread refreshThread;

	/**
	 * True only for ORIENTATION_LANDSCAPE; portrait and any other configuration value, such as
	 * undefined, return false.
	 */
	@Override
	public boolean isLandscape() {
		boolean mOrientation;
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mOrientation = true;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mOrientation = false;
		} else {
			mOrientation = false;
		}
		return mOrientation;
	}

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
	}

	/**
	 * These delegate callbacks are required by IOLGobalDelegate. Only user logout, fuel update and
	 * vehicle selection change trigger a refresh; the rest do nothing.
	 */
	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo arg0) {
	}

	@Override
	public void OnUserLoginedOnline(boolean arg0, OLUserEncourageStatusInfo arg1) {
	}

	@Override
	public void OnUserLoginedFailed(int arg0) {
	}

	@Override
	public void OnUserLogout() {
		refresh();
	}

	@Override
	public void OnUserOffline() {
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo arg0) {
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid arg0, OLConnectStatusContent arg1) {
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid arg0, OLUuid arg1, OLWarningContent arg2) {
	}

	@Override
	public void OnVehicleFuelUpdate(OLUuid arg0) {
		refresh();
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid arg0) {
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid arg0) {
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid arg0) {
	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid arg0) {
	}

	@Override
	public void OnVehicleSelChanged() {
		refresh();
	}

	@Override
	public void OnEnterPause() {
	}

	@Override
	public void OnRemainSecondEnterPause(int arg0) {
	}

	@Override
	public void OnAutoDiagBegin(String arg0) {
	}

	@Override
	public void OnAutoDiagStep(String arg0, int arg1) {
	}

	@Override
	public void OnAutoDiagFinish(int arg0, OLUuid arg1) {
	}

	@Override
	public void OnTourBegined() {
	}

	@Override
	public void OnTourFinished(OLTourSample arg0) {
	}

	/**
	 * Reads the current vehicle again, then queries each monitored item into a fresh
	 * OLMonitorItemValue and fills its view. Most views fall back to a placeholder when
	 * stringValue is null or empty. Tour, fuel and sample totals follow, read into the three
	 * reused info objects.
	 */
	private void refresh() {
		vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();  //车辆ID
		OLMonitorItemValue temperatureItem = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1040, temperatureItem);// 环境温度
		if ((temperatureItem.stringValue != null) && (!temperatureItem.stringValue.equals(""))) {
			temperatureText.setText(temperatureItem.stringValue + "\u2103");
		} else {
			temperatureText.setText("----");
		}
		OLMonitorItemValue remainingFuelItme = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1099, remainingFuelItme);// 剩余油量
		// a remaining fuel of zero is shown as unknown
		boolean isLow = false;
		if (0 == remainingFuelItme.dataValue.mvk) {
			if (remainingFuelItme.dataValue.nValue == 0)
				isLow = true;
		} else if (3 == remainingFuelItme.dataValue.mvk) {
			if (remainingFuelItme.dataValue.dValue == 0e0)
				isLow = true;
		}
		remainingFuelText.setText(remainingFuelItme.stringValue);
		// The placeholder is shown when the string is missing or empty or when the value was
		// flagged as zero; kinds other than 0 and 3 are never flagged.
		if ((remainingFuelItme.stringValue != null) && (!isLow) && (!remainingFuelItme.stringValue.equals(""))) {
			remainingFuelText.setText(remainingFuelItme.stringValue);
		} else {
			remainingFuelText.setText("----");
		}

		OLMonitorItemValue statusItem = new OLMonitorItemValue();
		String currentState;
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1025, statusItem);// 故障灯状态
		if ((statusItem.stringValue != null) && (!statusItem.stringValue.equals(""))) {
			currentState = statusItem.stringValue;
			// Only a lamp value equal to the literal here selects the fault color and ico_fault;
			// any other non-empty value shows the health color and ico_health.
			if (currentState.equals("亮")) {
				statusText.setText("存在故障码");
				statusText.setTextColor(getResources().getColor(R.color.hyacinthdr));
				statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_fault));
			} else {
				statusText.setText("车辆健康");
				statusText.setTextColor(getResources().getColor(R.color.greendr));
				statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_health));
			}
		} else {
			statusText.setText("----");
		}
		OLMonitorItemValue speedItem = new OLMonitorItemValue();
		// Item 1051 goes to the large speed readout, with a placeholder when its string is empty.
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1051, speedItem);
		speedText.setText(speedItem.stringValue);
		if ((speedItem.stringValue != null) && (!speedItem.stringValue.equals(""))) {
			speedText.setText(speedItem.stringValue);
		} else {
			speedText.setText("----");
		}

		OLMonitorItemValue currentSpeedItem = new OLMonitorItemValue();
		// Item 1052 is read twice: its last value here and its average below. Each shows 0.00
		// instead of a placeholder when empty.
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1052, currentSpeedItem);
		if ((currentSpeedItem.stringValue != null) && (!currentSpeedItem.stringValue.equals(""))) {
			currentSpeedText.setText(currentSpeedItem.stringValue);
		} else {
			currentSpeedText.setText("0.00");
		}
		OLMonitorItemValue voltageItme = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetLastMonitorItemValue(vehicleUuid, 1135, voltageItme);
		// The text is formatted from dValue rather than stringValue, with two decimals and a V
		// suffix. For example, 12.6 shows as 12.60V, and 0.5 shows as .50V without a leading zero.
		if ((voltageItme.stringValue != null) && (!voltageItme.stringValue.equals(""))) {
			DecimalFormat df = new DecimalFormat("#.00");
			voltageText.setText(df.format(voltageItme.dataValue.dValue) + "V");
		} else {
			voltageText.setText("----");
		}

		OLMonitorItemValue averageSpeedItem = new OLMonitorItemValue();
		OLMgrCtrl.GetCtrl().mMgrDR.GetAVGMonitorItemValue(vehicleUuid, 1052,
				averageSpeedItem);
		if ((averageSpeedItem.stringValue != null) && (!averageSpeedItem.stringValue.equals(""))) {
			averageSpeedText.setText(averageSpeedItem.stringValue);
		} else {
			averageSpeedText.setText("0.00");
		}
		// 调用接口
		driveRecordInfo.Clear();
		// Each reused info object is cleared right before the manager fills it, so every refresh
		// starts from the same cleared state.
		OLMgrCtrl.GetCtrl().mMgrDR.GetCurTourInfo(vehicleUuid, driveRecordInfo);// 当前会话的最后一段信息

		fuelInfo.Clear();
		OLMgrCtrl.GetCtrl().mMgrFuel.GetCurTourInfo(vehicleUuid, fuelInfo);// 当前会话的油耗信息

		tourSample.Clear();
		OLMgrCtrl.GetCtrl().mMgrDR.GetSearchTours(vehicleUuid, tourSample);// 当前会话的一程-多段信息

		instantFuelText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		avgFuelText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		presentFuelText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		fuelMoneyText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());

		// Instant consumption is shown with two decimals. gasCalcKind 1 pairs it with the
		// unit_l_km_s label, and any other kind with unit_l_h_s.
		instantFuelText.setText(String.format("%.02f", fuelInfo.instantGas));// 即时油耗
		if (fuelInfo.gasCalcKind!=1)
			instantFuelUnit.setText(getResources().getString(R.string.unit_l_h_s));
		else
			instantFuelUnit.setText(getResources().getString(R.string.unit_l_km_s));
		
		// Averages below 50 are shown as reported with the unit_l_km_s label. Otherwise total gas
		// is divided by idle plus drive time in hours; for example, 1.5 over 5400 seconds (1.5
		// hours) shows 1.00 with unit_l_h_s.
		if (fuelInfo.avgGas<50){
			avgFuelText.setText(String.format("%.02f", fuelInfo.avgGas));//平均油耗
			avgFuelUnit.setText(getResources().getString(R.string.unit_l_km_s));
		}else{
			double driveTotalGas = fuelInfo.dynamicGasUse + fuelInfo.staticGasUse;
			double driveTotalTime = (double)(driveRecordInfo.idlingTime + driveRecordInfo.driveTime) / 3600.0;
			avgFuelText.setText(String.format("%.02f", (driveTotalGas / driveTotalTime)));
			avgFuelUnit.setText(getResources().getString(R.string.unit_l_h_s));
		}
		
		// Used gas and money both sum their dynamic and static parts.
		presentFuelText.setText(String.format("%.02f", fuelInfo.dynamicGasUse + fuelInfo.staticGasUse));// 当前耗油
		fuelMoneyText.setText(String.format("%.02f", fuelInfo.dynamicGasSpend + fuelInfo.staticGasSpend));// 当前油费

		runMileageText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		runTimeText.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());

		// Distance is divided by 1000 and shown with three decimals; for example, 12345 shows as
		// 12.345.
		double runmileage = driveRecordInfo.driveDistance / 1000.0;
		runMileageText.setText(String.format("%.3f", runmileage));//运行里程

		// Idle plus drive seconds are split into h:mm:ss. For example, 1200 + 3725 = 4925 gives 1
		// hour, 1325 / 60 = 22 minutes and 4925 % 60 = 5 seconds, shown as 1:22:05.
		int runHour = (driveRecordInfo.idlingTime + driveRecordInfo.driveTime) / 3600;
		int runMinute = ((driveRecordInfo.idlingTime + driveRecordInfo.driveTime) % 3600) / 60;
		int runSecond = (driveRecordInfo.idlingTime + driveRecordInfo.driveTime) % 60;
		runTimeText.setText(String.format("%d:%02d:%02d", runHour, runMinute, runSecond));//运行时间
		// A missing begin time, or one at epoch zero, hides the label with INVISIBLE, which keeps
		// its layout space.
		if ((driveRecordInfo.beginTime != null) && (driveRecordInfo.beginTime.getTime() != 0)) {
			beginHourText.setVisibility(View.VISIBLE); 
			beginHourText.setText(dateFormat.format(driveRecordInfo.beginTime));
		} else {
			beginHourText.setText("");                     //开始时刻
			beginHourText.setVisibility(View.INVISIBLE);  //隐藏开始时刻标志
		}

		quickenText.setText(String.valueOf(tourSample.urgentAcceCnt)); // 急加速次数
		moderateText.setText(String.valueOf(tourSample.urgentDeceCnt)); // 急减速次数

		// A new reset listener bound to this activity is attached on every refresh, replacing the
		// previous one.
		resetText.setOnClickListener(new ResetDataClickListener(this));
	}

	/**
	 * Clears current-tour data in both the drive-record and fuel managers for vehicleUuid, the
	 * vehicle read by the latest refresh or onResume. The views change only on the next refresh.
	 */
	protected void clearTourInfo() {
		OLMgrCtrl.GetCtrl().mMgrDR.ClearCurTourInfo(vehicleUuid);
		OLMgrCtrl.GetCtrl().mMgrFuel.ClearCurTourInfo(vehicleUuid);
	}

	/**
	 * The vehicle is reread and the delegate added before refreshing, so callbacks are received
	 * while resumed; sensor updates start last.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		OLMgrCtrl.GetCtrl().AddListener(this);
		refresh();
		sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);//运动传感器
	}

	/**
	 * Undoes onResume's registrations, so no delegate callbacks or sensor events arrive while
	 * paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		sensorManager.unregisterListener(sensorListener);//释放运动传感器实例
	}

	@Override
	protected void onDestroy() {
		// Stops the thread started in onCreate before the base class tears down.
		refreshThread.interrupt();
		super.onDestroy();
	}
}

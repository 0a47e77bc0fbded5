package rocket.vehiclemgr.android.obd2;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_dr.StaticUtilDR;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

import fji.feop.fdsnvs.R;

/**
 * The intent each screen gets from its callers: the extras they put, built the way they build
 * them. Engine data a caller hands over is a plain instance of the engine's class, filled as the
 * engine fills it; the selected vehicle is the launcher's (no account: the empty uuid).
 */
final class ScreenExtras {

	/** The monitor item the conditions and the meter watch: the vehicle's speed. */
	private static final int SPEED = StaticUtilDR.Monitor_Type_VehicleSpeedSensor;
	/**
	 * One day in milliseconds: 86 400 000.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private ScreenExtras() {
	}

	static Intent intentFor(Class<? extends Activity> type) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// The switch is on the simple name, so a renamed or unlisted screen quietly gets the bare
		// intent from the default branch.
		switch (type.getSimpleName()) {
		// menus
		case "VMActivityMenu": // diag/VMActivityDiagUnits.showAddMenu
			return intent.putExtra("mMenuItems", new String[] { text(R.string.VMDiagAddModeUnit), text(R.string.VMDiagAddTraceUnit) });
		case "VMActivityMonitorItemSel": // driverecord/MonitorItemClickListener
			return intent.putExtra("MenuItemKey", new String[] { "Speed", "RPM" }).putExtra("MenuItemIsNeedSupport", false)
					.putExtra("ReqMenuItemMulSel", false);

		// diagnostics
		case "VMActivityDiagUnitInfoMode": // diag/DiagModeListPage.onOpenUnitDetails
			// Kind 1 is a mode unit and 2 a trace unit. Each call creates a new unit in the
			// engine.
			return intent.putExtra("ReqParamVehicleUuid", curVehicle()).putExtra("ReqParamUnitUuid", diagUnit(1))
					.putExtra("ReqParamNeedBeginRange", true);
		case "VMActivityDiagUnitEditModeCheckItems": // diag/VMActivityDiagUnitEditModeItems.openCheckItems
			return intent.putExtra("ReqParamDashBoard", new OLDiagDashBoard(1).modeDB);
		case "VMActivityDiagUnitInfoTrace": // diag/DiagTraceListPage.onOpenUnitDetails
			return intent.putExtra("ReqParamVehicleUuid", curVehicle()).putExtra("ReqParamUnitUuid", diagUnit(2))
					.putExtra("ReqParamNeedBeginRange", true);
		case "VMActivityDiagReportTraceCur": // diag/VMActivityDiagUnitInfoTrace.startCheck
			return intent.putExtra("ReqUnitUuid", diagUnit(2));
		case "VMActivityDiagUnitEditTraceLeafCond": { // diag/VMActivityDiagUnitEditTraceCondBegin, reqMenu picked
			final OLDiagTraceLeafCond cond = new OLDiagTraceLeafCond();
			cond.itemId = SPEED;
			return intent.putExtra("ReqParamLearCond", cond);
		}

		// drive records and fuel: TourStatFragment's default range (the last week, by day) and the
		// samples its search found, one day's
		case "VMActivityDRStatMileage": // ReportItemClickListener, rows 1 to 5: drive samples
		case "VMActivityDRStatTime":
		case "VMActivityDRStatTimeSegment":
		case "VMActivityDRStatGasUse":
		case "VMActivityDRStatGasSpend":
			// One sample, from the day before now, falls inside the seven days that statRange
			// gives.
			return statRange(intent).putExtra("MSRCSAMPLES", new ArrayList<Object>(Arrays.asList(driveDay())));
		case "VMActivityFuelStatGasRate": // ReportItemClickListener, row 6: fuel samples
		case "VMActivityFuelStatGasUse": // no caller: as its sibling FuelStatGasRate
		case "VMActivityFuelStatMoney":
			return statRange(intent).putExtra("MSRCSAMPLES", new ArrayList<Object>(Arrays.asList(fuelDay())));
		case "VMActivityDRTour": // TourItemClickListener (tour list tab)
		case "VMActivityDRTourGoogle": // driverecord/GoogleTourItemClickListener
			return intent.putExtra("ReqParamVehicleUuid", curVehicle()).putExtra("ReqParamTourInfo", tour());

		// service provider, search, account
		case "VMActivitySPCenterTeam": // other/VMActivityOtherSPCenter: the group GetSP gave, here none
			return intent.putExtra("olspgroup", new OLSPGroup());
		case "VMActivitySearchUnitDetail": { // other/SearchItemClickListener on a diag unit found
			final OLDiagUnitIdxInfo unit = new OLDiagUnitIdxInfo();
			unit.uuid = uuid(0x31);
			unit.title = "Idle check";
			unit.desc = "Engine values at idle";
			unit.version = 1;
			unit.attr = 2;
			unit.downloadCnt = 5;
			unit.ownerName = "demo";
			return intent.putExtra("ReqParamUnit", unit);
		}
		case "VMActivityVehicleDevice": // OpenDeviceBindListener (side menu)
			return intent.putExtra("ReqParamDeviceInfoKey", new OLVehicleDeviceInfo()).putExtra("ReqParamVehicleUuidKey", curVehicle());
		case "VMActivityVehicleEdit": // user/VMActivityVehicleMgr.openAddVehicle
			return intent.putExtra("ReqKeyKind", 1);

		// dashboard units
		case "VMActivityVIUnitDetail": { // vehicleinfo/VMActivityVIUnitEdit.runToolAction(1)
			final OLVIUnitIdxInfo unit = new OLVIUnitIdxInfo();
			unit.uuid = uuid(0x41);
			unit.title = "Sport";
			unit.desc = "Speed and RPM";
			unit.parentUuid = new OLUuid();
			unit.version = 1;
			unit.attr = 1;
			return intent.putExtra("ReqParamUnitIdxInfo", unit);
		}
		case "VMActivityVIMeterDetail": { // vehicleinfo/VMActivityVIUnitEdit.runToolAction(24)
			final OLVIMeter meter = new OLVIMeter();
			meter.uuid = uuid(0x42);
			meter.unitId = SPEED;
			meter.baseInfo.title = "Speed";
			meter.baseInfo.unit = "km/h";
			// Up to 240 with 12 scales gives 20 km/h per scale. The normal range ends at 120, the
			// same threshold the speed warning uses.
			meter.baseInfo.maxValue.nValue = 240;
			meter.baseInfo.normalMaxValue.nValue = 120;
			meter.baseInfo.scaleCnt = 12;
			return intent.putExtra("ReqParamMeterInfo", meter).putExtra("ReqParamGraphicType", 1)
					.putExtra("ReqParamShowMinValue", true).putExtra("ReqParamShowMaxValue", true)
					.putExtra("ReqParamShowAvgValue", false).putExtra("ReqParamShowTitle", true)
					.putExtra("ReqParamShowUnit", true);
		}

		// warnings
		case "VMActivityWarnActionEditInfo": // warn/VMActivityWarnUnitEditActions.openActionEditor
			return intent.putExtra("ReqParamAction", new OLWarnAction());
		case "VMActivityWarnActionEditConds": { // warn/VMActivityWarnActionEditInfo, btn_next on an action of the unit
			final OLWarnDashBoard dashBoard = speedWarnings();
			// The action and the dashboard come from one call, so the action passed is the
			// dashboard's own first action.
			return intent.putExtra("ReqParamAction", dashBoard.actions[0]).putExtra("ReqParamDashBoard", dashBoard);
		}
		case "VMActivityWarnCondEdit": // warn/CondEditClickListener
			// Each call builds a fresh dashboard, so this leaf condition belongs to no other
			// intent's objects.
			return intent.putExtra("ReqParamLeafCond", speedWarnings().actions[0].cond.leafConds[0]);
		default:
			return intent;
		}
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The selected vehicle, as the callers ask the engine for it. */
	private static OLUuid curVehicle() {
		return OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
	}

	/**
	 * A new unit of the kind (1 mode, 2 trace) that the user has added, as diag/VMActivityDiagUnits
	 * creates it from its editor's answer; the callers list it and hand over its uuid.
	 */
	private static OLUuid diagUnit(int kind) {
		// Each call adds a unit to the engine, so two intents of the same kind name two different
		// units.
		return OLMgrCtrl.GetCtrl().mMgrDiag.CreateUnit(new OLDiagDashBoard(kind), "Idle check", "", 0);
	}

	private static OLUuid uuid(int data1) {
		final OLUuid uuid = new OLUuid();
		uuid.data1 = data1;
		return uuid;
	}

	private static Intent statRange(Intent intent) {
		final long end = System.currentTimeMillis();
		// The end is now and the begin seven days earlier: end minus 604 800 000 ms.
		return intent.putExtra("MBEGINDATE", end - 7 * DAY).putExtra("MENDDATE", end).putExtra("MTIMESPAN", 2);
	}

	/** Yesterday's drive statistics: 12 km in 25 minutes, in the hour from eight. */
	private static OLDriveRecordSample driveDay() {
		final OLDriveRecordSample day = new OLDriveRecordSample();
		day.beginTime = new Date(System.currentTimeMillis() - DAY);
		// The sample ends one millisecond short of a full day after its begin, i.e. at now minus 1
		// ms when begin is now minus 86 400 000.
		day.endTime = new Date(day.beginTime.getTime() + DAY - 1);
		// Distance is 12 000 m and times are in seconds: 1500 s is 25 minutes of driving and 300 s
		// is 5 minutes idling, about 28.8 km/h on average.
		day.driveDistance = 12000;
		day.driveTime = 1500;
		day.idlingTime = 300;
		day.driveFuel = 1.1f;
		day.idlingFuel = 0.1f;
		day.driveFuelSpend = 8.0f;
		day.idlingFuelSpend = 0.7f;
		// This is indexed by hour of the day; index 8 marks the hour from eight.
		day.driveHour[8] = true;
		return day;
	}

	/** Yesterday's fuel statistics, for the same drive. */
	private static OLFuelGasSample fuelDay() {
		final OLFuelGasSample day = new OLFuelGasSample();
		day.beginTime = new Date(System.currentTimeMillis() - DAY);
		day.endTime = new Date(day.beginTime.getTime() + DAY - 1);
		day.distance = 12000;
		day.dynamicTime = 1500;
		day.staticTime = 300;
		day.dynamicGasUse = 1.1f;
		day.staticGasUse = 0.1f;
		day.dynamicGasSpend = 8.0f;
		day.staticGasSpend = 0.7f;
		return day;
	}

	/** A finished tour of half an hour, as the engine lists it (no position fix). */
	private static OLTourSample tour() {
		final OLTourSample tour = new OLTourSample();
		tour.tourId = uuid(0x11);
		tour.endTime = new Date(System.currentTimeMillis() - DAY);
		// The tour begins 1800 s, half an hour, before it ends, and ends a day ago.
		tour.beginTime = new Date(tour.endTime.getTime() - 1800 * 1000L);
		tour.driveDistance = 12000;
		tour.driveTime = 1500;
		tour.idlingTime = 300;
		tour.driveFuel = 1.1f;
		tour.idlingFuel = 0.1f;
		return tour;
	}

	/** A warning unit's dashboard with one action: a reminder when the speed is over 120. */
	private static OLWarnDashBoard speedWarnings() {
		final OLWarnAction action = new OLWarnAction();
		action.tixingContent = "Too fast";
		final OLWarnLeafCond leaf = new OLWarnLeafCond();
		leaf.unitId = SPEED;
		leaf.satisfyValue.nValue = 120;
		action.cond.leafConds = new OLWarnLeafCond[] { leaf };
		final OLWarnDashBoard dashBoard = new OLWarnDashBoard();
		dashBoard.actions = new OLWarnAction[] { action };
		return dashBoard;
	}
}

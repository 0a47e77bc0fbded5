/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's dashboard (VI) JNI bridge. It keeps the dashboards (units)
 * the app creates with their index info, dial size and meters (each meter's item, base info,
 * position, graphic type and what it shows), and their links to a vehicle by the vehicle uuid's
 * text, in the order the callers pass unit, meter and vehicle. It serves the monitor items of
 * MonitorCatalogue, each shown in every graphic type, so a meter always has one to be drawn in,
 * and the skin of SkinCatalogue; every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterBaseInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

@Implements(AdapterVI.class)
public class ShadowAdapterVI {

	private static final class Meter {
		final OLVIMeter meter = new OLVIMeter();
		final OLVIMeterPosInfo pos = new OLVIMeterPosInfo();
		int graphicType;
		boolean titleShowed;
		boolean unitShowed = true;
		/** The stat kinds shown, as the bits the app names them by (2 least, 4 most, 16 average). */
		int statsShowed;
	}

	private static final class Unit {
		final OLVIUnitIdxInfo info = new OLVIUnitIdxInfo();
		final OLVIDashBoard dashBoard = new OLVIDashBoard();
		/** In drawing order, the last on top. */
		final List<Meter> meters = new ArrayList<>();
	}

	/** The units by uuid text, in the order they were made, and each vehicle's units in page order. */
	private static final Map<String, Unit> units = new LinkedHashMap<>();
	private static final Map<String, List<String>> vehicles = new LinkedHashMap<>();

	private static Unit unit(OLUuid uuid) {
		return uuid == null ? null : units.get(ShadowAdapterGlobal.text(uuid));
	}

	private static Meter meter(OLUuid meterUuid, OLUuid unitUuid) {
		final Unit unit = unit(unitUuid);
		if(unit != null && meterUuid != null)
			for(Meter meter : unit.meters)
				if(meter.meter.uuid.IsEqual(meterUuid))
					return meter;
		return null;
	}

	private static List<String> linked(OLUuid vehicleUuid) {
		if(vehicleUuid == null)
			return new ArrayList<>();
		return vehicles.computeIfAbsent(ShadowAdapterGlobal.text(vehicleUuid), key -> new ArrayList<>());
	}

	private static boolean fill(Unit unit, OLVIUnitIdxInfo out) {
		if(unit == null)
			return false;
		final OLVIUnitIdxInfo info = unit.info;
		out.uuid = new OLUuid();
		info.uuid.CopyTo(out.uuid);
		out.title = info.title;
		out.desc = info.desc;
		out.vehicleType = info.vehicleType;
		out.samplePicFilePath = info.samplePicFilePath;
		out.attr = info.attr;
		return true;
	}

	private static boolean fill(Meter meter, OLVIMeter out) {
		if(meter == null)
			return false;
		meter.meter.uuid.CopyTo(out.uuid);
		out.unitId = meter.meter.unitId;
		out.baseInfo = meter.meter.baseInfo.Clone();
		return true;
	}

	private static void copy(OLVIMeterPosInfo from, OLVIMeterPosInfo to) {
		to.leftVertexRatio = from.leftVertexRatio;
		to.rightVertexRatio = from.rightVertexRatio;
		to.topVertexRatio = from.topVertexRatio;
		to.bottomVertexRatio = from.bottomVertexRatio;
	}

	@Implementation
	protected OLUuid OBDLogic_VI_CreateUnit(OLVIDashBoard dashBoard, String title, String desc, int vehicleType) {
		final Unit unit = new Unit();
		final String key = UUID.randomUUID().toString();
		unit.info.uuid = ShadowAdapterGlobal.uuid(key);
		unit.info.title = title;
		unit.info.desc = desc;
		unit.info.vehicleType = vehicleType;
		// the user's own unit, not shared
		unit.info.attr = 1;
		unit.dashBoard.dialWidth = dashBoard.dialWidth;
		unit.dashBoard.dialHeight = dashBoard.dialHeight;
		units.put(key, unit);
		return ShadowAdapterGlobal.uuid(key);
	}

	@Implementation
	protected boolean OBDLogic_VI_HasUnit(OLUuid uuid) {
		return unit(uuid) != null;
	}

	@Implementation
	protected int OBDLogic_VI_GetUnitCnt() {
		return units.size();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitIdxInfo(OLUuid uuid, OLVIUnitIdxInfo info) {
		return fill(unit(uuid), info);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitIdxInfoByIdx(int pos, OLVIUnitIdxInfo info) {
		return pos >= 0 && pos < units.size() && fill(new ArrayList<>(units.values()).get(pos), info);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitDashBoard(OLUuid uuid, OLVIDashBoard board) {
		final Unit unit = unit(uuid);
		if(unit == null)
			return false;
		board.dialWidth = unit.dashBoard.dialWidth;
		board.dialHeight = unit.dashBoard.dialHeight;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetUnitDashBoard(OLUuid uuid, OLVIDashBoard board) {
		final Unit unit = unit(uuid);
		if(unit == null)
			return false;
		unit.dashBoard.dialWidth = board.dialWidth;
		unit.dashBoard.dialHeight = board.dialHeight;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetUnitTitle(OLUuid uuid, String title) {
		final Unit unit = unit(uuid);
		if(unit != null)
			unit.info.title = title;
		return unit != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetUnitDesc(OLUuid uuid, String desc) {
		final Unit unit = unit(uuid);
		if(unit != null)
			unit.info.desc = desc;
		return unit != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetUnitVehicleType(OLUuid uuid, int vehicleType) {
		final Unit unit = unit(uuid);
		if(unit != null)
			unit.info.vehicleType = vehicleType;
		return unit != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetUnitSamplePic(OLUuid uuid, String path) {
		final Unit unit = unit(uuid);
		if(unit != null)
			unit.info.samplePicFilePath = path;
		return unit != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_ShareUnit(OLUuid unitUuid) {
		final Unit unit = unit(unitUuid);
		if(unit != null)
			unit.info.setShare(true);
		return unit != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_RemoveUnit(OLUuid uuid) {
		if(unit(uuid) == null)
			return false;
		final String key = ShadowAdapterGlobal.text(uuid);
		units.remove(key);
		for(List<String> linked : vehicles.values())
			linked.remove(key);
		return true;
	}

	/** The callers pass the unit first, then the vehicle. */
	@Implementation
	protected boolean OBDLogic_VI_InsertUnitToVehicle(OLUuid unitUuid, OLUuid vehicleUuid, int pos) {
		final List<String> linked = linked(vehicleUuid);
		if(unit(unitUuid) == null || vehicleUuid == null || linked.contains(ShadowAdapterGlobal.text(unitUuid)))
			return false;
		linked.add(Math.max(0, Math.min(pos, linked.size())), ShadowAdapterGlobal.text(unitUuid));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_RemoveUnitInVehicle(OLUuid unitUuid, OLUuid vehicleUuid) {
		return unitUuid != null && linked(vehicleUuid).remove(ShadowAdapterGlobal.text(unitUuid));
	}

	/** Unlinks every unit of the vehicle; the callers pass the unit on show, then the vehicle. */
	@Implementation
	protected boolean OBDLogic_VI_ClearUnitInVehicle(OLUuid unitUuid, OLUuid vehicleUuid) {
		linked(vehicleUuid).clear();
		return vehicleUuid != null;
	}

	@Implementation
	protected int OBDLogic_VI_GetUnitCntInVehicle(OLUuid vehicleUuid) {
		return linked(vehicleUuid).size();
	}

	@Implementation
	protected boolean OBDLogic_VI_HasUnitInVehicle(OLUuid unitUuid, OLUuid vehicleUuid) {
		return unitUuid != null && linked(vehicleUuid).contains(ShadowAdapterGlobal.text(unitUuid));
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitIdxInfoByUnitIdxInVehicle(int idx, OLUuid vehicleUuid, OLVIUnitIdxInfo info) {
		final List<String> linked = linked(vehicleUuid);
		return idx >= 0 && idx < linked.size() && fill(units.get(linked.get(idx)), info);
	}

	/**
	 * A meter of a catalogue item, its range the item's and its scales the engine's defaults; the
	 * callers pass the item, the graphic type, whether the title shows, then the unit.
	 */
	@Implementation
	protected OLUuid OBDLogic_VI_CreateMeter(OLVIMeterPosInfo pos, int itemId, int graphicType, boolean showTitle,
			int zOrder, OLUuid unitUuid) {
		final Unit unit = unit(unitUuid);
		final OLMonitorItem item = new OLMonitorItem();
		if(unit == null || !MonitorCatalogue.byId(itemId, item))
			return null;
		final Meter meter = new Meter();
		meter.meter.uuid = ShadowAdapterGlobal.uuid(UUID.randomUUID().toString());
		meter.meter.unitId = itemId;
		final OLVIMeterBaseInfo base = meter.meter.baseInfo;
		base.title = item.title;
		base.unit = item.unit;
		MonitorCatalogue.bound(itemId, false, base.minValue);
		MonitorCatalogue.bound(itemId, true, base.maxValue);
		base.minValue.CopyTo(base.normalMinValue);
		base.maxValue.CopyTo(base.normalMaxValue);
		base.minValue.CopyTo(base.myInitValue);
		base.myInitValue.mvk = item.valueMVK;
		base.scaleCnt = 5;
		base.unitMultipeBit = 1;
		base.holdDecimalBitCnt = item.valueMVK == MonitorCatalogue.KIND_DECIMAL ? 1 : 0;
		base.dynaXAxisSecond = 60;
		base.dynaXAxisScaleCnt = 6;
		copy(pos, meter.pos);
		meter.graphicType = graphicType;
		meter.titleShowed = showTitle;
		unit.meters.add(Math.max(0, Math.min(zOrder, unit.meters.size())), meter);
		final OLUuid ret = new OLUuid();
		meter.meter.uuid.CopyTo(ret);
		return ret;
	}

	@Implementation
	protected int OBDLogic_VI_GetMeterCntInUnit(OLUuid uuid) {
		final Unit unit = unit(uuid);
		return unit == null ? 0 : unit.meters.size();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetMeterInfoByMeterIdxInUnit(int meterIdx, OLUuid unitUuid, OLVIMeter meter) {
		final Unit unit = unit(unitUuid);
		return unit != null && meterIdx >= 0 && meterIdx < unit.meters.size() && fill(unit.meters.get(meterIdx), meter);
	}

	/** The meter's calls take the meter first and the unit last, as every caller passes them. */
	@Implementation
	protected boolean OBDLogic_VI_GetMeterInfoInUnit(OLUuid meterUuid, OLUuid unitUuid, OLVIMeter info) {
		return fill(meter(meterUuid, unitUuid), info);
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterBaseInfoInUnit(OLUuid meterUuid, OLVIMeterBaseInfo baseInfo, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			meter.meter.baseInfo = baseInfo.Clone();
		return meter != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_GetMeterPosInfoInUnit(OLUuid meterUuid, OLUuid unitUuid, OLVIMeterPosInfo lpOut) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			copy(meter.pos, lpOut);
		return meter != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterPosInfoInUnit(OLUuid meterUuid, OLVIMeterPosInfo lpIn, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			copy(lpIn, meter.pos);
		return meter != null;
	}

	@Implementation
	protected int OBDLogic_VI_GetMeterGraphicTypeInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter == null ? 0 : meter.graphicType;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterGraphicTypeInUnit(OLUuid meterUuid, int graphicType, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			meter.graphicType = graphicType;
		return meter != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_RemoveMeterInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter != null && unit(unitUuid).meters.remove(meter);
	}

	@Implementation
	protected boolean OBDLogic_VI_ExchangeMeterInUnit(OLUuid firstMeterUuid, OLUuid secondMeterUuid, OLUuid unitUuid) {
		final Meter first = meter(firstMeterUuid, unitUuid);
		final Meter second = meter(secondMeterUuid, unitUuid);
		if(first == null || second == null)
			return false;
		final List<Meter> meters = unit(unitUuid).meters;
		final int at = meters.indexOf(first);
		meters.set(meters.indexOf(second), first);
		meters.set(at, second);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_IsMeterTitleShowedInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter != null && meter.titleShowed;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterTitleShowedInUnit(OLUuid meterUuid, boolean show, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			meter.titleShowed = show;
		return meter != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_IsMeterUnitShowedInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter != null && meter.unitShowed;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterUnitShowedInUnit(OLUuid meterUuid, boolean show, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			meter.unitShowed = show;
		return meter != null;
	}

	@Implementation
	protected boolean OBDLogic_VI_IsMeterStatValueShowedInUnit(OLUuid meterUuid, int statKind, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter != null && (meter.statsShowed & statKind) != 0;
	}

	@Implementation
	protected boolean OBDLogic_VI_SetMeterStatValueShowedInUnit(OLUuid meterUuid, int statKind, boolean show,
			OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		if(meter != null)
			meter.statsShowed = show ? meter.statsShowed | statKind : meter.statsShowed & ~statKind;
		return meter != null;
	}

	@Implementation
	protected String OBDLogic_VI_GetMeterShowTitleInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter == null ? null : meter.meter.baseInfo.title;
	}

	@Implementation
	protected String OBDLogic_VI_GetMeterShowUnitInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		final Meter meter = meter(meterUuid, unitUuid);
		return meter == null ? null : meter.meter.baseInfo.unit;
	}

	@Implementation
	protected int OBDLogic_VI_GetSkinCnt() {
		return SkinCatalogue.count();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo lpOut) {
		return SkinCatalogue.idxInfo(idx, lpOut);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSkinIdxInfo(OLUuid skinUuid, OLVISkinIdxInfo lpOut) {
		return SkinCatalogue.idxInfo(skinUuid, lpOut);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSkinInfo(OLUuid uuid, OLVISkinInfo lpOut) {
		return SkinCatalogue.info(uuid, lpOut);
	}

	@Implementation
	protected boolean OBDLogic_VI_IsSupportGraphicTypeByItemId(int itemId, int graphicType) {
		return true;
	}

	@Implementation
	protected int OBDLogic_VI_GetRawMonitorItemCnt() {
		return MonitorCatalogue.count();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetRawMonitorItemByItemIdx(int idx, OLMonitorItem out) {
		return MonitorCatalogue.byIdx(idx, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetRawMonitorItemByItemId(int itemId, OLMonitorItem out) {
		return MonitorCatalogue.byId(itemId, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, false, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, true, out);
	}

	@Implementation
	protected OLMonitorItemValue[] OBDLogic_VI_GetMonitorItemsInEnumByItemId(int itemId) {
		return MonitorCatalogue.enumValues(itemId);
	}

	@Implementation
	protected boolean OBDLogic_VI_MonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue value,
			OLMonitorItemValue out) {
		return MonitorCatalogue.toItemValue(itemId, value, out);
	}
}

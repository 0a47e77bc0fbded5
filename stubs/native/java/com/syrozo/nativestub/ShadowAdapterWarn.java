/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's warning JNI bridge. It keeps the user's warning plans (units)
 * the app creates, their edits and share state, and their links to vehicles, keyed by the vehicle
 * uuid's text, in the argument order the callers pass (unit, then vehicle); removing a plan takes
 * it out of every read. It serves the monitor items of MonitorCatalogue to the warning conditions
 * and read-out values; every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.HashMap;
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
import com.syrozo.obd_logic_frame.jni.AdapterWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

@Implements(AdapterWarn.class)
public class ShadowAdapterWarn {

	/** A plan of the user's own, not shared: OLWarnUnitIdxInfo.setShare turns it to 2 and back. */
	private static final int ATTR_OWN = 1;

	/** The plans by uuid text, in the order made: index info and dashboard. */
	private static final Map<String, OLWarnUnitIdxInfo> infos = new LinkedHashMap<>();
	private static final Map<String, OLWarnDashBoard> dashBoards = new HashMap<>();
	/** The plans of each vehicle, by the vehicle uuid's text, in their order there. */
	private static final Map<String, List<String>> vehicles = new HashMap<>();

	private static String key(OLUuid uuid) {
		return uuid == null ? null : ShadowAdapterGlobal.text(uuid);
	}

	private static List<String> plansOf(OLUuid vehicle) {
		return vehicles.computeIfAbsent(key(vehicle), k -> new ArrayList<>());
	}

	private static boolean fill(String key, OLWarnUnitIdxInfo out) {
		final OLWarnUnitIdxInfo info = infos.get(key);
		if(info == null)
			return false;
		out.uuid = ShadowAdapterGlobal.uuid(key);
		out.title = info.title;
		out.desc = info.desc;
		out.vehicleType = info.vehicleType;
		out.attr = info.attr;
		return true;
	}

	@Implementation
	protected OLUuid OBDLogic_Warn_CreateUnit(OLWarnDashBoard dashBoard, String title, String desc,
			int vehicleType) {
		final String key = UUID.randomUUID().toString();
		final OLWarnUnitIdxInfo info = new OLWarnUnitIdxInfo();
		info.title = title;
		info.desc = desc;
		info.vehicleType = vehicleType;
		info.attr = ATTR_OWN;
		infos.put(key, info);
		dashBoards.put(key, dashBoard.Clone());
		return ShadowAdapterGlobal.uuid(key);
	}

	@Implementation
	protected int OBDLogic_Warn_GetUnitCnt() {
		return infos.size();
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitIdxInfoByIdx(int pos, OLWarnUnitIdxInfo info) {
		return pos >= 0 && pos < infos.size() && fill(new ArrayList<>(infos.keySet()).get(pos), info);
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitIdxInfo(OLUuid uuid, OLWarnUnitIdxInfo info) {
		return fill(key(uuid), info);
	}

	@Implementation
	protected boolean OBDLogic_Warn_HasUnit(OLUuid uuid) {
		return infos.containsKey(key(uuid));
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitDashBoard(OLUuid uuid, OLWarnDashBoard board) {
		final OLWarnDashBoard kept = dashBoards.get(key(uuid));
		if(kept == null)
			return false;
		final OLWarnDashBoard copy = kept.Clone();
		board.checkSecond = copy.checkSecond;
		board.warnSecondSpan = copy.warnSecondSpan;
		board.actions = copy.actions;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitDashBoard(OLUuid uuid, OLWarnDashBoard board) {
		if(!infos.containsKey(key(uuid)))
			return false;
		dashBoards.put(key(uuid), board.Clone());
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitTitle(OLUuid uuid, String title) {
		final OLWarnUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.title = title;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitDesc(OLUuid uuid, String desc) {
		final OLWarnUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.desc = desc;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitVehicleType(OLUuid uuid, int vehicleType) {
		final OLWarnUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.vehicleType = vehicleType;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_ShareUnit(OLUuid uuid) {
		final OLWarnUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.setShare(true);
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_UnshareUnit(OLUuid uuid) {
		final OLWarnUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.setShare(false);
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_RemoveUnit(OLUuid uuid) {
		final String key = key(uuid);
		dashBoards.remove(key);
		for(List<String> plans : vehicles.values())
			plans.remove(key);
		return infos.remove(key) != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_InsertUnitToVehicleByPos(OLUuid unit, OLUuid vehicle, int pos) {
		final List<String> plans = plansOf(vehicle);
		final String key = key(unit);
		if(!infos.containsKey(key) || plans.contains(key) || pos < 0 || pos > plans.size())
			return false;
		plans.add(pos, key);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_RemoveUnitInVehicle(OLUuid unit, OLUuid vehicle) {
		return plansOf(vehicle).remove(key(unit));
	}

	@Implementation
	protected boolean OBDLogic_Warn_HasUnitInVehicle(OLUuid unit, OLUuid vehicle) {
		return plansOf(vehicle).contains(key(unit));
	}

	@Implementation
	protected int OBDLogic_Warn_GetUnitCntInVehicle(OLUuid vehicle) {
		return plansOf(vehicle).size();
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitIdxInfoByUnitIdxInVehicle(int idx, OLUuid vehicle,
			OLWarnUnitIdxInfo info) {
		final List<String> plans = plansOf(vehicle);
		return idx >= 0 && idx < plans.size() && fill(plans.get(idx), info);
	}

	@Implementation
	protected int OBDLogic_Warn_GetRawMonitorItemCnt() {
		return MonitorCatalogue.count();
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetRawMonitorItemByItemIdx(int idx, OLMonitorItem out) {
		return MonitorCatalogue.byIdx(idx, out);
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetRawMonitorItemByItemId(int itemId, OLMonitorItem out) {
		return MonitorCatalogue.byId(itemId, out);
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, false, out);
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, true, out);
	}

	@Implementation
	protected OLMonitorItemValue[] OBDLogic_Warn_GetMonitorItemsInEnumByItemId(int itemId) {
		return MonitorCatalogue.enumValues(itemId);
	}

	@Implementation
	protected boolean OBDLogic_Warn_MonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue value,
			OLMonitorItemValue out) {
		return MonitorCatalogue.toItemValue(itemId, value, out);
	}
}

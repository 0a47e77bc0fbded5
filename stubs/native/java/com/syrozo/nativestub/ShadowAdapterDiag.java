/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's diagnostics JNI bridge. It keeps the units the app creates,
 * so that a unit's screens read back its index info and dashboard by uuid, and serves the monitor
 * items of MonitorCatalogue to the check items and conditions; every other call answers 0, false
 * or null.
 */
package com.syrozo.nativestub;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterDiag;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

@Implements(AdapterDiag.class)
public class ShadowAdapterDiag {

	/** The units created, by uuid text, as their index info and dashboard. */
	private static final Map<String, OLDiagUnitIdxInfo> infos = new ConcurrentHashMap<>();
	private static final Map<String, OLDiagDashBoard> dashBoards = new ConcurrentHashMap<>();

	@Implementation
	protected OLUuid OBDLogic_Diag_CreateUnit(OLDiagDashBoard dashBoard, String title, String desc, int vehicleType) {
		final String key = UUID.randomUUID().toString();
		final OLDiagUnitIdxInfo info = new OLDiagUnitIdxInfo();
		info.title = title;
		info.desc = desc;
		info.vehicleType = vehicleType;
		infos.put(key, info);
		dashBoards.put(key, dashBoard.Clone());
		return ShadowAdapterGlobal.uuid(key);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitIdxInfo(OLUuid uuid, OLDiagUnitIdxInfo ret) {
		final String key = uuid == null ? null : ShadowAdapterGlobal.text(uuid);
		final OLDiagUnitIdxInfo info = key == null ? null : infos.get(key);
		if(info == null)
			return false;
		ret.uuid = ShadowAdapterGlobal.uuid(key);
		ret.title = info.title;
		ret.desc = info.desc;
		ret.vehicleType = info.vehicleType;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitDashBoard(OLUuid uuid, OLDiagDashBoard ret) {
		final OLDiagDashBoard dashBoard = uuid == null ? null : dashBoards.get(ShadowAdapterGlobal.text(uuid));
		if(dashBoard == null)
			return false;
		final OLDiagDashBoard copy = dashBoard.Clone();
		ret.kind = copy.kind;
		ret.modeDB = copy.modeDB;
		ret.traceDB = copy.traceDB;
		return true;
	}

	@Implementation
	protected int OBDLogic_Diag_GetRawModeMonitorItemCnt() {
		return MonitorCatalogue.modeCount();
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawModeMonitorItemByItemIdx(int idx, OLMonitorItem out) {
		return MonitorCatalogue.modeByIdx(idx, out);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawModeMonitorItemByItemId(int itemId, OLMonitorItem out) {
		return MonitorCatalogue.modeById(itemId, out);
	}

	@Implementation
	protected int OBDLogic_Diag_GetRawModeMonitorSubItemCntByItemId(int itemId) {
		return MonitorCatalogue.subCount(itemId);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemIdx(int itemId, int idx, OLMonitorItem out) {
		return MonitorCatalogue.subByIdx(itemId, idx, out);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemId(int itemId, int subItemId,
			OLMonitorItem out) {
		return MonitorCatalogue.subById(itemId, subItemId, out);
	}

	@Implementation
	protected int OBDLogic_Diag_GetRawTraceMonitorItemCnt() {
		return MonitorCatalogue.count();
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawTraceMonitorItemByItemIdx(int idx, OLMonitorItem out) {
		return MonitorCatalogue.byIdx(idx, out);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetRawTraceMonitorItemByItemId(int itemId, OLMonitorItem out) {
		return MonitorCatalogue.byId(itemId, out);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetNumberTraceMonitorItemMinValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, false, out);
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetNumberTraceMonitorItemMaxValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, true, out);
	}

	@Implementation
	protected OLMonitorItemValue[] OBDLogic_Diag_GetTraceMonitorItemsInEnumByItemId(int itemId) {
		return MonitorCatalogue.enumValues(itemId);
	}

	@Implementation
	protected boolean OBDLogic_Diag_TraceMonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue value,
			OLMonitorItemValue out) {
		return MonitorCatalogue.toItemValue(itemId, value, out);
	}
}

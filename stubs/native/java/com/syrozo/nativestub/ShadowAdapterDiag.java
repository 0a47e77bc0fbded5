/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's diagnostics JNI bridge. It keeps each account's units the app
 * creates (index info and dashboard, their edits, sharing) in creation order, and each vehicle's
 * units in their order there, keyed by the vehicle uuid's text; removing a unit drops it from every
 * read. Sharing a unit (again on each saved edit) or unsharing it uploads the user's units; a
 * search finds the units online, and one downloaded and used becomes the user's first, a copy made
 * from it (UnitsOnline).
 * Where the wrappers name (vehicle, unit), the callers pass (unit, vehicle), and so does this. It
 * serves the monitor items of MonitorCatalogue to the check items and conditions, and reads a
 * condition's leaf through them; every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.os.Parcel;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterDiag;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagDownloadUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagSearchUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagUploadMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;

@Implements(AdapterDiag.class)
public class ShadowAdapterDiag {

	/**
	 * The units, by uuid text, as their index info and dashboard, and each account's units in
	 * creation order (a unit downloaded comes first).
	 */
	private static final Map<String, OLDiagUnitIdxInfo> infos = new ConcurrentHashMap<>();
	private static final Map<String, OLDiagDashBoard> dashBoards = new ConcurrentHashMap<>();
	private static final Map<String, List<String>> orders = new ConcurrentHashMap<>();

	private static List<String> order() {
		return UnitsOnline.mine(orders, CopyOnWriteArrayList::new);
	}
	/** Each vehicle's units (uuid texts), by the vehicle uuid's text. */
	private static final Map<String, List<String>> vehicles = new ConcurrentHashMap<>();

	private static String key(OLUuid uuid) {
		return uuid == null ? "" : ShadowAdapterGlobal.text(uuid);
	}

	private static List<String> inVehicle(OLUuid vehicle) {
		return vehicles.computeIfAbsent(UnitsOnline.mine(key(vehicle)), k -> new CopyOnWriteArrayList<>());
	}

	@Implementation
	protected OLUuid OBDLogic_Diag_CreateUnit(OLDiagDashBoard dashBoard, String title, String desc, int vehicleType) {
		final String key = UUID.randomUUID().toString();
		final OLDiagUnitIdxInfo info = new OLDiagUnitIdxInfo();
		info.title = title;
		info.desc = desc;
		info.vehicleType = vehicleType;
		// the user's own unit, not shared
		info.attr = 1;
		infos.put(key, info);
		dashBoards.put(key, dashBoard.Clone());
		order().add(key);
		return ShadowAdapterGlobal.uuid(key);
	}

	private static boolean info(String key, OLDiagUnitIdxInfo ret) {
		final OLDiagUnitIdxInfo info = infos.get(key);
		if(info == null)
			return false;
		ret.uuid = ShadowAdapterGlobal.uuid(key);
		ret.title = info.title;
		ret.desc = info.desc;
		ret.vehicleType = info.vehicleType;
		ret.version = info.version;
		ret.parentUuid = ShadowAdapterGlobal.uuid(key(info.parentUuid));
		ret.parentVersion = info.parentVersion;
		ret.attr = info.attr;
		ret.downloadCnt = info.downloadCnt;
		ret.ownerName = info.ownerName;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitIdxInfo(OLUuid uuid, OLDiagUnitIdxInfo ret) {
		return info(key(uuid), ret);
	}

	@Implementation
	protected int OBDLogic_Diag_GetUnitCnt() {
		return order().size();
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitIdxInfoByIdx(int idx, OLDiagUnitIdxInfo ret) {
		return idx >= 0 && idx < order().size() && info(order().get(idx), ret);
	}

	@Implementation
	protected boolean OBDLogic_Diag_HasUnit(OLUuid uuid) {
		return order().contains(key(uuid));
	}

	@Implementation
	protected int OBDLogic_Diag_GetUnitDiagKindByUuid(OLUuid uuid) {
		final OLDiagDashBoard dashBoard = dashBoards.get(key(uuid));
		return dashBoard == null ? 0 : dashBoard.kind;
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitDashBoard(OLUuid uuid, OLDiagDashBoard ret) {
		final OLDiagDashBoard dashBoard = dashBoards.get(key(uuid));
		if(dashBoard == null)
			return false;
		final OLDiagDashBoard copy = dashBoard.Clone();
		ret.kind = copy.kind;
		ret.modeDB = copy.modeDB;
		ret.traceDB = copy.traceDB;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_SetUnitDashBoard(OLUuid uuid, OLDiagDashBoard dashBoard) {
		return infos.containsKey(key(uuid)) && dashBoards.put(key(uuid), dashBoard.Clone()) != null;
	}

	@Implementation
	protected boolean OBDLogic_Diag_SetUnitTitle(OLUuid uuid, String title) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.title = title;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Diag_SetUnitDesc(OLUuid uuid, String desc) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.desc = desc;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Diag_SetUnitVehicleType(OLUuid uuid, int vehicleType) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		if(info != null)
			info.vehicleType = vehicleType;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Diag_ShareUnit(OLUuid uuid) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		if(info == null)
			return false;
		info.setShare(true);
		upload();
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_UnshareUnit(OLUuid uuid) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		if(info == null)
			return false;
		// a unit no longer shared goes up once more, so that it is not found any longer
		if(info.isShare()) {
			info.setShare(false);
			upload();
		}
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_IsShareUnit(OLUuid uuid) {
		final OLDiagUnitIdxInfo info = infos.get(key(uuid));
		return info != null && info.isShare();
	}

	@Implementation
	protected boolean OBDLogic_Diag_RemoveUnit(OLUuid uuid) {
		final String key = key(uuid);
		if(infos.remove(key) == null)
			return false;
		dashBoards.remove(key);
		order().remove(key);
		for(List<String> units : vehicles.values())
			units.remove(key);
		return true;
	}

	@Implementation
	protected int OBDLogic_Diag_GetUnitCntInVehicle(OLUuid vehicle) {
		return inVehicle(vehicle).size();
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetUnitIdxInfoByUnitIdxInVehicle(int idx, OLUuid vehicle, OLDiagUnitIdxInfo ret) {
		final List<String> units = inVehicle(vehicle);
		return idx >= 0 && idx < units.size() && info(units.get(idx), ret);
	}

	@Implementation
	protected boolean OBDLogic_Diag_HasUnitInVehicle(OLUuid unit, OLUuid vehicle) {
		return inVehicle(vehicle).contains(key(unit));
	}

	@Implementation
	protected boolean OBDLogic_Diag_InsertUnitToVehicleAtPos(OLUuid unit, OLUuid vehicle, int pos) {
		final List<String> units = inVehicle(vehicle);
		if(!infos.containsKey(key(unit)) || units.contains(key(unit)) || pos < 0 || pos > units.size())
			return false;
		units.add(pos, key(unit));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_RemoveUnitInVehicle(OLUuid unit, OLUuid vehicle) {
		return inVehicle(vehicle).remove(key(unit));
	}

	/** A unit's data: its index info and dashboard, marshalled. */
	private static byte[] data(String key) {
		final OLDiagUnitIdxInfo info = new OLDiagUnitIdxInfo();
		info(key, info);
		return UnitsOnline.marshal(out -> {
			out.writeParcelable(info, 0);
			out.writeParcelable(dashBoards.get(key), 0);
		});
	}

	/** The user's checks go up, each with its index, attribute and data. */
	private static void upload() {
		final List<OLNUnitIdx> idxs = new ArrayList<>();
		final List<Integer> attrs = new ArrayList<>();
		final List<byte[]> data = new ArrayList<>();
		for(String key : order()) {
			final OLDiagUnitIdxInfo info = infos.get(key);
			idxs.add(online.index(ShadowAdapterGlobal.uuid(key), info.parentUuid, info.vehicleType, info.version,
					info.parentVersion, info.title, info.desc));
			attrs.add(info.attr);
			data.add(data(key));
		}
		online.upload(idxs, attrs, data);
	}

	/** The online part of the checks: requests 30 to 36 and AdapterDiag's messages 1 and 2; no pictures. */
	static final UnitsOnline online = new UnitsOnline(OLNReqFuncsParam.REQ_KIND_DiagSearchUnit, 1, 0, 2) {
		@Override
		void post(int msg, long handle) {
			JniCtrlLayer.Create().mAdapterDiag.postMsg(msg, handle);
		}

		@Override
		OLNReqFuncParam searchParam(int sort, int start, int count) {
			return param(OLNReqFuncParamDiagSearchUnit.class, "sortKind", sort, "startIdx", start, "getCnt", count);
		}

		@Override
		OLNReqFuncParam downloadParam(OLUuid unit, String file) {
			return param(OLNReqFuncParamDiagDownloadUnit.class, "unitUuid", unit, "dataFilePath", file);
		}

		@Override
		OLNReqFuncParam uploadParam(OLNMyUnits units) {
			return param(OLNReqFuncParamDiagUploadMyUnits.class, "myUnits", units);
		}
	};

	/** The manager passes the sort, the page size and its action id. */
	@Implementation
	protected boolean OBDLogic_Diag_BeginSearchUnits(int sortKind, int count, int actionId) {
		return online.begin(sortKind, count, actionId);
	}

	@Implementation
	protected int OBDLogic_Diag_NextSearchUnits() {
		return online.next();
	}

	@Implementation
	protected boolean OBDLogic_Diag_EndSearchUnits() {
		return online.end();
	}

	@Implementation
	protected int OBDLogic_Diag_GetSearchUnitsCnt() {
		return online.count();
	}

	@Implementation
	protected boolean OBDLogic_Diag_GetSearchUnitIdxInfoByIdx(int idx, OLDiagUnitIdxInfo out) {
		final OLNUnitIdx found = online.result(idx);
		if(found == null)
			return false;
		out.uuid = UnitsOnline.copy(found.uuid);
		out.title = found.title;
		out.desc = found.desc;
		out.vehicleType = found.vehicleType;
		out.version = found.version;
		out.parentUuid = UnitsOnline.copy(found.parentUuid);
		out.parentVersion = found.parentVersion;
		out.downloadCnt = found.downloadCnt;
		out.ownerName = found.ownerName != null ? found.ownerName : "";
		return true;
	}

	@Implementation
	protected Date OBDLogic_Diag_GetSearchUnitsLastTime() {
		return online.lastTime();
	}

	@Implementation
	protected int OBDLogic_Diag_GetSearchUnitsLastSortKind() {
		return online.sortKind();
	}

	@Implementation
	protected boolean OBDLogic_Diag_BeginDownloadUnit(OLUuid unit, int actionId) {
		return online.download(unit, actionId);
	}

	@Implementation
	protected boolean OBDLogic_Diag_EndDownloadUnit() {
		return online.endDownload();
	}

	/** The check downloaded becomes the user's first: a copy with its own uuid, made from it (attr 4). */
	@Implementation
	protected boolean OBDLogic_Diag_UseUnit(OLUuid unit) {
		final Parcel data = UnitsOnline.unmarshal(online.take(unit));
		if(data == null)
			return false;
		final OLDiagUnitIdxInfo info = data.readParcelable(OLDiagUnitIdxInfo.class.getClassLoader());
		final OLDiagDashBoard dashBoard = data.readParcelable(OLDiagDashBoard.class.getClassLoader());
		data.recycle();
		final String key = UUID.randomUUID().toString();
		info.parentUuid = UnitsOnline.copy(unit);
		info.parentVersion = info.version;
		info.attr = 4;
		infos.put(key, info);
		dashBoards.put(key, dashBoard);
		order().add(0, key);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Diag_IsUseParentUnit(OLUuid unit) {
		for(String key : order())
			if(unit != null && infos.get(key).parentUuid.IsEqual(unit))
				return true;
		return false;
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

	/** A trace condition's leaf as its item, its value and the value as shown. */
	@Implementation
	protected void OBDLogic_Diag_TraceLeafCondToMonitorItemAndMonitorValueAndMonitorItemValue(OLDiagTraceLeafCond leaf,
			OLMonitorItem item, OLMonitorValue value, OLMonitorItemValue itemValue) {
		if(!MonitorCatalogue.byId(leaf.itemId, item))
			return;
		value.mvk = item.valueMVK;
		if(value.mvk == MonitorCatalogue.KIND_DECIMAL)
			value.dValue = leaf.satisfyValue.dValue;
		else
			value.nValue = leaf.satisfyValue.nValue;
		MonitorCatalogue.toItemValue(leaf.itemId, value, itemValue);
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

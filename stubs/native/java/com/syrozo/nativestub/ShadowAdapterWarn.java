/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's warning JNI bridge. It keeps each account's warning plans
 * (units) the app creates, their edits and share state, and their links to vehicles, keyed by the
 * vehicle uuid's text, in the argument order the callers pass (unit, then vehicle); removing a plan
 * takes it out of every read. Sharing a plan (again on each saved edit) or unsharing it uploads
 * the user's plans; a search finds the plans online, and one downloaded and used becomes the
 * user's first, a copy made from it (UnitsOnline). It serves the monitor items of
 * MonitorCatalogue to the warning conditions and read-out values; every other call answers 0,
 * false or null.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.os.Parcel;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterWarn;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnDownloadUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnSearchUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnUploadMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

@Implements(AdapterWarn.class)
public class ShadowAdapterWarn {

	/** A plan of the user's own, not shared: OLWarnUnitIdxInfo.setShare turns it to 2 and back. */
	private static final int ATTR_OWN = 1;

	/**
	 * Each account's plans by uuid text, in the order made (a plan downloaded comes first): index
	 * info and dashboard.
	 */
	private static final Map<String, Map<String, OLWarnUnitIdxInfo>> stores = new ConcurrentHashMap<>();
	private static final Map<String, OLWarnDashBoard> dashBoards = new HashMap<>();
	/** The plans of each vehicle, by the vehicle uuid's text, in their order there. */
	private static final Map<String, List<String>> vehicles = new HashMap<>();

	private static Map<String, OLWarnUnitIdxInfo> infos() {
		return UnitsOnline.mine(stores, LinkedHashMap::new);
	}

	private static String key(OLUuid uuid) {
		return uuid == null ? null : ShadowAdapterGlobal.text(uuid);
	}

	private static List<String> plansOf(OLUuid vehicle) {
		return vehicles.computeIfAbsent(UnitsOnline.mine(key(vehicle)), k -> new ArrayList<>());
	}

	private static boolean fill(String key, OLWarnUnitIdxInfo out) {
		final OLWarnUnitIdxInfo info = infos().get(key);
		if(info == null)
			return false;
		out.uuid = ShadowAdapterGlobal.uuid(key);
		out.title = info.title;
		out.desc = info.desc;
		out.vehicleType = info.vehicleType;
		out.version = info.version;
		out.parentUuid = UnitsOnline.copy(info.parentUuid);
		out.parentVersion = info.parentVersion;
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
		infos().put(key, info);
		dashBoards.put(key, dashBoard.Clone());
		return ShadowAdapterGlobal.uuid(key);
	}

	@Implementation
	protected int OBDLogic_Warn_GetUnitCnt() {
		return infos().size();
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitIdxInfoByIdx(int pos, OLWarnUnitIdxInfo info) {
		return pos >= 0 && pos < infos().size() && fill(new ArrayList<>(infos().keySet()).get(pos), info);
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetUnitIdxInfo(OLUuid uuid, OLWarnUnitIdxInfo info) {
		return fill(key(uuid), info);
	}

	@Implementation
	protected boolean OBDLogic_Warn_HasUnit(OLUuid uuid) {
		return infos().containsKey(key(uuid));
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
		if(!infos().containsKey(key(uuid)))
			return false;
		dashBoards.put(key(uuid), board.Clone());
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitTitle(OLUuid uuid, String title) {
		final OLWarnUnitIdxInfo info = infos().get(key(uuid));
		if(info != null)
			info.title = title;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitDesc(OLUuid uuid, String desc) {
		final OLWarnUnitIdxInfo info = infos().get(key(uuid));
		if(info != null)
			info.desc = desc;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_SetUnitVehicleType(OLUuid uuid, int vehicleType) {
		final OLWarnUnitIdxInfo info = infos().get(key(uuid));
		if(info != null)
			info.vehicleType = vehicleType;
		return info != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_ShareUnit(OLUuid uuid) {
		final OLWarnUnitIdxInfo info = infos().get(key(uuid));
		if(info == null)
			return false;
		info.setShare(true);
		upload();
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_UnshareUnit(OLUuid uuid) {
		final OLWarnUnitIdxInfo info = infos().get(key(uuid));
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
	protected boolean OBDLogic_Warn_RemoveUnit(OLUuid uuid) {
		final String key = key(uuid);
		dashBoards.remove(key);
		for(List<String> plans : vehicles.values())
			plans.remove(key);
		return infos().remove(key) != null;
	}

	@Implementation
	protected boolean OBDLogic_Warn_InsertUnitToVehicleByPos(OLUuid unit, OLUuid vehicle, int pos) {
		final List<String> plans = plansOf(vehicle);
		final String key = key(unit);
		if(!infos().containsKey(key) || plans.contains(key) || pos < 0 || pos > plans.size())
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

	/** A plan's data: its index info and dashboard, marshalled. */
	private static byte[] data(String key) {
		final OLWarnUnitIdxInfo info = new OLWarnUnitIdxInfo();
		fill(key, info);
		return UnitsOnline.marshal(out -> {
			out.writeParcelable(info, 0);
			out.writeParcelable(dashBoards.get(key), 0);
		});
	}

	/** The user's plans go up, each with its index, attribute and data. */
	private static void upload() {
		final List<OLNUnitIdx> idxs = new ArrayList<>();
		final List<Integer> attrs = new ArrayList<>();
		final List<byte[]> data = new ArrayList<>();
		for(Map.Entry<String, OLWarnUnitIdxInfo> plan : infos().entrySet()) {
			final OLWarnUnitIdxInfo info = plan.getValue();
			idxs.add(online.index(ShadowAdapterGlobal.uuid(plan.getKey()), info.parentUuid, info.vehicleType,
					info.version, info.parentVersion, info.title, info.desc));
			attrs.add(info.attr);
			data.add(data(plan.getKey()));
		}
		online.upload(idxs, attrs, data);
	}

	/** The online part of the plans: requests 40 to 46 and AdapterWarn's messages 1 and 2; no pictures. */
	static final UnitsOnline online = new UnitsOnline(OLNReqFuncsParam.REQ_KIND_WarnSearchUnit, 1, 0, 2) {
		@Override
		void post(int msg, long handle) {
			JniCtrlLayer.Create().mAdapterWarn.postMsg(msg, handle);
		}

		@Override
		OLNReqFuncParam searchParam(int sort, int start, int count) {
			return param(OLNReqFuncParamWarnSearchUnit.class, "sortKind", sort, "startIdx", start, "getCnt", count);
		}

		@Override
		OLNReqFuncParam downloadParam(OLUuid unit, String file) {
			return param(OLNReqFuncParamWarnDownloadUnit.class, "unitUuid", unit, "dataFilePath", file);
		}

		@Override
		OLNReqFuncParam uploadParam(OLNMyUnits units) {
			return param(OLNReqFuncParamWarnUploadMyUnits.class, "myUnits", units);
		}
	};

	/** The manager passes the sort, the page size and its action id. */
	@Implementation
	protected boolean OBDLogic_Warn_BeginSearchUnits(int sortKind, int count, int actionId) {
		return online.begin(sortKind, count, actionId);
	}

	@Implementation
	protected int OBDLogic_Warn_NextSearchUnits() {
		return online.next();
	}

	@Implementation
	protected boolean OBDLogic_Warn_EndSearchUnits() {
		return online.end();
	}

	@Implementation
	protected int OBDLogic_Warn_GetSearchUnitsCnt() {
		return online.count();
	}

	@Implementation
	protected boolean OBDLogic_Warn_GetSearchUnitIdxInfoByIdx(int idx, OLWarnUnitIdxInfo out) {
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
	protected Date OBDLogic_Warn_GetSearchUnitsLastTime() {
		return online.lastTime();
	}

	@Implementation
	protected int OBDLogic_Warn_GetSearchUnitsLastSortKind() {
		return online.sortKind();
	}

	@Implementation
	protected boolean OBDLogic_Warn_BeginDownloadUnit(OLUuid unitUuid, int actionId) {
		return online.download(unitUuid, actionId);
	}

	@Implementation
	protected boolean OBDLogic_Warn_EndDownloadUnit() {
		return online.endDownload();
	}

	/** The plan downloaded becomes the user's first: a copy with its own uuid, made from it (attr 4). */
	@Implementation
	protected boolean OBDLogic_Warn_UseUnit(OLUuid unitUuid) {
		final Parcel data = UnitsOnline.unmarshal(online.take(unitUuid));
		if(data == null)
			return false;
		final OLWarnUnitIdxInfo info = data.readParcelable(OLWarnUnitIdxInfo.class.getClassLoader());
		final OLWarnDashBoard dashBoard = data.readParcelable(OLWarnDashBoard.class.getClassLoader());
		data.recycle();
		final String key = UUID.randomUUID().toString();
		info.parentUuid = UnitsOnline.copy(unitUuid);
		info.parentVersion = info.version;
		info.attr = 4;
		final Map<String, OLWarnUnitIdxInfo> mine = new LinkedHashMap<>();
		mine.put(key, info);
		mine.putAll(infos());
		infos().clear();
		infos().putAll(mine);
		dashBoards.put(key, dashBoard);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Warn_IsUseParentUnit(OLUuid unitUuid) {
		for(OLWarnUnitIdxInfo info : infos().values())
			if(unitUuid != null && info.parentUuid != null && info.parentUuid.IsEqual(unitUuid))
				return true;
		return false;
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

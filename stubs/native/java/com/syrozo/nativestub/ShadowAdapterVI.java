/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's dashboard (VI) JNI bridge. It keeps each account's dashboards
 * (units) the app creates with their index info, dial size and meters (each meter's item, base
 * info, position, graphic type and what it shows), and their links to a vehicle by the vehicle
 * uuid's text, in the order the callers pass unit, meter and vehicle. Sharing a dashboard, or
 * saving a shared one's edit, uploads the user's dashboards and its picture; searches find the
 * dashboards and skins online, and one downloaded and used becomes the user's first, a copy made
 * from it (UnitsOnline). It serves the monitor items of MonitorCatalogue, each shown in every
 * graphic type, so a meter always has one to be drawn in, and the skin of SkinCatalogue after the
 * skins downloaded, which are drawn as its parts over their background picture (a skin's data);
 * any skin, the plain one too, can be removed. Every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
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
import com.syrozo.obd_logic_frame.jni.AdapterVI;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBDownLoadSkin;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBDownloadSkinPic;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBDownloadUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBDownloadUnitPic;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBSearchSkin;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBSearchUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBUploadMyUnitPic;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBUploadMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterBaseInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.StaticUtilVI;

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

	/**
	 * Each account's units by uuid text, in the order they were made (a unit downloaded comes
	 * first), and each of its vehicles' units in page order.
	 */
	private static final Map<String, Map<String, Unit>> stores = new ConcurrentHashMap<>();
	private static final Map<String, List<String>> vehicles = new LinkedHashMap<>();

	private static Map<String, Unit> units() {
		return UnitsOnline.mine(stores, LinkedHashMap::new);
	}

	private static Unit unit(OLUuid uuid) {
		return uuid == null ? null : units().get(ShadowAdapterGlobal.text(uuid));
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
		return vehicles.computeIfAbsent(UnitsOnline.mine(ShadowAdapterGlobal.text(vehicleUuid)), key -> new ArrayList<>());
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
		out.version = info.version;
		out.parentUuid = UnitsOnline.copy(info.parentUuid);
		out.parentVersion = info.parentVersion;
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
		units().put(key, unit);
		return ShadowAdapterGlobal.uuid(key);
	}

	@Implementation
	protected boolean OBDLogic_VI_HasUnit(OLUuid uuid) {
		return unit(uuid) != null;
	}

	@Implementation
	protected int OBDLogic_VI_GetUnitCnt() {
		return units().size();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitIdxInfo(OLUuid uuid, OLVIUnitIdxInfo info) {
		return fill(unit(uuid), info);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetUnitIdxInfoByIdx(int pos, OLVIUnitIdxInfo info) {
		return pos >= 0 && pos < units().size() && fill(new ArrayList<>(units().values()).get(pos), info);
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
		if(unit == null)
			return false;
		// the engine keeps a copy: the app draws every unit's picture into the same file
		final byte[] picture = UnitsOnline.read(path);
		unit.info.samplePicFilePath = picture == null ? path : UnitsOnline.file("sample", picture);
		// the app sets it on saving an edit, which a shared unit's copy online gets too
		if(unit.info.isShare())
			share(unit);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_ShareUnit(OLUuid unitUuid) {
		final Unit unit = unit(unitUuid);
		if(unit == null)
			return false;
		unit.info.setShare(true);
		share(unit);
		return true;
	}

	/** The user's dashboards go up, then the shared unit's picture. */
	private static void share(Unit unit) {
		final List<OLNUnitIdx> idxs = new ArrayList<>();
		final List<Integer> attrs = new ArrayList<>();
		final List<byte[]> data = new ArrayList<>();
		for(Unit mine : units().values()) {
			final OLVIUnitIdxInfo info = mine.info;
			idxs.add(online.index(info.uuid, info.parentUuid, info.vehicleType, info.version, info.parentVersion,
					info.title, info.desc));
			attrs.add(info.attr);
			data.add(data(mine));
		}
		online.upload(idxs, attrs, data);
		online.uploadPicture(unit.info.uuid, unit.info.samplePicFilePath);
	}

	@Implementation
	protected boolean OBDLogic_VI_RemoveUnit(OLUuid uuid) {
		if(unit(uuid) == null)
			return false;
		final String key = ShadowAdapterGlobal.text(uuid);
		units().remove(key);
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
		return idx >= 0 && idx < linked.size() && fill(units().get(linked.get(idx)), info);
	}

	/**
	 * A meter of a catalogue item, its range the item's (an enumerated item's from its first value
	 * to its last) and its scales the engine's defaults; the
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
		final OLMonitorItemValue[] values = MonitorCatalogue.enumValues(itemId);
		if(values.length > 0) {
			values[0].dataValue.CopyTo(base.minValue);
			values[values.length - 1].dataValue.CopyTo(base.maxValue);
		}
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

	/** A meter is shown in every graphic type, 1 to 10, as its item is; meter first, unit last. */
	@Implementation
	protected int OBDLogic_VI_GetMeterSupportGraphicTypeCntInUnit(OLUuid meterUuid, OLUuid unitUuid) {
		return meter(meterUuid, unitUuid) == null ? 0 : StaticUtilVI.OLIVI_METER_GRAPHIC_TYPE_Text_Instant_Value;
	}

	@Implementation
	protected int OBDLogic_VI_GetMeterSupportGraphicTypeByIdxInUnit(OLUuid meterUuid, int idx, OLUuid unitUuid) {
		final int count = OBDLogic_VI_GetMeterSupportGraphicTypeCntInUnit(meterUuid, unitUuid);
		return idx >= 0 && idx < count ? StaticUtilVI.OLIVI_METER_GRAPHIC_TYPE_Cir + idx : 0;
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

	/** A unit's data: its index info, dial size and meters, marshalled. */
	private static byte[] data(Unit unit) {
		return UnitsOnline.marshal(out -> {
			out.writeParcelable(unit.info, 0);
			out.writeIntArray(new int[] { unit.dashBoard.dialWidth, unit.dashBoard.dialHeight, unit.meters.size() });
			for(Meter meter : unit.meters) {
				out.writeParcelable(meter.meter, 0);
				out.writeFloatArray(new float[] { meter.pos.leftVertexRatio, meter.pos.rightVertexRatio,
						meter.pos.topVertexRatio, meter.pos.bottomVertexRatio });
				out.writeIntArray(new int[] { meter.graphicType, meter.titleShowed ? 1 : 0, meter.unitShowed ? 1 : 0,
						meter.statsShowed });
			}
		});
	}

	/** The online part of the dashboards: requests 23 to 29 and AdapterVI's messages 4 to 6. */
	static final UnitsOnline online = new UnitsOnline(OLNReqFuncsParam.REQ_KIND_MBSearchUnit, 4, 5, 6) {
		@Override
		void post(int msg, long handle) {
			JniCtrlLayer.Create().mAdapterVI.postMsg(msg, handle);
		}

		@Override
		OLNReqFuncParam searchParam(int sort, int start, int count) {
			return param(OLNReqFuncParamMBSearchUnit.class, "sortKind", sort, "startIdx", start, "getCnt", count);
		}

		@Override
		OLNReqFuncParam pictureParam(String picId, String file) {
			return param(OLNReqFuncParamMBDownloadUnitPic.class, "picID", picId, "filePath", file);
		}

		@Override
		OLNReqFuncParam downloadParam(OLUuid unit, String file) {
			return param(OLNReqFuncParamMBDownloadUnit.class, "uuid", unit, "dataFilePath", file);
		}

		@Override
		OLNReqFuncParam uploadPictureParam(OLUuid unit, String file) {
			return param(OLNReqFuncParamMBUploadMyUnitPic.class, "uuid", unit, "picFilePath", file);
		}

		@Override
		OLNReqFuncParam uploadParam(OLNMyUnits units) {
			return param(OLNReqFuncParamMBUploadMyUnits.class, "myUnits", units);
		}
	};

	/** The manager passes the sort, the page size and its action id. */
	@Implementation
	protected boolean OBDLogic_VI_BeginSearchUnits(int sortKind, int count, int actionId) {
		return online.begin(sortKind, count, actionId);
	}

	@Implementation
	protected int OBDLogic_VI_NextSearchUnits() {
		return online.next();
	}

	@Implementation
	protected boolean OBDLogic_VI_EndSearchUnits() {
		return online.end();
	}

	@Implementation
	protected int OBDLogic_VI_GetSearchUnitsCnt() {
		return online.count();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSearchUnitIdxInfoByIdx(int idx, OLVIUnitIdxInfo out) {
		final OLNUnitIdx found = online.result(idx);
		if(found == null)
			return false;
		out.uuid = UnitsOnline.copy(found.uuid);
		out.title = found.title;
		out.desc = found.desc;
		out.vehicleType = found.vehicleType;
		out.samplePicFilePath = online.picture(idx);
		out.version = found.version;
		out.parentUuid = UnitsOnline.copy(found.parentUuid);
		out.parentVersion = found.parentVersion;
		out.downloadCnt = found.downloadCnt;
		out.ownerName = found.ownerName != null ? found.ownerName : "";
		return true;
	}

	@Implementation
	protected Date OBDLogic_VI_GetSearchUnitsLastTime() {
		return online.lastTime();
	}

	@Implementation
	protected int OBDLogic_VI_GetSearchUnitsLastSortKind() {
		return online.sortKind();
	}

	@Implementation
	protected boolean OBDLogic_VI_BeginDownloadUnit(OLUuid unitUuid, int actionId) {
		return online.download(unitUuid, actionId);
	}

	@Implementation
	protected boolean OBDLogic_VI_EndDownloadUnit() {
		return online.endDownload();
	}

	/**
	 * The unit downloaded becomes the user's first: a copy with its own uuid, made from it (its
	 * parent and the parent's version), as the user got it (attr 4), with the search's picture.
	 */
	@Implementation
	protected boolean OBDLogic_VI_UseUnit(OLUuid unitUuid) {
		final Parcel data = UnitsOnline.unmarshal(online.take(unitUuid));
		if(data == null)
			return false;
		final Unit unit = new Unit();
		final OLVIUnitIdxInfo got = data.readParcelable(OLVIUnitIdxInfo.class.getClassLoader());
		final int[] board = data.createIntArray();
		unit.dashBoard.dialWidth = board[0];
		unit.dashBoard.dialHeight = board[1];
		for(int i = 0; i < board[2]; i++) {
			final Meter meter = new Meter();
			final OLVIMeter kept = data.readParcelable(OLVIMeter.class.getClassLoader());
			meter.meter.uuid = kept.uuid;
			meter.meter.unitId = kept.unitId;
			meter.meter.baseInfo = kept.baseInfo;
			final float[] pos = data.createFloatArray();
			meter.pos.leftVertexRatio = pos[0];
			meter.pos.rightVertexRatio = pos[1];
			meter.pos.topVertexRatio = pos[2];
			meter.pos.bottomVertexRatio = pos[3];
			final int[] shown = data.createIntArray();
			meter.graphicType = shown[0];
			meter.titleShowed = shown[1] != 0;
			meter.unitShowed = shown[2] != 0;
			meter.statsShowed = shown[3];
			unit.meters.add(meter);
		}
		data.recycle();
		final String key = UUID.randomUUID().toString();
		unit.info.uuid = ShadowAdapterGlobal.uuid(key);
		unit.info.title = got.title;
		unit.info.desc = got.desc;
		unit.info.vehicleType = got.vehicleType;
		unit.info.samplePicFilePath = online.picture(online.indexOf(unitUuid));
		unit.info.version = got.version;
		unit.info.parentUuid = UnitsOnline.copy(unitUuid);
		unit.info.parentVersion = got.version;
		unit.info.attr = 4;
		final Map<String, Unit> mine = new LinkedHashMap<>();
		mine.put(key, unit);
		mine.putAll(units());
		units().clear();
		units().putAll(mine);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_IsUseParentUnit(OLUuid unitUuid) {
		for(Unit unit : units().values())
			if(unitUuid != null && unit.info.parentUuid != null && unit.info.parentUuid.IsEqual(unitUuid))
				return true;
		return false;
	}

	/** A skin downloaded: its index info, and its data, which is the skin's background picture. */
	private static final class Skin {
		final OLVISkinIdxInfo info = new OLVISkinIdxInfo();
		String background;
	}

	/**
	 * The skins downloaded, the latest first, listed before the engine's own plain skin (unless
	 * that is removed); each vehicle's skins by the vehicle uuid's text.
	 */
	private static final List<Skin> skins = new CopyOnWriteArrayList<>();
	private static volatile boolean plainRemoved;
	private static final Map<String, List<String>> vehicleSkins = new ConcurrentHashMap<>();

	private static Skin skin(OLUuid uuid) {
		for(Skin skin : skins)
			if(uuid != null && skin.info.uuid.IsEqual(uuid))
				return skin;
		return null;
	}

	private static boolean plain(OLUuid uuid, OLVISkinIdxInfo out) {
		return !plainRemoved && SkinCatalogue.idxInfo(uuid, out);
	}

	private static boolean fill(OLVISkinIdxInfo info, OLVISkinIdxInfo out) {
		out.uuid = UnitsOnline.copy(info.uuid);
		out.title = info.title;
		out.desc = info.desc;
		out.vehicleType = info.vehicleType;
		out.samplePicFilePath = info.samplePicFilePath;
		out.version = info.version;
		out.parentUuid = UnitsOnline.copy(info.parentUuid);
		out.parentVersion = info.parentVersion;
		out.downloadCnt = info.downloadCnt;
		out.ownerName = info.ownerName != null ? info.ownerName : "";
		return true;
	}

	@Implementation
	protected int OBDLogic_VI_GetSkinCnt() {
		return skins.size() + (plainRemoved ? 0 : SkinCatalogue.count());
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo lpOut) {
		if(idx >= 0 && idx < skins.size())
			return fill(skins.get(idx).info, lpOut);
		return !plainRemoved && SkinCatalogue.idxInfo(idx - skins.size(), lpOut);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSkinIdxInfo(OLUuid skinUuid, OLVISkinIdxInfo lpOut) {
		final Skin skin = skin(skinUuid);
		return skin != null ? fill(skin.info, lpOut) : plain(skinUuid, lpOut);
	}

	/** A skin downloaded is drawn as the plain skin's parts over its background picture. */
	@Implementation
	protected boolean OBDLogic_VI_GetSkinInfo(OLUuid uuid, OLVISkinInfo lpOut) {
		final Skin skin = skin(uuid);
		if(skin == null)
			return plain(uuid, new OLVISkinIdxInfo()) && SkinCatalogue.info(uuid, lpOut);
		final OLVISkinIdxInfo plain = new OLVISkinIdxInfo();
		SkinCatalogue.idxInfo(0, plain);
		SkinCatalogue.info(plain.uuid, lpOut);
		lpOut.idxInfo = new OLVISkinIdxInfo();
		fill(skin.info, lpOut.idxInfo);
		lpOut.bkFilePath = skin.background;
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_HasSkin(OLUuid skinUuid) {
		return skin(skinUuid) != null || plain(skinUuid, new OLVISkinIdxInfo());
	}

	@Implementation
	protected boolean OBDLogic_VI_RemoveSkin(OLUuid uuid) {
		final Skin skin = skin(uuid);
		if(skin == null && !plain(uuid, new OLVISkinIdxInfo()))
			return false;
		if(skin != null)
			skins.remove(skin);
		else
			plainRemoved = true;
		for(List<String> linked : vehicleSkins.values())
			linked.remove(ShadowAdapterGlobal.text(uuid));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_VI_IsUseParentSkin(OLUuid uuid) {
		for(Skin skin : skins)
			if(uuid != null && skin.info.parentUuid.IsEqual(uuid))
				return true;
		return false;
	}

	/** The callers pass the skin first, then the vehicle. */
	@Implementation
	protected boolean OBDLogic_VI_InsertSkinToVehicle(OLUuid skinUuid, OLUuid vehicleUuid, int pos) {
		if(vehicleUuid == null || !OBDLogic_VI_HasSkin(skinUuid))
			return false;
		final List<String> linked = vehicleSkins.computeIfAbsent(ShadowAdapterGlobal.text(vehicleUuid),
				key -> new CopyOnWriteArrayList<>());
		if(linked.contains(ShadowAdapterGlobal.text(skinUuid)))
			return false;
		linked.add(Math.max(0, Math.min(pos, linked.size())), ShadowAdapterGlobal.text(skinUuid));
		return true;
	}

	@Implementation
	protected int OBDLogic_VI_GetSkinCntInVehicle(OLUuid vehicleUuid) {
		final List<String> linked = vehicleUuid == null ? null : vehicleSkins.get(ShadowAdapterGlobal.text(vehicleUuid));
		return linked == null ? 0 : linked.size();
	}

	/** The online part of the skins: requests 20 to 22 and AdapterVI's messages 1 to 3. */
	static final UnitsOnline skinsOnline = new UnitsOnline(OLNReqFuncsParam.REQ_KIND_MBSearchSkin, 1, 2, 3) {
		@Override
		void post(int msg, long handle) {
			JniCtrlLayer.Create().mAdapterVI.postMsg(msg, handle);
		}

		@Override
		OLNReqFuncParam searchParam(int sort, int start, int count) {
			return param(OLNReqFuncParamMBSearchSkin.class, "sortKind", sort, "startIdx", start, "getCnt", count);
		}

		@Override
		OLNReqFuncParam pictureParam(String picId, String file) {
			return param(OLNReqFuncParamMBDownloadSkinPic.class, "picID", picId, "filePath", file);
		}

		@Override
		OLNReqFuncParam downloadParam(OLUuid skin, String file) {
			return param(OLNReqFuncParamMBDownLoadSkin.class, "uuid", skin, "dataFilePath", file);
		}
	};

	@Implementation
	protected boolean OBDLogic_VI_BeginSearchSkins(int sortKind, int count, int actionId) {
		return skinsOnline.begin(sortKind, count, actionId);
	}

	@Implementation
	protected int OBDLogic_VI_NextSearchSkins() {
		return skinsOnline.next();
	}

	@Implementation
	protected boolean OBDLogic_VI_EndSearchSkins() {
		return skinsOnline.end();
	}

	@Implementation
	protected int OBDLogic_VI_GetSearchSkinsCnt() {
		return skinsOnline.count();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetSearchSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo lpOut) {
		final OLNUnitIdx found = skinsOnline.result(idx);
		if(found == null)
			return false;
		final OLVISkinIdxInfo info = new OLVISkinIdxInfo();
		info.uuid = found.uuid;
		info.title = found.title;
		info.desc = found.desc;
		info.vehicleType = found.vehicleType;
		info.samplePicFilePath = skinsOnline.picture(idx);
		info.version = found.version;
		info.parentUuid = found.parentUuid;
		info.parentVersion = found.parentVersion;
		info.downloadCnt = found.downloadCnt;
		info.ownerName = found.ownerName;
		return fill(info, lpOut);
	}

	@Implementation
	protected Date OBDLogic_VI_GetSearchSkinsLastTime() {
		return skinsOnline.lastTime();
	}

	@Implementation
	protected int OBDLogic_VI_GetSearchSkinsLastSortKind() {
		return skinsOnline.sortKind();
	}

	@Implementation
	protected boolean OBDLogic_VI_BeginDownloadSkin(OLUuid uuid, int actionId) {
		return skinsOnline.download(uuid, actionId);
	}

	@Implementation
	protected boolean OBDLogic_VI_EndDownloadSkin() {
		return skinsOnline.endDownload();
	}

	/** The skin downloaded becomes the first: a copy with its own uuid, made from the one found. */
	@Implementation
	protected boolean OBDLogic_VI_UseSkin(OLUuid skinUuid) {
		final String background = skinsOnline.take(skinUuid);
		final int idx = skinsOnline.indexOf(skinUuid);
		if(background == null || idx < 0)
			return false;
		final Skin skin = new Skin();
		OBDLogic_VI_GetSearchSkinIdxInfoByIdx(idx, skin.info);
		skin.info.uuid = ShadowAdapterGlobal.uuid(UUID.randomUUID().toString());
		skin.info.parentUuid = UnitsOnline.copy(skinUuid);
		skin.info.parentVersion = skin.info.version;
		skin.background = background;
		skins.add(0, skin);
		return true;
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

/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's global JNI bridge. It does only the engine's part that the
 * Java side waits for: init answers true and then posts the "inited" global event, uninit posts
 * "uninited", uuids turn into text and back, and logging in or registering an account posts the
 * network request the engine would make (ShadowAdapterNet hands on its answer), a search's
 * message ("finished", or a picture's update) that the other parts post is handed back when parsed. It keeps the login
 * state (logging out posts the "logout" event) and the settings the app sets, and serves a small
 * fixed vehicle-type catalogue: brands, their groups and the groups' types, with the engine's ids
 * (brand 0x00100000, group 0x00101000, type 0x00101001). Entering background or foreground run is
 * kept for IsBackground, and a global event on a vehicle reaches the Java side with its vehicle,
 * status, text, warning and tour. Every other native method of the
 * instrumented package answers 0, false or null. The user bridge's messages are parsed by
 * ShadowAdapterUser.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLDelegateMsg;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.OLVehicleType;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.AdapterGlobal;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserLogin;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserReg;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;

@Implements(AdapterGlobal.class)
public class ShadowAdapterGlobal {

	/** OLDelegateGlobalMsg kinds the engine reports. */
	static final int MSG_KIND_INIT = 1;
	static final int MSG_KIND_UNINIT = 2;

	/** Posted messages by handle, as the engine keeps them until they are parsed. */
	private static final Map<Long, OLDelegateGlobalMsg> posted = new ConcurrentHashMap<>();
	private static final AtomicLong nextHandle = new AtomicLong(1);
	/** Search messages posted by the other adapters, by handle, until they are parsed. */
	private static final Map<Long, OLDelegateSearchMsg> searches = new ConcurrentHashMap<>();

	/** The account logged in, null while none is, and whether the server accepted it. */
	static volatile String account;
	static volatile boolean online;

	/** The settings the engine keeps. */
	private static volatile boolean onlyWifiUpload;
	private static volatile boolean accConnect;
	private static volatile boolean channelLog;

	/** Brands, each with its groups, each group with its types: the names by id. */
	private static final Map<Integer, String> vehicleTypes = new LinkedHashMap<>();
	static {
		final String[][][] brands = { { { "大众" }, { "高尔夫", "1.4T", "1.6L" }, { "帕萨特", "1.8T", "2.0T" } },
				{ { "丰田" }, { "卡罗拉", "1.6L", "1.8L" } } };
		for(int b = 0; b < brands.length; b++) {
			final int brandId = (b + 1) << 20;
			vehicleTypes.put(brandId, brands[b][0][0]);
			for(int g = 1; g < brands[b].length; g++) {
				final int groupId = brandId | g << 12;
				vehicleTypes.put(groupId, brands[b][g][0]);
				for(int t = 1; t < brands[b][g].length; t++)
					vehicleTypes.put(groupId | t, brands[b][g][t]);
			}
		}
	}

	/** Whether the engine runs in the background (EnterBGRun, EnterBGPause) or not (EnterFGRun). */
	private static volatile boolean background;

	@RealObject
	private AdapterGlobal adapter;

	private void post(int msgKind) {
		final OLDelegateGlobalMsg msg = new OLDelegateGlobalMsg();
		msg.msgKind = msgKind;
		post(adapter, msg);
	}

	/** Hands a global event to the Java side, from any thread, as the engine posts it. */
	public static void post(AdapterGlobal adapter, OLDelegateGlobalMsg msg) {
		final long handle = nextHandle.getAndIncrement();
		posted.put(handle, msg);
		adapter.postMsg(msg.msgKind, handle);
	}

	@Implementation
	protected boolean OBDLogic_Global_LoginAccount(String login, String password) {
		final OLNReqFuncParamUserLogin param = new OLNReqFuncParamUserLogin();
		param.userEssInfo = ShadowAdapterNet.essentials(login, password);
		return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserLogin, param);
	}

	@Implementation
	protected boolean OBDLogic_Global_RegisterAccount(String login, String password, OLUserSecondaryInfo info) {
		final OLNReqFuncParamUserReg param = new OLNReqFuncParamUserReg();
		param.userEssInfo = ShadowAdapterNet.essentials(login, password);
		param.userSecInfo = new OLNUserSecondaryInfo();
		param.userSecInfo.nikeName = info.nickName;
		param.userSecInfo.email = info.email;
		param.userSecInfo.tel = info.tel;
		param.userSecInfo.sexType = info.sexType;
		param.userSecInfo.birth = info.birth;
		param.userSecInfo.recvDriveCardTime = info.recvDriveCardTime;
		param.userSecInfo.maintainAwoked = info.maintainAwoked;
		return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserRegister, param);
	}

	@Implementation
	protected boolean OBDLogic_Global_IsLogined() {
		return account != null;
	}

	@Implementation
	protected boolean OBDLogic_Global_IsOnlineLogined() {
		return account != null && online;
	}

	@Implementation
	protected boolean OBDLogic_Global_LogoutAccount() {
		if(account == null)
			return false;
		account = null;
		online = false;
		post(OLDelegateGlobalMsg.OL_MSG_KIND_LOGOUT);
		return true;
	}

	@Implementation
	protected void OBDLogic_Global_SetOnlyWifiUpload(boolean onlyWifi) {
		onlyWifiUpload = onlyWifi;
	}

	@Implementation
	protected boolean OBDLogic_Global_IsOnlyWifiUpload() {
		return onlyWifiUpload;
	}

	@Implementation
	protected void OBDLogic_Global_SetAccConnect(boolean connect) {
		accConnect = connect;
	}

	@Implementation
	protected boolean OBDLogic_Global_IsAccConnect() {
		return accConnect;
	}

	@Implementation
	protected void OBDLogic_Global_DataChunnelLogEnable(boolean log) {
		channelLog = log;
	}

	@Implementation
	protected boolean OBDLogic_Global_DataChunnelLogIsEnabled() {
		return channelLog;
	}

	/** The catalogue's ids under a parent (0 for the brands), in catalogue order. */
	private static List<Integer> typesUnder(int parent) {
		final List<Integer> ids = new ArrayList<>();
		for(int id : vehicleTypes.keySet()) {
			final boolean under;
			if(parent == 0)
				under = StaticUtil.VehicleTypeIsBrand(id);
			else if(StaticUtil.VehicleTypeIsBrand(parent))
				under = StaticUtil.VehicleTypeIsGroup(id) && StaticUtil.VehicleTypeGetBrandID(id) == parent;
			else
				under = StaticUtil.VehicleTypeIsLeafType(id) && StaticUtil.VehicleTypeGetGroupID(id) == parent;
			if(under)
				ids.add(id);
		}
		return ids;
	}

	private static boolean vehicleType(int id, OLVehicleType ret) {
		final String name = vehicleTypes.get(id);
		if(name == null)
			return false;
		ret.typeID = id;
		ret.name = name;
		return true;
	}

	private static boolean vehicleTypeAt(int parent, int idx, OLVehicleType ret) {
		final List<Integer> ids = typesUnder(parent);
		return idx >= 0 && idx < ids.size() && vehicleType(ids.get(idx), ret);
	}

	@Implementation
	protected int OBDLogic_Global_GetVehicleTypeBrandCnt() {
		return typesUnder(0).size();
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeBrandByIdx(int idx, OLVehicleType ret) {
		return vehicleTypeAt(0, idx, ret);
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeBrandById(int id, OLVehicleType ret) {
		return StaticUtil.VehicleTypeIsBrand(id) && vehicleType(id, ret);
	}

	@Implementation
	protected int OBDLogic_Global_GetVehicleTypeGroupCntByBrandId(int brandId) {
		return StaticUtil.VehicleTypeIsBrand(brandId) ? typesUnder(brandId).size() : 0;
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeGroupByBrandIdAndGroupIdx(int brandId, int idx, OLVehicleType ret) {
		return StaticUtil.VehicleTypeIsBrand(brandId) && vehicleTypeAt(brandId, idx, ret);
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeGroupById(int id, OLVehicleType ret) {
		return StaticUtil.VehicleTypeIsGroup(id) && vehicleType(id, ret);
	}

	@Implementation
	protected int OBDLogic_Global_GetVehicleTypeCntByGroupId(int groupId) {
		return StaticUtil.VehicleTypeIsGroup(groupId) ? typesUnder(groupId).size() : 0;
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeByGroupIdAndTypeIdx(int groupId, int idx, OLVehicleType ret) {
		return StaticUtil.VehicleTypeIsGroup(groupId) && vehicleTypeAt(groupId, idx, ret);
	}

	@Implementation
	protected boolean OBDLogic_Global_GetVehicleTypeById(int id, OLVehicleType ret) {
		return StaticUtil.VehicleTypeIsLeafType(id) && vehicleType(id, ret);
	}

	@Implementation
	protected String OBDLogic_Global_GetCurAccount() {
		return account != null ? account : "";
	}

	@Implementation
	protected void OBDLogic_Global_EnterBGRun() {
		background = true;
	}

	@Implementation
	protected void OBDLogic_Global_EnterBGPause() {
		background = true;
	}

	@Implementation
	protected void OBDLogic_Global_EnterFGRun() {
		background = false;
	}

	@Implementation
	protected boolean OBDLogic_Global_IsBackground() {
		return background;
	}

	@Implementation
	protected boolean OBDLogic_Global_Init(String workPath, String packFilePath, int runtimeFlag) {
		post(MSG_KIND_INIT);
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Global_Uninit() {
		post(MSG_KIND_UNINIT);
		return true;
	}

	@Implementation
	protected void OBDLogic_Global_ParseDelegateGlobalMsg(long nativeMsg, OLDelegateGlobalMsg msg) {
		final OLDelegateGlobalMsg kept = posted.remove(nativeMsg);
		if(kept != null) {
			msg.msgKind = kept.msgKind;
			msg.ret = kept.ret;
			msg.bOnline = kept.bOnline;
			msg.userEncourageStatusInfo = kept.userEncourageStatusInfo;
			msg.vehicleUuid = kept.vehicleUuid;
			msg.vehicleStatus = kept.vehicleStatus;
			msg.statusContent = kept.statusContent;
			msg.warnKind = kept.warnKind;
			msg.unitUuid = kept.unitUuid;
			msg.tourInfo = kept.tourInfo;
		}
	}

	/** Keeps a search's "finished" message with the manager's action id; its handle to post. */
	static long searchFinished(int actionId, int finishRet) {
		final OLDelegateSearchMsg msg = new OLDelegateSearchMsg();
		msg.actionId = actionId;
		msg.finishRet = finishRet;
		return search(msg);
	}

	/** Keeps a search's message until it is parsed; its handle to post. */
	static long search(OLDelegateSearchMsg msg) {
		final long handle = nextHandle.getAndIncrement();
		searches.put(handle, msg);
		return handle;
	}

	@Implementation
	protected void OBDLogic_Global_ParseDelegateSearchMsg(long nativeMsg, OLDelegateSearchMsg msg) {
		final OLDelegateSearchMsg kept = searches.remove(nativeMsg);
		if(kept != null) {
			msg.actionId = kept.actionId;
			msg.finishRet = kept.finishRet;
			msg.picUpdateIdx = kept.picUpdateIdx;
			msg.isWholeFinished = kept.isWholeFinished;
		}
	}

	@Implementation
	protected void OBDLogic_Global_ParseDelegateMsg(long nativeMsg, OLDelegateMsg msg) {
		ShadowAdapterUser.parse(nativeMsg, msg);
	}

	/** The GUID's usual text: 8-4-4-4-12 hex digits. */
	@Implementation
	protected String OBDLogic_Global_GetUuidToString(OLUuid uuid) {
		return text(uuid);
	}

	static String text(OLUuid uuid) {
		final StringBuilder text = new StringBuilder(String.format("%08x-%04x-%04x-", uuid.data1, uuid.data2 & 0xFFFF,
				uuid.data3 & 0xFFFF));
		for(int i = 0; i < 8; i++)
			text.append(i == 2 ? "-" : "").append(String.format("%02x", uuid.data4[i] & 0xFF));
		return text.toString();
	}

	@Implementation
	protected OLUuid OBDLogic_Global_GetUuidFromString(String text) {
		return uuid(text);
	}

	static OLUuid uuid(String text) {
		final OLUuid uuid = new OLUuid();
		final String hex = text != null ? text.replace("-", "") : "";
		// text that is no uuid gives the empty one
		if(!hex.matches("[0-9a-fA-F]{32}"))
			return uuid;
		uuid.data1 = (int) Long.parseLong(hex.substring(0, 8), 16);
		uuid.data2 = (short) Integer.parseInt(hex.substring(8, 12), 16);
		uuid.data3 = (short) Integer.parseInt(hex.substring(12, 16), 16);
		for(int i = 0; i < 8; i++)
			uuid.data4[i] = (char) Integer.parseInt(hex.substring(16 + 2 * i, 18 + 2 * i), 16);
		return uuid;
	}
}

/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's global JNI bridge. It does only the engine's part that the
 * Java side waits for: init answers true and then posts the "inited" global event, uninit posts
 * "uninited", uuids turn into text and back, logging in or registering an account posts the
 * network request the engine would make (ShadowAdapterNet hands on its answer), and entering
 * background or foreground run is kept for IsBackground. A global event on a vehicle reaches the
 * Java side with its vehicle, status, text, warning and tour. Every other native method of the
 * instrumented package answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.OLUuid;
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

	/** The account logged in, null while none is. */
	static volatile String account;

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

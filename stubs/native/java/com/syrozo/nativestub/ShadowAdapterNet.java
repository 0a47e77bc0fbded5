/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's network JNI bridge, for the two account jobs only. The
 * engine's login and registration requests go to the Java side through AdapterNet.postMsg; their
 * answers come back here and become the global events the screens listen for: logged in
 * (online) or login failed with the answer's code. Every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.c.util.TextEncoder;
import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEssentialInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleDevice;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserLogin;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserReg;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;

@Implements(AdapterNet.class)
public class ShadowAdapterNet {

	/** Requests posted and not yet answered, by handle (the request's ctx). */
	private static final Map<Long, OLNReqFuncParam> requests = new ConcurrentHashMap<>();
	private static final Map<Long, Integer> kinds = new ConcurrentHashMap<>();
	private static final AtomicLong nextHandle = new AtomicLong(1);

	/** The login and the password as the engine sends them: its MD5 text. */
	static OLNUserEssentialInfo essentials(String login, String password) {
		final OLNUserEssentialInfo info = new OLNUserEssentialInfo();
		info.account = login;
		info.password = password != null && password.length() > 0 ? TextEncoder.encode(password) : password;
		return info;
	}

	static boolean request(int reqKind, OLNReqFuncParam param) {
		final long handle = nextHandle.getAndIncrement();
		param.ctx = handle;
		requests.put(handle, param);
		kinds.put(handle, reqKind);
		JniCtrlLayer.Create().mAdapterNet.postMsg(reqKind, handle);
		return true;
	}

	@Implementation
	protected void OBDLogicNetParseReqParam(long request, com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam param) {
		final OLNReqFuncParam posted = requests.get(request);
		if(posted == null)
			return;
		param.reqKind = kinds.get(request);
		if(posted instanceof OLNReqFuncParamUserLogin)
			param.paramUserLogin = (OLNReqFuncParamUserLogin) posted;
		else if(posted instanceof OLNReqFuncParamUserReg)
			param.paramUserReg = (OLNReqFuncParamUserReg) posted;
	}

	@Implementation
	protected void OBDLogicNetUserLogin_OnFinished(long request, int result, OLNUserSecondaryInfo info,
			OLNVehicleInfo[] vehicles, OLNUserEncourageStatusInfo encourage, int startTime) {
		finished(request, result, encourage);
	}

	@Implementation
	protected void OBDLogicNetUserRegisterOnFinished(long request, int result, OLNVehicleDevice[] vehicles,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		finished(request, result, encourage);
	}

	/** A good answer logs the account in; any other is a failed login with the answer's code. */
	private static void finished(long request, int result, OLNUserEncourageStatusInfo encourage) {
		final OLNReqFuncParam param = requests.remove(request);
		kinds.remove(request);
		final OLDelegateGlobalMsg msg = new OLDelegateGlobalMsg();
		if(result == 0 && param != null) {
			ShadowAdapterGlobal.account = param instanceof OLNReqFuncParamUserLogin
					? ((OLNReqFuncParamUserLogin) param).userEssInfo.account
					: ((OLNReqFuncParamUserReg) param).userEssInfo.account;
			ShadowAdapterGlobal.online = true;
			msg.msgKind = OLDelegateGlobalMsg.OL_MSG_KIND_LOGINED;
			msg.bOnline = true;
			msg.userEncourageStatusInfo = new OLUserEncourageStatusInfo();
			if(encourage != null) {
				msg.userEncourageStatusInfo.isUpLevel = encourage.isUpLevel;
				msg.userEncourageStatusInfo.level = encourage.level;
				msg.userEncourageStatusInfo.score = encourage.score;
				msg.userEncourageStatusInfo.driveDist = encourage.driveDistance;
				msg.userEncourageStatusInfo.driveTime = encourage.driveTime;
			}
		} else {
			msg.msgKind = OLDelegateGlobalMsg.OL_MSG_KIND_LOGINEDFAILED;
			msg.ret = result;
		}
		ShadowAdapterGlobal.post(JniCtrlLayer.Create().mAdapterGlobal, msg);
	}
}

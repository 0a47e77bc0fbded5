/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's network JNI bridge, for the account and vehicle jobs. The
 * engine's requests go to the Java side through AdapterNet.postMsg, and OBDLogicNetParseReqParam
 * hands each its param; the engine has one request out at a time, so handing out the next one
 * waits until the one before is answered. The answers come back here: a login or registration
 * becomes the global event the screens listen for, logged in (online, with the profile and
 * vehicles it brought) or login failed with the answer's code; a password change ends with the
 * user bridge's message; an uploaded portrait is followed by the profile; a service provider's
 * answers (a vehicle's group, a session sent, a page of sessions) go to ServiceProviders, and the
 * answers of units online (searches, pictures, downloads, uploads) to the kind's UnitsOnline.
 * Every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.c.util.TextEncoder;
import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPGroup;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEssentialInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleDevice;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserLogin;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserReg;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdatePW;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;

@Implements(AdapterNet.class)
public class ShadowAdapterNet {

	/** Requests posted and not yet answered, by handle (the request's ctx). */
	private static final Map<Long, OLNReqFuncParam> requests = new ConcurrentHashMap<>();
	private static final Map<Long, Integer> kinds = new ConcurrentHashMap<>();
	private static final AtomicLong nextHandle = new AtomicLong(1);
	/** The request out (0: none), and how long the next one waits for its answer at most. */
	private static final Object turn = new Object();
	private static long sending;
	private static final long TURN_MS = 20000;

	/** The login and the password as the engine sends them: its MD5 text. */
	static OLNUserEssentialInfo essentials(String login, String password) {
		final OLNUserEssentialInfo info = new OLNUserEssentialInfo();
		info.account = login;
		info.password = password != null && password.length() > 0 ? TextEncoder.encode(password) : password;
		return info;
	}

	/** Posts a request; its answer's _OnFinished takes it back with done(). */
	static boolean request(int reqKind, OLNReqFuncParam param) {
		final long handle = nextHandle.getAndIncrement();
		param.ctx = handle;
		requests.put(handle, param);
		kinds.put(handle, reqKind);
		JniCtrlLayer.Create().mAdapterNet.postMsg(reqKind, handle);
		return true;
	}

	/** The param of an answered request; the next one may go out. */
	static OLNReqFuncParam done(long request) {
		synchronized(turn) {
			if(sending == request) {
				sending = 0;
				turn.notifyAll();
			}
		}
		kinds.remove(request);
		return requests.remove(request);
	}

	/** The param goes in the field of its type, once the request before is answered. */
	@Implementation
	protected void OBDLogicNetParseReqParam(long request, OLNReqFuncsParam param) throws Exception {
		final OLNReqFuncParam posted = requests.get(request);
		if(posted == null)
			return;
		synchronized(turn) {
			final long until = System.currentTimeMillis() + TURN_MS;
			while(sending != 0 && System.currentTimeMillis() < until)
				turn.wait(Math.max(1, until - System.currentTimeMillis()));
			sending = request;
		}
		param.reqKind = kinds.get(request);
		for(Field field : OLNReqFuncsParam.class.getFields())
			if(field.getType() == posted.getClass())
				field.set(param, posted);
	}

	@Implementation
	protected void OBDLogicNetUserLogin_OnFinished(long request, int result, OLNUserSecondaryInfo info,
			OLNVehicleInfo[] vehicles, OLNUserEncourageStatusInfo encourage, int startTime) {
		final OLNReqFuncParam param = done(request);
		if(result == 0 && param != null)
			logIn(((OLNReqFuncParamUserLogin) param).userEssInfo, info, vehicles);
		finished(result == 0 && param != null, result, encourage);
	}

	@Implementation
	protected void OBDLogicNetUserRegisterOnFinished(long request, int result, OLNVehicleDevice[] vehicles,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		final OLNReqFuncParamUserReg param = (OLNReqFuncParamUserReg) done(request);
		if(result == 0 && param != null)
			logIn(param.userEssInfo, param.userSecInfo, param.vehicleInfos);
		finished(result == 0 && param != null, result, encourage);
	}

	private static void logIn(OLNUserEssentialInfo essentials, OLNUserSecondaryInfo info, OLNVehicleInfo[] vehicles) {
		ShadowAdapterGlobal.account = essentials.account;
		ShadowAdapterGlobal.online = true;
		ShadowAdapterUser.loggedIn(essentials.password, info, vehicles);
	}

	/** A good answer logs the account in; any other is a failed login with the answer's code. */
	private static void finished(boolean loggedIn, int result, OLNUserEncourageStatusInfo encourage) {
		final OLDelegateGlobalMsg msg = new OLDelegateGlobalMsg();
		if(loggedIn) {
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

	@Implementation
	protected void OBDLogicNetUserUpdatePW_OnFinished(long request, int result) {
		ShadowAdapterUser.passwordUpdated((OLNReqFuncParamUserUpdatePW) done(request), result);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateUserPortrait_OnFinished(long request, int result, String portraitId,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
		ShadowAdapterUser.portraitUploaded(result, portraitId);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateUserSecdaryInfo_OnFinished(long request, int result,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserAddVehicle_OnFinished(long request, int result, OLNVehicleDevice vehicle,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserDelVehicle_OnFinished(long request, int result, int time) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateVehicleBaseInfo_OnFinished(long request, int result,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateVehicleMaintainInfo_OnFinished(long request, int result,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateVehicleDynaInfo_OnFinished(long request, int result,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetUserUpdateVehicleDeviceInfo_OnFinished(long request, int result, OLNVehicleDevice vehicle,
			OLNUserEncourageStatusInfo encourage, int startTime) {
		done(request);
	}

	// ---- the service providers' requests: what they bring goes to ServiceProviders ----

	@Implementation
	protected void OBDLogicNetGroupSearchMyGroups_OnFinished(long request, int result, OLNSPGroup group) {
		ServiceProviders.groupFound(done(request), result, group);
	}

	@Implementation
	protected void OBDLogicNetGroupCommitMaintainSession_OnFinished(long request, int result) {
		ServiceProviders.committed(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetGroupCommitRepairSession_OnFinished(long request, int result) {
		ServiceProviders.committed(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetGroupCommitSuccorSession_OnFinished(long request, int result) {
		ServiceProviders.committed(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetGroupQuerySuccorSessions_OnFinished(long request, int result, int total, int startIdx,
			OLNSPSuccorSession[] sessions) {
		ServiceProviders.found(done(request), result, total, sessions);
	}

	@Implementation
	protected void OBDLogicNetGroupQueryRepairSessions_OnFinished(long request, int result, int total, int startIdx,
			OLNSPRepairSession[] sessions) {
		ServiceProviders.found(done(request), result, total, sessions);
	}

	@Implementation
	protected void OBDLogicNetGroupQueryMaintainSessions_OnFinished(long request, int result, int total, int startIdx,
			OLNSPMaintainSession[] sessions) {
		ServiceProviders.found(done(request), result, total, sessions);
	}

	// ---- units online: the answers to the searches, pictures, downloads and uploads of the
	// dashboards, skins, checks and plans go to the kind's UnitsOnline ----

	@Implementation
	protected void OBDLogicNetMBSearchUnit_OnFinished(long request, int result, int total, int startIdx,
			OLNUnitIdx[] units) {
		ShadowAdapterVI.online.found(done(request), result, total, units);
	}

	@Implementation
	protected void OBDLogicNetMBDownloadUnitPic_OnFinished(long request, int result) {
		ShadowAdapterVI.online.pictured(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetMBDownloadUnit_OnFinished(long request, int result) {
		ShadowAdapterVI.online.downloaded(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetMBUploadMyUnitPic_OnFinished(long request, int result, String picId) {
		ShadowAdapterVI.online.pictureUploaded(done(request), result, picId);
	}

	@Implementation
	protected void OBDLogicNetMBUploadMyUnits_OnFinished(long request, int result, int syncTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetMBSearchSkin_OnFinished(long request, int result, int total, int startIdx,
			OLNUnitIdx[] skins) {
		ShadowAdapterVI.skinsOnline.found(done(request), result, total, skins);
	}

	@Implementation
	protected void OBDLogicNetMBDownloadSkinPic_OnFinished(long request, int result) {
		ShadowAdapterVI.skinsOnline.pictured(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetMBDownLoadSkin_OnFinished(long request, int result) {
		ShadowAdapterVI.skinsOnline.downloaded(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetDiagSearchUnit_OnFinished(long request, int result, int total, int startIdx,
			OLNUnitIdx[] units) {
		ShadowAdapterDiag.online.found(done(request), result, total, units);
	}

	@Implementation
	protected void OBDLogicNetDiagDownloadUnit_OnFinished(long request, int result) {
		ShadowAdapterDiag.online.downloaded(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetDiagUploadMyUnits_OnFinished(long request, int result, int syncTime) {
		done(request);
	}

	@Implementation
	protected void OBDLogicNetWarnSearchUnit_OnFinished(long request, int result, int total, int startIdx,
			OLNUnitIdx[] units) {
		ShadowAdapterWarn.online.found(done(request), result, total, units);
	}

	@Implementation
	protected void OBDLogicNetWarnDownloadUnit_OnFinished(long request, int result) {
		ShadowAdapterWarn.online.downloaded(done(request), result);
	}

	@Implementation
	protected void OBDLogicNetWarnUploadMyUnits_OnFinished(long request, int result, int syncTime) {
		done(request);
	}
}

/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's user JNI bridge. It keeps the logged-in user's vehicles, the
 * current vehicle, the profile and the password the account logged in with, as the login or
 * registration answer brings them (ShadowAdapterNet hands them over). A call that changes a vehicle
 * or the profile keeps the change and sends it to the server with the request of its kind; a new
 * vehicle gets a fresh uuid and becomes the current one when none is. A password change is checked
 * against the kept password (-24 when the old one is wrong), and its answer ends the job with the
 * bridge's "password updated" message. With no vehicle the current one is the empty uuid. A login
 * or a new vehicle has the engine ask for the vehicle's service provider; the provider calls (has,
 * get, commit and search sessions) answer from what ServiceProviders keeps. Every other call
 * answers 0, false or null.
 */
package com.syrozo.nativestub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.c.util.TextEncoder;
import com.syrozo.obd_logic_frame.OLDelegateMsg;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterUser;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserAddVehicle;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserDelVehicle;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdatePW;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateUserPortrait;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateUserSecdaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleDynaInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleMaintainInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDynaInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleMaintainInfo;

@Implements(AdapterUser.class)
public class ShadowAdapterUser {

	/** AdapterUser.MSG_onPasswordUpdateFinished. */
	private static final int MSG_PASSWORD_UPDATED = 1;

	/** The user's vehicles in the order they came; also the lock of everything kept here. */
	private static final List<OLVehicleInfo> vehicles = new ArrayList<>();
	private static final OLUuid current = new OLUuid();
	private static OLUserSecondaryInfo profile = new OLUserSecondaryInfo();
	/** The server's id of the profile's portrait, and the MD5 text of the password. */
	private static String portraitId;
	private static String password;
	/** The action id the running password change answers with. */
	private static int passwordAction;

	private static final Map<Long, OLDelegateMsg> posted = new ConcurrentHashMap<>();
	private static final AtomicLong nextHandle = new AtomicLong(1);

	private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
		final Parcel parcel = Parcel.obtain();
		try {
			value.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return creator.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	private static OLVehicleInfo find(OLUuid uuid) {
		for(OLVehicleInfo vehicle : vehicles)
			if(vehicle.uuid.IsEqual(uuid))
				return vehicle;
		return null;
	}

	/** A copy of the vehicle into ret, part by part. */
	private static boolean fill(OLVehicleInfo vehicle, OLVehicleInfo ret) {
		if(vehicle == null)
			return false;
		ret.uuid = new OLUuid();
		vehicle.uuid.CopyTo(ret.uuid);
		ret.baseInfo = copy(vehicle.baseInfo, OLVehicleBaseInfo.CREATOR);
		ret.maintainInfo = copy(vehicle.maintainInfo, OLVehicleMaintainInfo.CREATOR);
		ret.dynaInfo = copy(vehicle.dynaInfo, OLVehicleDynaInfo.CREATOR);
		ret.deviceInfo = copy(vehicle.deviceInfo, OLVehicleDeviceInfo.CREATOR);
		return true;
	}

	private static void select(OLUuid uuid) {
		uuid.CopyTo(current);
	}

	/** A vehicle as the server keeps it. */
	private static OLNVehicleInfo toNet(OLVehicleInfo vehicle) {
		final OLNVehicleInfo ret = new OLNVehicleInfo();
		ret.baseInfo.uuid = vehicle.uuid;
		ret.baseInfo.vehicleType = vehicle.baseInfo.vehicleType;
		ret.baseInfo.gasKind = vehicle.baseInfo.gasKind;
		ret.baseInfo.vehicleED = vehicle.baseInfo.vehicleED;
		ret.baseInfo.gasPrice = vehicle.baseInfo.gasPrice;
		ret.baseInfo.gearBoxKind = vehicle.baseInfo.gearBoxKind;
		ret.baseInfo.buyDate = vehicle.baseInfo.buyDate;
		ret.baseInfo.vehicleId = vehicle.baseInfo.vehicleID;
		ret.baseInfo.engineId = vehicle.baseInfo.engineID;
		ret.maintainInfo.lastDate = vehicle.maintainInfo.lastDate;
		ret.maintainInfo.lastDist = vehicle.maintainInfo.lastDist;
		ret.maintainInfo.distSpan = vehicle.maintainInfo.distSpan;
		ret.maintainInfo.timeSpan = vehicle.maintainInfo.timeSpan;
		ret.maintainInfo.isAwoked = vehicle.maintainInfo.isAwoked;
		ret.dynaInfo.totalDist = vehicle.dynaInfo.totalDist;
		ret.dynaInfo.driveTime = vehicle.dynaInfo.driveTime;
		ret.dynaInfo.driveDist = vehicle.dynaInfo.driveDist;
		ret.dynaInfo.lastPos = vehicle.dynaInfo.lastPos;
		ret.device.addr = vehicle.deviceInfo.btAddr;
		ret.device.name = vehicle.deviceInfo.btName;
		return ret;
	}

	private static OLVehicleInfo fromNet(OLNVehicleInfo vehicle) {
		final OLVehicleInfo ret = new OLVehicleInfo();
		if(vehicle.baseInfo.uuid != null)
			ret.uuid = vehicle.baseInfo.uuid;
		ret.baseInfo.vehicleType = vehicle.baseInfo.vehicleType;
		ret.baseInfo.gasKind = vehicle.baseInfo.gasKind;
		ret.baseInfo.vehicleED = vehicle.baseInfo.vehicleED;
		ret.baseInfo.gasPrice = vehicle.baseInfo.gasPrice;
		ret.baseInfo.gearBoxKind = vehicle.baseInfo.gearBoxKind;
		ret.baseInfo.buyDate = vehicle.baseInfo.buyDate;
		ret.baseInfo.vehicleID = vehicle.baseInfo.vehicleId;
		ret.baseInfo.engineID = vehicle.baseInfo.engineId;
		ret.maintainInfo.lastDate = vehicle.maintainInfo.lastDate;
		ret.maintainInfo.lastDist = vehicle.maintainInfo.lastDist;
		ret.maintainInfo.distSpan = vehicle.maintainInfo.distSpan;
		ret.maintainInfo.timeSpan = vehicle.maintainInfo.timeSpan;
		ret.maintainInfo.isAwoked = vehicle.maintainInfo.isAwoked;
		ret.dynaInfo.totalDist = vehicle.dynaInfo.totalDist;
		ret.dynaInfo.driveTime = vehicle.dynaInfo.driveTime;
		ret.dynaInfo.driveDist = vehicle.dynaInfo.driveDist;
		if(vehicle.dynaInfo.lastPos != null)
			ret.dynaInfo.lastPos = vehicle.dynaInfo.lastPos;
		ret.deviceInfo.btAddr = vehicle.device.addr;
		ret.deviceInfo.btName = vehicle.device.name;
		return ret;
	}

	private static OLNUserSecondaryInfo toNet(OLUserSecondaryInfo info) {
		final OLNUserSecondaryInfo ret = new OLNUserSecondaryInfo();
		ret.nikeName = info.nickName;
		ret.email = info.email;
		ret.tel = info.tel;
		ret.sexType = info.sexType;
		ret.birth = info.birth;
		ret.recvDriveCardTime = info.recvDriveCardTime;
		ret.maintainAwoked = info.maintainAwoked;
		ret.portraitID = portraitId;
		return ret;
	}

	/**
	 * A login or registration the server accepted: the password it was made with, the profile and
	 * the vehicles it brought. The current vehicle stays when the account still has it, else it is
	 * the first one.
	 */
	static void loggedIn(String passwordText, OLNUserSecondaryInfo info, OLNVehicleInfo[] list) {
		synchronized(vehicles) {
			password = passwordText;
			final String path = profile.portraitFilePath;
			final boolean samePortrait = info != null && portraitId != null && portraitId.equals(info.portraitID);
			profile = new OLUserSecondaryInfo();
			if(info != null) {
				profile.nickName = info.nikeName;
				profile.email = info.email;
				profile.tel = info.tel;
				profile.sexType = info.sexType;
				profile.birth = info.birth;
				profile.recvDriveCardTime = info.recvDriveCardTime;
				profile.maintainAwoked = info.maintainAwoked;
				portraitId = info.portraitID;
				profile.portraitFilePath = samePortrait ? path : null;
			}
			vehicles.clear();
			if(list != null)
				for(OLNVehicleInfo vehicle : list)
					vehicles.add(fromNet(vehicle));
			if(find(current) == null)
				select(vehicles.isEmpty() ? new OLUuid() : vehicles.get(0).uuid);
			final List<OLUuid> uuids = new ArrayList<>();
			for(OLVehicleInfo vehicle : vehicles)
				uuids.add(vehicle.uuid);
			ServiceProviders.lookUp(uuids);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_GetSecondaryInfo(OLUserSecondaryInfo ret) {
		synchronized(vehicles) {
			final OLUserSecondaryInfo kept = copy(profile, OLUserSecondaryInfo.CREATOR);
			ret.nickName = kept.nickName;
			ret.email = kept.email;
			ret.tel = kept.tel;
			ret.sexType = kept.sexType;
			ret.birth = kept.birth;
			ret.recvDriveCardTime = kept.recvDriveCardTime;
			ret.maintainAwoked = kept.maintainAwoked;
			ret.portraitFilePath = kept.portraitFilePath;
			return true;
		}
	}

	/** A new portrait goes up first; the profile follows with the portrait's id. */
	@Implementation
	protected boolean OBDLogic_User_SetSecondaryInfo(OLUserSecondaryInfo info) {
		synchronized(vehicles) {
			final String path = info.portraitFilePath;
			final boolean newPortrait = path != null && path.length() > 0 && !path.equals(profile.portraitFilePath);
			profile = copy(info, OLUserSecondaryInfo.CREATOR);
			if(newPortrait) {
				final OLNReqFuncParamUserUpdateUserPortrait param = new OLNReqFuncParamUserUpdateUserPortrait();
				param.filePath = path;
				return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateUserPortrait, param);
			}
			return sendProfile();
		}
	}

	private static boolean sendProfile() {
		final OLNReqFuncParamUserUpdateUserSecdaryInfo param = new OLNReqFuncParamUserUpdateUserSecdaryInfo();
		param.secInfo = toNet(profile);
		return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateUserSecdaryInfo, param);
	}

	static void portraitUploaded(int result, String id) {
		synchronized(vehicles) {
			if(result == 0)
				portraitId = id;
			sendProfile();
		}
	}

	/** The callers pass the new password first, then the old one, then the action id. */
	@Implementation
	protected int OBDLogic_User_ModifyPassword(String newPassword, String oldPassword, int actionId) {
		synchronized(vehicles) {
			if(password == null || !password.equals(TextEncoder.encode(oldPassword)))
				return -24;
			passwordAction = actionId;
			final OLNReqFuncParamUserUpdatePW param = new OLNReqFuncParamUserUpdatePW();
			param.oldPW = oldPassword;
			param.newPW = newPassword;
			ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdatePW, param);
			return 0;
		}
	}

	static void passwordUpdated(OLNReqFuncParamUserUpdatePW param, int result) {
		final int actionId;
		synchronized(vehicles) {
			if(result == 0 && param != null)
				password = TextEncoder.encode(param.newPW);
			actionId = passwordAction;
		}
		post(MSG_PASSWORD_UPDATED, actionId, result);
	}

	/** A job's end to the Java side: this bridge's message with the job's action id and result. */
	static void post(int what, int actionId, int result) {
		final OLDelegateMsg msg = new OLDelegateMsg();
		msg.actionId = actionId;
		msg.finishRet = result;
		final long handle = nextHandle.getAndIncrement();
		posted.put(handle, msg);
		JniCtrlLayer.Create().mAdapterUser.postMsg(what, handle);
	}

	/** OBDLogic_Global_ParseDelegateMsg for the messages this bridge posted. */
	static void parse(long handle, OLDelegateMsg msg) {
		final OLDelegateMsg kept = posted.remove(handle);
		if(kept != null) {
			msg.actionId = kept.actionId;
			msg.finishRet = kept.finishRet;
		}
	}

	@Implementation
	protected int OBDLogic_User_GetVehicleCount() {
		synchronized(vehicles) {
			return vehicles.size();
		}
	}

	@Implementation
	protected boolean OBDLogic_User_GetVehicleInfoByIdx(int idx, OLVehicleInfo ret) {
		synchronized(vehicles) {
			return idx >= 0 && idx < vehicles.size() && fill(vehicles.get(idx), ret);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_GetVehicleInfoById(OLUuid uuid, OLVehicleInfo ret) {
		synchronized(vehicles) {
			return fill(find(uuid), ret);
		}
	}

	@Implementation
	protected int OBDLogic_User_GetVehicleIdx(OLUuid uuid) {
		synchronized(vehicles) {
			return vehicles.indexOf(find(uuid));
		}
	}

	@Implementation
	protected OLUuid OBDLogic_User_GetCurSelVehicle() {
		synchronized(vehicles) {
			final OLUuid ret = new OLUuid();
			current.CopyTo(ret);
			return ret;
		}
	}

	@Implementation
	protected boolean OBDLogic_User_IsCurVehicle(OLUuid uuid) {
		synchronized(vehicles) {
			return find(uuid) != null && current.IsEqual(uuid);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_SelCurVehicle(OLUuid uuid) {
		synchronized(vehicles) {
			if(find(uuid) == null)
				return false;
			select(uuid);
			return true;
		}
	}

	@Implementation
	protected boolean OBDLogic_User_AddVehicle(OLVehicleInfo info) {
		synchronized(vehicles) {
			ShadowAdapterGlobal.uuid(UUID.randomUUID().toString()).CopyTo(info.uuid);
			final OLVehicleInfo vehicle = new OLVehicleInfo();
			fill(info, vehicle);
			vehicles.add(vehicle);
			if(find(current) == null)
				select(vehicle.uuid);
			final OLNReqFuncParamUserAddVehicle param = new OLNReqFuncParamUserAddVehicle();
			param.vehicleInfo = toNet(vehicle);
			final boolean sent = ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserAddVehicle, param);
			ServiceProviders.lookUp(vehicle.uuid);
			return sent;
		}
	}

	@Implementation
	protected boolean OBDLogic_User_DelVehicle(OLUuid uuid) {
		synchronized(vehicles) {
			final OLVehicleInfo vehicle = find(uuid);
			if(vehicle == null)
				return false;
			vehicles.remove(vehicle);
			if(find(current) == null)
				select(vehicles.isEmpty() ? new OLUuid() : vehicles.get(0).uuid);
			final OLNReqFuncParamUserDelVehicle param = new OLNReqFuncParamUserDelVehicle();
			param.vehicleUuid = vehicle.uuid;
			return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserDelVehicle, param);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_ModifyVehicleBaseInfo(OLUuid uuid, OLVehicleBaseInfo info) {
		synchronized(vehicles) {
			final OLVehicleInfo vehicle = find(uuid);
			if(vehicle == null)
				return false;
			vehicle.baseInfo = copy(info, OLVehicleBaseInfo.CREATOR);
			final OLNReqFuncParamUserUpdateVehicleBaseInfo param = new OLNReqFuncParamUserUpdateVehicleBaseInfo();
			param.baseInfo = toNet(vehicle).baseInfo;
			return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleBaseInfo, param);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_ModifyVehicleDynaInfo(OLUuid uuid, OLVehicleDynaInfo info) {
		synchronized(vehicles) {
			final OLVehicleInfo vehicle = find(uuid);
			if(vehicle == null)
				return false;
			vehicle.dynaInfo = copy(info, OLVehicleDynaInfo.CREATOR);
			final OLNReqFuncParamUserUpdateVehicleDynaInfo param = new OLNReqFuncParamUserUpdateVehicleDynaInfo();
			param.vehicleUuid = vehicle.uuid;
			param.info = toNet(vehicle).dynaInfo;
			return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleDynaInfo, param);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_ModifyVehicleMaintainInfo(OLUuid uuid, OLVehicleMaintainInfo info) {
		synchronized(vehicles) {
			final OLVehicleInfo vehicle = find(uuid);
			if(vehicle == null)
				return false;
			vehicle.maintainInfo = copy(info, OLVehicleMaintainInfo.CREATOR);
			final OLNReqFuncParamUserUpdateVehicleMaintainInfo param = new OLNReqFuncParamUserUpdateVehicleMaintainInfo();
			param.vehicleUuid = vehicle.uuid;
			param.info = toNet(vehicle).maintainInfo;
			return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleMaintainInfo, param);
		}
	}

	@Implementation
	protected boolean OBDLogic_User_ModifyVehicleDeviceInfo(OLUuid uuid, OLVehicleDeviceInfo info) {
		synchronized(vehicles) {
			final OLVehicleInfo vehicle = find(uuid);
			if(vehicle == null)
				return false;
			vehicle.deviceInfo = copy(info, OLVehicleDeviceInfo.CREATOR);
			final OLNReqFuncParamUserUpdateVehicleDeviceInfo param = new OLNReqFuncParamUserUpdateVehicleDeviceInfo();
			param.vehicleUuid = vehicle.uuid;
			param.info = toNet(vehicle).device;
			return ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleDeviceInfo, param);
		}
	}

	// ---- the vehicle's service provider and the sessions sent to it (ServiceProviders keeps them);
	// the callers pass the vehicle first and the manager's action id last ----

	@Implementation
	protected boolean OBDLogic_User_HasSPByVehicle(OLUuid vehicle) {
		return ServiceProviders.has(vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_GetSP(OLUuid vehicle, OLSPGroup ret) {
		return ServiceProviders.get(vehicle, ret);
	}

	@Implementation
	protected boolean OBDLogic_User_CommitMaintainSession(OLSPMaintainSession session, OLUuid vehicle, int actionId) {
		return ServiceProviders.commit(OLNReqFuncsParam.REQ_KIND_GroupCommitMaintainSession, vehicle, actionId,
				ServiceProviders.toNet(session));
	}

	@Implementation
	protected boolean OBDLogic_User_CommitRepairSession(OLSPRepairSession session, OLUuid vehicle, int actionId) {
		return ServiceProviders.commit(OLNReqFuncsParam.REQ_KIND_GroupCommitRepairSession, vehicle, actionId,
				ServiceProviders.toNet(session));
	}

	@Implementation
	protected boolean OBDLogic_User_CommitSuccorSession(OLSPSuccorSession session, OLUuid vehicle, int actionId) {
		return ServiceProviders.commit(OLNReqFuncsParam.REQ_KIND_GroupCommitSuccorSession, vehicle, actionId,
				ServiceProviders.toNet(session));
	}

	private static final int MAINTAINS = OLNReqFuncsParam.REQ_KIND_GroupQueryMaintainSessions;
	private static final int REPAIRS = OLNReqFuncsParam.REQ_KIND_GroupQueryRepairSessions;
	private static final int SUCCORS = OLNReqFuncsParam.REQ_KIND_GroupQuerySuccorSessions;

	@Implementation
	protected boolean OBDLogic_User_SearchMaintainSessionsBegin(OLUuid vehicle, int perPage, Date begin, Date end, int actionId) {
		return ServiceProviders.begin(MAINTAINS, vehicle, perPage, begin, end, actionId);
	}

	@Implementation
	protected int OBDLogic_User_GetSearchMaintainSessionsRetRecordCnt(OLUuid vehicle) {
		return ServiceProviders.count(MAINTAINS, vehicle);
	}

	@Implementation
	protected OLSPMaintainSession OBDLogic_User_GetSearchMaintainSessionsRetRecordByIdx(OLUuid vehicle, int idx) {
		return ServiceProviders.maintainAt(vehicle, idx);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchMaintainSessionsNext(OLUuid vehicle) {
		return ServiceProviders.next(MAINTAINS, vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchMaintainSessionsEnd(OLUuid vehicle) {
		return ServiceProviders.end(MAINTAINS, vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchRepairSessionsBegin(OLUuid vehicle, int perPage, Date begin, Date end, int actionId) {
		return ServiceProviders.begin(REPAIRS, vehicle, perPage, begin, end, actionId);
	}

	@Implementation
	protected int OBDLogic_User_GetSearchRepairSessionsRetRecordCnt(OLUuid vehicle) {
		return ServiceProviders.count(REPAIRS, vehicle);
	}

	@Implementation
	protected OLSPRepairSession OBDLogic_User_GetSearchRepairSessionsRetRecordByIdx(OLUuid vehicle, int idx) {
		return ServiceProviders.repairAt(vehicle, idx);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchRepairSessionsNext(OLUuid vehicle) {
		return ServiceProviders.next(REPAIRS, vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchRepairSessionsEnd(OLUuid vehicle) {
		return ServiceProviders.end(REPAIRS, vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchSuccorSessionsBegin(OLUuid vehicle, int perPage, Date begin, Date end, int actionId) {
		return ServiceProviders.begin(SUCCORS, vehicle, perPage, begin, end, actionId);
	}

	@Implementation
	protected int OBDLogic_User_GetSearchSuccorSessionsRetRecordCnt(OLUuid vehicle) {
		return ServiceProviders.count(SUCCORS, vehicle);
	}

	@Implementation
	protected OLSPSuccorSession OBDLogic_User_GetSearchSuccorSessionsRetRecordByIdx(OLUuid vehicle, int idx) {
		return ServiceProviders.succorAt(vehicle, idx);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchSuccorSessionsNext(OLUuid vehicle) {
		return ServiceProviders.next(SUCCORS, vehicle);
	}

	@Implementation
	protected boolean OBDLogic_User_SearchSuccorSessionsEnd(OLUuid vehicle) {
		return ServiceProviders.end(SUCCORS, vehicle);
	}
}

/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: its
 * bookkeeping of the vehicles' service providers, for ShadowAdapterUser and ShadowAdapterNet. The
 * engine asks the server for each vehicle's provider group when the account logs in and when a
 * vehicle is added, and keeps what the answer brings, by the vehicle uuid's text. A roadside-help
 * request, a repair or a maintenance booking goes to the vehicle's provider as the request of its
 * kind, and its answer ends the job with the user bridge's "committed" message. A search of them
 * asks the server for a page at a time and keeps what it found; each page ends with the bridge's
 * "search finished" message, the last one with "enumeration finished". A session with no time set
 * is for the time it is sent.
 */
package com.syrozo.nativestub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPGroup;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupCommitMaintainSession;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupCommitRepairSession;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupCommitSuccorSession;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQueryMaintainSessions;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQueryRepairSessions;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQuerySuccorSessions;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupSearchMyGroups;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLSPHotline;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMember;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;

final class ServiceProviders {

	/**
	 * The request kinds of the jobs: commits 54 (maintenance), 55 (repair), 56 (roadside help) and
	 * searches 57 to 59 in the same order. AdapterUser's message for each is the kind less 50.
	 */
	private static final int MSG_OF_KIND = 50;

	/** The provider group of each vehicle, by the vehicle uuid's text. */
	private static final Map<String, OLNSPGroup> groups = new ConcurrentHashMap<>();

	/** A commit (its kind and action id) or a search, which also keeps the sessions found so far. */
	private static final class Job {
		final int kind;
		final int actionId;
		OLUuid vehicle;
		int sp, perPage, begin, end, total;
		final List<Object> found = new ArrayList<>();

		Job(int kind, int actionId) {
			this.kind = kind;
			this.actionId = actionId;
		}
	}

	/** The open searches by kind and vehicle, and the job each request out is for. */
	private static final Map<String, Job> searches = new ConcurrentHashMap<>();
	private static final Map<OLNReqFuncParam, Job> pending = new ConcurrentHashMap<>();

	private ServiceProviders() {
	}

	private static int seconds(Date time) {
		return (int) ((time == null ? new Date() : time).getTime() / 1000);
	}

	private static OLNSPGroup group(OLUuid vehicle) {
		return groups.get(ShadowAdapterGlobal.text(vehicle));
	}

	/** The account's vehicles as a login brings them: each one's group is asked for anew. */
	static void lookUp(List<OLUuid> vehicles) {
		groups.clear();
		for(OLUuid vehicle : vehicles)
			lookUp(vehicle);
	}

	static void lookUp(OLUuid vehicle) {
		final OLNReqFuncParamGroupSearchMyGroups param = new OLNReqFuncParamGroupSearchMyGroups();
		param.vehicleUuid = vehicle;
		param.account = ShadowAdapterGlobal.account;
		ShadowAdapterNet.request(OLNReqFuncsParam.REQ_KIND_GroupSearchMyGroups, param);
	}

	/** The server's answer: the vehicle's group, or none; a failed one leaves what was known. */
	static void groupFound(OLNReqFuncParam param, int result, OLNSPGroup group) {
		if(result != 0 || param == null)
			return;
		final String vehicle = ShadowAdapterGlobal.text(((OLNReqFuncParamGroupSearchMyGroups) param).vehicleUuid);
		if(group == null)
			groups.remove(vehicle);
		else
			groups.put(vehicle, group);
	}

	static boolean has(OLUuid vehicle) {
		return group(vehicle) != null;
	}

	static boolean get(OLUuid vehicle, OLSPGroup ret) {
		final OLNSPGroup group = group(vehicle);
		if(group == null)
			return false;
		ret.spId = group.id;
		ret.spType = group.groupType;
		ret.pos = group.pos;
		ret.serviceKind = group.serviceKind;
		ret.name = group.name;
		ret.addr = group.addr;
		ret.hotlines = new OLSPHotline[group.hotlines == null ? 0 : group.hotlines.length];
		for(int i = 0; i < ret.hotlines.length; i++) {
			ret.hotlines[i] = new OLSPHotline();
			ret.hotlines[i].title = group.hotlines[i].title;
			ret.hotlines[i].tel = group.hotlines[i].tel;
		}
		ret.members = new OLSPMember[group.members == null ? 0 : group.members.length];
		for(int i = 0; i < ret.members.length; i++) {
			ret.members[i] = new OLSPMember();
			ret.members[i].name = group.members[i].name;
			ret.members[i].tel = group.members[i].tel;
			ret.members[i].brief = group.members[i].brief;
		}
		return true;
	}

	/** Sends a session to the vehicle's provider with the request of its kind; false when it has none. */
	static boolean commit(int kind, OLUuid vehicle, int actionId, Object session) {
		final OLNSPGroup group = group(vehicle);
		if(group == null)
			return false;
		final OLNReqFuncParam param;
		if(kind == OLNReqFuncsParam.REQ_KIND_GroupCommitMaintainSession) {
			final OLNReqFuncParamGroupCommitMaintainSession maintain = new OLNReqFuncParamGroupCommitMaintainSession();
			maintain.sPID = group.id;
			maintain.vehicleUuid = vehicle;
			maintain.session = (OLNSPMaintainSession) session;
			param = maintain;
		} else if(kind == OLNReqFuncsParam.REQ_KIND_GroupCommitRepairSession) {
			final OLNReqFuncParamGroupCommitRepairSession repair = new OLNReqFuncParamGroupCommitRepairSession();
			repair.sPID = group.id;
			repair.vehicleUuid = vehicle;
			repair.session = (OLNSPRepairSession) session;
			param = repair;
		} else {
			final OLNReqFuncParamGroupCommitSuccorSession succor = new OLNReqFuncParamGroupCommitSuccorSession();
			succor.sPID = group.id;
			succor.vehicleUuid = vehicle;
			succor.session = (OLNSPSuccorSession) session;
			param = succor;
		}
		pending.put(param, new Job(kind, actionId));
		return ShadowAdapterNet.request(kind, param);
	}

	static void committed(OLNReqFuncParam param, int result) {
		final Job job = param == null ? null : pending.remove(param);
		if(job != null)
			ShadowAdapterUser.post(job.kind - MSG_OF_KIND, job.actionId, result);
	}

	/** Opens a search of the vehicle's sessions of a kind (57 to 59) and asks for its first page. */
	static boolean begin(int kind, OLUuid vehicle, int perPage, Date begin, Date end, int actionId) {
		final OLNSPGroup group = group(vehicle);
		if(group == null)
			return false;
		final Job search = new Job(kind, actionId);
		search.vehicle = vehicle;
		search.sp = group.id;
		search.perPage = perPage;
		search.begin = seconds(begin);
		search.end = seconds(end);
		searches.put(kind + " " + ShadowAdapterGlobal.text(vehicle), search);
		return page(search);
	}

	private static Job search(int kind, OLUuid vehicle) {
		return searches.get(kind + " " + ShadowAdapterGlobal.text(vehicle));
	}

	/** Asks for the page after the sessions found so far. */
	private static boolean page(Job search) {
		final OLNReqFuncParam param;
		if(search.kind == OLNReqFuncsParam.REQ_KIND_GroupQueryMaintainSessions) {
			final OLNReqFuncParamGroupQueryMaintainSessions maintain = new OLNReqFuncParamGroupQueryMaintainSessions();
			maintain.sPID = search.sp;
			maintain.vehicleUuid = search.vehicle;
			maintain.startIdx = search.found.size();
			maintain.getCnt = search.perPage;
			maintain.beginTime = search.begin;
			maintain.endTime = search.end;
			param = maintain;
		} else if(search.kind == OLNReqFuncsParam.REQ_KIND_GroupQueryRepairSessions) {
			final OLNReqFuncParamGroupQueryRepairSessions repair = new OLNReqFuncParamGroupQueryRepairSessions();
			repair.sPID = search.sp;
			repair.vehicleUuid = search.vehicle;
			repair.startIdx = search.found.size();
			repair.getCnt = search.perPage;
			repair.beginTime = search.begin;
			repair.endTime = search.end;
			param = repair;
		} else {
			final OLNReqFuncParamGroupQuerySuccorSessions succor = new OLNReqFuncParamGroupQuerySuccorSessions();
			succor.sPID = search.sp;
			succor.vehicleUuid = search.vehicle;
			succor.startIdx = search.found.size();
			succor.getCnt = search.perPage;
			succor.beginTime = search.begin;
			succor.endTime = search.end;
			param = succor;
		}
		pending.put(param, search);
		return ShadowAdapterNet.request(search.kind, param);
	}

	/** A page the server answered, for a search still open. */
	static void found(OLNReqFuncParam param, int result, int total, Object[] sessions) {
		final Job search = param == null ? null : pending.remove(param);
		if(search == null || !searches.containsValue(search))
			return;
		if(result == 0 && sessions != null) {
			Collections.addAll(search.found, sessions);
			search.total = total;
		}
		final int finished = result != 0 ? result : search.found.size() >= search.total ? StaticUtil.OLI_RET_ENUM_FINISH : 0;
		JniCtrlLayer.Create().mAdapterUser.postMsg(search.kind - MSG_OF_KIND,
				ShadowAdapterGlobal.searchFinished(search.actionId, finished));
	}

	/** The next page; false when the search has found all there is. */
	static boolean next(int kind, OLUuid vehicle) {
		final Job search = search(kind, vehicle);
		return search != null && search.found.size() < search.total && page(search);
	}

	static boolean end(int kind, OLUuid vehicle) {
		searches.remove(kind + " " + ShadowAdapterGlobal.text(vehicle));
		return true;
	}

	static int count(int kind, OLUuid vehicle) {
		final Job search = search(kind, vehicle);
		return search == null ? 0 : search.found.size();
	}

	private static Object at(int kind, OLUuid vehicle, int idx) {
		final Job search = search(kind, vehicle);
		return search != null && idx >= 0 && idx < search.found.size() ? search.found.get(idx) : null;
	}

	static OLNSPMaintainSession toNet(OLSPMaintainSession session) {
		final OLNSPMaintainSession ret = new OLNSPMaintainSession();
		ret.bespeak = seconds(session.bespeak);
		ret.linkMan = session.linkMan;
		ret.linkTel = session.linktel;
		ret.curDistance = session.curDistance;
		ret.remark = session.remark;
		return ret;
	}

	static OLNSPRepairSession toNet(OLSPRepairSession session) {
		final OLNSPRepairSession ret = new OLNSPRepairSession();
		ret.bespeak = seconds(session.bespeak);
		ret.linkMan = session.linkMan;
		ret.linkTel = session.linktel;
		ret.curDistance = session.curDistance;
		ret.remark = session.remark;
		return ret;
	}

	static OLNSPSuccorSession toNet(OLSPSuccorSession session) {
		final OLNSPSuccorSession ret = new OLNSPSuccorSession();
		ret.bespeak = seconds(session.bespeak);
		ret.succorKind = session.succorKind;
		ret.linkMan = session.linkMan;
		ret.linkTel = session.linktel;
		ret.remark = session.remark;
		ret.locPos = session.succorPos;
		ret.posAddr = session.succorAddr;
		return ret;
	}

	static OLSPMaintainSession maintainAt(OLUuid vehicle, int idx) {
		final OLNSPMaintainSession found = (OLNSPMaintainSession) at(OLNReqFuncsParam.REQ_KIND_GroupQueryMaintainSessions, vehicle, idx);
		if(found == null)
			return null;
		final OLSPMaintainSession ret = new OLSPMaintainSession();
		ret.bespeak = new Date(found.bespeak * 1000L);
		ret.linkMan = found.linkMan;
		ret.linktel = found.linkTel;
		ret.curDistance = found.curDistance;
		ret.remark = found.remark;
		ret.status = found.status;
		return ret;
	}

	static OLSPRepairSession repairAt(OLUuid vehicle, int idx) {
		final OLNSPRepairSession found = (OLNSPRepairSession) at(OLNReqFuncsParam.REQ_KIND_GroupQueryRepairSessions, vehicle, idx);
		if(found == null)
			return null;
		final OLSPRepairSession ret = new OLSPRepairSession();
		ret.bespeak = new Date(found.bespeak * 1000L);
		ret.linkMan = found.linkMan;
		ret.linktel = found.linkTel;
		ret.curDistance = found.curDistance;
		ret.remark = found.remark;
		ret.status = found.status;
		return ret;
	}

	static OLSPSuccorSession succorAt(OLUuid vehicle, int idx) {
		final OLNSPSuccorSession found = (OLNSPSuccorSession) at(OLNReqFuncsParam.REQ_KIND_GroupQuerySuccorSessions, vehicle, idx);
		if(found == null)
			return null;
		final OLSPSuccorSession ret = new OLSPSuccorSession();
		ret.bespeak = new Date(found.bespeak * 1000L);
		ret.succorKind = found.succorKind;
		ret.linkMan = found.linkMan;
		ret.linktel = found.linkTel;
		ret.remark = found.remark;
		ret.status = found.status;
		ret.succorPos = found.locPos;
		ret.succorAddr = found.posAddr;
		return ret;
	}
}

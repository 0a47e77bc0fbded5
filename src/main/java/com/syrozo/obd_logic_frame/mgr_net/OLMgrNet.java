/*
 * Turns each engine request into a call on one of the server APIs, paired with a callback object
 * whose begin method sets the function id to the request kind minus one. The callbacks later
 * report back to the engine through the JNI net adapter and record each request's sent and
 * received bytes in the netstate table. Init opens that table and must run before requests are
 * made. prepareUninit silences the callbacks, and onPause/onResume decide whether finished replies
 * are reported. A few requests are answered at once without a server call.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.api.AppointmentApi;
import com.app.api.AuthApi;
import com.app.api.DashboardApi;
import com.app.api.InspectionApi;
import com.app.api.InspectionReportApi;
import com.app.api.LiveInspectionApi;
import com.app.api.OwnerApi;
import com.app.api.SkinsApi;
import com.app.api.SpsApi;
import com.app.api.VehicleApi;
import com.app.api.VehicleDeviceApi;
import com.app.api.VehicleFundamentalApi;
import com.app.api.VehicleRescueApi;
import com.app.api.VehicleSamplesApi;
import com.app.api.VehicleStatsApi;
import com.app.api.WarningsApi;
import com.app.model.Article;
import com.app.model.Document;
import com.c.request.TaskResult;
import com.c.util.EmptyExecutor;
import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.*;

import org.apache.http.entity.ContentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 网络请求管理：把引擎的请求转成服务器接口调用，结果经各回调交回引擎；每个请求收发的字节数记在工作目录的
 * netState.db3 里。
 */
public class OLMgrNet implements IOLMgr {

	/**
	 * Log tag shared by this manager and all its callbacks.
	 */
	public static String LOG_FILTER = "OLMgrNet";

	/**
	 * Content type sent with every picture upload here: user and vehicle portraits, and the unit
	 * pictures of meter board, diagnosis and warnings.
	 */
	private static final ContentType IMAGE = ContentType.create("image/jpeg");

	/**
	 * Set by Init, and used only to find the work directory for the traffic database.
	 */
	private Context mCtx;
	/**
	 * This is null before Init, after Uninit, or when opening failed. recordTraffic, sumTraffic
	 * and Uninit lock this manager before touching it and skip their work when it is null.
	 */
	private SQLiteDatabase mLocalDB;

	/**
	 * Set once uninit begins: callbacks that finish afterwards do nothing.
	 */
	boolean mIsPrepareUninit = false;
	/**
	 * Starts true: while the engine has paused the network, finished requests are not reported.
	 */
	boolean mIsResumed = true;

	public OLMgrNet() {
	}

	@Override
	public boolean Init(Context ctx) {
		mCtx = ctx;
		JniCtrlLayer.Create().mAdapterNet.Init();
		// A failure to open the traffic table is logged, and Init still returns true; requests
		// then work but record no bytes.
		initStateDB();
		return true;
	}

	@Override
	public boolean Uninit() {
		// Synchronized with recordTraffic and sumTraffic, so a callback thread can't use the
		// database while it is being closed, and those methods find it null afterwards.
		synchronized(this) {
			if(mLocalDB != null)
				mLocalDB.close();
			mLocalDB = null;
		}
		return true;
	}

	@Override
	public boolean memoryWarning() {
		return true;
	}

	@Override
	public void prepareUninit() {
		// This only sets a flag: callbacks read it when they finish and return before reporting or
		// recording traffic.
		mIsPrepareUninit = true;
	}

	public void onPause() {
		// Requests keep running and their traffic is still recorded, but the callbacks skip
		// reporting to the engine.
		mIsResumed = false;
	}

	public void onResume() {
		mIsResumed = true;
	}

	boolean isNetworkConnected() {
		// Any adapter status other than NET_STATUS_IDLE counts as connected, and the answer picks
		// -1 over -21 for failed requests.
		return JniCtrlLayer.Create().mAdapterNet.getCurNetStatus() != AdapterNet.NET_STATUS_IDLE;
	}

	private AdapterNet net() {
		return JniCtrlLayer.Create().mAdapterNet;
	}

	private static String U(OLUuid uuid) {
		// Text form of a uuid as OLMgrCtrl formats it; requests pass ids to the APIs in this form.
		return OLMgrCtrl.GetCtrl().GetUuidToString(uuid);
	}

	private static Date D(int seconds) {
		// Engine times are in seconds. Multiplying by 1000L in long arithmetic keeps large values
		// from overflowing, e.g. 3,000,000 s gives 3,000,000,000 ms, which is past the int
		// maximum.
		return new Date(seconds * 1000L);
	}

	/**
	 * The code a request that can't be made reports, as the callbacks do for a failed reply.
	 */
	private int failCode() {
		// Returns -1 while the adapter reports a network and -21 when it is idle, matching the
		// codes the callbacks send.
		return isNetworkConnected() ? -1 : -21;
	}

	// ---- traffic table: one row per finished request ----

	private void initStateDB() {
		// The database file lives in the work directory StaticUtil reports for this context.
		String dbpath = StaticUtil.GetWorkPath(mCtx) + "/netState.db3";
		try {
			mLocalDB = SQLiteDatabase.openOrCreateDatabase(dbpath, null);
			// There is one row per finished request: the time in milliseconds, the function id,
			// and the sent and received byte counts.
			mLocalDB.execSQL("create table if not exists netstate(time integer, funcid integer, send integer, recv integer)");
		} catch(Exception e) {
			Log.e(LOG_FILTER, "traffic table unavailable", e);
			// With no table the manager still works, but traffic is then neither recorded nor
			// summed.
			mLocalDB = null;
		}
	}

	/**
	 * Called by each callback's onPreFinished and by the DiagUploadCheckSession worker thread; it
	 * is synchronized so it never races with Uninit closing the database.
	 */
	synchronized void recordTraffic(int funcId, TaskResult<?, ?> result) {
		if(mLocalDB == null)
			return;
		try {
			// Negative lengths are stored as 0, e.g. -1 becomes 0, so they never lower a sum.
			mLocalDB.execSQL("insert into netstate(time, funcid, send, recv) values(?,?,?,?)", new Object[] {
					System.currentTimeMillis(), funcId,
					Math.max(0L, result.getRequestContentLength()), Math.max(0L, result.getResponseContentLength())
			});
		} catch(Exception e) {
			// An insert failure is only logged, and the request's own outcome is unaffected.
			Log.e(LOG_FILTER, "traffic not recorded", e);
		}
	}

	private synchronized long sumTraffic(String column, Integer funcId, Date begin, Date end) {
		if(mLocalDB == null)
			return 0;
		// Both bounds are inclusive and compared in milliseconds, the unit recordTraffic stores.
		// The column name is joined into the SQL text, so only the literal names send and recv are
		// passed in.
		String sql = "select sum(" + column + ") from netstate where time >= ? and time <= ?";
		String[] args = { String.valueOf(begin.getTime()), String.valueOf(end.getTime()) };
		// A null funcId sums every function; otherwise the args array is rebuilt with the id as a
		// third parameter.
		if(funcId != null) {
			sql += " and funcid = ?";
			args = new String[] { args[0], args[1], String.valueOf(funcId) };
		}
		Cursor cursor = null;
		try {
			cursor = mLocalDB.rawQuery(sql, args);
			// If moveToFirst fails the result is 0, and any exception is logged and also gives 0,
			// so callers can't tell an empty range from a failure.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} catch(Exception e) {
			Log.e(LOG_FILTER, "traffic not read", e);
			return 0;
		} finally {
			// The cursor is closed on every path, including after a return from the try.
			if(cursor != null)
				cursor.close();
		}
	}

	/**
	 * Despite the Totalstate and Funcstate names, all four sums read the one netstate table; these
	 * two total across all functions between begin and end.
	 */
	public long getStateSendBytesFromTotalstateTable(Date begin, Date end) {
		return sumTraffic("send", null, begin, end);
	}

	public long getStateRecvBytesFromTotalstateTable(Date begin, Date end) {
		return sumTraffic("recv", null, begin, end);
	}

	/**
	 * These sums are restricted to one function id, which is the request kind minus one as set by
	 * begin.
	 */
	public long getStateSendBytesFromFuncstateTable(int funcId, Date begin, Date end) {
		return sumTraffic("send", funcId, begin, end);
	}

	public long getStateRecvBytesFromFuncstateTable(int funcId, Date begin, Date end) {
		return sumTraffic("recv", funcId, begin, end);
	}

	// ---- user ----

	public void UserRegister(OLNReqFuncParamUserReg p) {
		// Each request follows this pattern: a callback is built with the parameters, begin hands
		// the API a wrapper that keeps the result for traffic recording, and the reply is handled
		// later by that callback.
		OwnerApi.getOwner(p.toOwnerSignupModel(), new OLMgrNet$UserRegisterCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserRegister));
	}

	public void UserLogin(OLNReqFuncParamUserLogin p) {
		AuthApi.authenticate(p.toLogonModel(), new OLMgrNet$UserLoginCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserLogin));
	}

	/**
	 * The server keeps no login session, so logging off needs no request.
	 */
	public void UserLogoff(OLNReqFuncParam p) {
		// Reports success at once on this thread, with no traffic row and without checking the
		// pause or uninit flags.
		net().OBDLogicNetUserLogoff_OnFinished(p.ctx, 0);
	}

	public void UserUpdatePW(OLNReqFuncParamUserUpdatePW p) {
		OwnerApi.changePassword(p.toChangePasswordModel(), new OLMgrNet$UserUpdatePWCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdatePW));
	}

	public void UserUpdateUserSecdaryInfo(OLNReqFuncParamUserUpdateUserSecdaryInfo p) {
		OwnerApi.updateOwner(p.toOwnerModel(), new OLMgrNet$UserUpdateSecInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateUserSecdaryInfo));
	}

	public void UserUpdateUserPortrait(OLNReqFuncParamUserUpdateUserPortrait p) {
		OwnerApi.uploadAvatar(p.filePath, IMAGE, new OLMgrNet$UserUpdateUserPortraitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateUserPortrait));
	}

	public void UserGetUserPortrait(OLNReqFuncParamUserGetUserPortrait p) {
		OwnerApi.getAvatar(p.portraitID, new OLMgrNet$UserGetUserPortraitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserGetUserPortrait));
	}

	public void UserGetVehiclePortrait(OLNReqFuncParamUserGetVehiclePortrait p) {
		VehicleApi.fetchAvatar(p.portraitID, new OLMgrNet$UserGetVehiclePortraitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserGetVehiclePortrait));
	}

	public void UserUpdateVehicleBaseInfo(OLNReqFuncParamUserUpdateVehicleBaseInfo p) {
		VehicleApi.updateFundamental(p.toVehicleFundamentalModel(), new OLMgrNet$UserUpdateVehicleBaseInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleBaseInfo));
	}

	public void UserUpdateVehiclePortrait(OLNReqFuncParamUserUpdateVehiclePortrait p) {
		// Vehicle ids are converted with U before they reach the API.
		VehicleApi.uploadAvatar(U(p.vehicleUuid), p.filePath, IMAGE, new OLMgrNet$UserUpdateVehiclePortraitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateVehiclePortrait));
	}

	public void UserDelVehicle(OLNReqFuncParamUserDelVehicle p) {
		VehicleApi.deleteVehicle(U(p.vehicleUuid), new OLMgrNet$UserDelVehicleCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserDelVehicle));
	}

	public void UserAddVehicle(OLNReqFuncParamUserAddVehicle p) {
		VehicleApi.createVehicle(p.toVehicleModel(), new OLMgrNet$UserAddVehicleCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserAddVehicle));
	}

	public void UserUpdateVehicleMaintainInfo(OLNReqFuncParamUserUpdateVehicleMaintainInfo p) {
		// The maintenance record is built from the nested info object, as are the dynamic and
		// device info below.
		VehicleApi.createMaintenance(U(p.vehicleUuid), p.info.toVehicleMaintenanceModel(), new OLMgrNet$UserUpdateVehicleMaintainInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleMaintainInfo));
	}

	public void UserUpdateVehicleDynaInfo(OLNReqFuncParamUserUpdateVehicleDynaInfo p) {
		VehicleApi.updateDynamic(U(p.vehicleUuid), p.info.toVehicleDynamicModel(), new OLMgrNet$UserUpdateVehicleDynaInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleDynaInfo));
	}

	public void UserUpdateVehicleDeviceInfo(OLNReqFuncParamUserUpdateVehicleDeviceInfo p) {
		VehicleDeviceApi.registerDevice(U(p.vehicleUuid), p.info.toVehicleDeviceBindingModel(), new OLMgrNet$UserUpdateVehicleDeviceInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserUpdateVehicleDeviceInfo));
	}

	public void UserSyncUserInfo(OLNReqFuncParamUserSyncUserInfo p) {
		OwnerApi.syncOwner(p.toOwnerSyncModel(), new OLMgrNet$UserSyncUserInfoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_UserSyncUserInfo));
	}

	// ---- samples (tours) ----

	public void SampleUploadSample(OLNReqFuncParamSampleUploadSample p) {
		VehicleSamplesApi.submitSample(U(p.vehicleUuid), p.toSampleModel(), new OLMgrNet$SampleUploadSampleCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_SampleUploadSample));
	}

	public void SampleSearchSamples(OLNReqFuncParamSampleSearchSamples p) {
		// startTime and endTime are engine seconds, converted to Dates with D.
		VehicleSamplesApi.listSamples(U(p.vehicleUuid), p.startIdx, p.recvCnt, D(p.startTime), D(p.endTime), new OLMgrNet$SampleSearchSamplesCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_SampleSearchSamples));
	}

	public void SampleDownloadSample(OLNReqFuncParamSampleDownloadSample p) {
		VehicleSamplesApi.fetchSampleData(U(p.tourUuid), new OLMgrNet$SampleDownloadSampleCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_SampleDownloadSample));
	}

	// ---- meter board: skins and units ----

	public void MBSearchSkin(OLNReqFuncParamMBSearchSkin p) {
		try {
			// If the call throws IllegalArgumentException synchronously, the engine is told -1
			// with zero counts and a null list at once. Unlike failCode, this ignores the network
			// state, and no traffic is recorded.
			SkinsApi.listDashboards(p.sortKind, p.startIdx, p.getCnt, new OLMgrNet$MBSearchSkinCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBSearchSkin));
		} catch(IllegalArgumentException e) {
			net().OBDLogicNetMBSearchSkin_OnFinished(p.ctx, -1, 0, 0, null);
		}
	}

	public void MBDownloadSkinPic(OLNReqFuncParamMBDownloadSkinPic p) {
		SkinsApi.fetchDashboardImage(p.picID, new OLMgrNet$MBDownloadSkinPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBDownloadSkinPic));
	}

	public void MBDownLoadSkin(OLNReqFuncParamMBDownLoadSkin p) {
		SkinsApi.fetchDashboardData(U(p.uuid), new OLMgrNet$MBDownLoadSkinCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBDownLoadSkin));
	}

	public void MBSearchUnit(OLNReqFuncParamMBSearchUnit p) {
		try {
			// The same immediate -1 report is sent when the rankings call rejects its arguments.
			DashboardApi.getRankings(p.sortKind, p.startIdx, p.getCnt, new OLMgrNet$MBSearchUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBSearchUnit));
		} catch(IllegalArgumentException e) {
			net().OBDLogicNetMBSearchUnit_OnFinished(p.ctx, -1, 0, 0, null);
		}
	}

	public void MBDownloadUnitPic(OLNReqFuncParamMBDownloadUnitPic p) {
		DashboardApi.getImage(p.picID, new OLMgrNet$MBDownloadUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBDownloadUnitPic));
	}

	public void MBDownloadUnit(OLNReqFuncParamMBDownloadUnit p) {
		DashboardApi.getData(U(p.uuid), new OLMgrNet$MBDownloadUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBDownloadUnit));
	}

	public void MBUploadMyUnitPic(OLNReqFuncParamMBUploadMyUnitPic p) {
		DashboardApi.uploadImage(U(p.uuid), p.picFilePath, IMAGE, new OLMgrNet$MBUploadMyUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBUploadMyUnitPic));
	}

	public void MBGetMyUnitsSyncTime(OLNReqFuncParam p) {
		DashboardApi.getLastUpdateTime(new OLMgrNet$MBGetMyUnitsSyncTimeCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBGetMyUnitsSyncTime));
	}

	public void MBDownloadMyUnits(OLNReqFuncParam p) {
		DashboardApi.getUnits(new OLMgrNet$MBDownloadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBDownloadMyUnits));
	}

	public void MBUploadMyUnits(OLNReqFuncParamMBUploadMyUnits p) {
		DashboardApi.updateUnits(p.myUnits.toListMyUnitModel(), new OLMgrNet$MBUploadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_MBUploadMyUnits));
	}

	// ---- diagnosis ----

	public void DiagSearchUnit(OLNReqFuncParamDiagSearchUnit p) {
		try {
			InspectionApi.getInspectionRankings(p.sortKind, p.startIdx, p.getCnt, new OLMgrNet$DiagSearchUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagSearchUnit));
		} catch(IllegalArgumentException e) {
			net().OBDLogicNetDiagSearchUnit_OnFinished(p.ctx, -1, 0, 0, null);
		}
	}

	public void DiagDownloadUnitPic(OLNReqFuncParamDiagDownloadUnitPic p) {
		InspectionApi.getImage(p.picID, new OLMgrNet$DiagDownloadUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagDownloadUnitPic));
	}

	public void DiagDownloadUnit(OLNReqFuncParamDiagDownloadUnit p) {
		InspectionApi.getData(U(p.unitUuid), new OLMgrNet$DiagDownloadUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagDownloadUnit));
	}

	public void DiagUploadMyUnitPic(OLNReqFuncParamDiagUploadMyUnitPic p) {
		InspectionApi.uploadImage(U(p.unitUuid), p.picFilePath, IMAGE, new OLMgrNet$DiagUploadMyUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagUploadMyUnitPic));
	}

	public void DiagGetMyUnitsSyncTime(OLNReqFuncParam p) {
		// Its callback converts the returned Date to seconds and reports code 0 even when the date
		// is missing.
		InspectionApi.getLastUpdateTime(new OLMgrNet$DiagGetMyUnitsSyncTimeCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagGetMyUnitsSyncTime));
	}

	public void DiagDownloadMyUnits(OLNReqFuncParam p) {
		// The callback turns the returned list into OLNMyUnits for the engine.
		InspectionApi.getUnits(new OLMgrNet$DiagDownloadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagDownloadMyUnits));
	}

	public void DiagUploadMyUnits(OLNReqFuncParamDiagUploadMyUnits p) {
		// The engine's units are converted to the API's model list before sending.
		InspectionApi.updateUnits(p.myUnits.toListMyUnitModel(), new OLMgrNet$DiagUploadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagUploadMyUnits));
	}

	public void DiagUploadReport(OLNReqFuncParamDiagUploadReport p) {
		InspectionReportApi.createInspectionReport(U(p.vehicleUuid), p.toInspectionReportModel(), new OLMgrNet$DiagUploadReportCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagUploadReport));
	}

	public void DiagSearchReports(OLNReqFuncParamDiagSearchReports p) {
		// Both the vehicle and unit uuids are converted, and the time range goes through D.
		InspectionReportApi.getInspectionReports(U(p.vehicleUuid), U(p.unitUuid), p.startIdx, p.getCnt, D(p.beginTime), D(p.endTime), new OLMgrNet$DiagSearchReportsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagSearchReports));
	}

	public void DiagDownloadReport(OLNReqFuncParamDiagDownloadReport p) {
		// Its callback writes the downloaded body to the parameter's filePath and reports the
		// result of writeFile.
		InspectionReportApi.getReportData(U(p.reportUuid), new OLMgrNet$DiagDownloadReportCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_DiagDownloadReport));
	}

	/**
	 * The live inspection and then its reports, each report with the bytes of its file. Both calls
	 * block, so they run on the request executor; a step is reported after each one that succeeds.
	 */
	public void DiagUploadCheckSession(final OLNReqFuncParamDiagUploadCheckSession p) {
		// The engine's call returns at once, and every later report comes from the pool thread.
		EmptyExecutor.INSTANCE.execute(new Runnable() {
			@Override
			public void run() {
				int ret;
				try {
					// The session document carries the vehicle uuid as its id, the vehicle date
					// converted from seconds, and the vehicle type as its title.
					Document doc = new Document();
					doc.setDocumentId(U(p.vehicleUuid));
					doc.setTimestamp(D(p.vehicleDate));
					doc.setTitle(p.vehicleType);
					TaskResult<?, ?> result = LiveInspectionApi.submitLiveInspection(doc);
					// Both calls record traffic under the DiagUpdateLoadSession function id,
					// computed here directly because no WebBaseCB is used.
					recordTraffic(OLNReqFuncsParam.REQ_KIND_DiagUpdateLoadSession - 1, result);
					// This follows the same code rule as the callbacks: 0 on success, otherwise -1
					// or -21 by network state; a failure skips the report upload.
					ret = result.getSuccess() ? 0 : failCode();
					if(ret == 0) {
						// Step 1 is reported as soon as the inspection is accepted, without
						// checking the pause or uninit flags.
						net().OBDLogicNetDiagUploadCheckSession_OnSteped(p.ctx, 1);
						List<Article> reports = new ArrayList<Article>();
						// A null reportInfos yields an empty report list, which is still
						// submitted. reportBinaryDataFilePaths is read at the same index, so it
						// needs at least as many entries; a shorter array throws, and the catch
						// reports it.
						for(int i = 0; p.reportInfos != null && i < p.reportInfos.length; i++) {
							Article report = p.reportInfos[i].toInspectionReportModel();
							// Each report carries the bytes StaticUtil.readFile returns for its
							// path.
							report.setBytes(StaticUtil.readFile(p.reportBinaryDataFilePaths[i]));
							reports.add(report);
						}
						result = LiveInspectionApi.submitLiveReports(U(p.vehicleUuid), reports);
						recordTraffic(OLNReqFuncsParam.REQ_KIND_DiagUpdateLoadSession - 1, result);
						ret = result.getSuccess() ? 0 : failCode();
						// Step 2 follows only an accepted report upload.
						if(ret == 0)
							net().OBDLogicNetDiagUploadCheckSession_OnSteped(p.ctx, 2);
					}
				} catch(Exception e) {
					Log.e(LOG_FILTER, "DiagUploadCheckSession", e);
					// Any exception, including a failed file read, becomes -1 or -21 by network
					// state.
					ret = failCode();
				}
				// Unlike the steps, the final report obeys the same flags as the callbacks.
				if(!mIsPrepareUninit && mIsResumed)
					net().OBDLogicNetDiagUploadCheckSession_OnFinished(p.ctx, ret);
			}
		});
	}

	// ---- warnings ----

	public void WarnSearchUnit(OLNReqFuncParamWarnSearchUnit p) {
		try {
			// The same immediate -1 report is sent when listing warnings rejects its arguments.
			WarningsApi.listWarnings(p.sortKind, p.startIdx, p.getCnt, new OLMgrNet$WarnSearchUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnSearchUnit));
		} catch(IllegalArgumentException e) {
			net().OBDLogicNetWarnSearchUnit_OnFinished(p.ctx, -1, 0, 0, null);
		}
	}

	public void WarnDownloadUnitPic(OLNReqFuncParamWarnDownloadUnitPic p) {
		WarningsApi.fetchWarningImage(p.picID, new OLMgrNet$WarnDownloadUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnDownloadUnitPic));
	}

	public void WarnDownloadUnit(OLNReqFuncParamWarnDownloadUnit p) {
		WarningsApi.fetchWarningData(U(p.unitUuid), new OLMgrNet$WarnDownloadUnitCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnDownloadUnit));
	}

	public void WarnUploadMyUnitPic(OLNReqFuncParamWarnUploadMyUnitPic p) {
		WarningsApi.uploadWarningImage(U(p.unitUuid), p.picFilePath, IMAGE, new OLMgrNet$WarnUploadMyUnitPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnUploadMyUnitPic));
	}

	public void WarnGetMyUnitsSyncTime(OLNReqFuncParam p) {
		WarningsApi.fetchLastUpdateTime(new OLMgrNet$WarnGetMyUnitsSyncTimeCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnGetMyUnitsSyncTime));
	}

	public void WarnDownloadMyUnits(OLNReqFuncParam p) {
		WarningsApi.listAllWarnings(new OLMgrNet$WarnDownloadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnDownloadMyUnits));
	}

	public void WarnUploadMyUnits(OLNReqFuncParamWarnUploadMyUnits p) {
		// Its callback reports the server's returned date, in seconds, as the new sync time.
		WarningsApi.updateWarnings(p.myUnits.toListMyUnitModel(), new OLMgrNet$WarnUploadMyUnitsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_WarnUploadMyUnits));
	}

	// ---- statistics ----

	public void StatGetFuelSamples(OLNReqFuncParamStatGetFuelSamples p) {
		// beginTime, endTime and timeSpan go to the API as they are, without the D conversion used
		// elsewhere.
		VehicleStatsApi.fetchFuelConsumptionStats(U(p.vehicleUuid), p.beginTime, p.endTime, p.timeSpan, new OLMgrNet$StatGetFuelSamplesCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_StatGetFuelSamples));
	}

	public void StatGetTourSamples(OLNReqFuncParamStatGetTourSamples p) {
		VehicleStatsApi.fetchTravelStats(U(p.vehicleUuid), p.beginTime, p.endTime, p.timeSpan, new OLMgrNet$StatGetTourSamplesCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_StatGetTourSamples));
	}

	// ---- service providers ----

	public void GroupSearchMyGroups(OLNReqFuncParamGroupSearchMyGroups p) {
		SpsApi.fetchSpsList(U(p.vehicleUuid), new OLMgrNet$GroupSearchMyGroupsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupSearchMyGroups));
	}

	public void GroupDownloadLogo(OLNReqFuncParamGroupDownloadLogo p) {
		SpsApi.fetchLogo(p.picID, new OLMgrNet$GroupDownloadLogoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupDownloadLogo));
	}

	public void GroupDownloadMemberPhoto(OLNReqFuncParamGroupDownloadMemberPhoto p) {
		SpsApi.fetchWaiterAvatar(p.picID, new OLMgrNet$GroupDownloadMemberPhotoCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupDownloadMemberPhoto));
	}

	public void GroupGetBulletins(OLNReqFuncParamGroupGetBulletins p) {
		// The service provider id sPId is passed as given, not through U.
		SpsApi.listProclamations(p.sPId, p.startIdx, p.getCnt, D(p.beginTime), D(p.endTime), new OLMgrNet$GroupGetBulletinsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupGetBulletins));
	}

	public void GroupDownloadBulletinPic(OLNReqFuncParamGroupDownloadBulletinPic p) {
		SpsApi.fetchProclamationImage(p.picID, new OLMgrNet$GroupDownloadBulletinPicCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupDownloadBulletinPic));
	}

	public void GroupCommitMaintainSession(OLNReqFuncParamGroupCommitMaintainSession p) {
		// Maintenance, repair and rescue sessions go to three different APIs, each given the
		// vehicle uuid and the provider id.
		AppointmentApi.saveAppointment(U(p.vehicleUuid), p.sPID, p.session.toAppointmentModel(), new OLMgrNet$GroupCommitMaintainSessionCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupCommitMaintainSession));
	}

	public void GroupCommitRepairSession(OLNReqFuncParamGroupCommitRepairSession p) {
		VehicleFundamentalApi.submitAppointment(U(p.vehicleUuid), p.sPID, p.session.toAppointmentModel(), new OLMgrNet$GroupCommitRepairSessionCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupCommitRepairSession));
	}

	public void GroupCommitSuccorSession(OLNReqFuncParamGroupCommitSuccorSession p) {
		VehicleRescueApi.submitRescue(U(p.vehicleUuid), p.sPID, p.session.toRescueRequestModel(), new OLMgrNet$GroupCommitSuccorSessionCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupCommitSuccorSession));
	}

	public void GroupQueryMaintainSessions(OLNReqFuncParamGroupQueryMaintainSessions p) {
		AppointmentApi.getAppointments(U(p.vehicleUuid), p.sPID, p.startIdx, p.getCnt, D(p.beginTime), D(p.endTime), new OLMgrNet$GroupQueryMaintainSessionsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupQueryMaintainSessions));
	}

	public void GroupQueryRepairSessions(OLNReqFuncParamGroupQueryRepairSessions p) {
		VehicleFundamentalApi.listAppointments(U(p.vehicleUuid), p.sPID, p.startIdx, p.getCnt, D(p.beginTime), D(p.endTime), new OLMgrNet$GroupQueryRepairSessionsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupQueryRepairSessions));
	}

	public void GroupQuerySuccorSessions(OLNReqFuncParamGroupQuerySuccorSessions p) {
		VehicleRescueApi.listRescues(U(p.vehicleUuid), p.sPID, p.startIdx, p.getCnt, D(p.beginTime), D(p.endTime), new OLMgrNet$GroupQuerySuccorSessionsCB(this, p).begin(OLNReqFuncsParam.REQ_KIND_GroupQuerySuccorSessions));
	}

	// ---- requests the server has no endpoint for: they fail at once ----

	public void NotifyGetNotify(OLNReqFuncParamNotifyGetNotify p) {
		// The code still follows network state through failCode. The report comes on the caller's
		// thread, with no traffic row and no check of the pause or uninit flags.
		net().OBDLogicNetNotifyGetNotify_OnFinished(p.ctx, failCode(), 0, 0, null);
	}

	public void NotifyDownloadPic(OLNReqFuncParamNotifyDownloadPic p) {
		net().OBDLogicNetNotifyDownloadPic_OnFinished(p.ctx, failCode());
	}

	public void SearchDeviceVersion(OLNReqFuncParam p) {
		net().OBDLogicNetSearchDeviceVersion_OnFinished(p.ctx, failCode(), null);
	}

	public void DownloadDeviceSoftware(OLNReqFuncParamDownloadDeviceSoftware p) {
		net().OBDLogicNetDownloadDeviceSoftware_OnFinished(p.ctx, failCode());
	}
}

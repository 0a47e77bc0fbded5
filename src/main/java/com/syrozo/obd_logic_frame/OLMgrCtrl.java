/*
 * Coordinates an OBD logic engine that runs in native code, as a single process-wide controller
 * that the app creates once and reaches through GetCtrl. Init prepares the data files, starts the
 * network and push managers and boots the native layer. The native layer then reports lifecycle
 * and vehicle events as messages. procCallbackMsg turns each message into a delegate call, which
 * this class forwards to every registered listener and sometimes acts on itself, for example by
 * starting or stopping location tracking. Persistent preferences live in the nested Setting class.
 * Listener-driven repeating timers are posted back through a shared Handler. Once prepareUninit
 * has run, most wrappers return neutral values instead of calling native code.
 */
package com.syrozo.obd_logic_frame;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.c.app.AppInfo;
import com.app.api.ApiClient;
import com.syrozo.obd_logic_frame.jni.AdapterGlobal;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLMgrFuel;
import com.syrozo.obd_logic_frame.mgr_location.OLMgrLocation;
import com.syrozo.obd_logic_frame.mgr_net.OLMgrNet;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OLMgrCtrl implements IOLGobalDelegate, IOLMgr{

	private static String LOG_FILTER = "OLMgrCtrl";
	
	/**
	 * The single instance. Create fills it and Release clears it, so a fresh controller with new
	 * constructor arguments needs Release before the next Create.
	 */
	private static OLMgrCtrl msServceCtrl = null;
	
	/**
	 * Bridge to the native global API. It is set in Init and set to null again on a failed Init or
	 * in OnUninited, so wrappers that use it after that point throw.
	 */
	AdapterGlobal				mJniAdapterGlobal = null;
	public Context				mCtx = null;
	/**
	 * Receives every forwarded delegate callback. AddListener keeps entries unique, and OnUninited
	 * clears the list.
	 */
	private List<IOLGobalDelegate> mListeners = new ArrayList<IOLGobalDelegate>();
	private List<IEnvListener> mEnvListeners = new ArrayList<IEnvListener>();
	/**
	 * Created with the controller, but every preference call it makes goes through mCtx or
	 * mJniAdapterGlobal, so it only works between Init and OnUninited.
	 */
	Setting						mSetting = new Setting(this);
	public OLMgrUser			mMgrUser = null;
	public OLMgrVI				mMgrVI = null;
	public OLMgrDiag			mMgrDiag = null;
	public OLMgrWarn			mMgrWarn = null;
	public OLMgrDR				mMgrDR = null;
	public OLMgrFuel			mMgrFuel = null;
	public OLMgrLocation		mMgrLocation = null;
	public OLMgrBluetooth		mMgrBluetooth = null;
	public OLMgrPushMessage		mMgrPushMessage = null;
	public OLMgrNet				mMgrNet = null;
	
	/**
	 * Two parallel maps keyed by the same listener. setTimer and killTimer always add or remove
	 * both together, so at most one timer exists per listener.
	 */
	private Map<ITimerListner, Timer>		mMapTimer = new HashMap<ITimerListner, Timer>();
	private Map<ITimerListner, MyTaskTimer>	mMapTimerTask = new HashMap<ITimerListner, MyTaskTimer>();
	
	/**
	 * Decoded bitmaps keyed by file path. Only non-null bitmaps are stored, so clearBmpCache can
	 * recycle every value without checks.
	 */
	private Map<String, Bitmap>	mMapBmps = new HashMap<String, Bitmap>();
	
	/**
	 * Only prepareUninit sets this, and nothing shown resets it, so this instance stays in
	 * shutdown mode until it is released and replaced.
	 */
	private boolean				mPrepareUninit = false;
	/**
	 * True from the end of OnInited until the start of OnUninited, which means the managers
	 * created in OnInited exist while it is true.
	 */
	private boolean				mInited = false;
	public boolean 				mExiting = false;
	
	private Typeface			mWatchTypeFace=null;//手表的字体文件
	
	public int					mLanguage = 0;						//语言类型
	public String				mWorkFolder = "";					//工作目录
	public String				mPackName = "";						//包名
	
	private OLMgrCtrl(String path, String packName, int language){
		mWorkFolder = path;
		mPackName = packName;
		mLanguage = language;
	}
	
	/**
	 * Later calls return the existing instance and ignore their arguments, so the folder, package
	 * name and language are fixed by the first call.
	 */
	public static OLMgrCtrl Create(String workFolder, String packName, int language){
		if(msServceCtrl == null)
			msServceCtrl = new OLMgrCtrl(workFolder, packName, language);
		return msServceCtrl;
	}
	
	public static OLMgrCtrl GetCtrl(){
		return msServceCtrl;
	}
	
	/**
	 * Only drops the static reference and does not uninitialize anything, so Uninit and the native
	 * uninit callback should come first.
	 */
	public static void Release(){
		msServceCtrl = null;
	}
	public String GetExtendsInfo(){
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogExtendsInfo();
	}
	/**
	 * Order matters here. mCtx is assigned before InitWorker runs because the worker reads it, and
	 * the data files are installed before native init is given the work and pack paths. On
	 * success, the other managers appear later, when native code sends message kind 1 to OnInited.
	 * On failure, the context and adapter are dropped and the JNI layer is released, but the
	 * network and push managers created above stay assigned.
	 */
	@Override
	public boolean Init(Context ctx) {
		mExiting = false;
		
		AppInfo.initialize(ctx);
		ApiClient.initialize(AppInfo.getUserAgent());

		mCtx = ctx;

		// Creates or fetches the JNI control layer and keeps only its global adapter for the
		// wrapper calls below.
		mJniAdapterGlobal = JniCtrlLayer.Create().mAdapterGlobal;
		
		InitWorker worker = new InitWorker(this);
		worker.Run();
		
		mMgrNet = new OLMgrNet();
		mMgrNet.Init(ctx);
		
		mMgrPushMessage = new OLMgrPushMessage();
		mMgrPushMessage.Init(ctx);
		
		JniCtrlLayer.Create().OBDLogic_JniCtrl_Init();
		if(mJniAdapterGlobal.OBDLogic_Global_Init(StaticUtil.GetWorkPath(mCtx), StaticUtil.GetPackFilePath(mCtx), mLanguage)){
			return true;
		} else {
			// Resetting these makes a later Init start from scratch, because mJniAdapterGlobal is
			// reassigned at the top of Init.
			mCtx = null;
			mJniAdapterGlobal = null;
			JniCtrlLayer.Release();
			return false;
		}
	}

	/**
	 * Needs OnInited to have run first, because mMgrLocation is used without a null check. Marking
	 * shutdown first makes every guarded wrapper and callback go quiet while native uninit
	 * proceeds. The managers themselves are torn down later in OnUninited.
	 */
	@Override
	public boolean Uninit() {
		prepareUninit();

		mMgrLocation.End();
		
		mJniAdapterGlobal.OBDLogic_Global_Uninit();

		clearBmpCache();
		mExiting = true;
		return true;
	}

	public boolean isInited(){
		return mInited;
	}
	
	/**
	 * Managers are notified in a fixed order inside one try. The first exception, including one
	 * from a manager that is still null before OnInited, skips the remaining managers and the
	 * bitmap clear. It is swallowed, and true is returned either way.
	 */
	@Override
	public boolean memoryWarning() {
		try {
			mMgrUser.memoryWarning();
			mMgrVI.memoryWarning();
			mMgrDiag.memoryWarning();
			mMgrWarn.memoryWarning();
			mMgrDR.memoryWarning();
			mMgrFuel.memoryWarning();
			mMgrLocation.memoryWarning();
			mMgrBluetooth.memoryWarning();
			mMgrNet.memoryWarning();
			mMgrPushMessage.memoryWarning();
			clearBmpCache();
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Sets the flag before notifying any manager. Each manager is null-checked, so this is safe to
	 * call before OnInited has created them.
	 */
	@Override
	public void prepareUninit() {
		mPrepareUninit = true;
		if(mMgrUser != null) mMgrUser.prepareUninit();
		if(mMgrVI != null) mMgrVI.prepareUninit();
		if(mMgrDiag != null) mMgrDiag.prepareUninit();
		if(mMgrWarn != null) mMgrWarn.prepareUninit();
		if(mMgrDR != null) mMgrDR.prepareUninit();
		if(mMgrFuel != null) mMgrFuel.prepareUninit();
		if(mMgrLocation != null) mMgrLocation.prepareUninit();
		if(mMgrBluetooth != null) mMgrBluetooth.prepareUninit();
		if(mMgrNet != null) mMgrNet.prepareUninit();
		if(mMgrPushMessage != null) mMgrPushMessage.prepareUninit();
	}
	
	/**
	 * Duplicates are ignored, so a listener added twice still gets each callback once and needs
	 * one RemoveListener.
	 */
	public void AddListener(IOLGobalDelegate listener){
		if(!mListeners.contains(listener)){
			mListeners.add(listener);
		}
	}
	
	public void RemoveListener(IOLGobalDelegate listener){
		mListeners.remove(listener);
	}
	
	public void AddEnvListener(IEnvListener listener){
		if(!mEnvListeners.contains(listener)){
			mEnvListeners.add(listener);
		}
	}
	
	public void RemoveEnvListener(IEnvListener listener){
		mEnvListeners.remove(listener);
	}
	
	/**
	 * When native code reports that the logged-in user's skin set has changed, the stored skin is
	 * replaced with the skin at index 0. The value is then read back through Setting, which
	 * repeats that fallback if the stored uuid is unknown.
	 */
	public OLUuid SettingGetCurVISkin(){
		if(mJniAdapterGlobal.OBDLogic_Global_IsChangedLoginedUserSkins()){
			//当前皮肤失效
			OLVISkinIdxInfo info = new OLVISkinIdxInfo();
			mMgrVI.GetSkinIdxInfoByIdx(0, info);
			mSetting.SetCurVISkin(info.uuid);
		}
		return mSetting.GetCurVISkin();
	}
	
	public void SettingSetCurVISkin(OLUuid uuid){
		mSetting.SetCurVISkin(uuid);
	}
	
	public boolean SettingIsShrekChangeSkin(){
		return mSetting.IsShrekChangeSkin();
	}
	
	public void SettingSetShrekChangeSkin(boolean val){
		mSetting.SetShrekChangeSkin(val);
	}
	
	public boolean SettingIsHasCheckTTS(){
		return mSetting.IsHasCheckTTS();
	}
	
	public void SettingSetHasCheckTTS(boolean val){
		mSetting.SetHasCheckTTS(val);
	}
	
	/**
	 * Any exception, such as mCtx being null after OnUninited, yields false instead of the stored
	 * default of true.
	 */
	public boolean SettingIsScreenLongLight(){
		try {
			return mSetting.IsScreenLongLight();
		} catch (Exception e) {
		}
		return false;
	}
	
	public void SettingSetScreenLongLight(boolean val){
		mSetting.SetScreenLongLight(val);
	}
	
	/**
	 * The service name is resolved against mPackName to build the component whose enabled state is
	 * read or changed.
	 */
	public boolean SettingIsAutoStartup(String serviceName){
		return mSetting.IsAutoStartup(serviceName);
	}
	
	public void SettingSetAutoStartup(boolean bEnabled, String serviceName){
		mSetting.SetAutoStartup(bEnabled, serviceName);
	}
	
	public boolean SettingIsAccConnect(){
		return mSetting.IsAccConnect();
	}
	
	public void SettingSetAccConnect(boolean bConnect){
		mSetting.SetAccConnect(bConnect);
	}
	
	public boolean SettingIsBluetoothOpen(){
		return mSetting.IsBluetoothOpen();
	}
	
	public void SettingSetBluetoothOpen(boolean val){
		mSetting.SetBluetoothOpen(val);
	}
	public boolean SettingIsVehicleMounted(){
		return mSetting.IsVehicleMounted();
	}
	
	public void SettingSetVehicleMounted(boolean val){
		mSetting.SetVehicleMounted(val);
	}
	/**
	 * Unlike most settings here, this one is stored by the native layer and not in
	 * SharedPreferences.
	 */
	public void SettingSetOnlyWifiUpload(boolean val){
		mJniAdapterGlobal.OBDLogic_Global_SetOnlyWifiUpload(val);
	}
	public boolean SettingIsOnlyWifiUpload(){
		return mJniAdapterGlobal.OBDLogic_Global_IsOnlyWifiUpload();
	}
	public void SettingSetAutoStartupGPS(boolean val){
		mSetting.SetAutoStartupGPS(val);
	}
	/**
	 * Kept as a whole number in preferences, with a default of 0.
	 */
	public int SettingGetVehicleVerticalTiltValue(){
		return mSetting.getVehicleVerticalTiltValue();
	}
	public void SettingSetVehicleVerticalTiltValue(int val){
		mSetting.setVehicleVerticalTiltValue(val);
	}
	
	public boolean SettingIsAutoStartupGPS(){
		return mSetting.IsAutoStartupGPS();
	}
	
	/**
	 * These four byte counters are answered by the network manager from its total and per-function
	 * state tables over the given date range.
	 */
	public long getWebNetSendByteSize(Date begin, Date end){
		return mMgrNet.getStateSendBytesFromTotalstateTable(begin, end);
	}
	
	public long getWebNetRecvByteSize(Date begin, Date end){
		return mMgrNet.getStateRecvBytesFromTotalstateTable(begin, end);
	}
	
	public long getWebNetFuncSendByteSize(int funcId, Date begin, Date end){
		return mMgrNet.getStateSendBytesFromFuncstateTable(funcId, begin, end);
	}
	
	public long getWebNetFuncRecvByteSize(int funcId, Date begin, Date end){
		return mMgrNet.getStateRecvBytesFromFuncstateTable(funcId, begin, end);
	}
	/**
	 * Loaded lazily from the app assets on first use and kept for the life of the controller, so
	 * the first call needs a live mCtx.
	 */
	public Typeface getWatchTypeface(){
		if(mWatchTypeFace==null){
			mWatchTypeFace=Typeface.createFromAsset(mCtx.getAssets(), "fonts/LCDN.TTF");
		}
		return mWatchTypeFace;
	}
	public void SetVehicleIdle(){
		mMgrLocation.End();
	}
	
	/**
	 * Rebuilds the date at midnight in the default time zone. getYear counts from 1900, hence the
	 * +1900, and getMonth is zero-based like the calendar's month argument.
	 */
	public Date FormatStatBeginDate(Date date){
		GregorianCalendar calendar = new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate());
		return calendar.getTime();
	}
	
	/**
	 * Same day at 23:59 with seconds and milliseconds zero, giving the upper bound that goes with
	 * FormatStatBeginDate.
	 */
	public Date FormatStatEndDate(Date date){
		GregorianCalendar calendar = new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(), 23, 59);
		return calendar.getTime();
	}
	
	public void GpsTransform(OLShapePoint ptGps){
		if(mPrepareUninit) return;
		mJniAdapterGlobal.OBDLogic_Global_PosTransform(ptGps);
	}
	
	public void NotifyVehicleSelChanged(){
		if(mPrepareUninit) return;
		OnVehicleSelChanged();
	}
	
	public String GetUuidToString(OLUuid uuid){
		// A null uuid, like shutdown mode, returns null without calling native code.
		// Setting.SetCurVISkin depends on this null path.
		if(mPrepareUninit || (uuid == null)) return null;
		return mJniAdapterGlobal.OBDLogic_Global_GetUuidToString(uuid);
	}
	
	public OLUuid GetUuidFromString(String string){
		if(mPrepareUninit || (string == null)) return null;
		return mJniAdapterGlobal.OBDLogic_Global_GetUuidFromString(string);
	}
	
	public String CreateUuid(){
		// The wrappers from here on share one rule. During shutdown they return a neutral value
		// (null, false, 0 or "") without calling native code, and otherwise they forward directly
		// to the global adapter.
		if(mPrepareUninit) return null;
		return mJniAdapterGlobal.OBDLogic_Global_CreateUuid();
	}
	
	public int GetLocalAccountCnt(){
		if(mPrepareUninit) return 0;
		return mJniAdapterGlobal.OBDLogic_Global_GetLocalAccountCnt();
	}
	
	public String GetLocalAccountByIdx(int idx){
		if(mPrepareUninit) return "";
		return mJniAdapterGlobal.OBDLogic_Global_GetLocalAccountByIdx(idx);
	}
	
	public boolean RegisterAccount(String account, String password, OLUserSecondaryInfo secondInfo){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_RegisterAccount(account, password, secondInfo);
	}
	
	public boolean LoginAccount(String account, String password){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_LoginAccount(account, password);
	}
	
	public boolean LogoutAccount(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_LogoutAccount();
	}
	
	public boolean IsLogined(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_IsLogined();
	}
	public long getReadcount(){
		if(mPrepareUninit) return 0;
		return mMgrPushMessage.getIsReadMessage();
	}
	
	public boolean IsOnlineLogined(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_IsOnlineLogined();
	}
	
	public String GetCurAccount(){
		if(mPrepareUninit) return "";
		return mJniAdapterGlobal.OBDLogic_Global_GetCurAccount();
	}
	
	public int GetVehicleTypeBrandCnt(){
		if(mPrepareUninit) return 0;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeBrandCnt();
	}
	
	/**
	 * The vehicle-type catalog is browsed as brand, then group, then type, either by index after a
	 * count call or directly by id. The passed OLVehicleType is handed to native code to receive
	 * the entry.
	 */
	public boolean GetVehicleTypeBrandByIdx(int groupIdx, OLVehicleType type){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeBrandByIdx(groupIdx, type);
	}
	
	public boolean GetVehicleTypeBrandById(int brand, OLVehicleType type){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeBrandById(brand, type);
	}
	
	public int GetVehicleTypeGroupCntByBrandId(int brand){
		if(mPrepareUninit) return 0;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeGroupCntByBrandId(brand);
	}
	
	public boolean GetVehicleTypeGroupByBrandIdAndGroupIdx(int brand, int groupIdx, OLVehicleType type){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeGroupByBrandIdAndGroupIdx(brand, groupIdx, type);
	}
	
	public boolean GetVehicleTypeGroupById(int group, OLVehicleType type){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeGroupById(group, type);
	}
	
	public int GetVehicleTypeCntByGroupId(int group){
		if(mPrepareUninit) return 0;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeCntByGroupId(group);
	}
	
	public boolean GetVehicleTypeByGroupIdAndTypeIdx(int group, int typeIdx, OLVehicleType type){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeByGroupIdAndTypeIdx(group, typeIdx, type);
	}
	
	public boolean GetVehicleTypeById(int type, OLVehicleType type1){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_GetVehicleTypeById(type, type1);
	}
	
	public void EnterBGRun(){
		if(mPrepareUninit) return;
		mJniAdapterGlobal.OBDLogic_Global_EnterBGRun();
	}
	
	public void EnterBGPause(){
		if(mPrepareUninit) return;
		mJniAdapterGlobal.OBDLogic_Global_EnterBGPause();
	}
	
	public void EnterFGRun(){
		if(mPrepareUninit) return;
		mJniAdapterGlobal.OBDLogic_Global_EnterFGRun();
	}
	
	public boolean IsBackground(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_IsBackground();
	}
	
	/**
	 * Data-channel log controls and record access are passed straight to native code. Records can
	 * be read and deleted by index or by a record object.
	 */
	public void DataChunnelLogEnable(boolean enable){
		if(mPrepareUninit) return;
		mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogEnable(enable);
	}
	
	public boolean DataChunnelLogIsEnabled(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogIsEnabled();
	}
	
	public boolean DataChunnelLogBeginIter(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogBeginIter();
	}
	
	public boolean DataChunnelLogEndIter(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogEndIter();
	}
	
	public int DataChunnelLogGetRecordCount(){
		if(mPrepareUninit) return 0;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogGetRecordCount();
	}
	
	public boolean DataChunnelLogGetRecordByIdx(int idx, OLDataChunnelLogRecord record){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogGetRecordByIdx(idx, record);
	}
	
	public String DataChunnelLogGetRecordFilePathByIdx(int idx){
		if(mPrepareUninit) return null;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogGetRecordFilePathByIdx(idx);
	}
	
	public String DataChunnelLogGetRecordFilePathByRecord(OLDataChunnelLogRecord record){
		if(mPrepareUninit) return null;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogGetRecordFilePathByRecord(record);
	}
	
	public boolean DataChunnelLogDelRecordByIdx(int idx){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogDelRecordByIdx(idx);
	}
	
	public boolean DataChunnelLogDelRecord(OLDataChunnelLogRecord record){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogDelRecord(record);
	}
	
	public boolean DataChunnelLogDelAllRecord(){
		if(mPrepareUninit) return false;
		return mJniAdapterGlobal.OBDLogic_Global_DataChunnelLogDelAllRecord();
	}
	
	/**
	 * Reads go through the JNI control layer's network adapter and not the global one. Unlike the
	 * getter, the setter has no shutdown guard.
	 */
	public int getCurNetStatus(){
		if(mPrepareUninit) return 0;
		return JniCtrlLayer.Create().mAdapterNet.getCurNetStatus();
	}
	
	public void setCurNetStatus(int status){
		JniCtrlLayer.Create().mAdapterNet.setCurNetStatus(status);
	}

	/**
	 * Load failures are not cached, so a missing file is retried on every call. Callers share the
	 * cached Bitmap, and clearBmpCache recycles it.
	 */
	public Bitmap getCacheBmp(String file){
		if(mPrepareUninit) return null;
		Bitmap bmp = mMapBmps.get(file);
		if(bmp == null){
			bmp = StaticUtil.loadMyBitmapFromFilePath(file);
			if(bmp != null){
				mMapBmps.put(file, bmp);
			}
		}
		return bmp;
	}
	
	/**
	 * Every cached bitmap is recycled before the map is cleared, so bitmaps handed out earlier by
	 * getCacheBmp must not be drawn afterwards. The gc call is only a hint to the VM.
	 */
	public void clearBmpCache(){
		for(Object key : mMapBmps.keySet()){
			mMapBmps.get(key).recycle();
		}
		mMapBmps.clear();
		System.gc();
	}
	
	/**
	 * Runs on native message kind 1. The network and push managers already exist from Init, so
	 * only the remaining managers are created here.
	 */
	public void OnInited(){
	
		mMgrUser = new OLMgrUser();
		mMgrVI = new OLMgrVI();
		mMgrDiag = new OLMgrDiag();
		mMgrWarn = new OLMgrWarn();
		mMgrDR = new OLMgrDR();
		mMgrFuel = new OLMgrFuel();
		mMgrLocation = new OLMgrLocation();
		mMgrBluetooth = new OLMgrBluetooth();
		// Bluetooth is initialized before the other managers, which are then initialized in a
		// fixed order, with location last.
		mMgrBluetooth.Init(mCtx);
		
		mMgrUser.Init(mCtx);
		mMgrVI.Init(mCtx);
		mMgrDiag.Init(mCtx);
		mMgrWarn.Init(mCtx);
		mMgrDR.Init(mCtx);
		mMgrFuel.Init(mCtx);
		mMgrLocation.Init(mCtx);
		
		// Set before the environment listeners are called, so isInited already reports true inside
		// their onInited.
		mInited = true;
		int evnListenerSize = mEnvListeners.size();
		for(int idx = 0; idx < evnListenerSize; ++idx){
			mEnvListeners.get(idx).onInited();
		}
		// Beta builds turn data-channel logging on at every startup, whatever was chosen before.
		if(StaticUtil.isBetaVersion(mCtx)){
			DataChunnelLogEnable(true);
		}
	}
	
	/**
	 * Runs on native message kind 2. It needs every manager, including net and push, to exist,
	 * because none is null-checked.
	 */
	public void OnUninited(){
		mInited = false;
		
		mMgrLocation.Uninit();
		mMgrVI.Uninit();
		mMgrDiag.Uninit();
		mMgrWarn.Uninit();
		mMgrDR.Uninit();
		mMgrFuel.Uninit();
		mMgrUser.Uninit();
		mMgrBluetooth.Uninit();
		mMgrNet.Uninit();
		mMgrPushMessage.Uninit();
		
		// From here on, Setting methods and most wrappers cannot be used, because they read mCtx
		// or mJniAdapterGlobal.
		mCtx = null;
		mJniAdapterGlobal = null;
		
		JniCtrlLayer.Create().OBDLogic_JniCtrl_UnInit();
		JniCtrlLayer.Release();
		
		int evnListenerSize = mEnvListeners.size();
		// Iterates over a copy so that listeners can call RemoveEnvListener from onUninited
		// without shifting the indexes being walked. Both lists are emptied afterwards.
		List<IEnvListener> envListeners = new ArrayList<IEnvListener>(mEnvListeners);
		for(int idx = 0; idx < evnListenerSize; ++idx){
			envListeners.get(idx).onUninited();
		}
		
		mEnvListeners.clear();
		mListeners.clear();
	}
	
	/**
	 * Each forwarded callback below follows this pattern. It is dropped during shutdown, and
	 * otherwise the listener count is read once and each listener is called by index on the
	 * caller's thread.
	 */
	@Override
	public void OnUserLoginedFailed(int code){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserLoginedFailed(code);
		}
	}
	
	@Override
	public void OnUserLoginedOnline(boolean bNewUser, OLUserEncourageStatusInfo status){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserLoginedOnline(bNewUser, status);
		}
	}
	
	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo status){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserOnline(status);
		}
		Log.i(LOG_FILTER, "isOnLine");
	}
	@Override
	public void OnUserOffline(){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserOffline();
		}
		Log.i(LOG_FILTER, "isOffLine");
	}
	@Override
	public void OnUserLogout(){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserLogout();
		}
	}
	
	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo status){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnUserEncourageStatusUpdate(status);
		}
	}
	
	@Override
	public void OnVehicleStatusUpdated(OLUuid uuidVehicle, OLConnectStatusContent status){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleStatusUpdated(uuidVehicle, status);
		}
		// Any status other than 0 or 1 starts location updates. For 0 or 1, updates stop unless
		// the auto-start GPS preference is on, in which case they keep running.
		if(status.status != 0 && status.status != 1){
			//启动Gps
			mMgrLocation.Begin();
		}else if(!SettingIsAutoStartupGPS()){
			mMgrLocation.End();
		}
	}
	
	@Override
	public void OnVehicleWarnUnitHappened(OLUuid uuidVehicle, OLUuid uuidUnit, OLWarningContent status){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleWarnUnitHappened(uuidVehicle, uuidUnit, status);
		}
	}
	
	@Override
	public void OnVehicleFuelUpdate(OLUuid uuidVehicle){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleFuelUpdate(uuidVehicle);
		}
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid uuidVehicle) {
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleDRUpdate(uuidVehicle);
		}
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid uuidVehicle){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehiclePosUpdate(uuidVehicle);
		}
	}
	@Override
	public void OnVehicleMileageUpdate(OLUuid uuidVehicle){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleMileageUpdate(uuidVehicle);
		}
	}
	
	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid uuidVehicle){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleDriveInfoUpdate(uuidVehicle);
		}
	}
	
	@Override
	public void OnVehicleSelChanged(){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnVehicleSelChanged();
		}
	}
	
	@Override
	public void OnEnterPause(){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnEnterPause();
		}
	}
	
	@Override
	public void OnRemainSecondEnterPause(int second){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnRemainSecondEnterPause(second);
		}
	}
	
	@Override
	public void OnTourBegined() {
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnTourBegined();
		}
		// Location tracking is started after the listeners have been told a tour began, and
		// OnTourFinished stops it again. Pause and resume leave it running.
		mMgrLocation.Begin();
	}

	@Override
	public void OnTourPause(OLTourSample newSample) {
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnTourPause(newSample);
		}
	}

	@Override
	public void OnTourResume() {
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnTourResume();
		}
	}

	@Override
	public void OnTourFinished(OLTourSample newSample) {
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnTourFinished(newSample);
		}
		// Ends location updates even when the auto-start GPS preference is on.
		mMgrLocation.End();
	}

	@Override
	public void OnAutoDiagBegin(String autoDiagContent){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnAutoDiagBegin(autoDiagContent);
		}
	}
	
	@Override
	public void OnAutoDiagStep(String autoDiagContent, int percent){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnAutoDiagStep(autoDiagContent, percent);
		}
	}
	
	@Override
	public void OnAutoDiagFinish(int resultCode, OLUuid autoDiagReport){
		if(mPrepareUninit) return;
		int listenerSize = mListeners.size();
		for(int idx = 0; idx < listenerSize; ++idx){
			mListeners.get(idx).OnAutoDiagFinish(resultCode, autoDiagReport);
		}
	}
	
	// dispatches a message from the native layer by its kind
	public void procCallbackMsg(OLDelegateGlobalMsg msg){
		// Kinds map directly to callbacks. Kinds 3 and 18 reuse msg.ret as a code or a seconds
		// count, and kinds 23 and 25 pass msg.tourInfo as the sample. Kinds 8, 9 and anything
		// unlisted fall to default and are ignored.
		switch (msg.msgKind) {
		case 1:
			OnInited();
			break;
		case 2:
			OnUninited();
			break;
		case 3:
			OnUserLoginedFailed(msg.ret);
			break;
		case 4:
			OnUserLoginedOnline(msg.bOnline, msg.userEncourageStatusInfo);
			break;
		case 5:
			OnUserOnline(msg.userEncourageStatusInfo);
			break;
		case 6:
			OnUserLogout();
			break;
		case 7:
			OnUserEncourageStatusUpdate(msg.userEncourageStatusInfo);
			break;
		// Status and warning events arrive as flat message fields and are repacked into content
		// objects before dispatch. msg.statusContent serves as the text for both kinds.
		case 10:
			{
				OLConnectStatusContent status = new OLConnectStatusContent();
				status.status = msg.vehicleStatus;
				status.statusContent = msg.statusContent;
				OnVehicleStatusUpdated(msg.vehicleUuid, status);
			}
			break;
		case 11:
			{
				OLWarningContent status = new OLWarningContent();
				status.warnKind = msg.warnKind;
				status.warnContent = msg.statusContent;
				OnVehicleWarnUnitHappened(msg.vehicleUuid, msg.unitUuid, status);
			}
			break;
		case 12:
			OnVehicleFuelUpdate(msg.vehicleUuid);
			break;
		case 13:
			OnVehicleDRUpdate(msg.vehicleUuid);
			break;
		case 14:
			OnVehiclePosUpdate(msg.vehicleUuid);
			break;
		case 15:
			OnVehicleMileageUpdate(msg.vehicleUuid);
			break;
		case 16:
			OnVehicleDriveInfoUpdate(msg.vehicleUuid);
			break;
		case 17:
			OnEnterPause();
			break;
		case 18:
			OnRemainSecondEnterPause(msg.ret);
			break;
		case 19:
			OnAutoDiagBegin(msg.autoDiagContent);
			break;
		case 20:
			OnAutoDiagStep(msg.autoDiagContent, msg.autoDiagPercent);
			break;
		case 21:
			OnAutoDiagFinish(msg.ret, msg.autoDiagReport);
			break;
		case 22:
			OnTourBegined();
			break;
		case 23:
			OnTourFinished(msg.tourInfo);
			break;
		case 24:
			OnUserOffline();
			break;
		case 25:
			OnTourPause(msg.tourInfo);
			break;
		case 26:
			OnTourResume();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Built when the class is initialized, so it delivers on the Looper of the thread that first
	 * loads OLMgrCtrl, and that thread needs one. onTimer therefore runs there and not on a Timer
	 * thread. Exceptions from a listener are printed and do not stop later ticks.
	 */
	static final Handler mTimerHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg){
			try {
				if(msg.obj instanceof ITimerListner){
		            ITimerListner listner = (ITimerListner) msg.obj;  
					listner.onTimer();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}  
        }  
    };
    
	/**
	 * The inner if is the body of the outer one. false means shutdown mode, a null listener, a
	 * non-positive elapse, or a listener that already has a timer. Each accepted listener gets its
	 * own Timer thread. The first tick comes after elapse milliseconds and repeats every elapse
	 * milliseconds, for example elapse 500 fires at 500, 1000, 1500 and so on.
	 */
	public boolean setTimer(ITimerListner listner, int elapse){
		if(!mPrepareUninit)
		if(listner != null && elapse > 0){
			if(mMapTimer.get(listner) == null){
				Timer timer = new Timer();
				MyTaskTimer task = new MyTaskTimer(this);
				task.mListner = listner;
				mMapTimer.put(listner, timer);
				mMapTimerTask.put(listner, task);
				timer.schedule(task, elapse, elapse);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Cancels both the Timer, which ends its thread, and the task, then drops both map entries so
	 * the same listener can be given a new timer later.
	 */
	public boolean killTimer(ITimerListner listner){
		if(mMapTimer.get(listner) == null){
			return false;
		}else{
			mMapTimer.get(listner).cancel();
			mMapTimerTask.get(listner).cancel();
			mMapTimer.remove(listner);
			mMapTimerTask.remove(listner);
			return true;
		}
	}

	public interface ITimerListner {
		public void onTimer();
	}

	/**
	 * Runs once from Init, before native init, with mCtx already set. It copies the packed data
	 * into the work folder when the recorded app version differs.
	 */
	static class InitWorker{

		final OLMgrCtrl ctrl;
		
		InitWorker(OLMgrCtrl c){
			ctrl = c;
		}
		
		void Run(){
			//copy data file
			if(IsCopyDataFile()){
				// Only reached when IsCopyDataFile says so, for example on first run or after an
				// app update.
				AssetManager assetManager = ctrl.mCtx.getResources().getAssets();
				File path = new File(StaticUtil.GetWorkPath(ctrl.mCtx));

				try {
					// mkdir creates only the last folder level. Any exception during install is
					// swallowed, so Init continues either way.
					if(!path.exists()) {
						path.mkdir();
					}

					// The version file is written only after a successful install, which returns
					// 0. A failed install leaves the old or missing version, so the next start
					// tries again.
					if(StaticUtil.InstallPakFile(assetManager, StaticUtil.GetPackFileName(), StaticUtil.GetPackFileName(), StaticUtil.GetWorkPath(ctrl.mCtx)) == 0) {
						InstallVersionFile(assetManager);
					}
				} catch (Exception e) {
					
				}

				//删除所有的自启动
				if(!ctrl.mSetting.IsSharedPreferenceAutoStart()){
					// When the stored auto-start flag is false, the service name saved by
					// SetSharedPreferenceAutoStart is disabled again after the refresh. On a first
					// run no name is stored and nothing happens.
					String str = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getString("auto_app_service", null);
					if(str != null){
						ctrl.mSetting.SetAutoStartup(false, str);
					}
				}
			}
		}
		
		//检查是否拷贝文件
		private boolean IsCopyDataFile() {
			// Compares the version file's full contents with the current version code as decimal
			// text. For example, a stored "12" against code 13 gives "13" not equal to "12", so
			// true.
			String curPersist = StaticUtil.GetWorkPath(ctrl.mCtx) + "/" + "vehiclemgr_obd_version";
			try {  
				FileInputStream fis = new FileInputStream(curPersist); 
				int length = fis.available();
				byte [] buffer = new byte[length];
				fis.read(buffer);

				fis.close();
				String curVersion = String.valueOf(StaticUtil.getAppVersionCode(ctrl.mCtx));
				return !curVersion.equals(new String(buffer));
			} catch (Exception e) { 
				// A missing or unreadable version file counts as needing a copy.
				return true;
			} 
		}

		//安装版本号文件
		private int InstallVersionFile(AssetManager assertManager){
			// Writes the version code as text to the file that IsCopyDataFile compares against. It
			// returns 0 on success and -1 if any step throws.
			String version = String.valueOf(StaticUtil.getAppVersionCode(ctrl.mCtx));
			int nRet = 0;
			File file = new File(StaticUtil.GetWorkPath(ctrl.mCtx), "vehiclemgr_obd_version");  
			try {
				// createNewFile does nothing if the file exists, and the stream below then
				// overwrites its contents from the start.
				file.createNewFile();
				String curPersist = StaticUtil.GetWorkPath(ctrl.mCtx) + "/" + "vehiclemgr_obd_version";
				FileOutputStream fos = new FileOutputStream(curPersist);
				byte [] buffer = version.getBytes();
				fos.write(buffer, 0, buffer.length);
				fos.close();
			} catch(Exception e) {
				nRet = -1;
			}

			return nRet;
		}
		
	}

	/**
	 * Runs on the Timer thread and only posts the listener to mTimerHandler, so onTimer itself
	 * executes on the handler's thread.
	 */
	static class MyTaskTimer extends TimerTask {
		
		final OLMgrCtrl ctrl;
		ITimerListner mListner = null;
		
		MyTaskTimer(OLMgrCtrl c){
			ctrl = c;
		}
		
	    public void run()   
	    {
			if(OLMgrCtrl.mTimerHandler != null){
		        Message	msg = new Message();
		        msg.obj = mListner;
		        OLMgrCtrl.mTimerHandler.sendMessage(msg);  
			}
	    }
	}

	/**
	 * All preferences live in the "vehiclemgr_setting" file opened in private mode 0, and each
	 * setter commits synchronously. A few settings are delegated to native code or to the
	 * PackageManager instead.
	 */
	static class Setting{
		
		final OLMgrCtrl ctrl;
		
		Setting(OLMgrCtrl c){
			ctrl = c;
		}
		
		/**
		 * The ACC-connect setting is stored by native code, not in preferences.
		 */
		public boolean IsAccConnect(){
			return	ctrl.mJniAdapterGlobal.OBDLogic_Global_IsAccConnect();
		}
		
		public void SetAccConnect(boolean bConnect){
			ctrl.mJniAdapterGlobal.OBDLogic_Global_SetAccConnect(bConnect);
		}
		
		public boolean IsBluetoothOpen(){
			// Defaults to false when the key has never been written.
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("BluetoothOpen", false);
		}
		
		public void SetBluetoothOpen(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("BluetoothOpen", val);
			editor.commit();
		}
		
		//判断自动启动
		boolean IsAutoStartup(String serviceName) {
			ComponentName componentName = new ComponentName(ctrl.mPackName, serviceName);
			PackageManager pm= ctrl.mCtx.getPackageManager();

			int status = pm.getComponentEnabledSetting(componentName);
			// Only the two disabled states count as off. The default state, where the manifest
			// decides, is reported as enabled.
			if(status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER){
				return false;
			}else{
				return true;
			}
		}
		
		public void SetSpeakStatus(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("speakStatus", val);
			editor.commit();
		}
		
		//设置自动启动
		void SetAutoStartup(boolean bEnabled, String serviceName) {
			ComponentName componentName = new ComponentName(ctrl.mPackName, serviceName);
			PackageManager pm = ctrl.mCtx.getPackageManager();

			// DONT_KILL_APP keeps the process alive while the component state changes. The choice
			// and the service name are then recorded for InitWorker to reapply.
			pm.setComponentEnabledSetting(componentName, bEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			SetSharedPreferenceAutoStart(bEnabled, serviceName);
		}
		
		public boolean IsVehicleMounted(){
			// The default when unset comes from StaticUtil.isRearviewVersion, not from a constant.
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("is_vehicle_mounted", StaticUtil.isRearviewVersion);
		}
		
		public void SetVehicleMounted(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("is_vehicle_mounted", val);
			editor.commit();
		}
		
		//是否自动开启GPS
		public boolean IsAutoStartupGPS(){
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("is_AutoStartupGPS", false);
		}
		//设置自动开启GPS
		public void SetAutoStartupGPS(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("is_AutoStartupGPS", val);
			editor.commit();
		}
		
		//车辆车身垂直倾斜值
		public int getVehicleVerticalTiltValue(){
			// The cast gives a default of 0.
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getInt("VehicleVerticalTiltValue", (int) 0.0);
		}
		public void setVehicleVerticalTiltValue(int fTiltValue){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putInt("VehicleVerticalTiltValue", fTiltValue);
			editor.commit();
		}
		
		/**
		 * A missing key gives a null string, and GetUuidFromString turns that into a null uuid.
		 * When the VI manager cannot resolve the uuid, or anything throws, the skin at index 0 is
		 * used instead.
		 */
		OLUuid GetCurVISkin(){
			try {
				String str = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getString("cur_vi_skin", null);
				OLUuid uuid = ctrl.GetUuidFromString(str);
				OLVISkinIdxInfo idxInfo = new OLVISkinIdxInfo();
				if(!ctrl.mMgrVI.GetSkinIdxInfo(uuid, idxInfo)){
					//失败
					ctrl.mMgrVI.GetSkinIdxInfoByIdx(0, idxInfo);
					uuid = idxInfo.uuid;
				}
				return uuid;
			} catch (Exception e) {
				OLVISkinIdxInfo idxInfo = new OLVISkinIdxInfo();
				ctrl.mMgrVI.GetSkinIdxInfoByIdx(0, idxInfo);
				return idxInfo.uuid;
			}
		}
		
		void SetCurVISkin(OLUuid uuid){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			// GetUuidToString returns null for a null uuid or during shutdown. Putting null
			// removes the key, so the next read falls back to index 0.
			editor.putString("cur_vi_skin", ctrl.GetUuidToString(uuid));
			editor.commit();
		}
		
		boolean IsShrekChangeSkin(){
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("is_shrek_change_skin", true);
		}
		
		void SetShrekChangeSkin(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("is_shrek_change_skin", val);
			editor.commit();
		}
		
		boolean IsHasCheckTTS(){
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("is_has_check_tts", true);
		}
		
		void SetHasCheckTTS(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("is_has_check_tts", val);
			editor.commit();
		}
		
		boolean IsScreenLongLight(){
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("is_screen_long_light", true);
		}
		
		void SetScreenLongLight(boolean val){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("is_screen_long_light", val);
			editor.commit();
		}

		/**
		 * Together with the saved service name, this flag lets InitWorker redisable the service
		 * after a data refresh when auto-start was off.
		 */
		boolean IsSharedPreferenceAutoStart(){
			return ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).getBoolean("auto_app_startup", false);
		}

		void SetSharedPreferenceAutoStart(boolean autostart, String serviceName){
			SharedPreferences.Editor editor = ctrl.mCtx.getSharedPreferences("vehiclemgr_setting", 0).edit();
			editor.putBoolean("auto_app_startup", autostart);
			editor.putString("auto_app_service", serviceName);
			editor.commit();
		}
		
		/**
		 * These two duplicate the controller's own OnlyWifiUpload wrappers and also go straight to
		 * native code.
		 */
		boolean IsOnlyWifiUpload(){
			return ctrl.mJniAdapterGlobal.OBDLogic_Global_IsOnlyWifiUpload();
		}
		
		void SetOnlyWifiUpload(boolean val){
			ctrl.mJniAdapterGlobal.OBDLogic_Global_SetOnlyWifiUpload(val);
		}
		
	}
}

/*
 * Gives Java access to the native drive-record layer (monitor items, tour info, sample and tour
 * searches, tour download and analysis of one tour) and to the addresses stored for each tour.
 * Init takes the DR adapter from JniCtrlLayer, and most methods forward straight to it. After
 * prepareUninit those methods return a neutral value (0, null, false or -1) and do not call the
 * adapter. The three asynchronous operations each keep one delegate slot and an action id. Begin
 * stores the delegate and passes the new id to native code. The procCallbackMsg methods pass a
 * finish result to the delegate only when the message carries the current id. Address reads and
 * writes go to TourAddrMgr, which builds its database path from the saved Context, so Init must
 * come first.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLGeoImportantPoi;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLShapePoint;
import com.syrozo.obd_logic_frame.OLShapePoints;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterDR;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

import java.util.Date;

/**
 * 管理行车记录、行程相关对象
 */
public class OLMgrDR implements IOLMgr {
	
	/**
	 * Set by Init; TourAddrMgr reads it through its owner to locate its database file.
	 */
	Context mCtx;
	/**
	 * Non-null only between Init and Uninit; every forwarding call goes through it.
	 */
	private AdapterDR mJniAdapterDR = null;
	
	/**
	 * Non-null while a sample search is active; Begin refuses to start a second one until End
	 * clears it.
	 */
	private IOLSearchDelegate mSearchSamplesDelegate = null;
	/**
	 * Incremented by Begin and by a successful End, so the value given to native code names one
	 * search. Example: it starts at 1, Begin makes it 2 and passes 2, End makes it 3, so a late
	 * finish message tagged 2 is ignored.
	 */
	private int mSearchSamplesId = 1;
	
	/**
	 * Same single-slot rule and id scheme as the sample search, for tour searches.
	 */
	private IOLSearchDelegate mSearchToursDelegate = null;
	private int mSearchToursId = 1;
	
	/**
	 * Same single-slot rule and id scheme, for tour downloads.
	 */
	private IOLSearchDelegate mDownloadTourDelegate = null;
	private int mDownloadTourId = 1;
	
	/**
	 * Created eagerly; its database is opened only when an address method or initTourAddrMgr needs
	 * it.
	 */
	private TourAddrMgr mTourAddrMgr = new TourAddrMgr(this);
	
	/**
	 * Once set it is not cleared here; guarded methods then skip the adapter.
	 */
	private boolean mPrepareUninit = false;
	
	public OLMgrDR() {}
	
	@Override
	public boolean Init(Context ctx) {
		JniCtrlLayer ctrlLayer = JniCtrlLayer.Create();
		mJniAdapterDR = ctrlLayer.mAdapterDR;
		mCtx = ctx;
		return true;
	}

	@Override
	public boolean Uninit() {
		// The address database is closed before the adapter is dropped.
		mTourAddrMgr.uninitDB();
		mJniAdapterDR = null;
		return true;
	}

	@Override
	public boolean memoryWarning() {
		return true;
	}
	
	@Override
	public void prepareUninit() {
		// Only raises the flag; the adapter and database stay in place until Uninit.
		mPrepareUninit = true;
	}
	
	public int GetMonitorItemCnt() {
		if (mPrepareUninit) return 0;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemCnt();
	}
	public OLMonitorItem GetMonitorItemByIdx(int nIdx) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemByIdx(nIdx);
	}
	public OLMonitorItem GetMonitorItemById(int nItemId) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemById(nItemId);
	}
	public OLMonitorValue GetMonitorItemMinValueInNumberById(int nItemId) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemMinValueInNumberById(nItemId);
	}
	public OLMonitorValue GetMonitorItemMaxValueInNumberById(int nItemId) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemMaxValueInNumberById(nItemId);
	}
	public OLMonitorItemValue[] GetMonitorItemsInEnumById(int nItemId) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetMonitorItemsInEnumById(nItemId);
	}

	public boolean GetAddTourInfo(OLUuid BtUuid, OLDriveRecordCurInfo info) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_GetAddTourInfo(BtUuid, info);
	}
	public boolean GetCurTourInfo(OLUuid BtUuid, OLDriveRecordCurInfo info) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_GetCurTourInfo(BtUuid, info);
	}
	public boolean ClearAddTourInfo(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_ClearAddTourInfo(BtUuid);
	}
	public boolean ClearCurTourInfo(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_ClearCurTourInfo(BtUuid);
	}
	public OLShapePoint GetLastValidPos(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetLastValidPos(BtUuid);
	}
	/**
	 * Returns -1 while shutting down, otherwise the native result code; the statistic is written
	 * into the caller's value object. The three methods below follow the same contract.
	 */
	public int GetLastMonitorItemValue(OLUuid BtUuid, int iItemId, OLMonitorItemValue value) {
		if (mPrepareUninit) return -1;
		return mJniAdapterDR.OBDLogic_DR_GetLastMonitorItemValue(BtUuid, iItemId, value);
	}
	public int GetAVGMonitorItemValue(OLUuid BtUuid, int iItemId, OLMonitorItemValue value) {
		if (mPrepareUninit) return -1;
		return mJniAdapterDR.OBDLogic_DR_GetAvgMonitorItemValue(BtUuid, iItemId, value);
	}
	public int GetMaxMonitorItemValue(OLUuid BtUuid, int iItemId, OLMonitorItemValue value) {
		if (mPrepareUninit) return -1;
		return mJniAdapterDR.OBDLogic_DR_GetMaxMonitorItemValue(BtUuid, iItemId, value);
	}
	public int GetMinMonitorItemValue(OLUuid BtUuid, int iItemId, OLMonitorItemValue value) {
		if (mPrepareUninit) return -1;
		return mJniAdapterDR.OBDLogic_DR_GetMinMonitorItemValue(BtUuid, iItemId, value);
	}
	/**
	 * Unlike most methods here, these three support checks have no prepareUninit guard and call
	 * the adapter directly.
	 */
	public boolean isMinMonitorItemValue(int iItemId) {
		return mJniAdapterDR.OBDLogic_DR_IsSupportMinSample(iItemId);
	}
	public boolean isMaxMonitorItemValue(int iItemId) {
		return mJniAdapterDR.OBDLogic_DR_IsSupportMaxSample(iItemId);
	}
	public boolean isAvgMonitorItemValue(int iItemId) {
		return mJniAdapterDR.OBDLogic_DR_IsSupportAvgSample(iItemId);
	}
	
	public boolean BeginSearchSamples(OLUuid BtUuid, 
			Date dateBeginTime, Date dateEndTime, int iMinTimespan, IOLSearchDelegate delegate) {
		if (mPrepareUninit) return false;
		if (this.mSearchSamplesDelegate != null) return false;		
		this.mSearchSamplesDelegate = delegate;
		// The id is bumped before the native call so the native side tags its finish message with
		// this search's id.
		mSearchSamplesId++;
		boolean b = mJniAdapterDR.OBDLogic_DR_BeginSearchSamples(
				BtUuid, dateBeginTime, dateEndTime, iMinTimespan, mSearchSamplesId);
		if (!b) {
			// After a failed start the slot is freed so a new search can begin; the id keeps its
			// new value.
			mSearchSamplesDelegate = null;
		}
		return b;
	}
	/**
	 * With no active search this returns true without calling native code. If the native End
	 * fails, the delegate and id are kept, so the search still counts as running and its finish
	 * message is still delivered.
	 */
	public boolean EndSearchSamples(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		if (mSearchSamplesDelegate != null) {
			boolean b = mJniAdapterDR.OBDLogic_DR_EndSearchSamples(BtUuid);
			if (b) {
				mSearchSamplesDelegate = null;
				mSearchSamplesId++;
			}
			return b;
		}
		return true;
	}
	public boolean HasSearchSamplesRet(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_HasSearchSamplesRet(BtUuid);
	}
	public int GetSearchSamplesCnt(OLUuid BtUuid) {
		if (mPrepareUninit) return 0;
		return mJniAdapterDR.OBDLogic_DR_GetSearchSamplesCnt(BtUuid);
	}
	public OLDriveRecordSample GetSearchSamplesByIdx(OLUuid BtUuid, int iIdx) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchSamplesByIdx(BtUuid, iIdx);
		
	}
	public Date GetSearchSamplesBeginTime(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchSamplesBeginTime(BtUuid);
	}
	public Date GetSearchSamplesEndTime(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchSamplesEndTime(BtUuid);
	}
	public int GetSearchSamplesTimeSpan(OLUuid BtUuid) {
		if (mPrepareUninit) return 0;
		return mJniAdapterDR.OBDLogic_DR_GetSearchSamplesTimeSpan(BtUuid);
		
	}
	public boolean BeginSearchTours(OLUuid BtUuid, 
			Date dateBeginTime, Date dateEndTime, int iMinTimespan, IOLSearchDelegate delegate) {
		if (mPrepareUninit) return false;
		if (this.mSearchToursDelegate != null) return false;
		this.mSearchToursDelegate = delegate;
		mSearchToursId++;
		boolean b = mJniAdapterDR.OBDLogic_DR_BeginSearchTours(
				BtUuid, dateBeginTime, dateEndTime, iMinTimespan, mSearchToursId);
		if (!b) {
			mSearchToursDelegate = null;
		}
		return b;
	}
	/**
	 * Returns -1 while shutting down or when no tour search is active; otherwise it returns the
	 * native result.
	 */
	public int NextSearchTours(OLUuid BtUuid) {
		if (mPrepareUninit || mSearchToursDelegate == null) return -1;
		return mJniAdapterDR.OBDLogic_DR_NextSearchTours(BtUuid);
	}
	public boolean EndSearchTours(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		if (mSearchToursDelegate != null) {
			boolean b = mJniAdapterDR.OBDLogic_DR_EndSearchTours(BtUuid);
			if (b) {
				mSearchToursDelegate = null;
				mSearchToursId++;
			}
			return b;
		}
		return true;
	}
	public boolean HasSearchToursRet(OLUuid BtUuid) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_HasSearchToursRet(BtUuid);
	}
	public int GetSearchToursCnt(OLUuid BtUuid) {
		if (mPrepareUninit) return 0;
		return mJniAdapterDR.OBDLogic_DR_GetSearchToursCnt(BtUuid);
	}
	public OLTourSample GetSearchToursByIdx(OLUuid BtUuid, int iIdx) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchToursByIdx(BtUuid, iIdx);
		
	}
	/**
	 * Fills the caller's tour object from the native current tour; there is no prepareUninit
	 * guard.
	 */
	public boolean GetSearchTours(OLUuid BtUuid, OLTourSample tour) {
		return mJniAdapterDR.OBDLogic_DR_GetCurTour(BtUuid, tour);	
	}
	public Date GetSearchToursUpdateTime(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchToursUpdateTime(BtUuid);
	}
	public Date GetSearchToursBeginTime(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchToursBeginTime(BtUuid);
	}
	public Date GetSearchToursEndTime(OLUuid BtUuid) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetSearchToursEndTime(BtUuid);
	}
	/**
	 * Same pattern as the searches: one download at a time, with a fresh id passed to native code.
	 */
	public boolean BeginDownloadTour(OLUuid BtUuid, 
			OLUuid tourUuid, IOLSearchDelegate delegate) {
		if (mPrepareUninit) return false;
		if (this.mDownloadTourDelegate != null) return false;
		this.mDownloadTourDelegate = delegate;
		mDownloadTourId++;
		boolean b = mJniAdapterDR.OBDLogic_DR_BeginDownloadTour(BtUuid, tourUuid, mDownloadTourId);
		if (!b) {
			mDownloadTourDelegate = null;
		}
		return b;
	}
	/**
	 * Takes no device uuid; otherwise this behaves like EndSearchSamples.
	 */
	public boolean EndDownloadTour() {
		if (mPrepareUninit) return false;
		if (mDownloadTourDelegate != null) {
			boolean b = mJniAdapterDR.OBDLogic_DR_EndDownloadTour();
			if (b) {
				mDownloadTourDelegate = null;
				mDownloadTourId++;
			}
			return b;
		}
		return true;
	}
	public boolean BeginRelTour(OLUuid BtUuid, OLUuid tourUuid) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_BeginRelTour(BtUuid, tourUuid);
	}
	public boolean EndRelTour() {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_EndRelTour();
	}
	public boolean ExportTour(String gpxFilePath) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_ExportTour(gpxFilePath);
	}
	public boolean IsSupportItemInRelTour(int iItemId) {
		if (mPrepareUninit) return false;
		return mJniAdapterDR.OBDLogic_DR_IsSupportItemInRelTour(iItemId);
	}
	/**
	 * Returns partition parameters of the same type that the proportion and track-weight methods
	 * below take as input.
	 */
	public OLMonitorItemPartitionParam[] GetEstimatePartionParamsInRelTourByItemId(
			int iItemId, int iPartitionCnt) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetEstimatePartionParamsInRelTourByItemId(iItemId, iPartitionCnt);
	}
	public int[] GetProportionStatInRelTourByItemId(
			int iItemId, OLMonitorItemPartitionParam[] partionParams) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetProportionStatInRelTourByItemId(
				iItemId, partionParams);
	}
	
	
	public OLMonitorValueSamples GetContinuousStatInRelTourByItemId(int iItemId, int iSamplesCnt) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetContinuousStatInRelTourByItemId(iItemId, iSamplesCnt);
	}
	
	public OLShapePoints GetTrackShapePointsInRelTour() {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetTrackShapePointsInRelTour();
	}
	public OLGeoWeightSection[] GetTrackWeightSectionsByItemId(int iItemId, OLMonitorItemPartitionParam[] partionParams) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetTrackWeightSectionsByItemId(iItemId, partionParams);
	}
	public OLGeoImportantPoi[] GetTrackWeightImportPoisByItemId(int iItemId, OLMonitorItemPartitionParam[] partionParams) {
		if (mPrepareUninit) return null;
		return mJniAdapterDR.OBDLogic_DR_GetTrackWeightImportPoisByItemId(iItemId, partionParams);
	}
	
	/**
	 * A message whose actionId is older than the current id (its search was ended, or a newer one
	 * began) is dropped. The delegate is not cleared here, so the search stays active until End is
	 * called.
	 */
	public void procCallbackMsgSearchSamplesFinished(OLDelegateSearchMsg msg) {
		if (mPrepareUninit) return;
		if (msg.actionId == mSearchSamplesId) {
			mSearchSamplesDelegate.OnSearchFinished(msg.finishRet);
		}
	}
	public void procCallbackMsgSearchToursFinished(OLDelegateSearchMsg msg) {
		if (mPrepareUninit) return;
		if (msg.actionId == mSearchToursId) {
			mSearchToursDelegate.OnSearchFinished(msg.finishRet);
		}
	}
	public void procCallbackMsgDownloadTourFinished(OLDelegateSearchMsg msg) {
		if (mPrepareUninit) return;
		if (msg.actionId == mDownloadTourId) {
			mDownloadTourDelegate.OnSearchFinished(msg.finishRet);
		}
	}
	
	/**
	 * 初始化 tour 地址管理器
	 */
	public void initTourAddrMgr() {
		// Ignored while shutting down; the address getters and putters also open the database on
		// demand.
		if (mPrepareUninit) return;
		mTourAddrMgr.initDB();
	}
	/**
	 * 反初始化 tour 地址管理器
	 */
	public void uninitTourAddrMgr() {
		if (mPrepareUninit) return;
		mTourAddrMgr.uninitDB();
	}
	
	/**
	 * These address methods bypass the prepareUninit guard and work whenever the Context has been
	 * set.
	 */
	public String getBeginAddr(OLUuid tourUuid) {
		return mTourAddrMgr.getBeginAddr(tourUuid);
	}
	
	/**
	 * Returns an address only when the stored end point equals (x, y); otherwise it returns null.
	 */
	public String getEndAddr(OLUuid tourUuid, int x, int y) {
		return mTourAddrMgr.getEndAddr(tourUuid, x, y);
	}
	
	public void putBeginAddr(OLUuid tourUuid, String addrValue) {
		mTourAddrMgr.putBeginAddr(tourUuid, addrValue);
	}
	
	public void putEndAddr(OLUuid tourUuid, String addrValue, int x, int y) {
		mTourAddrMgr.putEndAddr(tourUuid, addrValue, x, y);
	}
}

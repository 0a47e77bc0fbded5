/*
 * Bridges Java to native drive-record code, where native methods search recorded samples and
 * tours, download a tour, read current-tour info and compute monitor-item statistics, mostly keyed
 * by OLUuid handles. Finished searches and downloads come back through postMsg, which queues a
 * message on a Handler. The handler turns the message index into an OLDelegateSearchMsg via
 * AdapterGlobal and hands it to the drive-record manager reached through OLMgrCtrl. The natives
 * come in Begin, query and End groups sharing the same handle, and several fill caller-supplied
 * objects instead of returning them.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLGeoImportantPoi;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLShapePoint;
import com.syrozo.obd_logic_frame.OLShapePoints;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordCurInfo;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.util.Date;

public class AdapterDR {

	/**
	 * Values of Message.what passed to postMsg; handleMessage switches on them, so a new callback
	 * kind needs both a code here and a case there.
	 */
	static final int Msg_onSearchSamplesFinished = 1;
	static final int Msg_onSearchTourssFinished = 2;
	static final int Msg_onDownloadTourFinished = 3;

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * AdapterDR, so that thread must have a Looper, and every callback below runs on it.
	 */
	MyMsgHandler msgHandler = new MyMsgHandler();
	
    static class MyMsgHandler extends Handler {  
        public void handleMessage(Message msg) {

        	// AdapterGlobal is fetched through JniCtrlLayer.Create() on each message rather than
        	// stored in this static class.
        	AdapterGlobal ag = JniCtrlLayer.Create().mAdapterGlobal;
        			
        	switch(msg.what)
        	{
        		case Msg_onSearchSamplesFinished:
        		{
        			OLDelegateSearchMsg mag = new OLDelegateSearchMsg();
        			// msg.obj is the Long boxed by postMsg, so the cast holds only for messages
        			// sent through postMsg; for example postMsg(1, 42L) yields obj 42, which is
        			// parsed into mag and passed to procCallbackMsgSearchSamplesFinished.
        			ag.OBDLogic_Global_ParseDelegateSearchMsg((Long)msg.obj, mag);
					OLMgrCtrl.GetCtrl().mMgrDR.procCallbackMsgSearchSamplesFinished(mag);
        		}
        		break;
        		case Msg_onSearchTourssFinished:
        		{
        			OLDelegateSearchMsg mag = new OLDelegateSearchMsg();
        			ag.OBDLogic_Global_ParseDelegateSearchMsg((Long)msg.obj, mag);
					OLMgrCtrl.GetCtrl().mMgrDR.procCallbackMsgSearchToursFinished(mag);
        		}
        		break;
        		case Msg_onDownloadTourFinished:
        		{
        			OLDelegateSearchMsg mag = new OLDelegateSearchMsg();
        			ag.OBDLogic_Global_ParseDelegateSearchMsg((Long)msg.obj, mag);
        			OLMgrCtrl.GetCtrl().mMgrDR.procCallbackMsgDownloadTourFinished(mag);
        		}
        		break;
        		// Unknown codes are dropped without parsing, so their message index is never
        		// consumed.
        		default:
        		break;
        	}
        }
    }
    
    /**
     * obtainMessage boxes msgIdx into a Long as msg.obj, and sendToTarget only enqueues, so the
     * manager callback runs later on the handler's thread, not inside this call.
     */
    public void postMsg(int what, long msgIdx)
    {
    	msgHandler.obtainMessage(what, msgIdx).sendToTarget();
    }
	
	/**
	 * Sample-search group keyed by the record handle: the count, time bounds, span and indexed
	 * getter read the result of the search opened by BeginSearchSamples on the same handle.
	 */
	public native int OBDLogic_DR_GetSearchSamplesCnt(OLUuid drRecordUuid);
	public native Date OBDLogic_DR_GetSearchSamplesBeginTime(OLUuid drRecordUuid);
	public native Date OBDLogic_DR_GetSearchSamplesEndTime(OLUuid drRecordUuid);
	public native int OBDLogic_DR_GetSearchSamplesTimeSpan(OLUuid drRecordUuid);
	public native OLDriveRecordSample OBDLogic_DR_GetSearchSamplesByIdx(OLUuid drRecordUuid, int idx);
	/**
	 * The time window, timeSpan and minSpanByDistance are passed to native code unchanged; the
	 * boolean only reports whether the search started.
	 */
	public native boolean OBDLogic_DR_BeginSearchSamples(OLUuid drRecordUuid, Date startTime, Date endTime, int timeSpan, int minSpanByDistance);
	public native boolean OBDLogic_DR_EndSearchSamples(OLUuid drRecordUuid);
	public native boolean OBDLogic_DR_HasSearchSamplesRet(OLUuid drRecordUuid);

	/**
	 * Tour-search group keyed by the tour handle, with NextSearchTours returning an int rather
	 * than a boolean.
	 */
	public native int OBDLogic_DR_GetSearchToursCnt(OLUuid drTourUuid);
	public native Date OBDLogic_DR_GetSearchToursBeginTime(OLUuid drTourUuid);
	public native Date OBDLogic_DR_GetSearchToursEndTime(OLUuid drTourUuid);
	public native Date OBDLogic_DR_GetSearchToursUpdateTime(OLUuid drTourUuid);
	public native OLTourSample OBDLogic_DR_GetSearchToursByIdx(OLUuid drTourUuid, int idx);
	public native int OBDLogic_DR_NextSearchTours(OLUuid drTourUuid);
	public native boolean OBDLogic_DR_BeginSearchTours(OLUuid drTourUuid, Date startTime, Date endTime, int hour, int minute);
	public native boolean OBDLogic_DR_EndSearchTours(OLUuid drTourUuid);
	public native boolean OBDLogic_DR_HasSearchToursRet(OLUuid drTourUuid);

	/**
	 * Takes both a tour handle and a samples handle, but EndDownloadTour takes no handle.
	 */
	public native boolean OBDLogic_DR_BeginDownloadTour(OLUuid drTourUuid, OLUuid drSamplesUuid, int minSpanByDistance);
	
	public native boolean OBDLogic_DR_EndDownloadTour();
	
	public native OLShapePoint OBDLogic_DR_GetLastValidPos(OLUuid curInfoUuid);
	
	public native boolean OBDLogic_DR_ExportTour(String path);

	
	/**
	 * Out-parameter style: the native side fills the passed OLDriveRecordCurInfo and the boolean
	 * reports success, so the caller must pass a non-null object.
	 */
	public native boolean OBDLogic_DR_GetAddTourInfo(OLUuid curInfoUuid, OLDriveRecordCurInfo info); 
	public native boolean OBDLogic_DR_GetCurTourInfo(OLUuid curInfoUuid, OLDriveRecordCurInfo info); 
	public native boolean OBDLogic_DR_GetCurTour(OLUuid curInfoUuid, OLTourSample tour); 
	public native boolean OBDLogic_DR_ClearCurTourInfo(OLUuid curInfoUuid); 	
	public native boolean OBDLogic_DR_ClearAddTourInfo(OLUuid curInfoUuid); 		

	public native int OBDLogic_DR_GetMonitorItemCnt();	
	public native OLMonitorItem OBDLogic_DR_GetMonitorItemByIdx(int idx);
	public native OLMonitorItem OBDLogic_DR_GetMonitorItemById(int monitorItemId);
	public native OLMonitorValue OBDLogic_DR_GetMonitorItemMaxValueInNumberById(
	        int monitorItemId);
	public native OLMonitorValue OBDLogic_DR_GetMonitorItemMinValueInNumberById(
	        int monitorItemId);
	public native OLMonitorItemValue[] OBDLogic_DR_GetMonitorItemsInEnumById(
	        int monitorItemId);

	public native boolean OBDLogic_DR_IsSupportItemInRelTour(int monitorItemId);
	public native boolean OBDLogic_DR_IsSupportAvgSample(int monitorItemId);
	public native boolean OBDLogic_DR_IsSupportMaxSample(int monitorItemId);
	public native boolean OBDLogic_DR_IsSupportMinSample(int monitorItemId);
	/**
	 * The returned partition params share a type with the params arrays taken by the
	 * proportion-stat, weight-section and important-poi calls below, so they can be passed
	 * straight into them.
	 */
	public native OLMonitorItemPartitionParam[] OBDLogic_DR_GetEstimatePartionParamsInRelTourByItemId(
	        int monitorItemId, int segmentCnt);
    public native int[] OBDLogic_DR_GetProportionStatInRelTourByItemId(int monitorItemId,
    		OLMonitorItemPartitionParam[] params);
    /**
     * These four fill outValue and return an int instead of returning the value.
     */
    public native int OBDLogic_DR_GetMaxMonitorItemValue(OLUuid curInfoUuid, int monitorItemId, OLMonitorItemValue outValue);
    public native int OBDLogic_DR_GetMinMonitorItemValue(OLUuid curInfoUuid, int monitorItemId, OLMonitorItemValue outValue);
    public native int OBDLogic_DR_GetAvgMonitorItemValue(OLUuid curInfoUuid, int monitorItemId, OLMonitorItemValue outValue);
    public native int OBDLogic_DR_GetLastMonitorItemValue(OLUuid curInfoUuid, int monitorItemId, OLMonitorItemValue outValue);
    public native OLGeoWeightSection[] OBDLogic_DR_GetTrackWeightSectionsByItemId(
            int monitorItemId, OLMonitorItemPartitionParam[] params);
    public native OLGeoImportantPoi[] OBDLogic_DR_GetTrackWeightImportPoisByItemId(
            int monitorItemId, OLMonitorItemPartitionParam[] params);
    public native OLShapePoints OBDLogic_DR_GetTrackShapePointsInRelTour();
	public native OLMonitorValueSamples OBDLogic_DR_GetContinuousStatInRelTourByItemId(int monitorItemId, int maxSegnmentCnt);
	/**
	 * Relates a current-info handle to a tour handle; the later relative-tour queries take no
	 * handle.
	 */
	public native boolean OBDLogic_DR_BeginRelTour(OLUuid curInfoUuid, OLUuid tourUuid);
	public native boolean OBDLogic_DR_EndRelTour();


}

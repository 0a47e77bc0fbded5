/*
 * Declares the Java side of the native fuel interface and relays its finished-work notices to a
 * Handler. Sample and tour searches take an OLUuid search id in every call of their group, so the
 * begin call, the count, time and by-index queries, and the end call are tied together only
 * through that id. Download and relation-tour calls instead take user and tour ids. The
 * monitor-item and track queries after BeginRelTour take only item ids and partition parameters.
 * Finished work arrives through postMsg as one of the Msg constants plus a long handle, which
 * AdapterFuelMyMsgHandler decodes.
 */
package com.syrozo.obd_logic_frame.jni;

import com.syrozo.obd_logic_frame.OLGeoImportantPoi;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLShapePoints;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelCurInfo;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import java.util.Date;

public class AdapterFuel {

    /**
     * Message ids for postMsg. AdapterFuelMyMsgHandler switches on these exact values, so a new id
     * needs a matching case there or its messages are dropped without notice.
     */
    static final int Msg_onSearchSamplesFinished = 1;
    static final int Msg_onSearchTourssFinished = 2;
    static final int Msg_onDownloadTourFinished = 3;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this adapter. That thread must have a Looper or construction throws, and
     * every message is handled on that thread.
     */
    AdapterFuelMyMsgHandler msgHandler = new AdapterFuelMyMsgHandler();

    /**
     * The long is boxed to a Long as the message object, which is the type the handler casts it
     * back to before parsing. Any thread can call this, since obtaining and sending a message only
     * enqueues it for the handler's thread.
     */
    public void postMsg(int what, long msg){
        msgHandler.obtainMessage(what, msg).sendToTarget();
    }

    public native boolean OBDLogic_Fuel_BeginSearchSamples(
            OLUuid aSearchId,
            Date aBeginDate,
            Date aEndDate,
            int aItemId,
            int aTimeSpanInS);
    public native OLFuelGasSample OBDLogic_Fuel_GetSearchSamplesByIdx(
            OLUuid aSearchId,
            int aIdx);
    public native Date OBDLogic_Fuel_GetSearchSamplesBeginTime(OLUuid aSearchId);
    public native Date OBDLogic_Fuel_GetSearchSamplesEndTime(OLUuid aSearchId);
    public native int OBDLogic_Fuel_GetSearchSamplesCnt(OLUuid aSearchId);
    public native int OBDLogic_Fuel_GetSearchSamplesTimeSpan(OLUuid aSearchId);
    public native boolean OBDLogic_Fuel_HasSearchSamplesRet(OLUuid aSearchId);
    public native boolean OBDLogic_Fuel_EndSearchSamples(OLUuid aSearchId);

    public native boolean OBDLogic_Fuel_BeginSearchTours(
            OLUuid aSearchId,
            Date aBeginDate,
            Date aEndDate,
            int aItemId,
            int aMinDistance);
    public native OLTourSample OBDLogic_Fuel_GetSearchToursByIdx(OLUuid aSearchId, int aIdx);
    public native Date OBDLogic_Fuel_GetSearchToursBeginTime(OLUuid aSearchId);
    public native Date OBDLogic_Fuel_GetSearchToursEndTime(OLUuid aSearchId);
    public native Date OBDLogic_Fuel_GetSearchToursUpdateTime(OLUuid aSearchId);
    public native int OBDLogic_Fuel_GetSearchToursCnt(OLUuid aSearchId);
    public native boolean OBDLogic_Fuel_HasSearchToursRet(OLUuid aSearchId);
    public native int OBDLogic_Fuel_NextSearchTours(OLUuid aSearchId);
    public native boolean OBDLogic_Fuel_EndSearchTours(OLUuid aSearchId);

    public native boolean OBDLogic_Fuel_GetAddTourInfo(OLUuid aUserId, OLFuelCurInfo aRet);
    public native boolean OBDLogic_Fuel_ClearAddTourInfo(OLUuid aUserId);

    public native boolean OBDLogic_Fuel_GetCurTourInfo(OLUuid aUserId, OLFuelCurInfo aRet);
    public native boolean OBDLogic_Fuel_ClearCurTourInfo(OLUuid aUserId);

    public native boolean OBDLogic_Fuel_BeginDownloadTour(OLUuid aUserId, OLUuid aTourId, int aMinPointCnt);
    public native boolean OBDLogic_Fuel_EndDownloadTour();

    public native boolean OBDLogic_Fuel_BeginRelTour(OLUuid aUserId, OLUuid aTourId);
    public native boolean OBDLogic_Fuel_EndRelTour();
    public native boolean OBDLogic_Fuel_IsSupportItemInRelTour(int aItemId);
    public native int OBDLogic_Fuel_GetMonitorItemCnt();
    public native OLMonitorItem OBDLogic_Fuel_GetMonitorItemByIdx(int aIdx);
    public native OLMonitorValue OBDLogic_Fuel_GetMonitorItemMinValueInNumberById(int aItemId);
    public native OLMonitorValue OBDLogic_Fuel_GetMonitorItemMaxValueInNumberById(int aItemId);
    public native OLMonitorItemValue[] OBDLogic_Fuel_GetMonitorItemsInEnumById(int aItemId);
    public native OLShapePoints OBDLogic_Fuel_GetTrackShapePointsInRelTour();
    public native int[] OBDLogic_Fuel_GetProportionStatInRelTourByItemId(int aItemId, OLMonitorItemPartitionParam[] aPartParam);
    public native OLMonitorValueSamples OBDLogic_Fuel_GetContinuousStatInRelTourByItemId(int aItemId, int aMaxSamplesCnt);
    public native OLGeoWeightSection[] OBDLogic_Fuel_GetTrackWeightSectionsByItemId(int aItemId, OLMonitorItemPartitionParam[] aPartParam);
    public native OLGeoImportantPoi[] OBDLogic_Fuel_GetTrackWeightImportPoisByItemId(int aItemId, OLMonitorItemPartitionParam[] aPartParam);
}

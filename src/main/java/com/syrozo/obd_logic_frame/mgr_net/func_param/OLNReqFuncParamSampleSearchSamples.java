/*
 * Request parameters for a paged search of a vehicle's samples inside a time window in seconds.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamSampleSearchSamples extends OLNReqFuncParam {

    public OLUuid vehicleUuid;  // 车辆ID
    public int startTime;       // 开始时间（unix time，单位：秒）
    public int endTime;         // 结束时间（unix time，单位：秒）
    /**
     * Paging uses startIdx with recvCnt here, not getCnt as in the other search requests.
     */
    public int startIdx;        // 开始序列号
    public int recvCnt;         // 获取个数
}

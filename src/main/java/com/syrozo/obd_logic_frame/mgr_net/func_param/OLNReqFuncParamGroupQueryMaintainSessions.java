/*
 * Request parameters for a paged query of one vehicle's maintenance sessions at a service center,
 * limited to a time window.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamGroupQueryMaintainSessions extends OLNReqFuncParam {

    public int sPID;                 // 服务中心id
    public OLUuid vehicleUuid;      // 车辆ID
    /**
     * startIdx is the first result position and getCnt the most results to return.
     */
    public int startIdx;            // 开始索引
    public int getCnt;              // 获取个数
    public int beginTime;           // 开始时间
    public int endTime;             // 结束时间（unix time，单位：秒）
}

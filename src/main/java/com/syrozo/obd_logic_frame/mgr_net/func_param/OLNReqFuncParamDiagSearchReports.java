/*
 * Request parameters for a paged search of diagnostic reports, filtered by vehicle, unit and a
 * time window in seconds.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamDiagSearchReports extends OLNReqFuncParam {

    public OLUuid vehicleUuid;      // 车辆ID
    public OLUuid unitUuid;         // 单元ID
    /**
     * startIdx and getCnt select a page: startIdx 20 with getCnt 10 asks for the results at
     * positions 20 to 29.
     */
    public int startIdx;            // 开始索引
    public int getCnt;              // 获取个数
    public int beginTime;           // 开始时间（unix time，单位：秒）
    public int endTime;             // 结束时间（unix time，单位：秒）
}

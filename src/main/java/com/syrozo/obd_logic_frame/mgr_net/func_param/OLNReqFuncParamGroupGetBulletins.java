package com.syrozo.obd_logic_frame.mgr_net.func_param;

/**
 * Paged bulletin query for service center sPId, within a time window in seconds.
 */
public class OLNReqFuncParamGroupGetBulletins extends OLNReqFuncParam {

    public int sPId;        // 服务中心ID
    public int startIdx;    // 开始索引
    public int getCnt;      // 获取个数
    public int beginTime;   // 开始时间（unix time，单位：秒）
    public int endTime;     // 结束时间（unix time，单位：秒）
}

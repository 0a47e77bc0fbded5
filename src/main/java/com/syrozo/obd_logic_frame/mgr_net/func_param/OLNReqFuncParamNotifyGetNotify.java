/*
 * Request parameters for fetching an account's notifications newer than the last update time.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamNotifyGetNotify extends OLNReqFuncParam {

    public String account;  // 账号
    public int updateTime;  // 上次更新的时间（unix time，单位：秒）
}

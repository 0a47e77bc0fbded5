/*
 * Request parameters naming the local file where downloaded device software goes.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamDownloadDeviceSoftware extends OLNReqFuncParam {

    public String filePath; // 本地文件路径
}

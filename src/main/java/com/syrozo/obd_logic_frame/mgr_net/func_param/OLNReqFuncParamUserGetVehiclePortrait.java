/*
 * Request parameters for fetching a vehicle portrait by ID to a local path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamUserGetVehiclePortrait extends OLNReqFuncParam {

    public String portraitID;   // 图片ID
    public String filePath;     // 图片文件路径
}

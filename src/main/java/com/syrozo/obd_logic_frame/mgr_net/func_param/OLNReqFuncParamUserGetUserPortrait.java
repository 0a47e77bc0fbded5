/*
 * Request parameters for fetching the user's portrait by ID to a local path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamUserGetUserPortrait extends OLNReqFuncParam {

    public String portraitID;   // 图片ID
    public String filePath;     // 图片文件路径
}

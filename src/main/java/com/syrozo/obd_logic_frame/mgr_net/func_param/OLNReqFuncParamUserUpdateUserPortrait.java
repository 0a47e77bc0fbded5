/*
 * Request parameters naming the local image file to upload as the user's portrait.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamUserUpdateUserPortrait extends OLNReqFuncParam {

    public String filePath;     // 图片文件路径
}

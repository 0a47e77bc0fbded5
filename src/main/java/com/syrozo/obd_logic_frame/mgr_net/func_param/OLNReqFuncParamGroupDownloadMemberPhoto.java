/*
 * Request parameters for downloading a group member's photo by ID to a local path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamGroupDownloadMemberPhoto extends OLNReqFuncParam {
    public String picID;    // 图片ID
    public String filePath; // 图片文件路径
}

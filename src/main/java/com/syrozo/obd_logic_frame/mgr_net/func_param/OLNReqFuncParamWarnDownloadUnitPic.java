/*
 * Request parameters pairing a picture ID string with a file path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamWarnDownloadUnitPic extends OLNReqFuncParam
{
    public String picID;
    public String filePath;
}

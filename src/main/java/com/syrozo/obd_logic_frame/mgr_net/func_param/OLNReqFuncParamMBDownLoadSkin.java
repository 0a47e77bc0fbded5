/*
 * Request parameters for downloading a skin by UUID into a local binary file.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamMBDownLoadSkin extends OLNReqFuncParam {

    public OLUuid uuid;         // 皮肤ID
    public String dataFilePath; // 本地二进制数据文件路径
}

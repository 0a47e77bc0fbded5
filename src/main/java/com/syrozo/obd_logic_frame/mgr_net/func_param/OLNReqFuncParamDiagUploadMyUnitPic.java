/*
 * Request parameters for uploading a picture for one of the user's diagnostic units.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamDiagUploadMyUnitPic extends OLNReqFuncParam {

    public OLUuid unitUuid;     // 单元ID
    public String picFilePath;  // 图片文件路径
}

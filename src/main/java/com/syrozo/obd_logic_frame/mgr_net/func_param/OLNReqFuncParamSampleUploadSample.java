/*
 * Holds a sample upload request and turns it into a Booking model. The tour info supplies the
 * fields, and the binary file at binaryDataFilePath supplies the payload.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Booking;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_net.OLNTourInfo;

public class OLNReqFuncParamSampleUploadSample extends OLNReqFuncParam {

    public OLUuid vehicleUuid;              // 车辆ID
    public OLNTourInfo tourInfo;            // 行程信息
    public String binaryDataFilePath;       // 二进制数据文件路径

    /**
     * Returns null when tourInfo is null. Otherwise it returns the tour's own model with the file
     * bytes attached.
     */
    public Booking toSampleModel() {

        Booking pRet;

        if (tourInfo == null) {
            pRet = null;
        } else {
            pRet = tourInfo.toSampleModel();
            // The file is read only after tourInfo has produced the model, so a request without
            // tour info does no file I/O.
            pRet.setBytes(StaticUtil.readFile(binaryDataFilePath));
        }

        return pRet;
    }
}

/*
 * Holds an upload-report request and converts it to and from the Article model. Outgoing, the
 * report converts itself and the file at filePath becomes the Article's byte payload. Incoming,
 * the report is filled from the Article, and a non-empty payload is written to a new temporary
 * file whose path replaces filePath.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Article;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_net.OLNDiagReport;

public class OLNReqFuncParamDiagUploadReport extends OLNReqFuncParam {

    public OLUuid vehicleUuid;      // 车辆ID
    public OLUuid unitUuid;         // 单元ID
    public OLNDiagReport report;    // 报告
    public String filePath;         // 文件路径

    /**
     * Builds the outgoing model. Returns null when there is no report.
     */
    public Article toInspectionReportModel() {

        Article pRest;

        if (report == null) {
            pRest = null;
        } else {
            // The report builds the Article first, so the bytes set on the next line are added to
            // an object that already exists.
            pRest = report.toInspectionReportModel();
            // filePath is read only in this branch, so a request without a report never touches
            // the file.
            pRest.setBytes(StaticUtil.readFile(filePath));
        }
        return pRest;
    }

    /**
     * Fills this request from a received Article. A null Article leaves every field as it was.
     */
    public void fromInspectionReportModel(Article param) {

        if (param != null) {
            // An existing report object is kept and filled in place; a new one is made only when
            // none exists.
            if (report == null) {
                report = new OLNDiagReport();
            }
            report.fromInspectionReportModel(param);
            byte[] data = param.getBytes();
            // When the payload is null or empty, filePath keeps its earlier value and no file is
            // written.
            if (data != null && data.length > 0) {
                // The name is "diag_report" plus the current millisecond time, so each call gets
                // its own temporary path. The directory comes from the context stored in the
                // controller.
                filePath = StaticUtil.createCurTmpFilePath(OLMgrCtrl.GetCtrl().mCtx, "diag_report" + System.currentTimeMillis());
                StaticUtil.writeFile(filePath, data);
            }
        }
    }
}

/*
 * Plain holder for a diagnosis report's id, start time, elapsed milliseconds, title and pass flag;
 * Clear restores the constructor's values.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import com.syrozo.obd_logic_frame.OLUuid;

import java.util.Date;

public class OLDiagReportInfo {
    public OLUuid uuid;
    public Date beginTime;
    public int spendMiilSeconds;
    public String title;
    public boolean isOK;

    public OLDiagReportInfo()
    {
        uuid = null;
        beginTime = null;
        spendMiilSeconds = 0;
        title = null;
        isOK = true;
    }
    public void Clear()
    {
        uuid = null;
        beginTime = null;
        spendMiilSeconds = 0;
        title = null;
        isOK = true;
    }
}

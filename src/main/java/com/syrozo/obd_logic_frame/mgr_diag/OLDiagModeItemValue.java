/*
 * Plain holder for one diagnosed item's id, pass flag, title and value text; it starts and resets
 * as passing with no text.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

public class OLDiagModeItemValue {
    public int itemId;
    public boolean isOk;
    public String title;
    public String value;

    public OLDiagModeItemValue()
    {
        itemId = 0;
        isOk = true;
        title = null;
        value = null;
    }

    public void Clear()
    {
        itemId = 0;
        isOk = true;
        title = null;
        value = null;
    }
}

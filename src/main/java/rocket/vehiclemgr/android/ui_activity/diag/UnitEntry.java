/*
 * Wraps one unit's index info for a list page together with a selection flag; a new entry starts
 * unselected, with an empty info for the manager to fill.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

public final class UnitEntry {
    /**
     * 所属列表页面
     */
    final AbstractDiagListPage owner;

    protected UnitEntry(AbstractDiagListPage owner) {
        this.owner = owner;
        this.selected = false;
        info = new OLDiagUnitIdxInfo();
    }

    /**
     * 构件信息
     */
    OLDiagUnitIdxInfo info;

    /**
     * 是否选中
     */
    boolean selected;

}

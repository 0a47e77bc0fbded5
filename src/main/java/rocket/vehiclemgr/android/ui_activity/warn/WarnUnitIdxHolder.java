/*
 * Pairs the warn units activity with an OLWarnUnitIdxInfo created in the constructor, so
 * unitIdxInfo starts non-null.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

final class WarnUnitIdxHolder {
  final VMActivityWarnUnits owner;
  OLWarnUnitIdxInfo unitIdxInfo;
  WarnUnitIdxHolder(VMActivityWarnUnits owner){
    this.owner =owner;
    unitIdxInfo =new OLWarnUnitIdxInfo();
  }
}

/*
 * Ends the running unit check. When the diagnostics manager reports success, it opens the trace
 * report page for the selected vehicle, the owner's unit and the report id that was filled in. The
 * current activity is told to finish first, so it closes whether or not ending succeeds.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

/**
 * 结束检测
 */
class EndCheckClickListener implements View.OnClickListener {
    final VMActivityDiagReportTraceCur owner;

    EndCheckClickListener(VMActivityDiagReportTraceCur activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
        OLUuid reportUuid = new OLUuid();
        if (this.owner.mgrDiag.EndCheckUnit(true, reportUuid)) {
            Intent i = new Intent();
            i.setClass(this.owner, VMActivityDiagReportTrace.class);
            i.putExtra("ReqParamVehicleUuid", OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle());
            i.putExtra("ReqParamUnitUuid", this.owner.unitUuid);
            i.putExtra("ReqParamReportUuid", reportUuid);
            this.owner.startActivity(i);
        }
    }
}

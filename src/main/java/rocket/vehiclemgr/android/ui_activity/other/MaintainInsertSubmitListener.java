/*
 * Submit handler for the repair and maintenance entry screen. A non-null result from validateInput
 * is shown as a long toast. Otherwise requestActivity chooses the session: "RepairSession" builds
 * a repair session committed through CommitRepairSession, and "MaintainSession" builds a maintain
 * session committed through CommitMaintainSession. Both branches fill the same fields in the same
 * way.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;

import java.text.ParseException;

import rocket.vehiclemgr.android.CommonUtil;

class MaintainInsertSubmitListener implements View.OnClickListener {

    final VMActivitySPCenterRepairMaintainInsert activity;

    MaintainInsertSubmitListener(VMActivitySPCenterRepairMaintainInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String errInfo = activity.validateInput();
        if (errInfo != null) {
            CommonUtil.showToast(errInfo, Toast.LENGTH_LONG);
        } else {
            // A null requestActivity, or any value other than the two names, ends the click with
            // no toast and no commit.
            if (activity.requestActivity != null) {
                if ("RepairSession".equals(activity.requestActivity)) {
                    OLSPRepairSession session = new OLSPRepairSession();
                    try {
                        // Parses the text DateTimeSetListener wrote with the same dateFormat. If
                        // parsing fails, the trace is printed and bespeak keeps the new session's
                        // default.
                        session.bespeak = activity.dateFormat.parse(activity.appointTimeButton.getText().toString());
                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
                    // The entered mileage is multiplied by 1000, so an entry of 12 is stored as
                    // 12000.
                    session.curDistance = Integer.parseInt(activity.mileageEdit.getText().toString().trim()) * 1000;
                    session.linkMan = activity.linkManEdit.getText().toString().trim();
                    session.linktel = activity.phoneEdit.getText().toString().trim();
                    session.remark = activity.remarkEdit.getText().toString();
                    OLMgrCtrl.GetCtrl().mMgrUser.CommitRepairSession(session, activity.vehicleUuid, activity);
                } else if ("MaintainSession".equals(activity.requestActivity)) {
                    OLSPMaintainSession session = new OLSPMaintainSession();
                    try {
                        // Same parse as in the repair branch; a failure only prints the trace.
                        session.bespeak = activity.dateFormat.parse(activity.appointTimeButton.getText().toString());
                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
                    session.curDistance = Integer.parseInt(activity.mileageEdit.getText().toString().trim()) * 1000;
                    session.linkMan = activity.linkManEdit.getText().toString().trim();
                    session.linktel = activity.phoneEdit.getText().toString().trim();
                    session.remark = activity.remarkEdit.getText().toString();
                    // The activity is passed as the last argument, as in the repair branch.
                    OLMgrCtrl.GetCtrl().mMgrUser.CommitMaintainSession(session, activity.vehicleUuid, activity);
                }
            }
        }
    }

}

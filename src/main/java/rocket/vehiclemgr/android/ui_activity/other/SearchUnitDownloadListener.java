/*
 * Download button handler for the unit detail screen. It checks warnUnit, viUnit, viSkin and
 * diagUnit in that order and acts only on the first non-null one, asking the matching manager to
 * begin downloading it by uuid with the activity as the last argument. A true return shows the
 * progress dialog; false shows the failed string as a long toast. If all four are null, the click
 * does nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SearchUnitDownloadListener implements View.OnClickListener {

    final VMActivitySearchUnitDetail activity;

    SearchUnitDownloadListener(VMActivitySearchUnitDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.warnUnit != null) {
            if (OLMgrCtrl.GetCtrl().mMgrWarn.BeginDownloadUnit(activity.warnUnit.uuid, activity)) {
                activity.progressDialog.show();
            } else {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            }
        } else if (activity.viUnit != null) {
            if (OLMgrCtrl.GetCtrl().mMgrVI.BeginDownloadUnit(activity.viUnit.uuid, activity)) {
                activity.progressDialog.show();
            } else {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            }
        } else if (activity.viSkin != null) {
            // Skins use BeginDownloadSkin on the same VI manager that downloads VI units.
            if (OLMgrCtrl.GetCtrl().mMgrVI.BeginDownloadSkin(activity.viSkin.uuid, activity)) {
                activity.progressDialog.show();
            } else {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            }
        } else if (activity.diagUnit != null) {
            if (OLMgrCtrl.GetCtrl().mMgrDiag.BeginDownloadUnit(activity.diagUnit.uuid, activity)) {
                activity.progressDialog.show();
            } else {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            }
        }
    }

}

/*
 * Clears stored trouble codes on the selected vehicle: onViewReady wires the button, and
 * onClearClicked checks login and the vehicle's connection status before asking the diagnosis
 * manager to start, passing this page as the delegate. OnDiagFinished then reports the outcome and
 * ends the clear. onPause also ends it, so leaving the page stops a clear still in progress.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.IOLDiagDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class ClearTcPage extends BasePage implements IOLDiagDelegate {
    private Button clearTcButton;

    public void onViewReady(View view, Activity activity) {
        super.onViewReady(view, activity);
        // The base call must run first, since this.view is only set there.
        this.clearTcButton = (Button) this.view.findViewById(R.id.btn_clearTc);
        this.clearTcButton.setOnClickListener(new ClearTcClickListener(this));
    }

    @Override
    protected void initPages() {
    }

    public void onPause() {
        OLMgrCtrl.GetCtrl().mMgrDiag.EndClearTC();
    }

    public void OnDiagFinished(int iDiagResult, OLUuid vehicleID) {
        // A result of 0 counts as success; any other value shows the error message.
        if (iDiagResult == 0) {
            CommonUtil.showToastRes(R.string.VMDiagClearTCSuccess, Toast.LENGTH_LONG);
        } else {
            CommonUtil.showToastRes(R.string.VMDiagClearTCErrorTishi, Toast.LENGTH_LONG);
        }

        // Ends the clear whichever way it finished, matching the call in onPause.
        OLMgrCtrl.GetCtrl().mMgrDiag.EndClearTC();
    }

    public void OnDiagModeDiagBegined(String strDiagName) {
    }

    public void OnDiagModeDiagStepd(String strDiagName, int iStep) {
    }

    public void OnDiagTraceDiagBegin() {
    }

    public void OnDiagTraceDiagUpdate() {
    }

    void onClearClicked() {
        boolean isLogin = OLMgrCtrl.GetCtrl().IsLogined();

        if (isLogin) {
            int connectionStatus = OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleConnectStatus(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle());
            // Only status 3 starts the clear; any other status shows the VMDiagCheckNoVehicle
            // message instead.
            switch (connectionStatus) {
                case 3:
                    boolean isClearTcSuccess = OLMgrCtrl.GetCtrl().mMgrDiag.BeginClearTC(this);

                    // A false return from BeginClearTC shows the failure toast at once.
                    if (!isClearTcSuccess) {
                        CommonUtil.showToastRes(R.string.VMDiagClearTCFailed, Toast.LENGTH_SHORT);
                    }

                    return;
                default:
                    CommonUtil.showToastRes(R.string.VMDiagCheckNoVehicle, Toast.LENGTH_SHORT);
            }
        } else {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
        }
    }
}

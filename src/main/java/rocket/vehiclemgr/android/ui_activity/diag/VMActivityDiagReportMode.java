/*
 * Screen that shows a diagnosis mode report for the vehicle, unit and report ids passed in. At
 * creation it asks the diagnosis manager to open the report. If that fails, it hides the list and
 * starts a download with itself as delegate, and OnSearchFinished retries the open when the
 * download returns 0. Once the report is open, initReportList sizes the record array and attaches
 * the list adapter. The back key ends both the report and the download before finishing.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagReportMode extends VMBaseActivity implements IOLSearchDelegate {

    private ControlTitleView titleBar;
    ListView listView;
    private FrameLayout progressLayout;
    private OLUuid vehicleUuid;
    private OLUuid unitUuid;
    private OLUuid  reportUuid;
    OLMgrDiag reportMgr;
    LayoutInflater inflater;

    DiagModeStatView statView;
    /**
     * Built while the activity is constructed, before onCreate has set listView, reportMgr or
     * reportItems.
     */
    private ReportModeAdapter listAdapter=new ReportModeAdapter(this);
    /**
     * Sized in initReportList from GetRelModeReportItemCnt(0); every entry starts as null.
     */
    DiagModeRecordView[] reportItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diag_mode_report);
        VehicleMgrApp.instance.addActivity(this);

        // Shared diagnosis manager from the logic frame controller; each report open, download and
        // close call here goes through it.
        reportMgr=OLMgrCtrl.GetCtrl().mMgrDiag;
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        listView = (ListView)findViewById(R.id.list_item);
        progressLayout = (FrameLayout)findViewById(R.id.fl_progress);

        inflater=LayoutInflater.from(this);
        // A fresh start reads the three ids from the intent. A recreated activity reads them from
        // the bundle that onSaveInstanceState writes under the same keys.
        if (savedInstanceState==null) {
            Intent intent = getIntent();
            vehicleUuid = intent.getParcelableExtra("ReqVehicleUuid");
            unitUuid = intent.getParcelableExtra("ReqUnitUuid");
            reportUuid = intent.getParcelableExtra("ReqReportUuid");
        } else {
            vehicleUuid = savedInstanceState.getParcelable("ReqVehicleUuid");
            unitUuid = savedInstanceState.getParcelable("ReqUnitUuid");
            reportUuid = savedInstanceState.getParcelable("ReqReportUuid");
        }

        titleBar.setLBtnClickCallback(new ReportModeClickListener(this));
        titleBar.setRBtnClickCallback(new ReportShareListener(this));

        // If the report opens at once, the progress layout is hidden and the list is built.
        // Otherwise the list is hidden and the progress layout stays until OnSearchFinished.
        if (reportMgr.BeginRelReport(vehicleUuid,unitUuid,reportUuid)){
            progressLayout.setVisibility(View.GONE);
            initReportList();
        } else {
            listView.setVisibility(View.GONE);
            reportMgr.BeginDownloadReport(reportUuid, vehicleUuid, unitUuid, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The keep-screen-on flag follows the user setting each time the screen resumes.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cleared on every pause, so the flag does not last beyond the visible screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads, or a recreated screen would open a report
        // with null ids.
        outState.putParcelable("ReqVehicleUuid",vehicleUuid);
        outState.putParcelable("ReqUnitUuid",unitUuid);
        outState.putParcelable("ReqReportUuid",reportUuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down of back ends the report and closes the screen. Returning true
                // marks that event as consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    endReportAndFinish();
                    flag = true;
                    break;
                }
                // 非按下动作交给默认处理
            default:
                flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void OnSearchFinished(int ret_code) {
        // The progress layout is hidden for every result code. The list becomes visible only for
        // code 0, so on failure neither shows and a toast reports the problem.
        progressLayout.setVisibility(View.GONE);

        switch (ret_code)
        {
            case 0:
                listView.setVisibility(View.VISIBLE);
                // Even after code 0, BeginRelReport can return false; that case is reported with
                // the network-error message.
                if (reportMgr.BeginRelReport(vehicleUuid, unitUuid, reportUuid)){
                    initReportList();
                }else {
                    CommonUtil.showToastRes(R.string.OLI_Ret_net_error,Toast.LENGTH_SHORT);
                }
                break;
            // Code -21 gets the network-error message. Every other nonzero code gets the generic
            // failure message.
            case -21:
                CommonUtil.showToastRes(R.string.OLI_Ret_net_error,Toast.LENGTH_SHORT);
                break;
            default:
                CommonUtil.showToastRes(R.string.OLI_Ret_failed,Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void OnSearchPicUpdate(int percent, boolean initOK) {

    }

    /**
     * Called only after BeginRelReport has returned true, on both the direct path and the download
     * path. The item count of index 0 therefore comes from an open report.
     */
    private void initReportList(){
        statView = new DiagModeStatView(this,inflater);
        reportItems = new DiagModeRecordView[reportMgr.GetRelModeReportItemCnt(0)];
        listView.setAdapter(listAdapter);
    }

    /**
     * Ends the open report and then any download, whichever path onCreate took, and finishes the
     * activity afterwards.
     */
    void endReportAndFinish(){
        reportMgr.EndRelReport();
        reportMgr.EndDownloadReport();
        finish();
    }

}

/*
 * A page listing the warn units attached to the currently selected vehicle, and driving the flows
 * that add, view and delete them. onViewReady fetches the warn manager and the selected vehicle
 * and registers the page with the global controller. The controller's vehicle-selection and
 * user-status callbacks then reload the vehicle, and onDestroy unregisters the page. The adapter
 * and its listeners share the package-private fields here. Child activities start with request
 * codes 1 to 5, and onActivityResult applies their results.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnMenu;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitEditInfo;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitSel;

public class WarnPlanFragment extends BasePage2 implements IOLGobalDelegate {

    /**
     * The adapter reads mgrWarn on every count query, so it is attached to the list only in
     * onViewReady, after mgrWarn is set.
     */
    WarnPlanAdapter adapter = new WarnPlanAdapter(this);
    private ListView planList;
    private int pageIndex = 0;
    private String[] titles = null;
    OLUuid vehicleUuid;
    OLMgrWarn mgrWarn;
    /**
     * These are scratch objects reused by bind and the click listeners; each use first refills
     * them for one unit index, so their contents describe whichever unit was loaded last.
     */
    OLWarnUnitIdxInfo leftUnitInfo = new OLWarnUnitIdxInfo();
    OLWarnUnitIdxInfo rightUnitInfo = new OLWarnUnitIdxInfo();

    public WarnPlanFragment() {

    }

    @Override
    public void onViewReady(View pageView, Activity activity) {
        super.onViewReady(pageView, activity);

        // Both fields must be set before the list receives the adapter, since getCount and bind
        // read them.
        mgrWarn = OLMgrCtrl.GetCtrl().mMgrWarn;
        vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();

        planList = (ListView) this.pageView.findViewById(R.id.list_plan);
        planList.setAdapter(adapter);
        planList.setOnItemClickListener(adapter);

        // Registers for the global delegate callbacks; the registration is removed in onDestroy.
        OLMgrCtrl.GetCtrl().AddListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops callbacks from reaching this page once it is destroyed.
        OLMgrCtrl.GetCtrl().RemoveListener(this);
    }

    @Override
    protected void bindPages() {
        // Only a redraw is needed, since the row count and titles are read from the manager on
        // demand.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only vehicle selection, online login, online status and logout do anything here, and each of
     * them reloads the vehicle; the remaining callbacks are empty.
     */
    @Override
    public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo arg0) {

    }

    @Override
    public void OnVehicleStatusUpdated(OLUuid arg0, OLConnectStatusContent arg1) {

    }

    @Override
    public void OnVehicleWarnUnitHappened(OLUuid arg0, OLUuid arg1, OLWarningContent arg2) {

    }

    @Override
    public void OnVehicleFuelUpdate(OLUuid vehicleUuid) {

    }

    @Override
    public void OnVehicleDRUpdate(OLUuid vehicleUuid) {

    }

    @Override
    public void OnVehiclePosUpdate(OLUuid vehicleUuid) {

    }

    @Override
    public void OnVehicleMileageUpdate(OLUuid vehicleUuid) {

    }

    @Override
    public void OnVehicleSelChanged() {
        reloadVehicle();
    }

    @Override
    public void OnEnterPause() {

    }

    @Override
    public void OnRemainSecondEnterPause(int remainSecond) {

    }

    @Override
    public void OnAutoDiagBegin(String evtMsg) {

    }

    @Override
    public void OnAutoDiagStep(String evtMsg, int progress) {

    }

    @Override
    public void OnAutoDiagFinish(int nRetCode, OLUuid vehicleDtInfoUuid) {

    }

    @Override
    public void OnTourBegined() {

    }

    @Override
    public void OnTourPause(OLTourSample lastData) {

    }

    @Override
    public void OnTourResume() {

    }

    @Override
    public void OnTourFinished(OLTourSample lastData) {

    }

    @Override
    public void OnVehicleDriveInfoUpdate(OLUuid vehicleUuid) {

    }

    @Override
    public void OnUserLoginedFailed(int errorCode) {

    }

    @Override
    public void OnUserLoginedOnline(boolean bCreatedNewUserId,
                                    OLUserEncourageStatusInfo statusInfo) {
        reloadVehicle();
    }

    @Override
    public void OnUserOnline(OLUserEncourageStatusInfo statusInfo) {
        reloadVehicle();
    }

    @Override
    public void OnUserOffline() {

    }

    @Override
    public void OnUserLogout() {
        reloadVehicle();
    }

    /**
     * Reads the selected vehicle again, because it may have changed with the user or the
     * selection, and then redraws the rows for it.
     */
    private void reloadVehicle() {
        vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 3 come from the detail and search screens and only need a redraw. Code 2 is
        // the warn menu, and codes 4 and 5 return a unit to add.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    // The menu choice is acted on only while logged in; otherwise a short
                    // NoOperator_DemoUser toast is shown.
                    if (OLMgrCtrl.GetCtrl().IsLogined()) {
                        // ReturnIdxKey picks the follow-up screen: 0 opens search, 1 opens the
                        // new-unit editor and 2 opens selection. A missing extra defaults to 0,
                        // and any other value does nothing.
                        int methodIdx = data.getIntExtra("ReturnIdxKey", 0);
                        switch (methodIdx) {
                            case 0:
                                openSearchUnits();
                                break;
                            case 1:
                                openUnitEdit();
                                break;
                            case 2:
                                openUnitSelect();
                                break;
                        }
                    } else {

                        CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);

                    }
                }
            }
            break;
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    OLUuid retUnitUuid = data
                            .getParcelableExtra("ReturnRetUnitUuid");

                    // The chosen unit goes in at a position equal to the current count; for
                    // example, with 3 units it is inserted at position 3, after the current last
                    // one.
                    int unitCntInVehicle = OLMgrCtrl.GetCtrl().mMgrWarn
                            .GetUnitCntInVehicle(vehicleUuid);
                    OLMgrCtrl
                            .GetCtrl()
                            .mMgrWarn
                            .InsertUnitToVehicleByPos(retUnitUuid, vehicleUuid,
                                    unitCntInVehicle);
                    // The redraw puts the new unit in the last cell and moves the add tile.
                    adapter.notifyDataSetChanged();
                }

            }
            break;
            case 5: {
                if (resultCode == Activity.RESULT_OK) {
                    OLWarnUnitIdxInfo unitInfo = data
                            .getParcelableExtra("ReturnParamIdxInfo");
                    OLWarnDashBoard dashBoard = data
                            .getParcelableExtra("ReturnParamDashBoard");

                    // A new unit is built from the returned dashboard, title, description and
                    // vehicle type. It is shared when its info says so, then placed at the end
                    // exactly as in code 4.
                    OLUuid unitUuid = OLMgrCtrl.GetCtrl().mMgrWarn.CreateUnit(
                            dashBoard, unitInfo.title, unitInfo.desc,
                            unitInfo.vehicleType);
                    if (unitInfo.isShare()) {
                        OLMgrCtrl.GetCtrl().mMgrWarn.ShareUnit(unitUuid);
                    }

                    int unitCntInVehicle = OLMgrCtrl.GetCtrl().mMgrWarn
                            .GetUnitCntInVehicle(vehicleUuid);
                    OLMgrCtrl
                            .GetCtrl()
                            .mMgrWarn
                            .InsertUnitToVehicleByPos(unitUuid, vehicleUuid,
                                    unitCntInVehicle);
                    adapter.notifyDataSetChanged();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Its result returns under code 3, which only redraws the list on RESULT_OK.
     */
    private void openSearchUnits() {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivitySearchUnits.class);
        intent.putExtra("ReqParamKindKey", 3);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Sends the vehicle uuid. A RESULT_OK under code 4 carries ReturnRetUnitUuid, which is then
     * placed into the vehicle.
     */
    private void openUnitSelect() {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityWarnUnitSel.class);
        intent.putExtra("ReqParamVehicleUuid", vehicleUuid);
        activity.startActivityForResult(intent,
                4);
    }

    /**
     * Starts the editor with no extras; its code 5 result carries ReturnParamIdxInfo and
     * ReturnParamDashBoard, from which a new unit is created.
     */
    private void openUnitEdit() {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityWarnUnitEditInfo.class);
        activity.startActivityForResult(intent,
                5);
    }

    /**
     * Reached from the add tile; only logged-in users get the menu, and their choice returns under
     * code 2.
     */
    void openWarnMenu() {
        if (OLMgrCtrl.GetCtrl().IsLogined()) {
            Intent intent = new Intent();
            intent.setClass(activity, VMActivityWarnMenu.class);
            activity.startActivityForResult(intent,
                    2);
        } else {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);

        }
    }

    /**
     * The unit is removed only from the positive button's DeleteUnitConfirmListener, which holds
     * the unitInfo object passed in here; the negative button just cancels the dialog.
     */
    void confirmDeleteUnit(OLWarnUnitIdxInfo unitInfo) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(CommonUtil.getString(activity, R.string.DelTishi))
                .setIcon(R.drawable.icon)
                .setPositiveButton(activity.getString(R.string.btn_sure), new DeleteUnitConfirmListener(this, unitInfo))
                .setNegativeButton(activity.getString(R.string.btn_cancel), new DialogCancelListener(this))
                .show();
    }

    /**
     * Parity decides where the add tile sits. An even count, including zero, puts it alone in the
     * left cell of the last row, and an odd count puts it in the right cell beside the last unit.
     */
    public boolean isUnitCountEven() {
        int unitCntInVehicle = mgrWarn.GetUnitCntInVehicle(vehicleUuid);
        return (unitCntInVehicle % 2 == 0);
    }
}

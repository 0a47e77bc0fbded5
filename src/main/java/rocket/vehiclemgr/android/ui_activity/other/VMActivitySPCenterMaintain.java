/*
 * Lists the maintenance appointment sessions of the currently selected vehicle through a paged
 * search run by the user manager, which reports back via the IOLSearchDelegate callbacks. onCreate
 * builds the title bar, list and adapter, sets the date range, and then starts the search.
 * OnSearchFinished appends only the records not yet held in sessionList and redraws the list. The
 * status field records whether more pages may follow, and onDestroy ends the search for the same
 * vehicle id.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterMaintain extends VMBaseActivity implements IOLSearchDelegate {
    private ControlTitleView titleView;
    private ListView recordList;

    /**
     * Captured once in onCreate. The search begin, count, record and end calls all use it, so it
     * must stay fixed while a search is open.
     */
    OLUuid vehicleId;

    private OLMgrCtrl mgrCtrl;
    OLMgrUser mgrUser;

    LayoutInflater inflater = null;
    View searchingView;
    View searchView;
    /**
     * Built with this activity. It is notified after every search callback, once sessionList has
     * been updated.
     */
    SPCenterMaintainAdapter adapter;
    SPCenterMaintainSessionList sessionList;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date beginDate;
    private Date endDate;

    /**
     * searchSessions sets it to 2 on any failure. The callback sets it to 1 after a normal page,
     * and to 2 after the last page or an empty result.
     */
    int status = 0; //0 搜索 1 加载更多 2 无更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sp_center_repair_maintain);
        VehicleMgrApp.instance.addActivity(this);

        mgrCtrl = OLMgrCtrl.GetCtrl();
        mgrUser  = mgrCtrl.mMgrUser;
        vehicleId = mgrUser.GetCurSelVehicle();

        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_maintains_title));
        titleView.setLBtnClickCallback(new SPCenterMaintainBackListener(this));
        titleView.setRBtnClickCallback(new SPCenterMaintainAddListener(this));

        sessionList = new SPCenterMaintainSessionList(this);

        // The range runs from the epoch to the moment the screen opened. Sessions created after
        // that are not part of this search.
        beginDate = new Date(0);
        endDate = new Date();

        inflater = LayoutInflater.from(this);

        recordList = (ListView) findViewById(R.id.list_record);
        adapter = new SPCenterMaintainAdapter(this);
        recordList.setAdapter(adapter);
        recordList.setOnItemClickListener(new SPCenterMaintainItemClickListener(this));

        // Reset before the first search; a search that starts successfully leaves it at 0 until
        // results arrive.
        status = 0; //0 搜索 1 加载更多 2 无更多
        searchSessions();

    }

    public void searchSessions() {
        // A missing login or an offline login stops here with a toast and status 2. No search is
        // started, so no callback follows.
        if (!mgrCtrl.IsLogined()) {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
            status = 2;
        }
        else if (!mgrCtrl.IsOnlineLogined()) {
            CommonUtil.showToastRes(R.string.User_Info_Offline, Toast.LENGTH_LONG);
            status = 2;
        }
        else {
            // Searches by vehicle in pages of 20 records, with this activity as the delegate. A
            // false return means the search did not start.
            if (!mgrUser.SearchMaintainSessionsBeginByVehicle(vehicleId, 20, beginDate, endDate, this)) {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                status = 2;
            }
            else {
                // Inflated only after a successful start. The next-page button's listener is built
                // with this activity, and the views are not attached to the list here.
                searchingView = inflater.inflate(R.layout.list_item_searching, null);
                searchView = inflater.inflate(R.layout.list_item_search, null);
                ((Button)searchView.findViewById(R.id.btn_next)).setOnClickListener(new SPCenterMaintainMoreListener(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The keep-screen-on flag depends on the setting and is always cleared again in onPause.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the maintenance search keyed by the same vehicle id. This runs even when
        // searchSessions never started one.
        mgrUser.SearchMaintainSessionsEnd(vehicleId);
        VehicleMgrApp.instance.removeActivity(this);
    }

    @Override
    public void OnSearchFinished(int retcode) {
        // -21 shows the network-error toast. 5 and 0 both read the results, with 5 treated as the
        // final page. Any other code gets the generic failure toast.
        switch (retcode) {
            case -21:
                CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);
                break;
            case 5:
            case 0: {
                if (retcode == 5) {
                    status = 2;
                    CommonUtil.showToastRes(R.string.OLI_Ret_SEARCH_ENUM_FINISH, Toast.LENGTH_SHORT);
                }
                else {
                    status = 1;
                }
                // The loop treats this count as the running total for the search. For example,
                // with 40 sessions held and a count of 47, only indices 40 to 46 are fetched and
                // appended.
                int recordCount = mgrUser.GetSearchMaintainSessionsRetRecordCnt(vehicleId);
                // No records at all forces status 2, even when retcode was 0.
                if (recordCount == 0) {
                    CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);
                    status = 2;
                }
                else {
                    int oldCount = sessionList.getSessionCount();
                    // Leaves the switch when nothing new arrived; the notify call below still
                    // runs.
                    if(oldCount == recordCount) {
                        break;
                    }
                    for (int idx = oldCount; idx < recordCount; idx++) {
                        OLSPMaintainSession item = mgrUser.GetSearchMaintainSessionsRetRecordByIdx(vehicleId, idx);
                        sessionList.addSession(item);
                    }
                }
            }
            break;
            default:
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                break;
        }
        // Runs after every return code, so errors also redraw the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnSearchPicUpdate(int idx, boolean bNeedRePaint) {
    }
}

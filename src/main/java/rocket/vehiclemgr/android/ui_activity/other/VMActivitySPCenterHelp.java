/*
 * Lists the help sessions of the currently selected vehicle through a paged search run by the user
 * manager, which reports back via the IOLSearchDelegate callbacks. onCreate builds the title bar,
 * the list and its adapter, sets the date range, and then calls searchSessions. When a page is
 * ready, the manager calls OnSearchFinished, which copies only the new records into sessionList
 * and refreshes the adapter. The status field tracks whether more pages can follow, and onDestroy
 * ends the search for the same vehicle id.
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
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterHelp extends VMBaseActivity implements IOLSearchDelegate {
    private ControlTitleView titleView;
    private ListView recordList;

    /**
     * Set once in onCreate. Every search start, result lookup and search end is keyed by this id,
     * so it must not change while a search is open.
     */
    OLUuid vehicleId;
    private OLMgrCtrl mgrCtrl;
    OLMgrUser mgrUser;

    LayoutInflater inflater = null;
    View searchingView;
    View searchView;
    /**
     * Built with this activity. OnSearchFinished appends to sessionList and then notifies this
     * adapter, so the two stay in step only through that callback.
     */
    SPCenterHelpAdapter adapter;
    SPCenterHelpSessionList sessionList;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date beginDate;
    private Date endDate;

    /**
     * searchSessions sets it to 2 on any failure. The callback sets it to 1 after a normal page,
     * and to 2 after the last page or when there are no records at all.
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
        titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_help_title));
        titleView.setLBtnClickCallback(new SPCenterHelpBackListener(this));
        titleView.setRBtnClickCallback(new SPCenterHelpAddListener(this));

        sessionList = new SPCenterHelpSessionList(this);

        // Date(0) is the epoch, so with endDate set to now the search spans every record up to the
        // moment the screen opened. Records created later fall outside the range.
        beginDate = new Date(0);
        endDate = new Date();

        inflater = LayoutInflater.from(this);

        recordList = (ListView) findViewById(R.id.list_record);
        adapter = new SPCenterHelpAdapter(this);
        recordList.setAdapter(adapter);
        recordList.setOnItemClickListener(new SPCenterHelpItemClickListener(this));

        // Reset right before the first search, so a search that starts successfully leaves it at 0
        // until the callback arrives.
        status = 0; //0 搜索 1 加载更多 2 无更多
        searchSessions();
    }

    public void searchSessions() {
        // Both the not-logged-in case and the offline-login case stop before any search begins.
        // They show a toast and mark status 2, so no search is opened here and none waits for a
        // callback.
        if (!mgrCtrl.IsLogined()) {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
            status = 2;
        }
        else if (!mgrCtrl.IsOnlineLogined()) {
            CommonUtil.showToastRes(R.string.User_Info_Offline, Toast.LENGTH_LONG);
            status = 2;
        }
        else {
            // Asks for pages of 20 records within the date range and passes this activity as the
            // delegate. A false return means the search did not start, and it is handled like the
            // login failures.
            if (!mgrUser.SearchSuccorSessionsBegin(vehicleId, 20, beginDate, endDate, this)) {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                status = 2;
            }
            else {
                // The "searching" row and the "next page" row are inflated only after a search has
                // started. The next button's listener is built with this activity, and neither
                // view is attached to the list here.
                searchingView = inflater.inflate(R.layout.list_item_searching, null);
                searchView = inflater.inflate(R.layout.list_item_search, null);
                ((Button)searchView.findViewById(R.id.btn_next)).setOnClickListener(new SPCenterHelpMoreListener(this));
            }
        }
    }

    @Override
    public void OnSearchFinished(int retcode) {
        // -21 shows the network-error toast. 5 and 0 both read the results, with 5 marking the
        // final page. Any other code shows the generic failure toast.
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
                // The loop treats this count as the running total for the search, not the size of
                // the latest page. For example, with 20 sessions already held and a count of 35,
                // only indices 20 to 34 are fetched and added.
                int recordCount = mgrUser.GetSearchSuccorSessionsRetRecordCnt(vehicleId);
                // A zero total overrides the status to 2 even when retcode was 0, so no further
                // page is offered.
                if (recordCount == 0) {
                    CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);
                    status = 2;
                }
                else {
                    int oldCount = sessionList.getSessionCount();
                    // When no new records arrived, this break leaves the whole switch.
                    // notifyDataSetChanged below still runs.
                    if(oldCount == recordCount) {
                        break;
                    }
                    for (int idx = oldCount; idx < recordCount; idx++) {
                        OLSPSuccorSession item = mgrUser.GetSearchSuccorSessionsRetRecordByIdx(vehicleId, idx);
                        sessionList.addSession(item);
                    }
                }
            }
            break;
            default:
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                break;
        }
        // Runs for every return code, including errors, so the list redraws after each callback.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnSearchPicUpdate(int idx, boolean bNeedRePaint) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Adds the keep-screen-on flag only when the setting is on. onPause always clears it, so
        // the flag never outlasts the visible period.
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
        // Closes the search opened in searchSessions for the same vehicle id. This runs even when
        // the search never started.
        mgrUser.SearchSuccorSessionsEnd(vehicleId);
        VehicleMgrApp.instance.removeActivity(this);
    }
}

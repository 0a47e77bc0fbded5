/*
 * Lists the selected vehicle's tours over a date range, page by page, beside a map view, and looks
 * up their addresses when the locale check returns 0. onCreate settles the range, starts a paged
 * tour search with this activity as the delegate, and prepares a loading row and a next-page row.
 * Each OnSearchFinished appends only the newly fetched tours to tourGroups, sets state and
 * refreshes the list. initTourAddrMgr in onCreate pairs with uninitTourAddrMgr in onDestroy, which
 * also ends the search and frees the map and geocoder.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDRSearchTour extends VMBaseActivity implements IOLSearchDelegate
{
    private ControlTitleView titleView;

    private MapView mapView = null;
    private OLMgrCtrl mgrCtrl;

    LayoutInflater inflater = null;

    TourListAdapter2 adapter = new TourListAdapter2(this);
    ListView listView;

    View loadingView;
    View nextView;
    /** The whole screen, which the title bar's share button sends. */
    View sharedView;
    int state = 0;

    private Date beginDate;
    private Date endDate;
    SimpleDateFormat dayFormat = null;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    OLMgrDR drMgr;

    /**
     * Holds every tour appended so far; its total count is the index from which the next batch is
     * read.
     */
    TourGroupList2 tourGroups = new TourGroupList2(this);

    /**
     * Cached once in onCreate, so onDestroy ends the search for the same vehicle it began with,
     * even if the selection changes.
     */
    OLUuid vehicleUuid;

    GeoCoder geoCoder = null;
    ReverseGeoCodeListener geoListener = new ReverseGeoCodeListener(this);
    
    private boolean firstResume = true;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand rather than by layout id, so the same view can be kept in
        // sharedView.
        sharedView = getLayoutInflater().inflate(R.layout.activity_dr_tour_search, null);
        this.setContentView(sharedView);
        
        VehicleMgrApp.instance.addActivity(this);

        mgrCtrl = OLMgrCtrl.GetCtrl();
        drMgr = mgrCtrl.mMgrDR;
        vehicleUuid = mgrCtrl.mMgrUser.GetCurSelVehicle();

        // Set up before any search starts; onDestroy releases it only after ending the search.
        drMgr.initTourAddrMgr();

        // Saved dates take priority; otherwise a limited vehicle gets the two days ending now, and
        // any other vehicle gets the intent's range, with missing extras read as 0.
        if (savedInstanceState != null)
        {
            beginDate = new Date(savedInstanceState.getLong("ReqParamBeginDate"));
            endDate = new Date(savedInstanceState.getLong("ReqParamEndDate"));
        }
        else
        {
            if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited())
            {
                endDate = new Date();
                // two days back
                beginDate = new Date(endDate.getTime() - 172800000L);
            }
            else
            {
                Intent intent = getIntent();
                long beginSec = intent.getLongExtra("ReqParamBeginDate", 0);
                long endSec = intent.getLongExtra("ReqParamEndDate", 0);
                beginDate = new Date(beginSec);
                endDate = new Date(endSec);
                beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
                endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
            }
        }

        titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new SearchTourFinishClickListener(this));
        titleView.setRBtnClickCallback(new SearchTourShareClickListener(this));

        // The day pattern is read from a string resource, so the day format follows the app's
        // localized resources.
        dayFormat = new SimpleDateFormat(CommonUtil.getString(this,
                R.string.VMDRTourDayDateFormatter));
        inflater = LayoutInflater.from(this);
        mapView = (MapView)findViewById(R.id.bmapsView);
        listView = (ListView)findViewById(R.id.list_tour);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TourItemClickListener(this));

        state = 0; // 0: 不能删除正在加载框; 1:
                   // 将正在加载的加载框变为下一页框; 2: 删除下一页加载框;
        if (!mgrCtrl.IsLogined())
        {
            // Each failure path leaves state 2 with loadingView and nextView null; only a started
            // search creates both rows and wires the next-page button.
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
                    Toast.LENGTH_LONG);
            state = 2;
        }
        else if(!mgrCtrl.IsOnlineLogined()){
			CommonUtil.showToastRes(R.string.User_Info_Offline, Toast.LENGTH_LONG);
            state = 2;
		}
        else if (!drMgr.BeginSearchTours(vehicleUuid, beginDate, endDate, 20, this))
        {
            CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            state = 2;
        }
        else
        {
            loadingView = inflater
                    .inflate(R.layout.list_item_searching, null);
            nextView = inflater.inflate(R.layout.list_item_search, null);
            Button btnNext = (Button)nextView.findViewById(R.id.btn_next);
            btnNext.setOnClickListener(new SearchMoreClickListener(this));
        }
        
        // The geocoder is created only under this condition; onDestroy destroys it when it exists.
        if(CommonUtil.isUsLocale(this) == 0){
        	
        	// 初始化搜索模块，注册事件监听  
            geoCoder = GeoCoder.newInstance();   
            geoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
    }

    @Override protected void onResume()
    {
        // The map view receives each lifecycle call: resume here, pause in onPause and destroy in
        // onDestroy.
        mapView.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
        
    	// On the first resume only, a limited vehicle's device info picks one message: an empty
    	// Bluetooth name and address give a toast, an empty name alone gives another toast, and a
    	// set name shows the buy dialog.
    	if(firstResume){
			if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited()){
				 OLVehicleInfo vehicleInfo = new OLVehicleInfo();
				 OLUuid curVehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
				 OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(curVehicleUuid , vehicleInfo);
				if((vehicleInfo.deviceInfo.btName==null || vehicleInfo.deviceInfo.btName.length()==0)
						&&(vehicleInfo.deviceInfo.btAddr==null || vehicleInfo.deviceInfo.btAddr.length()==0))
				{
					CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi3, Toast.LENGTH_LONG);
				}
				else
				{
					if(vehicleInfo.deviceInfo.btName==null || vehicleInfo.deviceInfo.btName.length()==0){
						CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi4, Toast.LENGTH_LONG);
					}
					else{
						CommonUtil.showBuyDialog(this, R.string.VMVehicleDeviceNoMyDeviceTishi1);
					}
				}
			}
		}
		firstResume = false;
		//设置屏幕长亮
			if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
				// Added only when the setting is on, but cleared unconditionally in onPause.
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
    }

    @Override protected void onPause()
    {
        mapView.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
        //取消屏幕长亮
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override protected void onDestroy()
    {
        mapView.onDestroy();
        // Null when onCreate's locale check skipped creating it.
        if(geoCoder != null){
        	geoCoder.destroy(); 
        }
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
        // Ends the search for the cached vehicle, then releases the address manager that onCreate
        // set up.
        drMgr.EndSearchTours(vehicleUuid);
        drMgr.uninitTourAddrMgr();
    }

    @Override protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // Only the dates are saved, as epoch milliseconds under the keys onCreate reads; the list
        // is rebuilt by a new search.
        savedInstanceState
                .putLong("ReqParamBeginDate", beginDate.getTime());
        savedInstanceState.putLong("ReqParamEndDate", endDate.getTime());
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void OnSearchFinished(int nRet)
    {
        // Code 0 sets state 1 so a next-page row follows, and code 5 sets state 2 so none does.
        // Code -21 and any other code also set state 1, each with its own error toast.
        switch (nRet)
        {
        case 0:
        case 5:
        {
            if (nRet == 5)
            {
                state = 2;
            }
            else
            {
                state = 1;
            }

            int n = drMgr.GetSearchToursCnt(vehicleUuid);
            if (n == 0)
            {
                // A duration of 0 is Toast.LENGTH_SHORT; an empty result also drops the trailing
                // row through state 2.
                CommonUtil.showToastRes(R.string.VMNoSearchRet, 0);
                state = 2;
            }

            else
            {
                // Tours already held are skipped. Example: with 20 held and a count of 40, indices
                // 20 to 39 are fetched and appended; an unchanged count adds nothing and asks for
                // no address lookup.
                int id = tourGroups.getTotalCount();
                if (id != n)
                {
                    for (int i = id; i < n; i++)
                    {
                        OLTourSample sample = drMgr.GetSearchToursByIdx(vehicleUuid, i);
                        tourGroups.addSample(sample);
                    }

                    // Matches the condition under which onCreate created geoCoder, so the listener
                    // is asked for addresses only in that locale.
                    if(CommonUtil.isUsLocale(this) == 0){
                    	geoListener.requestNextAddress();
                    }
                }
            }
            break;
        }
        case -21:
        {
            // A failed batch turns the loading row into the next-page row, to try again.
            state = 1;
            CommonUtil.showToastRes(R.string.OLI_Ret_net_error,
                    Toast.LENGTH_LONG);
            break;
        }
        default:
        {
            state = 1;
            CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            break;
        }
        }

        // Runs for every result code, so the list redraws its trailing row after each state
        // change.
        adapter.notifyDataSetChanged();
    }

    @Override public void OnSearchPicUpdate(int nIndex, boolean bUpdated)
    {
    }

}

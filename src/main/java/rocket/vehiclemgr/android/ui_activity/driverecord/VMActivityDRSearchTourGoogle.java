/*
 * Lists the selected vehicle's tours over a date range, page by page, like the map-based tour
 * screen but without a map, with addresses handled by a background GeocodeThread. onCreate settles
 * the range, starts a paged tour search with this activity as the delegate, and starts the thread
 * for an online login. Each OnSearchFinished appends only the newly fetched tours to tourList,
 * sets state and refreshes the list. onDestroy ends the search, raises the thread's stop flag and
 * releases the address manager that onCreate set up.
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

public class VMActivityDRSearchTourGoogle extends VMBaseActivity implements IOLSearchDelegate
{
    private ControlTitleView titleView;

    private OLMgrCtrl mgrCtrl;

    LayoutInflater inflater = null;

    TourListAdapter adapter = new TourListAdapter(this);
    ListView listView;

    View loadingView;
    View nextView;
    /** The whole screen, which the title bar's share button sends. */
    View contentView;
    int state = 0;

    private Date beginDate;
    private Date endDate;
    SimpleDateFormat dayFormat = null;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    OLMgrDR drMgr;

    TourGroupList tourList = new TourGroupList(this);

    OLUuid vehicleUuid;

    /**
     * Replaced in onCreate before it is started; if that never happens, this unstarted instance
     * still gets the stop flag in onDestroy.
     */
    GeocodeThread geocodeThread = new GeocodeThread(this);
    
    private boolean firstResume = true;

    RefreshHandler handler = new RefreshHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        contentView = getLayoutInflater().inflate(R.layout.activity_dr_tour_search_google, null);
        this.setContentView(contentView);

        VehicleMgrApp.instance.addActivity(this);

        mgrCtrl = OLMgrCtrl.GetCtrl();
        drMgr = mgrCtrl.mMgrDR;
        // Cached once, so onDestroy ends the search for the vehicle it began with.
        vehicleUuid = mgrCtrl.mMgrUser.GetCurSelVehicle();

        drMgr.initTourAddrMgr();
        // Saved dates take priority; otherwise a limited vehicle covers the two days ending now,
        // and any other vehicle covers the intent's range, with missing extras read as 0 epoch
        // milliseconds.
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
        titleView.setLBtnClickCallback(new BackClickListener(this));
        titleView.setRBtnClickCallback(new ShareClickListener(this));
        
        // The day pattern comes from a string resource, so day headers follow the app's localized
        // resources.
        dayFormat = new SimpleDateFormat(CommonUtil.getString(this,
                R.string.VMDRTourDayDateFormatter));
        inflater = LayoutInflater.from(this);
        listView = (ListView)findViewById(R.id.list_tour);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GoogleTourItemClickListener(this));

        state = 0; // 0: 不能删除正在加载框; 1:
                   // 将正在加载的加载框变为下一页框; 2: 删除下一页加载框;
        if (!mgrCtrl.IsLogined())
        {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser,
                    Toast.LENGTH_LONG);
            state = 2;
        }
        else if (!mgrCtrl.IsOnlineLogined())
        {
            CommonUtil.showToastRes(R.string.User_Info_Offline,
                    Toast.LENGTH_LONG);
            state = 2;
        }
        else
        {
            // A failed start leaves state 2 and both trailing rows null; only a started search
            // creates them and wires the next-page button.
            if (!drMgr.BeginSearchTours(vehicleUuid, beginDate, endDate, 20, this))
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
                btnNext.setOnClickListener(new GoogleSearchMoreClickListener(this));
            }
            
            // Started for every online login, whether or not the search began; the demo and
            // offline paths never start it.
            geocodeThread = new GeocodeThread(this);
            geocodeThread.start();
        }
    }
    
    @Override protected void onResume()
    {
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
				{//没有设备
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
  			// Added only when the setting is on, and cleared unconditionally in onPause.
  			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  		}
    }

    @Override protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        //取消屏幕长亮
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override protected void onDestroy()
    {
        // Base teardown runs first; then the search is ended, the thread's stop flag is set and
        // the address manager is released. The thread is neither joined nor interrupted here.
        super.onDestroy();
        
        VehicleMgrApp.instance.removeActivity(this);
        drMgr.EndSearchTours(vehicleUuid);
        geocodeThread.stopRequested = true;
        drMgr.uninitTourAddrMgr();
    }

    @Override protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // Only the dates are saved, as epoch milliseconds under the keys onCreate reads; a
        // recreated screen runs a new search.
        savedInstanceState.putLong("ReqParamBeginDate", beginDate.getTime());
        savedInstanceState.putLong("ReqParamEndDate", endDate.getTime());
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void OnSearchFinished(int nRet)
    {
    	// Code 0 sets state 1 for a next-page row and code 5 sets state 2 for none; code -21 and
    	// any other code set state 1 with an error toast.
    	switch (nRet)
        {
        case 0:
        case 5:
        {
        	if (nRet == 5){
                state = 2;
            }
            else{
                state = 1;
            }
            int n = drMgr.GetSearchToursCnt(vehicleUuid);
            if (n == 0)
            {
                // A duration of 0 is Toast.LENGTH_SHORT, and an empty result drops the trailing
                // row through state 2.
                CommonUtil.showToastRes(R.string.VMNoSearchRet, 0);
                state = 2;
            }
            else{
            	// Only indices from the held count up to n-1 are appended. Example: with 20 held
            	// and n now 40, indices 20 to 39 are fetched; an unchanged count adds nothing.
            	int id = tourList.getSampleCount();
                if (id != n)
                {
                    for (int i = id; i < n; i++)
                    {
                        OLTourSample sample = drMgr.GetSearchToursByIdx(vehicleUuid, i);
                        tourList.addSample(sample);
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
        // Runs after every result code, so the list redraws its trailing row for the new state.
        adapter.notifyDataSetChanged();
    }

    @Override public void OnSearchPicUpdate(int nIndex, boolean bUpdated)
    {
    }

}

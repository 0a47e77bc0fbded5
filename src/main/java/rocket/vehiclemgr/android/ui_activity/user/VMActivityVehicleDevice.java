/*
 * A screen for choosing the Bluetooth device bound to a vehicle. onCreate takes the current device
 * and vehicle id either from the intent extras or from the state saved by onSaveInstanceState. It
 * fills searchedDevices from OLMgrBluetooth's search results and shows them through
 * DeviceListAdapter, which also handles item clicks. startSearch shows a progress dialog,
 * schedules DismissDialogTask after 10 seconds, makes the activity the Bluetooth listener and
 * starts a scan; onDeviceFinded then rebuilds the list. The back key goes through
 * finishWithResult, which returns the device only when isChangeDeviceInfo is set. The static
 * search fields are shared by every instance of this class.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrBluetooth;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVehicleDevice extends VMBaseActivity implements OLMgrBluetooth.Listen
{
    private ControlTitleView titleBar;
    private TextView btAddrText;
    private TextView btNameText;
    private Button searchButton;
    private Button buyButton;
    private ListView deviceList;
    LayoutInflater inflater;
    
    // ===========================================
    // 蓝牙设备相关变量
    OLVehicleInfo vehicleInfo = new OLVehicleInfo(); // 设备对应的车辆
    /**
     * refreshDeviceInfo dereferences this, so the extra or saved state must supply a non-null
     * device.
     */
    OLVehicleDeviceInfo deviceInfo = null; // 当前设备
    OLUuid vehicleUuid = null; // 车辆的唯一标识符
    ArrayList<OLVehicleDeviceInfo> searchedDevices = new ArrayList<OLVehicleDeviceInfo>();   // 搜索到的设备列表
    DeviceListAdapter deviceAdapter = new DeviceListAdapter(this);
    /**
     * Decides between RESULT_OK and RESULT_CANCELED in finishWithResult, and is saved as 1 or 0
     * across recreation.
     */
    boolean isChangeDeviceInfo = false; // 判断是否改变了当前选中项

    // ===========================================
    // 内部使用，无需设置
    ButtonTouchColorListener scanHandler = new ButtonTouchColorListener(this);
    /**
     * These statics belong to the class, not to one activity, so the static startSearch can use
     * them. Each onCreate replaces searchProgressDialog with one tied to the newest instance.
     */
    static Timer searchTimer = null; // 搜索的定时器
    static Boolean isSearching = false;
    static ProgressDialog searchProgressDialog = null; // 搜索进度对话框
    ProgressDialog disconnectProgressDialog = null; // 提示对话框
    ProgressDialog connectProgressDialog = null; // 提示对话框
    boolean hasSP = false;
    /**
     * Replaced from the Bluetooth manager only on a fresh launch; after recreation it stays an
     * empty list.
     */
    List<String> deviceIndexList = new ArrayList<String>();
    VehicleDeviceHandler syncHandler = new VehicleDeviceHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_device);
        // Paired with removeActivity in onDestroy.
        VehicleMgrApp.instance.addActivity(this);
        
        // 初始化各组件
        disconnectProgressDialog = new ProgressDialog(this);
        disconnectProgressDialog.setTitle(CommonUtil.getString(this, R.string.VMVehicleDisconnectPBTitle));
        disconnectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式
        disconnectProgressDialog.setMessage(CommonUtil.getString(this, R.string.VMVehicleDisconnectPBDesc));
        disconnectProgressDialog.setIcon(R.drawable.icon); // 图标
        disconnectProgressDialog.setIndeterminate(true);
        disconnectProgressDialog.setCancelable(false); // 不允许取消
        disconnectProgressDialog.hide();
        
        connectProgressDialog = new ProgressDialog(this);
        connectProgressDialog.setTitle(CommonUtil.getString(this, R.string.VMVehicleConnectPBTitle));
        connectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式
        connectProgressDialog.setMessage(CommonUtil.getString(this, R.string.VMVehicleConnectPBDesc));
        connectProgressDialog.setIcon(R.drawable.icon); // 图标
        connectProgressDialog.setIndeterminate(true);
        connectProgressDialog.setCancelable(false); // 不允许取消
        connectProgressDialog.hide();
        
        inflater = LayoutInflater.from(this);
        
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        btAddrText = (TextView)findViewById(R.id.tv_bt_addr);
        btNameText = (TextView)findViewById(R.id.tv_bt_name);
        searchButton = (Button)findViewById(R.id.btn_search);
        buyButton = (Button)findViewById(R.id.btn_buy);
        deviceList = (ListView)findViewById(R.id.list_device);
        
        titleBar.setLBtnClickCallback(new ReturnClickListener(this));
        
        // 获取参数
        if(savedInstanceState == null){
            // 获取当前需要使用的设备信息
            Intent intent = this.getIntent();
            // The launching intent must carry extras, because getExtras returns null without them
            // and the next line would then fail.
            Bundle bundle = intent.getExtras();
            deviceInfo = bundle.getParcelable("ReqParamDeviceInfoKey");
            vehicleUuid = bundle.getParcelable("ReqParamVehicleUuidKey");

            // 获取已搜索到的蓝牙设备列表
            deviceIndexList = OLMgrCtrl.GetCtrl().mMgrBluetooth.getBuldDeviceIndex();
            int nCount = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceCount();
            for(int i = 0; i < nCount; ++i){
                // This local deviceInfo shadows the field, so the current device read above is
                // untouched; each entry holds only an address and a name.
                OLVehicleDeviceInfo deviceInfo = new OLVehicleDeviceInfo();
                deviceInfo.btAddr = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceAddrByIdx(i);
                deviceInfo.btName = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceNameByIdx(i);
                searchedDevices.add(deviceInfo);
            }
            
        }else{
            deviceInfo = savedInstanceState.getParcelable("curDevice");
            vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuidKey");
            // Always present after a save, because onSaveInstanceState writes an array even when
            // there are no devices.
            Parcelable[] devices = savedInstanceState.getParcelableArray("searchRet");
            for(int i = 0; i < devices.length; ++i){
                searchedDevices.add((OLVehicleDeviceInfo)devices[i]);
            }
            // 1 means true; any other stored value, including a missing one (0), means false.
            isChangeDeviceInfo = (1 == savedInstanceState.getInt("mIsChangeDeviceInfo"));
        }
        
        hasSP = OLMgrCtrl.GetCtrl().mMgrUser.HasSPByVehicle(vehicleUuid);
        
        deviceList.setAdapter(deviceAdapter);
        // One adapter object serves both as the data source and as the click handler for rows.
        deviceList.setOnItemClickListener(deviceAdapter);
        
        searchButton.setOnClickListener(new VehicleConnectClickListener(this));
        buyButton.setOnClickListener(new VehicleDeviceBuyClickListener(this));
        
        // 扫描中显示进度框
        searchProgressDialog = new ProgressDialog(this);
        searchProgressDialog.setTitle(CommonUtil.getString(this, R.string.VMVehicleDeviceSearchRPTitle));
        searchProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式
        searchProgressDialog.setMessage(CommonUtil.getString(this, R.string.VMVehicleDeviceSearchRPDesc));
        searchProgressDialog.setIcon(R.drawable.icon); // 图标
        searchProgressDialog.setIndeterminate(true);
        searchProgressDialog.setCancelable(true); // 允许取消
        searchProgressDialog.hide();
        
        // 显示当前蓝牙信息
        refreshDeviceInfo();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The screen stays on only while this setting is on; onPause clears the flag again.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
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
        VehicleMgrApp.instance.removeActivity(this);
        // Dismissing here keeps the dialogs from outliving their window.
        searchProgressDialog.dismiss();
        disconnectProgressDialog.dismiss();
        connectProgressDialog.dismiss();
        OLMgrCtrl.GetCtrl().mMgrBluetooth.stopSearchDevice(true);
        // startSearch set this activity as the listener, so clearing it stops the manager from
        // calling back into a destroyed screen.
        OLMgrCtrl.GetCtrl().mMgrBluetooth.mListener = null;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("curDevice", deviceInfo);
        outState.putParcelable("ReqParamVehicleUuidKey", vehicleUuid);
        // Sized from the list, e.g. three found devices give an array of length 3, which onCreate
        // reads back under "searchRet".
        Parcelable[] parcelDevices = new Parcelable[searchedDevices.size()];
        for(int i = 0; i < searchedDevices.size(); ++i)
            parcelDevices[i] = searchedDevices.get(i);
        outState.putParcelableArray("searchRet", parcelDevices);
        outState.putInt("mIsChangeDeviceInfo", isChangeDeviceInfo ? 1 : 0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the base behaviour; the saved state is read back in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        int action = event.getAction();  
        int keyCode = event.getKeyCode();  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK: // 返回键
            // Only ACTION_DOWN of the back key is handled here, and the event is consumed by
            // returning true. The matching ACTION_UP falls through to the default branch because
            // the break is inside the if.
            if (action == KeyEvent.ACTION_DOWN) {
                finishWithResult(); // 保存结果后关闭窗口
                break;
            }
            // 其他动作交由系统处理
        default:
            ret = super.dispatchKeyEvent(event);
            break;
        } 
        return ret;  
    }
    
    // ===========================================
    // APP相关函数
    public static void startSearch(VMActivityVehicleDevice activity)
    {
        // 启动蓝牙设备扫描
        searchProgressDialog.show();
        
        searchTimer = new Timer();
        // 1000*10 = 10000 ms, so DismissDialogTask runs 10 seconds after the scan starts.
        // requireNonNull throws if activity is null, before the listener is set.
        searchTimer.schedule(new DismissDialogTask(Objects.requireNonNull(activity)), 1000*10);
        OLMgrBluetooth bt = OLMgrCtrl.GetCtrl().mMgrBluetooth;
        // The listener is set before searchDevice, so results of this scan reach onDeviceFinded.
        bt.mListener = activity;
        bt.searchDevice(true);
        isSearching = false;
    }
    
    void refreshDeviceInfo()
    {
        // 显示当前设备信息
        if(deviceInfo.btAddr == null || deviceInfo.btAddr.length() == 0){
            btNameText.setText(CommonUtil.getString(this, R.string.VMVehicleDeviceController_TVNoBindDeviceBTAddr));
            btAddrText.setText("");
        }else{
            btNameText.setText(deviceInfo.btName);
            btAddrText.setText(deviceInfo.btAddr);
        }
    }
    
    void finishWithResult()
    {
        if (isChangeDeviceInfo)
        {
            // 若修改了当前设备信息，则返回新的设备信息
            Bundle bundle = new Bundle();
            bundle.putParcelable("ReturnRetDeviceInfoKey", deviceInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.setResult(Activity.RESULT_OK, intent);  
        }
        else
            this.setResult(Activity.RESULT_CANCELED, null); 
        // setResult is called before finish so the caller receives this result.
        this.finish();
    }
    
    @Override
    public void onDeviceFinded() {
        // 提示已扫描完成
        searchProgressDialog.hide();
        // Clearing first makes the list match the manager's current results instead of adding to
        // the earlier ones.
        searchedDevices.clear();
        int nCount = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceCount();
        for(int i = 0; i < nCount; ++i){
            OLVehicleDeviceInfo deviceInfo = new OLVehicleDeviceInfo();
            deviceInfo.btAddr = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceAddrByIdx(i);
            deviceInfo.btName = OLMgrCtrl.GetCtrl().mMgrBluetooth.getSearchedDeviceNameByIdx(i);
            searchedDevices.add(deviceInfo);
        }
        
        deviceAdapter.notifyDataSetChanged();
    }
    
    /**
     * True if the name contains "4S-01" or "B-01" anywhere (lastIndexOf is not -1), or equals
     * "MOBD" exactly. So "MOBD2" is false, while "XB-01" is true. A null name throws inside the
     * try and yields false.
     */
    boolean isKnownDeviceName(String devName)
    {
        try
        {
            int strPos = devName.lastIndexOf("4S-01"); 
            if(strPos != -1)
                return true;
            strPos = devName.lastIndexOf("B-01"); 
            if (strPos != -1)
                return true;
            else if (devName.compareTo("MOBD") == 0)
                return true;
        }
        catch(Exception ex)
        {
            return false;
        }
        return false;
    }
    
    /**
     * True if the name contains "OBD" or "Vgate", with case counting: "ELM OBD" is true and "obd"
     * is false. A null name yields false through the catch.
     */
    final boolean isObdDeviceName(String name)
    {
        try
        {
            int obdIndex;
            int vgateIndex;
            
            obdIndex = name.lastIndexOf("OBD");
            vgateIndex = name.lastIndexOf("Vgate");
                
            return (obdIndex != -1 || vgateIndex != -1);
        }
        catch(Exception e)
        {
            return false;
        }
    }
}

/*
 * Shows a web page from the VehicleDeviceBuyURL string resource inside a WebView, with zoom
 * controls and JavaScript turned on. The title bar's left button is handled by
 * BuyCancelClickListener. Page navigation callbacks go to BuyWebViewClient, which gets this
 * activity. onResume and onPause report to MobclickAgent and set or clear the keep-screen-on flag.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVehicleDeviceBuy extends VMBaseActivity {
    
    private ControlTitleView titleBar;
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_device_buy);
        // Registers the activity with the application's activity list.
        VehicleMgrApp.instance.addActivity(this);
        
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        webView = (WebView)findViewById(R.id.wv_content);
        
        titleBar.setLBtnClickCallback(new BuyCancelClickListener(this));
        WebSettings webSet = webView.getSettings(); 
        webSet.setBuiltInZoomControls(true); // 支持缩放
        webSet.setJavaScriptEnabled(true); // 可用js
        
        // The address comes from a string resource, so it can be changed without touching this
        // code.
        webView.loadUrl(CommonUtil.getString(this, R.string.VehicleDeviceBuyURL));
        webView.setWebViewClient(new BuyWebViewClient(this));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
            // The flag is added only when the setting is on, and it is always cleared in onPause.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

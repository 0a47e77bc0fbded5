/*
 * List activity for picking among string labels supplied by the caller. The labels, a need-support
 * flag, optional per-item support flags and a multi-select flag are read from the launching intent
 * on first creation and from the saved state after recreation, under the same keys;
 * onSaveInstanceState writes them back. In multi-select mode a selectedFlags array, one entry per
 * label and all false, is created and the OK button is shown; otherwise the button is hidden.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;

public class VMActivityMonitorItemSel extends VMBaseActivity {
	private ListView menuList;
	private Button okButton;

	String[] menuItems = null;
	boolean needSupport = false;
	boolean[] supportFlags = null;
	boolean multiSelect = false;
	boolean[] selectedFlags = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_item_sel);
        
        VehicleMgrApp.instance.addActivity(this);
		
		menuList = (ListView) findViewById(R.id.menu_list); 
		okButton = (Button) findViewById(R.id.btn_ok);
		
		// A null bundle means a fresh start, so the intent is read; after recreation the bundle
		// written by onSaveInstanceState is used instead.
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			this.menuItems = intent.getStringArrayExtra("MenuItemKey");
			this.needSupport = intent.getBooleanExtra("MenuItemIsNeedSupport", false);
			// supportFlags is read only when needSupport is true; otherwise it stays null.
			if (needSupport)
				this.supportFlags = intent.getBooleanArrayExtra("MenuItemSupportKey");
			this.multiSelect = intent.getBooleanExtra("ReqMenuItemMulSel", false);
		}
		else {
			this.menuItems = savedInstanceState.getStringArray("MenuItemKey");
			this.needSupport = savedInstanceState.getBoolean("MenuItemIsNeedSupport", false);
			if (needSupport)
				this.supportFlags = savedInstanceState.getBooleanArray("MenuItemSupportKey");
			this.multiSelect = savedInstanceState.getBoolean("ReqMenuItemMulSel", false);
		}
		
		// Needs menuItems to be non-null here. For example, three labels give selectedFlags
		// {false, false, false}. Selections are not saved, so they start cleared after recreation.
		if (this.multiSelect) {
			selectedFlags = new boolean[this.menuItems.length];
			for (int i = 0; i < this.menuItems.length; i++) {
				selectedFlags[i] = false;
			}
		}
		
		if (this.multiSelect) {
			okButton.setVisibility(View.VISIBLE);
		}
		else {
			okButton.setVisibility(View.GONE);
		}
		
		okButton.setOnClickListener(new ItemSelConfirmListener(this));
		
		menuList.setAdapter(new ItemSelAdapter(this, this));
		menuList.setOnItemClickListener(new ItemSelItemClickListener(this));
	}
	
    @Override
    protected void onResume() {
        super.onResume();

        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
        	this.getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        this.getWindow().clearFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	VehicleMgrApp.instance.removeActivity(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	outState.putStringArray("MenuItemKey", this.menuItems);
    	outState.putBoolean("MenuItemIsNeedSupport", this.needSupport);
    	if (needSupport)
    		outState.putBooleanArray("MenuItemSupportKey", this.supportFlags);
    	outState.putBoolean("ReqMenuItemMulSel", this.multiSelect);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);    	
    }
	
	/**
	 * Touches that no view consumes close the picker without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}

/*
 * Lets the user choose a mode unit's begin condition and its parameter from a list, starting from
 * the values the caller passed in. onCreate reads startCond and startParam from the launching
 * intent on first start, or from the saved bundle after recreation. onSaveInstanceState writes
 * them back under the same keys, so both paths read the same data. The adapter is both the list's
 * data source and its item click handler, and the OK button gets a separate listener bound to this
 * activity.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagUnitEditModeBeginCond extends VMBaseActivity
{
	private ListView  menuList;
	private TextView  titleView;
	private Button	  okButton;
	LayoutInflater inflater;
	
	/**
	 * The defaults match the caller's fallbacks: 5, which the info page labels with
	 * OLI_DMUSC_Manual, and a parameter of 0.
	 */
	int startCond=5;
	int startParam=0;
	
	/**
	 * Created when the activity object is built, before onCreate has set the layout or read
	 * startCond.
	 */
	private BeginCondListAdapter adapter=new BeginCondListAdapter(this);
	CondInputHolder inputHelper=null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before setContentView runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_com_menu_title);
		// Paired with removeActivity in onDestroy, so the app-wide activity list holds this page
		// only while it exists.
		VehicleMgrApp.instance.addActivity(this);

		menuList=(ListView)findViewById(R.id.menu_list);
		okButton=(Button)findViewById(R.id.btn_ok);
		titleView=(TextView)findViewById(R.id.tv_title);
		
		if( savedInstanceState==null )
		{
			Intent intent=getIntent();
			startCond=intent.getIntExtra("ReqParamCond", 5);
			startParam=intent.getIntExtra("ReqParamCondParam", 0);
		}
		else
		{
			// After recreation, the values saved in onSaveInstanceState take the place of the
			// intent's.
			startCond=savedInstanceState.getInt("ReqParamCond");
			startParam=savedInstanceState.getInt("ReqParamCondParam");
		}
		
		titleView.setText(R.string.VMDiagModeUnitEditBeginCondViewController_title);
		inflater=LayoutInflater.from(this);
		inputHelper=new CondInputHolder(this);
		okButton.setOnClickListener(new ConfirmClickListener(this));
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(adapter);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		if( OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() )
		{
			Window window=getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);				
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// Hides the soft keyboard opened for the holder's input view, using that view's window
		// token.
		if( inputHelper!=null )
		{
			InputMethodManager manager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(inputHelper.inputView.getWindowToken(),0);
		}
		Window window=getWindow();
		// Cleared whether or not onResume added it, so the flag never outlasts the page's time in
		// the foreground.
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("ReqParamCond", startCond);
		outState.putInt("ReqParamCondParam", startParam);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch that no view consumes closes the page without calling setResult. The caller acts
		// only on RESULT_OK, so its current values are kept.
		finish();
		return true;
	}
}

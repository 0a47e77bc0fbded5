/*
 * Shows a fuel statistics page made of a graphic table, a total line and a list of sample rows,
 * and leaves the figures to subclasses. onCreate first loads the time range, time span and sample
 * list, from the launching Intent or from the saved Bundle after recreation, and only then fills
 * the views. Subclasses supply the table mode, the titles, the total and the per-row strings
 * through the abstract methods. onSaveInstanceState writes the same four keys that loadParams
 * reads, so the key names in both places must stay in sync.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public abstract class VMActivityFuelStatBase extends VMBaseActivity {
	//控件
	protected ControlTitleView titleBar;
	/**
	 * Set up in onCreate and filled once through setData, with the mode the subclass returns from
	 * getMode.
	 */
	protected VMFuelReportGraphicTableView graphicTable;
	protected TextView totalTitleView;
	protected TextView totalValueView;
	protected ListView sampleList;
	
	//数据源
	protected int timeSpan;
	protected Date beginDate;
	protected Date endDate;
	/**
	 * Shared with the subclasses, which read it by position; the list is whatever was stored under
	 * the MSRCSAMPLES key.
	 */
	protected ArrayList<OLFuelGasSample> samples;
	/**
	 * Stays null until loadParams picks a pattern from timeSpan.
	 */
	protected SimpleDateFormat dateFormat = null;
	
	//布局加载
	protected LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.page_fuel_stat);
        // Registers the page with the app-wide activity list; onDestroy removes it again, so the
        // two calls must stay paired.
        VehicleMgrApp.instance.addActivity(this);
        
        //获取传递的参数
        loadParams(savedInstanceState);
        
        //初始化控件
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        titleBar.setTVTitle(getSegmentTitle());
        titleBar.setLBtnClickCallback(new FuelStatBackListener(this));
        graphicTable = (VMFuelReportGraphicTableView)findViewById(R.id.stat_view);
        totalTitleView = (TextView)findViewById(R.id.tv_total_title);
        totalValueView = (TextView)findViewById(R.id.tv_total_value);
        sampleList = (ListView)findViewById(R.id.list_sample);
        inflater = LayoutInflater.from(this);
        
        //填充表格
        graphicTable.setData(beginDate, endDate, timeSpan, samples, getMode());
        
        //填写统计数据
        totalTitleView.setText(getTotalTitle());
        // getTotalValue runs over every sample, so samples must already be loaded when this line
        // runs.
        totalValueView.setText(getTotalValue());
        
        //填充列表
        FuelSampleAdapter adapter = new FuelSampleAdapter(this);
        sampleList.setAdapter(adapter);
    }
	
	//读取传递的参数或保存的状态
	private void loadParams(Bundle savedInstanceState){
		//判断是否是重启
		if(savedInstanceState==null){
			Intent intent = getIntent();
			// A missing extra falls back to 0, which becomes the epoch instant once wrapped in a
			// Date.
			long beginTime = intent.getLongExtra("MBEGINDATE", 0);
			long endTime = intent.getLongExtra("MENDDATE", 0);
			this.timeSpan = intent.getIntExtra("MTIMESPAN", 0);
			this.samples = (ArrayList<OLFuelGasSample>)intent.getSerializableExtra("MSRCSAMPLES");
			
			this.beginDate = new Date(beginTime);
			this.endDate = new Date(endTime);
			// Both the Intent path and the restore path pass the raw times through the same begin
			// and end formatters.
			this.beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(this.beginDate);
			this.endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(this.endDate);
		}else{
			long beginTime = savedInstanceState.getLong("MBEGINDATE", 0);
			long endTime = savedInstanceState.getLong("MENDDATE", 0);
			this.timeSpan = savedInstanceState.getInt("MTIMESPAN", 0);
			this.samples = (ArrayList<OLFuelGasSample>)savedInstanceState.getSerializable("MSRCSAMPLES");
			
			this.beginDate = new Date(beginTime);
			this.endDate = new Date(endTime);
			this.beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(this.beginDate);
			this.endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(this.endDate);
		}
		
		//创建时间格式化器
		switch(this.timeSpan){
		case 0://按年
			this.dateFormat = new SimpleDateFormat("yy");
			break;
		case 1://按月
			this.dateFormat = new SimpleDateFormat("yy-MM");
			break;
		case 2://按日
			this.dateFormat = new SimpleDateFormat("yy-MM-dd");
			break;
		default://按小时
			this.dateFormat = new SimpleDateFormat("yy-MM-dd HH");
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
    	// The screen is kept on only while the setting is enabled. onPause always clears the flag,
    	// so it never outlives the visible page.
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
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		//保存临时参数
		outState.putLong("MBEGINDATE", this.beginDate.getTime());
		outState.putLong("MENDDATE", this.endDate.getTime());
		outState.putInt("MTIMESPAN", this.timeSpan);
		outState.putSerializable("MSRCSAMPLES", this.samples);
	}
	
	/**
	 * Pass-through; the state is read back in onCreate through loadParams, not here.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Subclasses return 0 for money, 1 for gas use and 2 for gas rate.
	 */
	protected abstract int getMode();
	protected abstract String getSegmentTitle();
	protected abstract String getTotalTitle();
	protected abstract String getTotalValue();
	protected abstract String getListTotalLabel();
	protected abstract String getListDriveLabel();
	protected abstract String getListIdleLabel();
	/**
	 * flagIndex is a position in samples; the three getSample methods index the list directly.
	 */
	protected abstract String getSampleTotal(int flagIndex);
	protected abstract String getSampleDrive(int flagIndex);
	protected abstract String getSampleIdle(int flagIndex);
}

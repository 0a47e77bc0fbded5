/*
 * Shows a drive-record statistics page made of a chart, a total line and a list of samples. All of
 * it is built from a date range, a period code and a sample list handed over by the launching
 * Intent. Subclasses supply the title, the chart's span code, the total text and the per-item text
 * through the abstract hooks at the end. onCreate calls loadArguments before touching any view, so
 * every field the hooks read is set before the page is filled. onSaveInstanceState writes the same
 * four keys that loadArguments reads back when the activity is recreated.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

abstract public class VMActivityDRStatComBase extends VMBaseActivity
{
	protected ControlTitleView titleView;
	protected VMDRReportItemContinusSamplesView statView;
	protected TextView totalTitleView;
	protected TextView totalValueView;
	protected ListView sampleListView;
	
	/**
	 * Begin and end of the range after OLMgrCtrl has normalized them. A missing extra gives time 0
	 * before normalization.
	 */
	protected Date beginDate;
	protected Date endDate;
	/**
	 * Period code from the caller, not from the subclass. loadArguments turns it into dateFormat.
	 */
	protected int timeSpan;
	/**
	 * Samples handed over by the caller. Subclass totals call size() on it, so the caller must
	 * supply it.
	 */
	protected ArrayList<OLDriveRecordSample> samples;
	
	protected LayoutInflater inflater;
	/**
	 * Set in loadArguments from timeSpan, for example code 2 gives the pattern yy-MM-dd.
	 */
	protected SimpleDateFormat dateFormat = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.page_dr_stat_com);
        
        // Adds this page to the app-wide activity list; onDestroy removes it again.
        VehicleMgrApp.instance.addActivity(this);
        
        // 读取参数
        loadArguments(savedInstanceState);
        
        // 标题栏
        titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
        titleView.setTVTitle(getTitleText());
        titleView.setLBtnClickCallback(new StatComBackClickListener(this));
        
        // 查找界面控件
        View itemsView = findViewById(R.id.include_continue_item);
        // The chart and the total views sit inside the included item layout, so they are looked up
        // on that container and not on the activity.
        statView = (VMDRReportItemContinusSamplesView)itemsView.findViewById(R.id.stat_view);
        totalTitleView = (TextView)itemsView.findViewById(R.id.tv_total_title);
        totalValueView = (TextView)itemsView.findViewById(R.id.tv_total_value);
        sampleListView = (ListView)findViewById(R.id.list_sample);
        
        // 填充界面
        inflater = LayoutInflater.from(this);
        // The chart gets both the caller's timeSpan and the fixed code from the subclass's
        // getTimeSpan. The two values are independent and need not match.
        statView.setData(beginDate, endDate, timeSpan, samples, getTimeSpan());
        totalTitleView.setText(getTotalTitle());
        // getTotalValue in the subclasses walks the whole sample list, so loadArguments must
        // already have filled samples.
        totalValueView.setText(getTotalValue());
        sampleListView.setAdapter(new StatComAdapter(this));
    }
    
    private void loadArguments(Bundle savedInstanceState)
    {
        // A null bundle means a fresh start, so values come from the Intent. Otherwise the page is
        // being recreated and reads what onSaveInstanceState stored under the same keys.
        if (savedInstanceState == null)
        {
	        Intent intent = getIntent();
	        long beginTime = intent.getLongExtra("MBEGINDATE", 0);
	        long endTime = intent.getLongExtra("MENDDATE", 0);
	        timeSpan = intent.getIntExtra("MTIMESPAN", 0);
	        samples = (ArrayList<OLDriveRecordSample>)intent.getSerializableExtra("MSRCSAMPLES");
	        
	        // 处理时间
	        beginDate = new Date(beginTime);
	        endDate = new Date(endTime);
	        
	        // Both paths normalize the dates. A restored value, which was saved after
	        // normalization, therefore passes through OLMgrCtrl a second time.
	        beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
	        endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
        }
        else
        {
        	long beginTime = savedInstanceState.getLong("MBEGINDATE", 0);
	        long endTime = savedInstanceState.getLong("MENDDATE", 0);
	        timeSpan = savedInstanceState.getInt("MTIMESPAN", 0);
	        samples = (ArrayList<OLDriveRecordSample>)savedInstanceState.getSerializable("MSRCSAMPLES");
	        
	        // 处理时间
	        beginDate = new Date(beginTime);
	        endDate = new Date(endTime);
	        
	        beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
	        endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
        }

        // Maps the period code to a two-digit-year pattern: 0 is year only, 1 adds the month, 2
        // adds the day, and 3 or any unknown code adds the hour.
        switch(timeSpan)
        {
        case 0:
        	dateFormat = new SimpleDateFormat("yy");
        	break;
        	
        case 1:
        	dateFormat = new SimpleDateFormat("yy-MM");
        	break;
        	
        case 2:
        	dateFormat = new SimpleDateFormat("yy-MM-dd");
        	break;
        	
        case 3:
        default:
        	dateFormat = new SimpleDateFormat("yy-MM-dd HH");
        	break;
        }
    }
    
    @Override
	protected void onResume()
	{
		super.onResume();
        MobclickAgent.onResume(this);
        
        // 如果允许保持长亮，需要禁止休眠
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
        {
        	// The keep-screen-on flag is added only when the user setting asks for it.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
	}
    
	@Override
	protected void onPause()
	{
		super.onPause();
        // Pairs with the MobclickAgent.onResume call. The keep-screen-on flag is then cleared
        // whether or not it was set, so the screen can sleep once the page leaves the front.
        MobclickAgent.onPause(this);
        
        // 如果允许保持长亮，在退出后要恢复
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
    	// Stores exactly the keys that loadArguments reads. beginDate and endDate are dereferenced
    	// here, so they must be set by this point.
    	super.onSaveInstanceState(outState);
    	
    	// 保存数据
        outState.putLong("MBEGINDATE", beginDate.getTime());
        outState.putLong("MENDDATE", endDate.getTime());
        outState.putInt("MTIMESPAN", timeSpan);
        outState.putSerializable("MSRCSAMPLES", samples);
    }
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Only delegates; this page rebuilds its state in onCreate through loadArguments.
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /** 获取细分图的时间段 */
	abstract protected int getTimeSpan();
	/** 获取标题 */
	abstract protected String getTitleText();
	/** 获取总计标题 */
	abstract protected String getTotalTitle();
	/** 获取总计结果 */
	abstract protected String getTotalValue();
	/** 格式化要显示的内容项 */
	abstract protected String formatSampleItem(int position);
}

/*
 * Runs a fuel statistics page with the same flow as the general statistics base. Arguments come
 * from the Intent or from saved state, and then the title bar, chart, total line and sample list
 * are filled. Subclasses supply the title, the chart span code, the total and the per-item text.
 * They also supply labels and per-sample text for the drive part and the idle part of each sample.
 * The two subclasses shown use this split for fuel amount and for fuel spend. State survives
 * recreation through the four keys that onSaveInstanceState writes and loadArguments reads.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

/** 油耗、油量统计的基类 */
abstract public class VMActivityDRStatFuelBase extends VMBaseActivity
{
	protected ControlTitleView titleView;
	protected VMDRReportItemContinusSamplesView statView;
	protected TextView totalTitleView;
	protected TextView totalValueView;
	protected ListView sampleListView;
	
	/**
	 * Range bounds as normalized by OLMgrCtrl. A missing extra starts them at time 0.
	 */
	protected Date beginDate;
	protected Date endDate;
	/**
	 * Caller-supplied period code that selects dateFormat. It is separate from the subclass's
	 * getTimeSpan code.
	 */
	protected int timeSpan;
	/**
	 * Per-period samples. The fuel subclasses index and sum their drive and idle fields, so the
	 * list must be present.
	 */
	protected ArrayList<OLDriveRecordSample> samples;
	
	protected LayoutInflater inflater;
	/**
	 * Date pattern chosen from timeSpan in loadArguments.
	 */
	protected SimpleDateFormat dateFormat = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.page_dr_fuel_stat);
        
        // Registers with the app-wide activity list. The matching removal is in onDestroy.
        VehicleMgrApp.instance.addActivity(this);
        
        // 读取参数
        loadArguments(savedInstanceState);
        
        // 标题栏
        titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
        titleView.setTVTitle(getTitleText());
        titleView.setLBtnClickCallback(new StatFuelBackClickListener(this));
        
        // 查找界面控件
        statView = (VMDRReportItemContinusSamplesView)findViewById(R.id.stat_view);
        totalTitleView = (TextView)findViewById(R.id.tv_total_title);
        totalValueView = (TextView)findViewById(R.id.tv_total_value);
        sampleListView = (ListView)findViewById(R.id.list_sample);
        
        // 填充界面
        inflater = LayoutInflater.from(this);
        // The chart receives the caller's period code and the subclass's fixed span code as two
        // separate arguments.
        statView.setData(beginDate, endDate, timeSpan, samples, getTimeSpan());
        totalTitleView.setText(getTotalTitle());
        // The subclass total sums over every sample, so an empty list shows 0.00.
        totalValueView.setText(getTotalValue());
        // The adapter is given this activity.
        sampleListView.setAdapter(new StatFuelAdapter(this));
    }
    
    private void loadArguments(Bundle savedInstanceState)
    {
        // A fresh launch reads the Intent. A recreation reads the bundle filled by
        // onSaveInstanceState under the same key names.
        if (savedInstanceState == null)
        {
	        Intent intent = getIntent();
	        // Missing extras default to 0, which becomes time 0 before normalization.
	        long beginTime = intent.getLongExtra("MBEGINDATE", 0);
	        long endTime = intent.getLongExtra("MENDDATE", 0);
	        timeSpan = intent.getIntExtra("MTIMESPAN", 0);
	        samples = (ArrayList<OLDriveRecordSample>)intent.getSerializableExtra("MSRCSAMPLES");
	        
	        // 处理时间
	        beginDate = new Date(beginTime);
	        endDate = new Date(endTime);
	        
	        // Normalization runs on both the fresh and the restored path, so it is applied again
	        // to values that were saved already normalized.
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

        // Code 0 gives yy, 1 gives yy-MM, 2 gives yy-MM-dd, and 3 or any other value gives
        // yy-MM-dd HH.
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
        	// Keeps the display awake only while the user setting for it is enabled.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
	}
    
	@Override
	protected void onPause()
	{
		super.onPause();
        // Ends the analytics session started in onResume. The screen flag is then cleared
        // unconditionally, so leaving the page always lets the display sleep again.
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
    	// Saves the same four keys that loadArguments reads. Both dates must be non-null when this
    	// runs.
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
		// Only delegates; the restored values are read in onCreate.
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /** 获取细分图的时间分段标记 */
    abstract protected int getTimeSpan();
    /** 获取标题 */
	abstract protected String getTitleText();
	/** 获取总计标题 */
	abstract protected String getTotalTitle();
	/** 获取总计结果 */
	abstract protected String getTotalValue();
	/** 格式化要显示的内容项 */
	abstract protected String formatSampleItem(int position);
	/** 获取要显示的总计标签 */
	abstract protected String getTotalLabel();
	/** 获取要显示的行驶中标签 */
	abstract protected String getDriveLabel();
	/** 获取要显示的怠速中标签 */
	abstract protected String getIdleLabel();
	/** 格式化行驶内容 */
	abstract protected String formatDriveFuel(int position);
	/** 格式化怠速内容 */
	abstract protected String formatIdleFuel(int position);
}

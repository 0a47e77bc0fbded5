/*
 * Shows the time-segment statistics page: a time-segment chart over a list of samples. Both are
 * fed from the date range, period code and samples supplied by the launching Intent or restored
 * from saved state. The class is concrete, has no total line and passes no subclass span code to
 * its chart. onCreate loads the arguments before building the title bar, chart and list.
 * onSaveInstanceState stores the same four keys that loadArguments reads on recreation.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDRStatTimeSegment extends VMBaseActivity
{
	protected ControlTitleView titleView;
	/**
	 * Chart that draws this page from the range, the period code and the samples.
	 */
	protected VMDRReportTimeSegmentContinusSamplesView statView;
	protected ListView sampleListView;
	
	/**
	 * Range bounds after OLMgrCtrl normalization. They start from time 0 when the extras are
	 * absent.
	 */
	protected Date beginDate;
	protected Date endDate;
	/**
	 * Caller's period code. It is forwarded to the chart and used to pick dateFormat.
	 */
	protected int timeSpan;
	/**
	 * Samples shared by the chart and the list adapter.
	 */
	protected ArrayList<OLDriveRecordSample> samples;
	
	protected LayoutInflater inflater;
	/**
	 * Pattern selected from timeSpan in loadArguments.
	 */
	protected SimpleDateFormat dateFormat = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // No abstract hooks are involved on this page, so the title text and the data wiring are
        // all fixed here.
        setContentView(R.layout.page_dr_stat_time_segment);
        
        // 读取参数
        loadArguments(savedInstanceState);
        
        // 标题栏
        titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
        // The title comes from getTitleText, which returns one fixed string resource.
        titleView.setTVTitle(getTitleText());
        titleView.setLBtnClickCallback(new StatTimeSegmentBackClickListener(this));
        
        // 查找界面控件
        View itemsView = findViewById(R.id.include_continue_item);
        statView = (VMDRReportTimeSegmentContinusSamplesView)itemsView.findViewById(R.id.stat_view);
        sampleListView = (ListView)findViewById(R.id.list_sample);
        
        // 填充界面
        inflater = LayoutInflater.from(this);
        // The chart takes four arguments here and gets no separate span code.
        statView.setData(beginDate, endDate, timeSpan, samples);
        // The adapter receives this activity.
        sampleListView.setAdapter(new StatTimeSegmentAdapter(this));
    }
    
    private void loadArguments(Bundle savedInstanceState)
    {
        // Without a saved bundle the values come from the Intent. With one, they come from the
        // keys written in onSaveInstanceState.
        if (savedInstanceState == null)
        {
	        Intent intent = getIntent();
	        // Missing long or int extras default to 0.
	        long beginTime = intent.getLongExtra("MBEGINDATE", 0);
	        long endTime = intent.getLongExtra("MENDDATE", 0);
	        timeSpan = intent.getIntExtra("MTIMESPAN", 0);
	        samples = (ArrayList<OLDriveRecordSample>)intent.getSerializableExtra("MSRCSAMPLES");
	        
	        // 处理时间
	        beginDate = new Date(beginTime);
	        endDate = new Date(endTime);
	        
	        // The dates are normalized on both paths, so values that were restored after being
	        // saved normalized are normalized again.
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

        // Code 0 gives yy, 1 gives yy-MM, 2 gives yy-MM-dd, and 3 or any other code gives yy-MM-dd
        // HH.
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
	
	protected String getTitleText()
	{
		return CommonUtil.getString(this, R.string.VMDRStatSegmentTitle_TimeSegment);
	}
    
    @Override
	protected void onResume()
	{
		super.onResume();
        MobclickAgent.onResume(this);
        
        // 如果允许保持长亮，需要禁止休眠
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
        {
        	// Added only while the keep-screen-on setting is enabled.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
	}
    
	@Override
	protected void onPause()
	{
		super.onPause();
        // Closes the analytics session opened in onResume. The flag is then cleared
        // unconditionally so the display may sleep after the page leaves the front.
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
    	// Stores the four keys that loadArguments expects. The dates must be non-null at this
    	// point.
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
		// Only delegates; restored values are applied in onCreate.
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lets the user edit the leaf conditions that make up the trace's begin condition, shown in a
 * ListView through TraceCondBeginAdapter. traceCond is taken by reference from the dashboard, so
 * replacing, appending or removing entries changes that dashboard object in place. Adding takes
 * two screens: openItemMenu lists the cached monitor-item titles, and the chosen item becomes a
 * new condition preset to its minimum value. That condition then goes to the leaf editor, whose
 * result is appended. A result under request code 1000 is passed back to this screen's caller
 * before it finishes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

public class VMActivityDiagUnitEditTraceCondBegin extends DiagBaseActivity
{
	/**
	 * The request codes are static, so they are drawn from AbstractDiagIdBase.nextId only once,
	 * while reqLearnCond is still 0, and every later instance reuses them.
	 */
	static				int					reqLearnCond = 0;
	private static		int					reqAddLeafCond;
	private static		int					reqMenu;
	
	protected			TraceCondBeginAdapter	adapter;					
	protected			ListView			listView;			
	private				Button				nextButton;				
		
	protected			TraceCondBeginSectionHolder	itemEditor;		
	protected			TraceCondBeginRelHolder	itemPicker;			

	/**
	 * These are parallel arrays filled by loadMonitorItems: itemTitles[k] is the menu text for the
	 * item whose id is itemIds[k].
	 */
	protected			String[]			itemTitles;		
	protected			int[]				itemIds;		
    /**
     * These scratch objects are shared by loadMonitorItems, describeCond and onActivityResult, and
     * each call overwrites them.
     */
    protected			OLMonitorItem		monitorItem;
    protected			OLMonitorValue		monitorValue;
    protected			OLMonitorItemValue	monitorItemValue;
    protected			int					selectedCondIdx;
	
	protected			OLDiagTraceCond		traceCond;
	
	public VMActivityDiagUnitEditTraceCondBegin()
	{
		super();
		
		adapter = new TraceCondBeginAdapter(this);
		
		itemTitles = null;
		itemIds = null;
		
		monitorItem = new OLMonitorItem();
		monitorValue = new OLMonitorValue();
		monitorItemValue = new OLMonitorItemValue();
		
		selectedCondIdx = 0;
		
		traceCond = null;
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.page_diag_trace_unit_edit_cond;
	}
	
	@Override
	protected int getDashBoardType()
	{
		return 2;
	}
	
	/**
	 * This takes a reference, not a copy, so every edit to traceCond.leafConds is written straight
	 * into dashBoard.
	 */
	protected void loadTraceCond()
	{
		traceCond = dashBoard.traceDB.beginCond;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		loadTraceCond();
		
		if ( reqLearnCond == 0 )
		{
			reqLearnCond = AbstractDiagIdBase.nextId();
			reqAddLeafCond = AbstractDiagIdBase.nextId();
			reqMenu = AbstractDiagIdBase.nextId();
		}
		
		loadMonitorItems();
		
		listView = (ListView) findViewById(R.id.list_item);
				
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setText(getResources().getString(R.string.btn_next));
		
		itemEditor = new TraceCondBeginSectionHolder(this);
		itemPicker = new TraceCondBeginRelHolder(this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		
		nextButton.setOnClickListener(new TraceCondBeginNextListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		int i = 0;
		
		if ( resultCode == RESULT_OK )
		{
			if ( requestCode == reqLearnCond )
			{
				OLDiagTraceLeafCond	cond = data.getParcelableExtra("ReturnParamLearCond");
			
				traceCond.leafConds[selectedCondIdx] = cond;
	
				adapter.notifyDataSetChanged();
			}
			else if ( requestCode == reqAddLeafCond )
			{
				OLDiagTraceLeafCond	cond = data.getParcelableExtra("ReturnParamLearCond");
				OLDiagTraceLeafCond[]	conds;
				
				// The array grows by one. With 2 conditions, a 3-slot array is made and slots 0
				// and 1 are copied; the loop leaves i at 2, so the new condition lands in slot 2.
				conds = new OLDiagTraceLeafCond[traceCond.leafConds.length + 1];
				for ( i = 0; i < conds.length - 1; i++ )
					conds[i] = traceCond.leafConds[i];
				conds[i] = cond;
				traceCond.leafConds = conds;
				
				adapter.notifyDataSetChanged();
			}
			else if ( requestCode == reqMenu )
			{
		    	// The menu returns a position in itemTitles, which is the same position in
		    	// itemIds. A missing extra falls back to position 0.
		    	int					idx = data.getIntExtra("ReturnIdxKey", 0);
		    	OLDiagTraceLeafCond cond = new OLDiagTraceLeafCond();

		    	cond.itemId = itemIds[idx];
		    	// The new condition starts at the item's minimum value. Kinds 0 to 2 copy nValue,
		    	// kind 3 copies dValue, and any other kind leaves satisfyValue as constructed.
		    	OLMgrCtrl.GetCtrl().mMgrDiag.GetNumberTraceMonitorItemMinValueByItemId(cond.itemId, monitorValue);
		    	switch (monitorValue.mvk)
		    	{
		    		case 0:
		    		case 1:
		    		case 2:
		    			cond.satisfyValue.nValue = monitorValue.nValue;
		    		break;
		    		case 3:
		    			cond.satisfyValue.dValue = monitorValue.dValue;
		    		break;
		    		default:
		    		break;
		    	}
		    	
				Intent intent = new Intent();
				intent.setClass(this, VMActivityDiagUnitEditTraceLeafCond.class);
				intent.putExtra("ReqParamLearCond", cond);
				startActivityForResult(intent, reqAddLeafCond);					
			}
			else if ( requestCode == 1000 )
			{
				// The index info and dashboard from the later screen go back to this screen's
				// caller unchanged, and then this screen closes.
				OLDiagUnitIdxInfo idxInfo = data.getParcelableExtra("ReturnParamIdxInfo");
				OLDiagDashBoard	dashBoard = data.getParcelableExtra("ReturnParamDashBoard");
				
				Intent intent = new Intent();
				intent.putExtra("ReturnParamIdxInfo", idxInfo);
				intent.putExtra("ReturnParamDashBoard", dashBoard);
				setResult(RESULT_OK, intent);

				finish();				
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("mCurSelCondIdx", selectedCondIdx);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		selectedCondIdx = savedInstanceState.getInt("mCurSelCondIdx", 0);
	}
	
	public String validateConds()
    {
		return null;
	}
	
	/**
	 * The arrays are built on the first call only, by reading each raw trace monitor item into
	 * monitorItem and copying out its title and id. Later calls return the cached titles.
	 */
	String[]	loadMonitorItems()
	{
		int			i;
				
		if ( itemTitles == null )
		{
			int cnt = OLMgrCtrl.GetCtrl().mMgrDiag.GetRawTraceMonitorItemCnt();
			itemTitles = new String[cnt];
			itemIds = new int[cnt];			
			for ( i = 0; i < cnt; i++ )
			{
				OLMgrCtrl.GetCtrl().mMgrDiag.GetRawTraceMonitorItemByItemIdx(i, monitorItem);
				itemTitles[i] = monitorItem.title;
				itemIds[i] = monitorItem.itemId;
			}
		}
		
		return itemTitles;
	}
	
	String getItemTitle(int idx)
	{
		int i;
		
		for ( i = 0; i < itemIds.length; i++ )
		{
			if ( itemIds[i] == traceCond.leafConds[idx].itemId )
				return itemTitles[i];
		}
		
		return null;
	}

	/**
	 * Builds a row label from the relation text, then the satisfy value as formatted by the
	 * diagnosis manager, then the item's unit if it has one. For example, rel 3 with a formatted
	 * value of 80 and unit km/h gives the GreaterEqual text followed by 80km/h.
	 */
	String describeCond(int idx)
	{
		String			relString = null;
		OLDiagTraceLeafCond	cond = traceCond.leafConds[idx];
		OLMgrDiag		diagMgr = OLMgrCtrl.GetCtrl().mMgrDiag;
		
		diagMgr.GetRawTraceMonitorItemByItemId(cond.itemId, monitorItem);
		monitorValue.mvk = monitorItem.valueMVK;
		if ( monitorValue.mvk == 3 )
			monitorValue.dValue = cond.satisfyValue.dValue;
		else
			monitorValue.nValue = cond.satisfyValue.nValue;
		diagMgr.TraceMonitorValueToMonitorItemValueByItemID(cond.itemId, monitorValue, monitorItemValue);
		
		switch ( cond.rel )
		{
			case 1:
				relString = CommonUtil.getString(this, R.string.OLI_DTLCR_Greater);
			break;
			case 5:
				relString = CommonUtil.getString(this, R.string.OLI_DTLCR_Equal);
			break;
			case 2:
				relString = CommonUtil.getString(this, R.string.OLI_DTLCR_Less);
			break;
			case 3:
				relString = CommonUtil.getString(this, R.string.OLI_DTLCR_GreaterEqual);
			break;
			case 4:
				relString = CommonUtil.getString(this, R.string.OLI_DTLCR_LessEqual);
			break;
			default:
			break;
		}
		
		relString += monitorItemValue.stringValue;
		if ( monitorItem.unit != null )
			relString += monitorItem.unit;
		
		return relString;
	}
	
    void openItemMenu()
    {
		Bundle bundle = new Bundle();
		bundle.putStringArray("mMenuItems", loadMonitorItems());
		Intent intent = new Intent();
		intent.setClass(VMActivityDiagUnitEditTraceCondBegin.this, VMActivityMenu.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, reqMenu);
		overridePendingTransition(R.anim.menu_enter, 0);
    }
    
    /**
     * Copies every condition except position idx into an array one shorter, keeping their order.
     * Removing idx 1 from [a, b, c] gives [a, c].
     */
    void removeCond(int idx)
    {
    	int i, j;
    	OLDiagTraceLeafCond[] conds = new OLDiagTraceLeafCond[traceCond.leafConds.length - 1];
    	
    	for ( i = 0, j = 0; i < traceCond.leafConds.length; i++ )
    	{
    		if ( idx != i )
    		{
    			conds[j] = traceCond.leafConds[i];
    			j++;
    		}
    	}
    	
    	traceCond.leafConds = conds;
    	
    	adapter.notifyDataSetChanged();
    }
}

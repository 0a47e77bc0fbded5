/*
 * Lets the user edit the leaf conditions of the trace's end condition, and works like the
 * begin-condition screen. It sets its own title and reads endCond from the dashboard. Because
 * traceCond points into the dashboard, edits made here travel with the dashboard when a request
 * code 1000 result is passed back and the screen finishes.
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

public class VMActivityDiagUnitEditTraceCondEnd extends DiagBaseActivity
{
	/**
	 * These codes are assigned once per process and are separate from the begin screen's statics.
	 * onActivityResult tells replies apart only by comparing against them.
	 */
	static				int					reqLearnCond = 0;
	private static		int					reqAddLeafCond;
	private static		int					reqMenu;
	
	protected			TraceCondEndAdapter			adapter;					
	protected			ListView			listView;							
	private				Button				nextButton;							
		
	protected			CondsHeaderHolder	itemEditor;							
	protected			TraceCondEndRelHolder		itemPicker;							

	protected			String[]			itemTitles;						
	protected			int[]				itemIds;						
    protected			OLMonitorItem		monitorItem;
    protected			OLMonitorValue		monitorValue;
    protected			OLMonitorItemValue	monitorItemValue;			
    /**
     * This is the index of the condition that a reqLearnCond result overwrites. It survives
     * recreation through the saved instance state.
     */
    protected			int					selectedCondIdx;			
	
	protected			OLDiagTraceCond		traceCond;				
	
	public VMActivityDiagUnitEditTraceCondEnd()
	{
		super();
		
		adapter = new TraceCondEndAdapter(this);
		
		itemTitles = null;
		itemIds = null;
		
		monitorItem = new OLMonitorItem();
		monitorValue = new OLMonitorValue();
		monitorItemValue = new OLMonitorItemValue();
		
		selectedCondIdx = 0;
		
		traceCond = null;
	}
	
	protected void loadEndCond()
	{
		// This is a reference to the dashboard's end condition, so changes to leafConds show in
		// dashBoard without copying back.
		traceCond = dashBoard.traceDB.endCond;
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		titleView.setTVTitle(getResources().getString(R.string.VMDiagTraceUnitEditTrace_segment_2));
		
		loadEndCond();	
		
		if ( reqLearnCond == 0 )
		{
			reqLearnCond = AbstractDiagIdBase.nextId();
			reqAddLeafCond = AbstractDiagIdBase.nextId();
			reqMenu = AbstractDiagIdBase.nextId();
		}

		// Loading here makes itemIds ready before any reqMenu result indexes into it.
		loadMonitorItems();
		
		listView = (ListView) findViewById(R.id.list_item);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setText(getResources().getString(R.string.btn_next));
		
		itemEditor = new CondsHeaderHolder(this);					
		itemPicker = new TraceCondEndRelHolder(this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		
		nextButton.setOnClickListener(new TraceCondEndNextListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		int i = 0;
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if ( resultCode == RESULT_OK )
		{
			if ( requestCode == reqLearnCond )
			{
				OLDiagTraceLeafCond	cond = data.getParcelableExtra("ReturnParamLearCond");
			
				// The edited condition replaces the selected one, and notifyDataSetChanged redraws
				// its row with the new label.
				traceCond.leafConds[selectedCondIdx] = cond;
	
				adapter.notifyDataSetChanged();
			}
			else if ( requestCode == reqAddLeafCond )
			{
				OLDiagTraceLeafCond	cond = data.getParcelableExtra("ReturnParamLearCond");
				OLDiagTraceLeafCond[]	conds;

				// The array is copied into a new one with one extra slot, and the new condition
				// fills the last slot. For example, 0 conditions give a 1-element array holding
				// only cond.
				conds = new OLDiagTraceLeafCond[traceCond.leafConds.length + 1];
				for ( i = 0; i < conds.length - 1; i++ )
					conds[i] = traceCond.leafConds[i];
				conds[i] = cond;
				traceCond.leafConds = conds;
				
				adapter.notifyDataSetChanged();
			}
			else if ( requestCode == reqMenu )
			{
		    	int					idx = data.getIntExtra("ReturnIdxKey", 0);
		    	OLDiagTraceLeafCond cond = new OLDiagTraceLeafCond();

		    	cond.itemId = itemIds[idx];
		    	// The preset value is chosen by the item's value kind: kinds 0 to 2 use nValue and
		    	// kind 3 uses dValue.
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
		    	
				// The preset goes to the leaf editor under reqAddLeafCond, so it is only appended
				// once the editor returns it through the branch above.
				Intent intent = new Intent();
				intent.setClass(this, VMActivityDiagUnitEditTraceLeafCond.class);
				intent.putExtra("ReqParamLearCond", cond);
				startActivityForResult(intent, reqAddLeafCond);					
			}
			else if ( requestCode == 1000 )
			{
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
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only the selected index is stored; traceCond is re-read from the dashboard by onCreate.
		outState.putInt("mCurSelCondIdx", selectedCondIdx);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		selectedCondIdx = savedInstanceState.getInt("mCurSelCondIdx", 0);
	}	
	
	public String validateConds()
    {
		return null;
	}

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
	
	/**
	 * Linear search for the item used by condition idx; returns null if no loaded item has that
	 * id.
	 */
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

	String describeCond(int idx)
	{
		String			relString = null;
		OLDiagTraceLeafCond	cond = traceCond.leafConds[idx];
		OLMgrDiag		diagMgr;
		
		diagMgr = OLMgrCtrl.GetCtrl().mMgrDiag;
		diagMgr.GetRawTraceMonitorItemByItemId(cond.itemId, monitorItem);
		monitorValue.mvk = monitorItem.valueMVK;
		if ( monitorValue.mvk == 3 )
			monitorValue.dValue = cond.satisfyValue.dValue;
		else
			monitorValue.nValue = cond.satisfyValue.nValue;
		
		diagMgr.TraceMonitorValueToMonitorItemValueByItemID(cond.itemId, monitorValue, monitorItemValue);
		
		// Relation codes 1 to 5 each map to one string resource; for example 5 selects the Equal
		// text.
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
	
    /**
     * Shows the cached titles in the shared menu; the reply arrives as reqMenu and starts the
     * add-condition flow.
     */
    void openItemMenu()
    {
		Bundle bundle = new Bundle();
		bundle.putStringArray("mMenuItems", loadMonitorItems());
		Intent intent = new Intent();
		intent.setClass(VMActivityDiagUnitEditTraceCondEnd.this, VMActivityMenu.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, reqMenu);
		overridePendingTransition(R.anim.menu_enter, 0);
    }
    
    void removeCond(int idx)
    {
    	int i, j;
    	// The new array is one shorter and the idx slot is skipped, so [a, b, c] with idx 0
    	// becomes [b, c].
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

package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Second edit page: lists the unit's actions and lets the user add, edit and delete them.
 */
public class VMActivityWarnUnitEditActions extends VMActivityWarnUnitEdit 
{
	@Override
	protected int getLayoutId() 
	{
		return R.layout.page_warn_unit_edit_actions;
	}
	
	/*----Formal variables----*/
	
	private ListView actionList;
	private Button nextButton;
	
	/*----Buffer variables----*/
	
	private String[] itemTitles = null;
	private int[] itemIds = null;		// indicate the id of the item

	ActionListAdapter itemAdapter = new ActionListAdapter(this);

	private OLMonitorItem monitorItem = new OLMonitorItem();
	int selectedIndex = 0; //Record the current selected action item

	static int editActionRequest = 0;		//Request type when try to edit a action
	private static int addActionRequest = 0;	//Request type when try to create a new action
	
	ActionsSectionHolder actionsHeader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Request codes are static and allocated once per process; 0 means not yet allocated.
		// Until then both codes are 0 and cannot be told apart.
		if(editActionRequest == 0)
		{
			editActionRequest = IdSequenceBase.allocateId();
			addActionRequest = IdSequenceBase.allocateId();
		}
		
		/*----Load the main view----*/
		actionList = (ListView)findViewById(R.id.list_item);
		actionsHeader = new ActionsSectionHolder(this);
		// set the adapter for listview
		getItemTitles();	// make sure this function has been called
		actionList.setAdapter(itemAdapter);
		actionList.setOnItemClickListener(itemAdapter);
		
		nextButton = (Button)findViewById(R.id.btn_next);
		nextButton.setText(getResources().getString(R.string.btn_finish));
		nextButton.setOnClickListener(new ActionsSaveListener(this));
	}
	
	/**
	 * Load the titles and ids of all raw monitor items once, return the titles
	 */
	String [] getItemTitles()
	{
		// The lists are built only on the first call, so items added to the manager later are not
		// picked up while this activity lives.
		if(itemTitles == null)
		{
			int iCnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemCnt();
			itemTitles = new String[iCnt];
			itemIds = new int[iCnt];
			for(int i=0; i<iCnt; i++)
			{
				OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemByItemIdx(i, monitorItem);
				itemTitles[i] = monitorItem.title;
				itemIds[i] = monitorItem.itemId;
			}
		}
		return itemTitles;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == RESULT_OK)
		{
			if(requestCode == editActionRequest)		// Try to edit a action
			{
				OLWarnAction receivedAction = data.getParcelableExtra("ReturnParamAction");
				// Replaces the action at selectedIndex, which must still be the row that launched
				// the editor; it is saved across recreation for that reason.
				dashBoard.actions[selectedIndex] = receivedAction;
				itemAdapter.notifyDataSetChanged();
			}else if(requestCode == addActionRequest)	// Try to create a new action
			{
				OLWarnAction receivedAction = data.getParcelableExtra("ReturnParamAction");
				// Appends by copying into an array one longer, e.g. 3 actions become 4 with the
				// new one at index 3. dashBoard.actions must not be null here.
				OLWarnAction[] newActions = new OLWarnAction[dashBoard.actions.length+1];
				int i;
				for(i=0; i<newActions.length-1; i++)
					newActions[i] = dashBoard.actions[i];
				newActions[i] = receivedAction;
				dashBoard.actions = newActions;
				itemAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putInt("mCurSelActionIdx", selectedIndex);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		// super is not called, so the base class's restore step is skipped; the default index is 0
		// when nothing was saved.
		selectedIndex = savedInstanceState.getInt("mCurSelActionIdx", 0);
	}

	public String validateActions() 
	{
		if (dashBoard.actions == null || dashBoard.actions.length == 0)
			return getString(R.string.WarnActionNull);
		return null;
	}
	
	/**
	 * Open the action editor, used for add a new action.
	 */
	void openActionEditor()
	{
		// A fresh empty action is sent; the result comes back through addActionRequest.
		OLWarnAction warnAction = new OLWarnAction();
		Intent intent = new Intent();
		intent.setClass(VMActivityWarnUnitEditActions.this, VMActivityWarnActionEditInfo.class);
		intent.putExtra("ReqParamAction", warnAction);
		startActivityForResult(intent, addActionRequest);
	}
	
	void confirmDelete(int which)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name)
			.setMessage(CommonUtil.getString(this, R.string.DelTishi))
			.setIcon(R.drawable.icon)
			.setPositiveButton(
					getString(R.string.btn_sure), 
					new ActionDeleteListener(this, which))
			.setNegativeButton(
					getString(R.string.btn_cancel),
					new ActionCancelListener(this))
			.show();
	}

	/**
	 * Get the title of the item according to the item id
	 * @param wantedId The id of the item
	 * @return The title of the given item, or null if not found
	 */
	String getTitleById(int wantedId)
	{
		// Find the title
		String title = null;
		// Linear search; the first match wins if ids repeat.
		for(int i=0; i<itemIds.length; i++)
		{
			if(itemIds[i] == wantedId)
			{
				title = itemTitles[i];
				break;
			}
		}
		return title;
	}
}

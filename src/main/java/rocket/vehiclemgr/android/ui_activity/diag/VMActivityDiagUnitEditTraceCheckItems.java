/*
 * Edits the list of items a trace diagnostic unit checks, keeping two sides in step: the selected
 * ids in dashBoard.traceDB with their own titles and flags, and the raw trace monitor items that
 * can still be added. loadItems splits the raw items into these two sides once, in onCreate,
 * before the adapter is attached. Items are added through VMActivityMonitorItemSel, whose returned
 * positions index the available list, and removed through onItemChanged. Both paths rebuild every
 * parallel array at once, so an item leaves one side as it joins the other and the selected arrays
 * keep equal lengths.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMonitorItemSel;

public class VMActivityDiagUnitEditTraceCheckItems extends DiagBaseActivity
{
	private ListView itemList;
	private Button finishButton;
	
	private TraceCheckItemsAdapter adapter=new TraceCheckItemsAdapter(this);
	
	/**
	 * Parallel to traceDB.checkItems and checkItemsShowed: one entry per selected item, at the
	 * same position.
	 */
	boolean[] checkedFlags=null;
	String[] checkTitles=null;
	/**
	 * Ids and titles of the raw trace items not yet selected. Their positions are the ones the
	 * monitor-item picker returns.
	 */
	private int[] itemIds;
	private String[] itemTitles;
	
	TraceSectionHolder helper;
	
	private static int reqMonitorItems=0;
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.page_diag_trace_unit_edit_check_items;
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
		loadItems();
		
		itemList=(ListView)findViewById(R.id.list_item);
		finishButton=(Button)findViewById(R.id.btn_finish);
		helper=new TraceSectionHolder(this);
		itemList.setAdapter(adapter);
		itemList.setOnItemClickListener(adapter);
		finishButton.setOnClickListener(new TraceCheckItemsConfirmListener(this));
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent)
	{
		if( resultCode==RESULT_OK )
		{
			if( requestCode==reqMonitorItems )
			{
				// The picker returns positions into itemTitles, not item ids; a missing array
				// leaves everything unchanged.
				int indexes[]=intent.getIntArrayExtra("ReturnIdxKeys");
				if( indexes!=null )
				{
					addCheckItems(indexes);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * 验证检测项目
	 */
	public String validateItems()
	{
		String message=null;
		if( dashBoard.traceDB.checkItems.length==0 )
			message=CommonUtil.getString(this, R.string.DiagCheckItem_Null);
		return message;
	}

	/**
	 * 删除Checkitems
	 */
	private void removeCheckItem(int delIndex)
	{
		// Removing exactly one item makes the selected side one shorter and the available side one
		// longer, so addLen is always 1.
		int checkLen=checkedFlags.length-1;
		int addLen=checkedFlags.length-checkLen;
		boolean targetChecked[]=new boolean[checkLen];
		int targetCheckItems[]=new int[checkLen];
		boolean targetCheckFlags[]=new boolean[checkLen];
		String targetCheckTitles[]=new String[checkLen];
		
		int targetItemIds[]=new int[itemIds.length+addLen];
		String targetItemTitles[]=new String[itemIds.length+addLen];
		int targetIndex=0;
		
		for( int i=0;i<itemIds.length;i++ )
		{
			targetItemIds[i]=itemIds[i];
			targetItemTitles[i]=itemTitles[i];
		}
		// The removed item is appended after the existing available items, not put back in its raw
		// order.
		targetIndex=itemIds.length;
		
		int idx=0;
		for( int i=0;i<checkedFlags.length;i++ )
		{
			if( i!=delIndex )
			{
				targetCheckItems[idx]=dashBoard.traceDB.checkItems[i];
				targetChecked[idx]=dashBoard.traceDB.checkItemsShowed[i];
				// Flags of the items that remain are reset to false, while their checkItemsShowed
				// values are kept.
				targetCheckFlags[idx]=false;
				targetCheckTitles[idx]=checkTitles[i];
				idx++;
			}
			else
			{
				// Example: checkItems [11,22,33] with index 1 deleted give [11,33], and 22 goes to
				// the end of itemIds.
				targetItemIds[targetIndex]=dashBoard.traceDB.checkItems[i];
				targetItemTitles[targetIndex]=checkTitles[i];
				targetIndex++;
			}
		}
		dashBoard.traceDB.checkItems=targetCheckItems;
		dashBoard.traceDB.checkItemsShowed=targetChecked;
		checkedFlags=targetCheckFlags;
		checkTitles=targetCheckTitles;
		itemIds=targetItemIds;
		itemTitles=targetItemTitles;
	}
	
	/**
	 * 添加要检测的项目
	 */
	private void addCheckItems(int indexes[])
	{
		if( indexes==null||indexes.length==0 )
			return;
		
		int checkLen=checkedFlags.length+indexes.length;
		// This size is right only when the indexes are distinct and lie within itemIds.
		int idlen=itemIds.length-indexes.length;
		boolean targetChecked[]=new boolean[checkLen];
		int targetCheckItems[]=new int[checkLen];
		boolean targetCheckFlags[]=new boolean[checkLen];
		String targetCheckTitles[]=new String[checkLen];
		int targetItemIds[]=new int[idlen];
		String targetItemTitles[]=new String[idlen];
		int targetIndex=0;
		
		for( int i=0;i<checkedFlags.length;i++ )
		{
			targetChecked[i]=dashBoard.traceDB.checkItemsShowed[i];
			targetCheckItems[i]=dashBoard.traceDB.checkItems[i];
			targetCheckFlags[i]=checkedFlags[i];
			targetCheckTitles[i]=checkTitles[i];
		}
		targetIndex=checkedFlags.length;
		// New items go after the existing ones, marked as shown and with a false flag.
		for( int i=checkedFlags.length;i<checkedFlags.length+indexes.length;i++ )
		{
			targetChecked[i]=true;
			targetCheckItems[i]=itemIds[indexes[i-checkedFlags.length]];
			targetCheckFlags[i]=false;
			targetCheckTitles[i]=itemTitles[indexes[i-checkedFlags.length]];
		}
		int index=0;
		// Copies the available items whose position was not picked, in their old order. Example:
		// itemIds [5,6,7] with indexes [2,0] add 7 then 5 to the selected side and leave [6].
		for( int i=0;i<itemIds.length;i++ )
		{
			boolean found=false;
			for( int j=0;j<indexes.length;j++ )
			{
				if( indexes[j]==i )
				{
					found=true;
					break;
				}
			}
			
			if( found==false )
			{
				targetItemIds[index]=itemIds[i];
				targetItemTitles[index]=itemTitles[i];
				index++;
			}
		}
		// Both traceDB arrays and all four local arrays are swapped together, so none of them is
		// seen out of step.
		dashBoard.traceDB.checkItems=targetCheckItems;
		dashBoard.traceDB.checkItemsShowed=targetChecked;
		checkedFlags=targetCheckFlags;
		checkTitles=targetCheckTitles;
		itemIds=targetItemIds;
		itemTitles=targetItemTitles;
	}
	
	/**
	 * 加载项目
	 */
	private void loadItems()
	{
		int itemCnt;
		int unCheckCnt;
		OLMgrDiag mMgrDiag;
		OLMonitorItem item;
		
		mMgrDiag=OLMgrCtrl.GetCtrl().mMgrDiag;
		itemCnt=mMgrDiag.GetRawTraceMonitorItemCnt();
		// Assumes each selected id occurs once among the raw trace items, so that the unselected
		// ones number exactly itemCnt minus the selected count.
		unCheckCnt=itemCnt-dashBoard.traceDB.checkItems.length;
		
		checkedFlags=new boolean[dashBoard.traceDB.checkItems.length];
		checkTitles=new String[dashBoard.traceDB.checkItems.length];
		itemIds=new int[unCheckCnt];
		itemTitles=new String[unCheckCnt];
		item=new OLMonitorItem();
		for( int i=0,j=0;i<itemCnt;i++ )
		{
			mMgrDiag.GetRawTraceMonitorItemByItemIdx(i, item);
			boolean show=false;
			int idx=-1;
			// A linear search: a raw item whose id is selected gets its title at that id's
			// position in checkItems.
			for( idx=0;idx<dashBoard.traceDB.checkItems.length;idx++ )
			{
				if( dashBoard.traceDB.checkItems[idx]==item.itemId )
				{
					show=true;
					break;
				}
			}
			if( show )
			{
				checkedFlags[idx]=false;
				checkTitles[idx]=item.title;
			}
			else
			{
				// j advances only for unselected items, so itemIds keeps the raw order.
				itemIds[j]=item.itemId;
				itemTitles[j]=item.title;
				j++;
			}
		}
	}
	
	/**
	 * 打开监测项目界面
	 */
	void openMonitorItemSel()
	{
		// With nothing left to add, a toast is shown and the picker is not opened.
		if( itemTitles.length==0 )
			CommonUtil.showToastRes(R.string.VMDiagTraceNoCheckItemsAdd,Toast.LENGTH_SHORT);
		else
		{
			Bundle bundle=new Bundle();
			bundle.putStringArray("MenuItemKey", itemTitles);
			bundle.putBoolean("MenuItemIsNeedSupport", false);
			// Multiple selection is requested, which is why the result handler reads an array of
			// positions.
			bundle.putBoolean("ReqMenuItemMulSel", true);
			
			Intent intent=new Intent();
			intent.setClass(VMActivityDiagUnitEditTraceCheckItems.this, VMActivityMonitorItemSel.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, reqMonitorItems);
		}
	}
	
	/**
	 * 移除指定位置的检测项目并刷新列表
	 */
	void onItemChanged(int position)
	{
		removeCheckItem(position);
		adapter.notifyDataSetChanged();
	}
}

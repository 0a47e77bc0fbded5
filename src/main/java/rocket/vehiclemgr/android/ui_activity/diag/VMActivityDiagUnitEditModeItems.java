/*
 * Second page of mode-unit editing: it shows the dashboard's check items and their sub-items as a
 * flat EditModeItem array, from which rows can be removed or the whole set edited on the
 * check-items page. loadItems rebuilds that array from dashBoard.modeDB and has to run again
 * whenever modeDB changes; onActivityResult and rebuildRootItems both do so before the adapter
 * refreshes. Removing a row turns the remaining rows back into root item ids and sub-item arrays,
 * which are stored through SetRootItemIds.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDiagUnitEditModeItems extends DiagBaseActivity
{
	private static int reqCheckItems=0;
	
	private ListView itemList;
	private Button finishButton;
	
	private EditModeItemsAdapter adapter=new EditModeItemsAdapter(this);
	
	/**
	 * One entry per node of modeDB, in node order, rebuilt by each loadItems call.
	 */
	EditModeItem items[];
	EditModeSectionHolder itemsHelper;
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.page_diag_mode_unit_edit_check_items;
	}

	@Override
	protected int getDashBoardType()
	{
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs before the adapter is attached, so the array exists when the list first asks for
		// rows.
		loadItems();
		
		itemList=(ListView)findViewById(R.id.list_item);
		finishButton=(Button)findViewById(R.id.btn_finish);
		itemsHelper=new EditModeSectionHolder(this);
		itemList.setAdapter(adapter);
		itemList.setOnItemClickListener(adapter);
		finishButton.setOnClickListener(new EditModeItemsConfirmListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if( resultCode==RESULT_OK )
		{
			if( requestCode==reqCheckItems )
			{
				OLDiagModeDashBoard returnDB=data.getParcelableExtra("ReturnParamDashBoard");
				if( returnDB!=null )
				{
					// A null return keeps the current modeDB and the list as they are.
					dashBoard.modeDB=returnDB;
					loadItems();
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
		// Null means the dashboard has at least one check item.
		if( dashBoard.modeDB.checkItems.length==0 )
			message=CommonUtil.getString(this, R.string.DiagCheckItem_Null);
		return message;
	}
	
	private boolean isSameItem(EditModeItem src,EditModeItem target)
	{
		// An index of -1 marks a whole item and matches on type alone, so removing it also removes
		// that type's sub-item rows. Any other index must match both type and index.
		boolean same=true;
		if( src.index!=-1 )
		{
			if( src.type!=target.type||src.index!=target.index )
				same=false;
		}
		else
		{
			if( src.type!=target.type )
				same=false;
		}
		return same;
	}
	
	/**
	 * 重新构建根检测项目，去掉指定位置的项目
	 */
	private void rebuildRootItems(int delIdx)
	{
		int itemIds[];
		int subItems[][];
		Map<Integer,ArrayList<Integer>> itemMap=new HashMap<Integer, ArrayList<Integer>>();
		for( int i=0;i<items.length;i++ )
		{
			// Example: rows (7,-1), (7,2), (7,3), (9,-1) with row 1 deleted give the map {7:[3],
			// 9:[]}.
			if( isSameItem(items[delIdx],items[i])==false )
			{
				ArrayList<Integer> itemList=itemMap.get(items[i].type);
				if( itemList==null )
				{
					itemList=new ArrayList<Integer>();
					itemMap.put(items[i].type, itemList);
				}
				// A row without a sub-item still adds its type as a key, so that type's sub-item
				// array may be empty.
				if( items[i].index!=-1 )
					itemList.add(items[i].index);
			}
		}
		
		itemIds=new int[itemMap.size()];
		subItems=new int[itemMap.size()][];
		int count=0;
		// HashMap iteration order is not defined, so the root ids can come out in a different
		// order than the rows had.
		for( Integer key:itemMap.keySet() )
		{
			ArrayList<Integer> subItemList=itemMap.get(key);
			itemIds[count]=key;
			subItems[count]=new int[subItemList.size()];
			for( int i=0;i<subItemList.size();i++ )
				subItems[count][i]=subItemList.get(i);
			count++;
		}
		
		// Storing the ids changes the node layout, so loadItems must rebuild items from it
		// afterwards.
		dashBoard.modeDB.SetRootItemIds(itemIds, subItems);
		loadItems();
	}
	
	/**
	 * 打开检测项目界面
	 */
	void openCheckItems()
	{
		Intent intent=new Intent();
		intent.setClass(VMActivityDiagUnitEditModeItems.this, VMActivityDiagUnitEditModeCheckItems.class);
		// Only modeDB is sent, since the check-items page reads and returns an
		// OLDiagModeDashBoard.
		intent.putExtra("ReqParamDashBoard", dashBoard.modeDB);
		startActivityForResult(intent, reqCheckItems);
	}
	
	/**
	 * 移除指定位置的项目并刷新列表
	 */
	void onItemChanged(int position)
	{
		rebuildRootItems(position);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载项目
	 */
	void loadItems()
	{
		int count;
		OLMgrDiag mMgrDiag;
		OLMonitorItem item;
		EditModeItem editItem;

		count=dashBoard.modeDB.GetTotalItemNodeCnt();
		items=new EditModeItem[count];
		mMgrDiag=OLMgrCtrl.GetCtrl().mMgrDiag;
		// A single OLMonitorItem serves as the output buffer for every lookup; each title is
		// copied out before the next call overwrites it.
		item=new OLMonitorItem();
		for( int i=0;i<count;i++ )
		{
			editItem=new EditModeItem(this);
			editItem.type=dashBoard.modeDB.GetCheckItemIdAtNodeIdx(i);
			// Sub-item nodes get their leaf id as index, and the title is looked up by item and
			// sub-item. Item nodes do not set index here.
			if( dashBoard.modeDB.IsCheckItemAtNodeIdx(i)==false )
			{
				editItem.index=dashBoard.modeDB.GetCheckItemLeafIdAtNodeIdx(i);
				mMgrDiag.GetRawModeMonitorSubItemByItemIdAndSubItemId(editItem.type, editItem.index, item);
				editItem.text=item.title;
			}
			else
			{
				mMgrDiag.GetRawModeMonitorItemByItemId(editItem.type, item);
				editItem.text=item.title;
			}
			editItem.checked=false;
			items[i]=editItem;
		}
	}
}

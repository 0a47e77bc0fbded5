/*
 * Base for panels that show one monitor item of a tour. The constructor builds the list of items
 * the tour supports, and onViewReady binds the selector and draws for the first time. A pick made
 * through MonitorItemClickListener comes back in onActivityResult, which resolves the item and its
 * enum values from the drive-record manager and passes control to the subclass's updateValueView.
 * selectedItemId is the item to show and appliedItemId is the last one applied, so a redraw
 * happens only when they differ.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public abstract class MonitorItemPanel implements PageLifecycle {
	protected View rootView;
	protected Activity activity;
	
	private int appliedItemId = -1;
	protected int selectedItemId = -1;
	protected OLMonitorItem selectedItem;
	
	private RelativeLayout selectorLayout;
	private TextView valueText;
	
	protected OLTourSample tour;
	/**
	 * Cleared in onPause and set in onResume, so subclasses can tell whether the page is in the
	 * foreground.
	 */
	protected boolean active = true;
	
	/**
	 * Parallel arrays filled by loadItems: itemTitles[i] is the title of itemIds[i], and the
	 * selector screen returns an index into them.
	 */
	String[] itemTitles = null;
	private int[] itemIds = null;
	protected OLMonitorItemValue[] enumValues = null;
	
	public MonitorItemPanel(OLTourSample tour, int curItemId) 
	{
		this.tour = tour;
		this.appliedItemId = curItemId;
		this.selectedItemId = curItemId;
		
		loadItems();
		
	}
	
	@Override
	public void onViewReady(View rootView, Activity activity)
	{
		this.rootView = rootView;
		this.activity = activity;
		
		
		View selectItemView = this.rootView.findViewById(R.id.include_item_sel);
		
		selectorLayout = (RelativeLayout)selectItemView.findViewById(R.id.rl_sel_item_btn);
		valueText = (TextView)selectItemView.findViewById(R.id.tv_value);
		
		selectorLayout.setOnClickListener(new MonitorItemClickListener(this));
		
		refreshView();
	}

	@Override
	public void onResume() 
	{
		
		active = true;

		// A subclass can change selectedItemId, and the change is applied here on resume.
		if (appliedItemId != selectedItemId){
			appliedItemId = selectedItemId;
			refreshView();
		}
	}

	@Override
	public void onPause() 
	{
		active = false;
	}

	@Override
	public void onDestroy() 
	{
		
	}

	@Override
	public void onActivityResult(int requstCode, int resultCode, Intent data) {
		if (requstCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// The result is an index into itemIds, not an item id; a missing extra defaults to
				// 0, the first supported item.
				int c = data.getIntExtra("ReturnIdxKey", 0);
				
				if (itemIds[c] != appliedItemId)
				{
					appliedItemId = itemIds[c];
					selectedItemId = appliedItemId;
					refreshView();
				}
			}
		}
	}
	
	protected void refreshView() 
	{
		// An empty list is reloaded once; if it is still empty, the method returns before touching
		// any view.
		if (itemIds.length == 0)
		{
			loadItems();
		}
		
		int i = 0;
		for (i = 0; i < itemIds.length; ++i)
		{
			if (itemIds[i] == selectedItemId)
				break;
		}
		
		// If selectedItemId is not in the list, the title falls back to the first entry, but the
		// item below is still looked up by selectedItemId.
		if (i == itemIds.length)
			i = 0;
		
		if (itemIds.length == 0)//没有可选的监控项
			return;
		
		valueText.setText(itemTitles[i]);
		
		selectedItem = OLMgrCtrl.GetCtrl().mMgrDR.GetMonitorItemById(selectedItemId);
		
		// enumValues is loaded only for enumerated items and is null otherwise, so findValueString
		// works only in the enumerated case.
		if (selectedItem.valueMVK == 1)//如果该值是枚举值
		{
			enumValues = OLMgrCtrl.GetCtrl().mMgrDR.GetMonitorItemsInEnumById(selectedItemId);
		}
		else{
			enumValues = null;
		}
		
		updateValueView();
	}

	protected abstract void updateValueView();

	private void loadItems() 
	{
		ArrayList<OLMonitorItem> itemList = new ArrayList<OLMonitorItem>();
		OLMgrDR mgr = OLMgrCtrl.GetCtrl().mMgrDR;
		int cnt = mgr.GetMonitorItemCnt();
		
		for (int i = 0; i < cnt; ++i)
		{
			OLMonitorItem item = mgr.GetMonitorItemByIdx(i);
			// Only items this tour supports are kept, in the manager's index order.
			if (mgr.IsSupportItemInRelTour(item.itemId))//找到其中被此驾驶记录支持的
			{
				itemList.add(item);
			}
		}
		
		int n = itemList.size();
		itemTitles = new String[n];
		itemIds = new int[n];
		for (int i = 0; i < n; ++i)
		{
			OLMonitorItem item = itemList.get(i);
			itemTitles[i] = item.title;
			itemIds[i] = item.itemId;
		}
	}
	
	protected String findValueString(int v) 
	{
		// Linear search for the entry whose nValue equals v, returning its stringValue; if nothing
		// matches, the first entry's string is returned, so enumValues must be non-null and
		// non-empty.
		int i = 0;
		for (i = 0; i < enumValues.length; ++i)
			if (v == enumValues[i].dataValue.nValue)
				break;
		
		if (i == enumValues.length)
			i = 0;
		
		return enumValues[i].stringValue;
	}
}

/*
 * Confirm handler that removes the map data of every selected offline city along with its list
 * entry, then closes the dialog and refreshes both adapters.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.DialogInterface;

class OfflineMapDeleteListener implements DialogInterface.OnClickListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapDeleteListener(
			VMActivityOtherOfflineMapMgr activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		for (int i = 0; i < activity.downloadItems.size(); i++)
		{
			CityItem citem = activity.downloadItems.get(i);
			if (citem.selected)
			{
				activity.offlineMap.remove(citem.updateElement.cityID);
				// Removing shifts later items down one index. For example, with items 1 and 2
				// selected, removing 1 moves 2 to index 1, and the decrement rechecks that index.
				activity.downloadItems.remove(i);
				// 重新设定位置
				i--;
			}
		}
		dialog.cancel();
		activity.downloadedAdapter.notifyDataSetChanged();
		activity.cityAdapter.notifyDataSetChanged();
	}
}

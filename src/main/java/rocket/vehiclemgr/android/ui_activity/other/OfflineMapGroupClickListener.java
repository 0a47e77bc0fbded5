/*
 * Starts an offline map download when a top-level group is tapped. It then rebuilds the downloaded
 * list from the SDK's update info, with every entry unselected, and refreshes both adapters. These
 * are the same steps as in the child click handler.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

class OfflineMapGroupClickListener implements
		android.widget.ExpandableListView.OnGroupClickListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapGroupClickListener(
			VMActivityOtherOfflineMapMgr vmActivityOtherOfflineMapMgr)
	{
		super();
		this.activity = vmActivityOtherOfflineMapMgr;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		MKOLSearchRecord r = activity.offlineCityList.get(groupPosition);
		// A group with cityType 1 returns false, so the list expands or collapses it instead of
		// starting a download.
		if (r.cityType == 1)
		{
			return false;
		}
		activity.offlineMap.start(r.cityID);// 启动下载
		activity.cityAdapter.notifyDataSetChanged();
		activity.downloadItems.clear();
		activity.updateElements = activity.offlineMap.getAllUpdateInfo();
		for (MKOLUpdateElement ent : activity.updateElements)
		{
			CityItem citem = new CityItem(activity);
			citem.selected = false;
			citem.updateElement = ent;
			activity.downloadItems.add(citem);
		}
		activity.downloadedAdapter.notifyDataSetChanged();
		return true;
	}
}

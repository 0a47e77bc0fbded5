/*
 * Starts an offline map download when a city under a group is tapped. It then rebuilds the
 * activity's downloaded list from the map SDK's full update info, with every entry unselected, and
 * refreshes both adapters.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.List;

class OfflineMapChildClickListener implements ExpandableListView.OnChildClickListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapChildClickListener(
			VMActivityOtherOfflineMapMgr vmActivityOtherOfflineMapMgr)
	{
		super();
		this.activity = vmActivityOtherOfflineMapMgr;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int gid, int cid, long id)
	{
		MKOLSearchRecord p = activity.offlineCityList.get(gid);
		List<MKOLSearchRecord> cities = p.childCities;
		if (cities.size() > 0)
		{
			MKOLSearchRecord item = cities.get(cid);
			// A child with cityType 1 is not downloaded, and returning false leaves the click to
			// the list's default handling.
			if (item.cityType == 1)
			{
				return false;
			}
			
			activity.offlineMap.start(item.cityID);// 启动下载
			activity.cityAdapter.notifyDataSetChanged();
			// The list is cleared and rebuilt rather than appended to, so it matches
			// getAllUpdateInfo entry for entry.
			activity.downloadItems.clear();
			activity.updateElements = activity.offlineMap
					.getAllUpdateInfo();
			for (MKOLUpdateElement ent : activity.updateElements)
			{
				CityItem citem = new CityItem(this.activity);
				citem.selected = false;
				citem.updateElement = ent;
				activity.downloadItems.add(citem);
			}
			activity.downloadedAdapter.notifyDataSetChanged();
			return true;
		}
		// A group whose childCities list is empty consumes no click.
		return false;
	}
}

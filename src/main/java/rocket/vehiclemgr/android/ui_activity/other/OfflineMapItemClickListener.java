/*
 * Handles taps in the downloaded-maps list, where position 0 never maps to an item. Outside edit
 * mode a tap only refreshes the list; in edit mode it toggles that item's selection and rebinds
 * its row view.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.AdapterView;

class OfflineMapItemClickListener implements AdapterView.OnItemClickListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapItemClickListener(
			VMActivityOtherOfflineMapMgr vmActivityOtherOfflineMapMgr)
	{
		super();
		this.activity = vmActivityOtherOfflineMapMgr;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		if (activity.editMode == 0)
		{
			if (position > 0 && position < activity.downloadItems.size() + 1)
			{
				activity.downloadedAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			CityItem citem = null;
			// List position p maps to downloadItems[p - 1], so position 3 selects index 2, and
			// positions beyond the list size are ignored.
			if (position > 0 && position < activity.downloadItems.size() + 1)
			{
				citem = activity.downloadItems.get(position - 1);
			}
			if (citem != null)
			{
				citem.selected = !citem.selected;
				CityItemView cv = (CityItemView) v.getTag();
				cv.bindPosition(position);
			}
		}
	}
}

package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The downloaded-cities list: position 0 is the section header with the edit and delete buttons
 * (stateHelper), and position p is the city downloadItems[p-1], drawn by a CityItemView kept in
 * the row's tag.
 */
class DownloadedAdapter extends BaseAdapter {
    final VMActivityOtherOfflineMapMgr activity;

    DownloadedAdapter(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One extra row for the header at position 0, so an empty list still shows the header.
        return activity.downloadItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows read their city from activity.downloadItems through CityItemView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the header and type 1 a city row, so a recycled header is never handed back for a
     * city row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The header view is built at the end of the activity's onCreate, so the list must not be drawn
     * before then; it is not, as drawing waits for the first layout pass.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The same header view is returned every time. Its own view type keeps it from being
            // recycled as a city row.
            return activity.stateHelper.view;
        }

        CityItemView cityView;
        if (convertView == null) {
            cityView = new CityItemView(activity);
            cityView.itemView.setTag(cityView);
        } else {
            // A recycled view here is always a city row, because position 0 has its own view type.
            cityView = (CityItemView) convertView.getTag();
        }
        // The list position is passed as is, counting the header row.
        cityView.bindPosition(position);
        return cityView.itemView;
    }
}

/*
 * Supplies the two-level offline city list to an expandable list view from the activity's
 * offlineCityList. Records with cityType 1 become expandable groups drawn with the province layout
 * and arrow, and their childCities become child rows. Any other record becomes a leaf row with
 * size and download status. Each city row reads the offline map's current update info to show not
 * downloaded, downloading with progress, suspended or finished. Rows are recycled through
 * CityListHolder tags, and the group type keeps a recycled view's layout matching its holder.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class CityListAdapter extends BaseExpandableListAdapter {
    final VMActivityOtherOfflineMapMgr activity;
    LayoutInflater inflater;

    CityListAdapter(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Type 1 marks a record with child cities; every other cityType is drawn as a single
     * downloadable city.
     */
    @Override
    public int getGroupType(int groupPosition) {
        MKOLSearchRecord data = activity.offlineCityList.get(groupPosition);
        if (data.cityType == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Must equal the number of distinct values getGroupType returns (0 and 1), because the list
     * view recycles group views per type.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        return activity.offlineCityList.size();
    }

    /**
     * Only type-1 groups have children; a city record reports 0 even if its childCities list is
     * filled.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int type = getGroupType(groupPosition);
        return type == 1 ? activity.offlineCityList.get(groupPosition).childCities.size()
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.offlineCityList.get(groupPosition);
    }

    /**
     * Not used by getChildView, which reads childCities straight from offlineCityList.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are list positions, so a group's id follows its index in offlineCityList.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is its position inside its group, so it is unique only within that group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Builds or reuses a group row. Recycled views come from the same group type, so their tagged
     * holder already has the fields this type fills.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        MKOLSearchRecord data = activity.offlineCityList.get(groupPosition);
        CityListHolder holder = null;
        // A recycled view keeps its holder in the tag set when it was created below.
        if (convertView != null) {
            holder = (CityListHolder) convertView.getTag();
        } else {
            // Province rows fill only nameView and arrowView; city rows fill name, size, status
            // and progress, leaving arrowView null.
            int type = getGroupType(groupPosition);
            if (type == 1) {
                holder = new CityListHolder(this);
                convertView = inflater.inflate(R.layout.local_map_city_list_province, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_name);
                holder.arrowView = (ImageView) convertView
                        .findViewById(R.id.local_map_city_list_province_expand);
            } else {
                holder = new CityListHolder(this);
                convertView = inflater.inflate(R.layout.local_map_city_list_city, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_name);
                holder.sizeView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_size);
                holder.statusView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_status);
                holder.progressBar = (ProgressBar) convertView
                        .findViewById(R.id.local_map_download_list_city_progress);
            }
            // The tag lets the next reuse skip all findViewById calls.
            convertView.setTag(holder);
        }
        // The type is checked again so both new and recycled views bind with the layout they
        // carry.
        if (getGroupType(groupPosition) == 1) {
            holder.nameView.setText(data.cityName);

            // The arrow shows the expand state: up when the group is open, down when it is closed.
            if (isExpanded) {
                holder.arrowView.setBackgroundResource(R.drawable.arrow_up_icon);
            } else {
                holder.arrowView.setBackgroundResource(R.drawable.arrow_down_icon);
            }
        } else {
            // Starts from the not-downloaded look (blue download label, hidden bar); the loop
            // below overrides it when the city has an update entry.
            holder.nameView.setText(data.cityName);
            holder.sizeView.setText(activity.formatSize(data.size));
            holder.statusView.setText(R.string.LocalMapDownload_Status_download);
            holder.statusView.setTextColor(Color.BLUE);
            holder.progressBar.setVisibility(View.GONE);
            // Refetched for every city row drawn and stored in the shared activity field that
            // CityItemView also writes.
            activity.updateElements = activity.offlineMap.getAllUpdateInfo();
            if (activity.updateElements != null) {
                for (MKOLUpdateElement ue : activity.updateElements) {
                    // When several entries share the cityID, the last one decides the row's
                    // status.
                    if (ue.cityID == data.cityID) {
                        switch (ue.status) {
                            case MKOLUpdateElement.DOWNLOADING:
                            case MKOLUpdateElement.WAITING: {
                                String s = CommonUtil
                                        .getString(activity,
                                                R.string.LocalMapDownload_Status_DOWNLOADING);
                                // e.g. ratio 42 shows the formatted downloading text plus "%" and
                                // sets the bar to 42.
                                holder.statusView.setText(String.format(s, ue.ratio) + "%");
                                holder.statusView.setTextColor(Color.BLACK);
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.progressBar.setProgress(ue.ratio);
                                // A finished ratio of 100 wins over a still-downloading or waiting
                                // status.
                                if (ue.ratio == 100) {
                                    holder.statusView
                                            .setText(R.string.LocalMapDownload_Status_FINISHED);
                                    holder.statusView.setTextColor(Color.BLACK);
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                                break;
                            // A suspended city gets the GOON label in blue, the colour used for an
                            // action the user can tap.
                            case MKOLUpdateElement.SUSPENDED:
                                holder.statusView.setText(R.string.LocalMapDownload_Status_GOON);
                                holder.statusView.setTextColor(Color.BLUE);
                                holder.progressBar.setVisibility(View.GONE);
                                break;
                            case MKOLUpdateElement.FINISHED:
                                holder.statusView
                                        .setText(R.string.LocalMapDownload_Status_FINISHED);
                                holder.statusView.setTextColor(Color.BLACK);
                                holder.progressBar.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Builds or reuses a child row; children always use the city layout, so one holder shape
     * serves every reused child view.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        int groupType = getGroupType(groupPosition);

        // Only type-1 groups report children, so the other branch hands back convertView
        // unchanged.
        if (groupType == 1) {
            MKOLSearchRecord data = activity.offlineCityList.get(groupPosition).childCities
                    .get(childPosition);
            CityListHolder holder = null;
            if (convertView != null) {
                holder = (CityListHolder) convertView.getTag();
            } else {
                holder = new CityListHolder(this);
                convertView = inflater.inflate(R.layout.local_map_city_list_city, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_name);
                holder.sizeView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_size);
                holder.statusView = (TextView) convertView
                        .findViewById(R.id.local_map_city_list_city_status);
                holder.progressBar = (ProgressBar) convertView
                        .findViewById(R.id.local_map_download_list_city_progress);
                convertView.setTag(holder);
            }
            holder.nameView.setText(data.cityName);
            holder.sizeView.setText(activity.formatSize(data.size));
            holder.statusView.setText(R.string.LocalMapDownload_Status_download);
            holder.statusView.setTextColor(Color.BLUE);
            holder.progressBar.setVisibility(View.GONE);
            // Same status logic as a leaf group row: blue download label by default, then the last
            // matching update entry decides downloading, suspended or finished.
            activity.updateElements = activity.offlineMap.getAllUpdateInfo();
            if (activity.updateElements != null) {
                for (MKOLUpdateElement ue : activity.updateElements) {
                    if (ue.cityID == data.cityID) {
                        switch (ue.status) {
                            case MKOLUpdateElement.DOWNLOADING:
                            case MKOLUpdateElement.WAITING: {
                                String s = CommonUtil
                                        .getString(activity,
                                                R.string.LocalMapDownload_Status_DOWNLOADING);
                                holder.statusView.setText(String.format(s, ue.ratio) + "%");
                                holder.statusView.setTextColor(Color.BLACK);
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.progressBar.setProgress(ue.ratio);
                                // A ratio of 100 overrides downloading or waiting and shows the
                                // row as finished.
                                if (ue.ratio == 100) {
                                    holder.statusView
                                            .setText(R.string.LocalMapDownload_Status_FINISHED);
                                    holder.statusView.setTextColor(Color.BLACK);
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                                break;
                            case MKOLUpdateElement.SUSPENDED:
                                holder.statusView.setText(R.string.LocalMapDownload_Status_GOON);
                                holder.statusView.setTextColor(Color.BLUE);
                                holder.progressBar.setVisibility(View.GONE);
                                break;
                            case MKOLUpdateElement.FINISHED:
                                holder.statusView
                                        .setText(R.string.LocalMapDownload_Status_FINISHED);
                                holder.statusView.setTextColor(Color.BLACK);
                                holder.progressBar.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Child rows take clicks, so the list view can deliver child click events for them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

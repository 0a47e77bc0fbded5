/*
 * Feeds the help-session list from the activity's sessionList and its status field. Session rows,
 * type 0, show booking time and status through a recycled SPCenterHelpViewHolder. In status 0 or 1
 * one extra row is appended that shows the activity's shared searchingView or searchView; any
 * other status shows sessions only. After changing status or the list, the activity must call
 * notifyDataSetChanged.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class SPCenterHelpAdapter extends BaseAdapter {
    final VMActivitySPCenterHelp activity;

    SPCenterHelpAdapter(VMActivitySPCenterHelp activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 sessions and status 1, positions 0 to 4 are type 0 and position 5 is
        // type 2; with status 2 every position is type 0.
        int type = 0;
        // 状态 0 和 1 时列表末尾多一行：0 显示搜索中视图，1 显示加载更多视图
        switch (activity.status) {
            case 0:
                if (position >= activity.sessionList.getSessionCount()) {
                    type = 1;
                }
                break;
            case 1:
                if (position >= activity.sessionList.getSessionCount()) {
                    type = 2;
                }
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 3 because getItemViewType returns 0, 1 or 2.
        return 3;
    }

    @Override
    public int getCount() {
        int count;
        switch (activity.status) {
            case 0:
            case 1:
                // With 5 sessions this gives 6 in status 0 or 1 and 5 otherwise, matching the
                // extra row that getItemViewType adds.
                count = activity.sessionList.getSessionCount() + 1;
                break;
            default:
                count = activity.sessionList.getSessionCount();
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
                SPCenterHelpViewHolder viewHolder = null;
                // Only type 0 rows reach this branch, so a recycled convertView here is a
                // list_item_record row tagged with this holder.
                if (convertView == null) {
                    viewHolder = new SPCenterHelpViewHolder(this);
                    convertView = activity.inflater.inflate(R.layout.list_item_record, null);
                    viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (SPCenterHelpViewHolder) convertView.getTag();
                }
                viewHolder.timeView.setText(activity.sessionList.getBespeakTime(position));
                viewHolder.statusView.setText(activity.sessionList.getStatus(position));
                view = convertView;
                break;
            case 1:
                // The shared view is returned as is, ignoring convertView; this works because at
                // most one extra row exists.
                view = activity.searchingView;
                break;
            case 2:
                view = activity.searchView;
                break;
        }

        return view;
    }
}

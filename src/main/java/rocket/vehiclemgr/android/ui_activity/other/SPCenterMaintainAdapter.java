/*
 * Feeds the maintenance-session list from the activity's sessionList and status. Type 0 rows show
 * booking time and status through a recycled SPCenterMaintainViewHolder. In status 0 or 1 one
 * extra row is appended, type 1 for searchingView and type 2 for searchView; other statuses show
 * sessions only. SPCenterMaintainMoreListener changes status and then calls notifyDataSetChanged
 * so count and row types are recomputed together.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class SPCenterMaintainAdapter extends BaseAdapter {
    final VMActivitySPCenterMaintain activity;

    SPCenterMaintainAdapter(VMActivitySPCenterMaintain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 sessions and status 0, positions 0 to 2 are type 0 and position 3 is
        // type 1.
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
        // Must stay 3 to cover every type getItemViewType returns.
        return 3;
    }

    @Override
    public int getCount() {
        int count;
        switch (activity.status) {
            case 0:
            case 1:
                // With 3 sessions this gives 4 in status 0 or 1 and 3 otherwise, in step with
                // getItemViewType.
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
                SPCenterMaintainViewHolder viewHolder = null;
                // A recycled convertView can only come from another type 0 row here, so its tag is
                // this holder type.
                if (convertView == null) {
                    viewHolder = new SPCenterMaintainViewHolder(this);
                    convertView = activity.inflater.inflate(R.layout.list_item_record, null);
                    viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (SPCenterMaintainViewHolder) convertView.getTag();
                }
                viewHolder.timeView.setText(activity.sessionList.getBespeakTime(position));
                viewHolder.statusView.setText(activity.sessionList.getStatus(position));
                view = convertView;
                break;
            case 1:
                // The activity's single shared view is returned without using convertView; only
                // one extra row ever asks for it.
                view = activity.searchingView;
                break;
            case 2:
                view = activity.searchView;
                break;
        }

        return view;
    }
}

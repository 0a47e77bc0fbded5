/*
 * List adapter for repair sessions that adds one trailing status row while searchState is 0 or 1.
 * Rows below sessionStore's size are records built from list_item_record, reusing a
 * RecordViewHolder kept in the view tag. The trailing row is the activity's searchingView in state
 * 0 and searchMoreView in state 1; any other state shows records only.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class SpRepairRecordAdapter extends BaseAdapter {

    final VMActivitySPCenterRepair activity;

    SpRepairRecordAdapter(VMActivitySPCenterRepair activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a record, 1 is the searching row and 2 is the search-more row. For example,
        // with 3 sessions in state 1, position 3 gets type 2.
        int t = 0;
        switch (activity.searchState) {
            case 0:
                if (position >= activity.sessionStore.size()) {
                    t = 1;
                }
                break;
            case 1:
                if (position >= activity.sessionStore.size()) {
                    t = 2;
                }
                break;
        }
        return t;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all three types that getItemViewType returns, so recycled views are only
        // handed back for rows of their own type.
        return 3;
    }

    @Override
    public int getCount() {
        int t;
        switch (activity.searchState) {
            case 0:
            case 1:
                // one extra row for the trailing status view
                t = activity.sessionStore.size() + 1;
                break;
            default:
                t = activity.sessionStore.size();
                break;
        }
        return t;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        switch (getItemViewType(position)) {
            case 0: {
                RecordViewHolder viewHolder;
                // A null convertView means there is no recycled row, so a new layout is inflated
                // and its holder is stored in the tag for later reuse.
                if (v == null) {
                    viewHolder = new RecordViewHolder(this);
                    v = activity.inflater.inflate(R.layout.list_item_record, null);
                    viewHolder.timeView = (TextView) v.findViewById(R.id.tv_time);
                    viewHolder.statusView = (TextView) v.findViewById(R.id.tv_status);
                    v.setTag(viewHolder);
                } else {
                    viewHolder = (RecordViewHolder) v.getTag();
                }

                viewHolder.timeView.setText(activity.sessionStore.getBespeakText(position));
                viewHolder.statusView.setText(activity.sessionStore.getStatus(position));
            }
            break;
            case 1: {
                // Status rows return a shared view from the activity and ignore convertView.
                v = activity.searchingView;
            }
            break;
            case 2: {
                v = activity.searchMoreView;
            }
            break;
        }
        return v;
    }
}

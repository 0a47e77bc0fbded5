package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * This list adapter has one row per entry in activity.samples, all of one view type. getItem
 * returns null, so callers must use the position.
 */
class StatComAdapter extends BaseAdapter {
    final VMActivityDRStatComBase activity;

    StatComAdapter(VMActivityDRStatComBase owner) {
        super();
        activity = owner;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return activity.samples.size();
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
        StatComViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null){
            // The holder is stored as the view's tag, so a recycled view must come from this same
            // layout.
            holder = new StatComViewHolder(this);

            // Inflate a new view and setup the view holder for future use
            convertView = activity.inflater.inflate(R.layout.list_item_dr_com_sample, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (StatComViewHolder) convertView.getTag();
        }

        OLDriveRecordSample sample = activity.samples.get(position);
        // Only the row texts are set on each call; the views are found once when the row is
        // inflated.
        holder.title.setText(CommonUtil.formatDateRange(sample.beginTime, sample.endTime, activity.timeSpan, activity.dateFormat));
        holder.desc.setText(activity.formatSampleItem(position));

        return convertView;
    }
}

/*
 * Lists one row per entry of the activity's samples. Each row's title is the date range followed
 * by a total label, and its description is the hours of the day in which the sample was driving.
 * Rows reuse recycled views through a StatTimeSegmentViewHolder kept in the view tag.
 * list_item_dr_com_sample is inflated only when no recycled view is supplied.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class StatTimeSegmentAdapter extends BaseAdapter {
    final VMActivityDRStatTimeSegment activity;

    StatTimeSegmentAdapter(VMActivityDRStatTimeSegment owner) {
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
        StatTimeSegmentViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null){
            holder = new StatTimeSegmentViewHolder(this);

            // Inflate a new view and setup the view holder for future use
            convertView = activity.inflater.inflate(R.layout.list_item_dr_com_sample, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (StatTimeSegmentViewHolder) convertView.getTag();
        }

        OLDriveRecordSample sample = activity.samples.get(position);
        // Two spaces separate the date range from the fixed total label.
        holder.title.setText(CommonUtil.formatDateRange(sample.beginTime, sample.endTime, activity.timeSpan, activity.dateFormat)
                + "  " + CommonUtil.getString(activity, R.string.VMDRStatListItemTimeSegmentTotalTitle));

        // Builds a comma list, without spaces, of the hours 0 to 23 whose driveHour flag is set:
        // flags at 7, 8 and 18 give "7,8,18", and no flags leave the description empty.
        String desc = "";
        boolean needComma = false;
        // driveHour must hold at least 24 entries, one per hour of the day.
        for (int i = 0; i < 24; i++) {
            if (sample.driveHour[i]) {
                if (needComma) {
                    desc += String.format(",%d", i);
                } else {
                    desc += Integer.toString(i);
                }
                needComma = true;
            }
        }
        holder.desc.setText(desc);

        return convertView;
    }
}

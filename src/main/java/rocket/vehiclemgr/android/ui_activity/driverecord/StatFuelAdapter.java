/*
 * Feeds a ListView with one fuel row per entry of the activity's samples list, using a single view
 * type and the row position as the item id. getView inflates list_item_fuel_sample only when no
 * recycled view is given. It caches the seven TextViews in a StatFuelViewHolder stored as the
 * view's tag. It then fills the date range and the total, drive and idle values from the
 * activity's formatters for that position.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class StatFuelAdapter extends BaseAdapter {
    final VMActivityDRStatFuelBase activity;

    StatFuelAdapter(VMActivityDRStatFuelBase owner) {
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
        // No item object is exposed; each row is built from its position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatFuelViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null){
            holder = new StatFuelViewHolder(this);

            // Inflate a new view and setup the view holder for future use
            convertView = activity.inflater.inflate(R.layout.list_item_fuel_sample, null);

            holder.date = (TextView)convertView.findViewById(R.id.tv_date);
            holder.totalValue = (TextView)convertView.findViewById(R.id.tv_tv_total_value);
            holder.driveValue = (TextView) convertView.findViewById(R.id.tv_drive_value);
            holder.idleValue = (TextView)convertView.findViewById(R.id.tv_idle_value);
            holder.totalTitle = (TextView)convertView.findViewById(R.id.tv_total_title);
            holder.driveTitle = (TextView)convertView.findViewById(R.id.tv_drive_title);
            holder.idleTitle = (TextView)convertView.findViewById(R.id.tv_idle_title);

            convertView.setTag(holder);

            // The three title labels are the same on every row, so they are set once when the row
            // is inflated and kept when the view is recycled.
            holder.totalTitle.setText(activity.getTotalLabel());
            holder.driveTitle.setText(activity.getDriveLabel());
            holder.idleTitle.setText(activity.getIdleLabel());
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (StatFuelViewHolder) convertView.getTag();
        }

        // Values are set again on every call, because a recycled view still shows the row it last
        // displayed.
        OLDriveRecordSample sample = activity.samples.get(position);
        holder.date.setText(CommonUtil.formatDateRange(sample.beginTime, sample.endTime, activity.timeSpan, activity.dateFormat));

        holder.totalValue.setText(activity.formatSampleItem(position));
        holder.driveValue.setText(activity.formatDriveFuel(position));
        holder.idleValue.setText(activity.formatIdleFuel(position));

        return convertView;
    }
}

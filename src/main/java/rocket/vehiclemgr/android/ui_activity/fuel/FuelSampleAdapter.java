/*
 * Feeds a list with one row per fuel sample held by the owning activity. getView inflates
 * list_item_fuel_sample only when no recycled view is offered. At that point it caches the row's
 * TextViews in a FuelSampleViewHolder stored as the view's tag and sets the three title labels.
 * Every call then fills the date range and the total, drive and idle values from the activity by
 * row position. The row count is read from the activity's samples list on each call.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class FuelSampleAdapter extends BaseAdapter {
    final VMActivityFuelStatBase activity;

    FuelSampleAdapter(VMActivityFuelStatBase activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return this.activity.samples.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read by position inside getView, so no item object is handed out and getItem
        // returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they follow the current order of the activity's list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FuelSampleViewHolder holder;

        View view;
        if (convertView == null) {
            holder = new FuelSampleViewHolder(this);
            view = this.activity.inflater.inflate(
                    R.layout.list_item_fuel_sample, null);

            holder.dateView = (TextView) view.findViewById(R.id.tv_date);
            holder.totalValueView = (TextView) view
                    .findViewById(R.id.tv_tv_total_value);
            holder.driveValueView = (TextView) view.findViewById(R.id.tv_drive_value);
            holder.idleValueView = (TextView) view.findViewById(R.id.tv_idle_value);
            holder.totalTitleView = (TextView) view.findViewById(R.id.tv_total_title);
            holder.driveTitleView = (TextView) view.findViewById(R.id.tv_drive_title);
            holder.idleTitleView = (TextView) view.findViewById(R.id.tv_idle_title);

            // The tag lets a recycled view hand back its holder in the else branch without
            // repeating the findViewById lookups.
            view.setTag(holder);

            // Titles do not depend on the row, so they are set once when the view is built and
            // carry over through recycling.
            holder.totalTitleView.setText(activity.getListTotalLabel());
            holder.driveTitleView.setText(activity.getListDriveLabel());
            holder.idleTitleView.setText(activity.getListIdleLabel());
        } else {
            holder = (FuelSampleViewHolder) convertView.getTag();
            view = convertView;
        }

        OLFuelGasSample sample = this.activity.samples.get(position);
        // The date text combines the sample's begin and end times with the activity's timeSpan and
        // dateFormat.
        holder.dateView.setText(CommonUtil.formatDateRange(sample.beginTime,
                sample.endTime,
                this.activity.timeSpan,
                activity.dateFormat));

        holder.totalValueView.setText(activity.getSampleTotal(position));
        holder.driveValueView.setText(activity.getSampleDrive(position));
        holder.idleValueView.setText(activity.getSampleIdle(position));

        return view;
    }
}

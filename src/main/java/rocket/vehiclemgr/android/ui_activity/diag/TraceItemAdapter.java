/*
 * Drives the trace report list. Row 0 shows the owner's loader header view. Rows 1 to n show
 * entries of the owner's rows array: item name, begin and end values, and a chart fed the monitor
 * item and its samples. A tap on a data row opens the samples page for that row's monitor item,
 * passing the vehicle, unit and report ids. While rows is null the list is empty.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final VMActivityDiagReportTrace owner;

    TraceItemAdapter(VMActivityDiagReportTrace activity) {
        this.owner = activity;
    }

    @Override
    public int getCount() {
        // Four rows give five list rows: the header plus one per entry.
        return owner.rows == null ? 0 : (owner.rows.length + 1);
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
        View view = null;
        TraceItemHolder holder = null;
        if (position == 0) {
            view = owner.loader.rootView;
        } else {
            // In this branch position is at least 1, so every data row inflates a new layout and
            // holder.
            if (position > 0) {
                holder = new TraceItemHolder(owner);
                view = owner.inflater.inflate(R.layout.list_item_diag_trace_report, null);
                holder.itemNameView = (TextView) view.findViewById(R.id.tv_item);
                holder.beginValueView = (TextView) view.findViewById(R.id.tv_begin_value);
                holder.endValueView = (TextView) view.findViewById(R.id.tv_end_value);
                holder.statView = (VMDiagTraceReportItemView) view.findViewById(R.id.stat_view);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            if (position > 0 && owner.rows != null && holder != null) {
                // List row 3 shows rows[2].
                int idx = position - 1;
                holder.itemNameView.setText(owner.rows[idx].itemName);
                holder.beginValueView.setText(owner.rows[idx].beginValue);
                holder.endValueView.setText(owner.rows[idx].endValue);
                holder.statView.setData(owner.rows[idx].monitorItem, owner.rows[idx].samples);
            }
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header do nothing.
        if (position != 0) {
            Intent i = new Intent();
            i.setClass(this.owner, VMActivityDiagReportTraceItemSamples.class);
            i.putExtra("ReqParamVehicleUuid", owner.vehicleUuid);
            i.putExtra("ReqParamUnitUuid", owner.unitUuid);
            i.putExtra("ReqParamReportUuid", owner.reportUuid);
            // Same one-row shift as getView: list row 1 uses rows[0].
            i.putExtra("ReqParamMonitorId", owner.rows[position - 1].monitorItem.itemId);
            owner.startActivity(i);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}

/*
 * Builds and fills one list row of the trace-item samples screen. createView inflates the row and
 * caches its title and value views, then bindSample writes one sample's elapsed time and formatted
 * value into them. Formatting goes through scratch objects owned by the activity, with
 * monitorValue as input and itemValue as output, and each bind overwrites both.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMonitorValueSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

final class InfoItemViewHolder {
    final VMActivityDiagReportTraceItemSamples samples;

    TextView titleView; // elapsed time since the first sample
    TextView descView; // value string

    InfoItemViewHolder(VMActivityDiagReportTraceItemSamples samples) {
        this.samples = samples;
    }

    View createView() {
        View rootView = samples.inflater.inflate(R.layout.list_item_info3, null);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        descView = (TextView) rootView.findViewById(R.id.tv_desc);
        ((ImageView) rootView.findViewById(R.id.iv_list_arrow)).setVisibility(View.GONE);
        rootView.setBackgroundColor(samples.getResources().getColor(
                R.color.white));
        return rootView;
    }

    /**
     * Position is 1-based: row 1 shows samples[0] with an elapsed time of 0, so position must run
     * from 1 to the sample count. For example, beginTimes 1000 and 4000 give 3000 for row 2.
     */
    void bindSample(int position) {
        OLMonitorValueSample first_sample = samples.samples.samples[0];
        OLMonitorValueSample this_sample = samples.samples.samples[position - 1];
        long diff_time = this_sample.beginTime - first_sample.beginTime;

        titleView
                .setText(CommonUtil.getString((Context) samples, R.string.Th)
                        + CommonUtil.formatDuration(samples, (int) diff_time));

        // Kinds outside 0–3 copy no value, so the conversion reads whatever the scratch value last
        // held.
        samples.monitorValue.mvk = samples.samples.mvk;
        // value kinds 0-2 carry an integer value, kind 3 a double value
        switch (samples.samples.mvk) {
        case 0:
        case 1:
        case 2:
            samples.monitorValue.nValue = this_sample.nValue;
            break;
        case 3:
            samples.monitorValue.dValue = this_sample.dValue;
            break;
        }
        samples.mgrDiag
                .TraceMonitorValueToMonitorItemValueByItemID(samples.monitorId,
                        samples.monitorValue, samples.itemValue);
        if (null == samples.monitorItem.unit)
            descView.setText(samples.itemValue.stringValue);
        else
            descView.setText(samples.itemValue.stringValue
                    + samples.monitorItem.unit);
    }
}

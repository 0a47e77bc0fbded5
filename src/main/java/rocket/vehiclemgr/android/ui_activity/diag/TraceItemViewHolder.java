/*
 * Builds and fills the summary row of the trace-item samples screen. createView inflates the row
 * and caches its title, begin, end and chart views, and bindData fills them. bindData converts the
 * first sample and then the last one through the activity's shared monitorValue and itemValue
 * scratch objects. Each text must therefore be set before the next conversion overwrites
 * itemValue.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMonitorValueSample;

import fji.feop.fdsnvs.R;

final class TraceItemViewHolder {
    final VMActivityDiagReportTraceItemSamples samples;

    TextView titleView, beginValueView, endValueView;
    VMDiagTraceReportItemView statView;

    TraceItemViewHolder(VMActivityDiagReportTraceItemSamples samples) {
        this.samples = samples;
    }

    /**
     * Hides the list arrow and sets a white background, the same treatment InfoItemViewHolder
     * gives its rows.
     */
    View createView() {
        View rootView = samples.inflater.inflate(R.layout.list_item_diag_trace_report, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_item);
        beginValueView = (TextView) rootView.findViewById(R.id.tv_begin_value);
        endValueView = (TextView) rootView.findViewById(R.id.tv_end_value);
        statView = (VMDiagTraceReportItemView) rootView
                .findViewById(R.id.stat_view);
        rootView.findViewById(R.id.iv_list_arrow).setVisibility(View.GONE);
        rootView.setBackgroundColor(samples.getResources().getColor(
                R.color.white));
        return rootView;
    }

    void bindData() {
        titleView.setText(samples.monitorItem.title);

        // getFirstSample may return null. In that case monitorValue keeps its previous numbers but
        // still takes the current kind, and those numbers are what get converted.
        OLMonitorValueSample sampleBegin = samples.samples.getFirstSample();
        samples.monitorValue.mvk = samples.samples.mvk;
        // value kinds 0-2 carry an integer value, kind 3 a double value
        switch (samples.samples.mvk) {
        case 0:
        case 1:
        case 2:
            if (null != sampleBegin)
                samples.monitorValue.nValue = sampleBegin.nValue;
            break;
        case 3:
            if (null != sampleBegin)
                samples.monitorValue.dValue = sampleBegin.dValue;
            break;
        }
        // Converts monitorValue for monitorId into itemValue.stringValue, which is read at once
        // below; the unit is appended only when one is defined.
        samples.mgrDiag
                .TraceMonitorValueToMonitorItemValueByItemID(samples.monitorId,
                        samples.monitorValue, samples.itemValue);
        if (null == samples.monitorItem.unit)
            beginValueView.setText(samples.itemValue.stringValue);
        else
            beginValueView.setText(samples.itemValue.stringValue
                    + samples.monitorItem.unit);

        // As with the begin value, the end value is only copied when a last sample exists.
        OLMonitorValueSample sampleEnd = samples.samples.getLastSample();
        switch (samples.samples.mvk) {
        case 0:
        case 1:
        case 2:
            if (null != sampleEnd)
                samples.monitorValue.nValue = sampleEnd.nValue;
            break;
        case 3:
            if (null != sampleEnd)
                samples.monitorValue.dValue = sampleEnd.dValue;
            break;
        }
        samples.mgrDiag
                .TraceMonitorValueToMonitorItemValueByItemID(samples.monitorId,
                        samples.monitorValue, samples.itemValue);
        if (null == samples.monitorItem.unit)
            endValueView.setText(samples.itemValue.stringValue);
        else
            endValueView.setText(samples.itemValue.stringValue
                    + samples.monitorItem.unit);

        // The chart receives the item and the whole sample set, not just the two end values.
        statView.setData(samples.monitorItem, samples.samples);
    }
}

package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Row 0 sums up the monitor item (first and last value and the chart); rows 1 to n show one sample
 * each. The list is empty until the owner has loaded the samples.
 */
class SamplesAdapter extends BaseAdapter {

	final VMActivityDiagReportTraceItemSamples owner;

	SamplesAdapter(VMActivityDiagReportTraceItemSamples activity) {
		this.owner = activity;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the summary row and the sample rows from being recycled into each
		// other, so each getTag cast matches its holder.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getCount() {
		// One extra row for the summary. With 5 samples there are 6 rows, and with 0 samples only
		// the summary row shows.
		return owner.samples == null ? 0 : owner.samples.getSampleCnt() + 1;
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
		if (position == 0) {
			TraceItemViewHolder holder;
			if (convertView == null) {
				holder = new TraceItemViewHolder(owner);
				convertView = holder.createView();
				convertView.setTag(holder);
			} else {
				holder = (TraceItemViewHolder) convertView.getTag();
			}
			holder.bindData();
		} else {
			InfoItemViewHolder holder;
			if (convertView == null) {
				holder = new InfoItemViewHolder(owner);
				convertView = holder.createView();
				convertView.setTag(holder);
			} else {
				holder = (InfoItemViewHolder) convertView.getTag();
			}
			// bindSample takes the list position and reads samples[position - 1] itself.
			holder.bindSample(position);
		}
		return convertView;
	}
}

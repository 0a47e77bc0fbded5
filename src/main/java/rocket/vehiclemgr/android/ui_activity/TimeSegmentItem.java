/*
 * Report row for the time segment chart: setPosition inflates the segment layout and turns on the
 * chart cache, bindData passes the owner's date range, time span and drive records without the
 * position, and refreshView clears the cache.
 */
package rocket.vehiclemgr.android.ui_activity;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.driverecord.VMDRReportTimeSegmentContinusSamplesView;

class TimeSegmentItem extends ReportItem {
	final TourStatFragment owner;

	TimeSegmentItem(TourStatFragment owner) {
		super(owner);
		this.owner = owner;
	}

	VMDRReportTimeSegmentContinusSamplesView statView;

	@Override
	void setPosition(int pos) {
		super.setPosition(pos);
		view = owner.inflater.inflate(
				R.layout.table_item_dr_segment_continue_item_analysis, null);
		statView = (VMDRReportTimeSegmentContinusSamplesView) view
				.findViewById(R.id.stat_view);

		statView.setCacheEnabled(true);
	}

	@Override
	void refreshView() {
		statView.recycleCache();
	}

	@Override
	void bindData() {
		statView.setData(owner.beginDate, owner.endDate, owner.timeSpan,
				owner.driveRecords);
	}
}

/*
 * Report row for the fuel graphic: setPosition inflates the table view with its bitmap cache on,
 * bindData gives it the owner's date range, time span and fuel records, and refreshView releases
 * the cache.
 */
package rocket.vehiclemgr.android.ui_activity;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.fuel.VMFuelReportGraphicTableView;

class FuelGraphicItem extends ReportItem {
	VMFuelReportGraphicTableView statView;

	final TourStatFragment owner;

	FuelGraphicItem(TourStatFragment owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void setPosition(int pos) {
		super.setPosition(pos);
		view = owner.inflater.inflate(
				R.layout.view_fuel_report_graphic_tableview, null);
		statView = (VMFuelReportGraphicTableView) view
				.findViewById(R.id.stat_view);
		statView.setBitmapCacheEnabled(true);
	}

	@Override
	void refreshView() {
		statView.releaseBitmapCache();
	}

	@Override
	void bindData() {
		// Passes the fixed value 2 rather than this row's position.
		statView.setData(owner.beginDate, owner.endDate, owner.timeSpan,
				owner.fuelRecords, 2);
	}
}

/*
 * Report row for one driving total: setPosition inflates the analysis layout and keeps the chart
 * and total views, and bindData hands the owner's date range, time span and drive records to the
 * chart. getTotalTitle and getTotalValue pick the label and the formatted sum for positions 0 to
 * 3. Any other position yields null for both.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMDRReportItemContinusSamplesView;

class DriveStatItem extends ReportItem {
	final TourStatFragment owner;

	DriveStatItem(TourStatFragment owner) {
		super(owner);
		this.owner = owner;
	}

	VMDRReportItemContinusSamplesView statView;
	TextView totalTitle;
	TextView totalValue;

	@Override
	void setPosition(int pos) {
		super.setPosition(pos);

		view = owner.inflater.inflate(
				R.layout.table_item_dr_continue_item_analysis, null);

		statView = (VMDRReportItemContinusSamplesView) view
				.findViewById(R.id.stat_view);
		statView.setCacheEnabled(true);
		totalTitle = (TextView) view.findViewById(R.id.tv_total_title);
		totalValue = (TextView) view.findViewById(R.id.tv_total_value);
	}

	@Override
	void refreshView() {
		statView.recycleBitmap();
	}

	@Override
	void bindData() {
		statView.setData(owner.beginDate, owner.endDate, owner.timeSpan,
				owner.driveRecords, position);
		totalTitle.setText(getTotalTitle());
		totalValue.setText(getTotalValue());
	}

	String getTotalTitle() {
		String value = null;
		switch (position) {
		case 0:
			value = CommonUtil.getString(owner.activity,
					R.string.VMDRStatMistoneTotalTitle);
			break;
		case 1:
			value = CommonUtil.getString(owner.activity,
					R.string.VMDRStatTimeTotalTitle);
			break;
		case 2:
			value = CommonUtil.getString(owner.activity,
					R.string.VMFuelStatGasUseTotalTitle);
			break;
		case 3:
			value = CommonUtil.getString(owner.activity,
					R.string.VMFuelStatMoneyTotalTitle);
			break;
		default:
			break;
		}

		return value;
	}

	String getTotalValue() {
		String value = null;

		switch (position) {
		case 0: {
			int total = 0;
			for (int i = 0; i < owner.driveRecords.size(); i++)
				total += owner.driveRecords.get(i).driveDistance;

			// The sum is split into whole thousands and a three-digit remainder, so 12345 becomes
			// "12.345" and 45 becomes "0.045".
			int km = total / 1000;
			int m = total % 1000;
			value = String.format("%d.%03d", km, m);
		}
			break;
		case 1: {
			int total = 0;
			for (int i = 0; i < owner.driveRecords.size(); i++) {
				OLDriveRecordSample sample = owner.driveRecords.get(i);
				total += sample.driveTime + sample.idlingTime;
			}

			// The drive plus idling sum is divided by 3600 into whole hours, and the remainder
			// becomes hundredths of an hour rather than minutes: 5400 gives 1, a remainder of 1800
			// and m=50, so "1.50".
			int h = total / (60 * 60);
			total %= 60 * 60;
			int m = (int) ((total / (60.0 * 60.0)) * 100);
			value = String.format("%d.%02d", h, m);
		}
			break;
		case 2: {
			int cnt = owner.driveRecords.size();
			double total = 0.0;
			for (int i = 0; i < cnt; i++) {
				OLDriveRecordSample sample = owner.driveRecords.get(i);
				total += sample.driveFuel + sample.idlingFuel;
			}
			// The fraction is truncated, not rounded, to two digits: a total of 3.456 gives pre=3,
			// end=45 and "3.45".
			int pre = (int) total;
			int end = (int) ((total - pre) * 100);
			value = String.format("%d.%02d", pre, end);
		}
			break;
		case 3: {
			int cnt = owner.driveRecords.size();
			double total = 0.0;
			for (int i = 0; i < cnt; i++) {
				OLDriveRecordSample sample = owner.driveRecords.get(i);
				total += sample.driveFuelSpend + sample.idlingFuelSpend;
			}

			// Spend totals use the same truncating two-digit format as the fuel totals above.
			int pre = (int) total;
			int end = (int) ((total - pre) * 100);
			value = String.format("%d.%02d", pre, end);
		}
			break;
		default:
			break;
		}

		return value;
	}
}

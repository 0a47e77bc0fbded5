/*
 * Report row for one driving-behaviour count: setPosition stores which count the row shows and
 * inflates its layout. bindData passes the owner's date range, time span and drive records to the
 * chart and writes the summed total, and refreshView recycles the chart's bitmap. setPosition has
 * to run before the other two, since that is where the chart and text views are found.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.driverecord.VMDRReportItemContinusSamplesView;

class DriveBehaveItem extends ReportItem {
    final TourStatFragment owner;

    DriveBehaveItem(TourStatFragment owner) {
        super(owner);
        this.owner = owner;
    }

    VMDRReportItemContinusSamplesView statView;
    TextView totalTitle;
    TextView totalValue;


    @Override
    void setPosition(int pos) {
        super.setPosition(pos);

        view = owner.inflater.inflate(R.layout.table_item_dr_continue_item_behave, null);
        statView = (VMDRReportItemContinusSamplesView) view.findViewById(R.id.stat_view);
        totalTitle = (TextView) view.findViewById(R.id.tv_total_title);
        totalValue = (TextView) view.findViewById(R.id.tv_total_value);
        // Turns on the chart's cache, which refreshView later clears through recycleBitmap.
        statView.setCacheEnabled(true);
    }

    @Override
    void refreshView() {
        statView.recycleBitmap();
    }

    @Override
    void bindData() {
        statView.setData(owner.beginDate, owner.endDate, owner.timeSpan, owner.driveRecords, position);

        // Positions 4 to 7 each sum one counter over all drive records; for example, urgentAcceCnt
        // values 2, 0 and 3 give "5" at position 4. Any other position leaves the total views as
        // they were inflated.
        switch (position) {
            case 4: {
                totalTitle.setText(R.string.VMDRStatInstantAccTotalTitle);
                int total = 0;
                // An empty record list yields a total of "0".
                for (int i = 0; i < owner.driveRecords.size(); i++) {
                    total += owner.driveRecords.get(i).urgentAcceCnt;
                }
                totalValue.setText(Integer.toString(total));
            }
            break;
            case 5: {
                totalTitle.setText(R.string.VMDRStatInstantDecTotalTitle);
                int total = 0;
                for (int i = 0; i < owner.driveRecords.size(); i++) {
                    total += owner.driveRecords.get(i).urgentDeceCnt;
                }
                totalValue.setText(Integer.toString(total));
            }
            break;
            case 6: {
                totalTitle.setText(R.string.VMDRStatTireDriveTotalTitle);
                int total = 0;
                for (int i = 0; i < owner.driveRecords.size(); i++) {
                    total += owner.driveRecords.get(i).tiredDriveCnt;
                }
                totalValue.setText(Integer.toString(total));
            }
            break;
            case 7: {
                totalTitle.setText(R.string.VMDRStatNoFlameOutStopTotalTitle);
                int total = 0;
                for (int i = 0; i < owner.driveRecords.size(); i++) {
                    total += owner.driveRecords.get(i).idlingLongCnt;
                }
                totalValue.setText(Integer.toString(total));
            }
            break;
            default:
                break;
        }
    }
}

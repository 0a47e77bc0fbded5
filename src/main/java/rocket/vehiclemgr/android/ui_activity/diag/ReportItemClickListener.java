/*
 * Opens the detail screen for a tapped report in the search list. The search's kind picks the
 * target activity. The report is found in reportList by the header-adjusted position, and its uuid
 * is passed along with the vehicle and unit ids.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final VMActivityDiagReportsSearch search;

    ReportItemClickListener(VMActivityDiagReportsSearch search) {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int _position,
            long id) {
        // the list has a header row, so item positions are shifted by one
        int position = _position - 1;
        // Only rows of view type 1 open a screen; taps on rows of any other type are ignored.
        if (search.adapter.getItemViewType(position) == 1) {
            Intent intent;

            // Kind 2 opens the trace screen and kind 1 the mode screen, and each target uses its
            // own extra key names; other kinds open nothing.
            switch (search.kind) {
            case 2:
                intent = new Intent();
                intent.setClass(search, VMActivityDiagReportTrace.class);
                intent.putExtra("ReqParamVehicleUuid",
                        search.vehicleUuid);
                intent.putExtra("ReqParamUnitUuid",
                        search.unitUuid);
                intent.putExtra("ReqParamReportUuid",
                        search.reportList.getReport(position).uuid);
                search.startActivity(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setClass(search, VMActivityDiagReportMode.class);
                intent.putExtra("ReqVehicleUuid",
                        search.vehicleUuid);
                intent.putExtra("ReqUnitUuid",
                        search.unitUuid);
                intent.putExtra("ReqReportUuid",
                        search.reportList.getReport(position).uuid);
                search.startActivity(intent);
                break;
            }
        }
    }
}

/*
 * Forwards any click on its view to the report-mode activity's endReportAndFinish.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class ReportModeClickListener implements View.OnClickListener {
	final VMActivityDiagReportMode mode;
	
	ReportModeClickListener(VMActivityDiagReportMode mode) {
		this.mode = mode;
	}

	public void onClick(View v) {
		mode.endReportAndFinish();
	}
}

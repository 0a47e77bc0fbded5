/*
 * Plain data for one current-trace row: a name, begin and end text, and an integer value.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

final class CurTraceItemInfo {
    final VMActivityDiagReportTraceCur owner;

    CurTraceItemInfo(VMActivityDiagReportTraceCur activity) {
        this.owner = activity;
    }

    String name;
    String beginText;
    String endText;
    int value;
}

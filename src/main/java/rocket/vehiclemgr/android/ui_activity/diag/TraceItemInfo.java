/*
 * Data for one trace report row: display name, begin and end value text, the samples, and the
 * monitor item, which the constructor creates up front.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;

final class TraceItemInfo {
    final VMActivityDiagReportTrace owner;

    TraceItemInfo(VMActivityDiagReportTrace activity) {
        this.owner = activity;
        monitorItem = new OLMonitorItem();
    }

    // 监控项目名称
    String itemName;
    // 开始值
    String beginValue;
    // 结束值
    String endValue;
    // 取样
    OLMonitorValueSamples samples;
    // 监控项目
    OLMonitorItem monitorItem;
}

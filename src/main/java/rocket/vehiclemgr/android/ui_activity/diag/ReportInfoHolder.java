/*
 * Builds the header row of a trace report. initViews inflates the header layout and finds its text
 * views. bindData then fills them with the report's begin time, the number of checked items
 * followed by a unit word, and the formatted duration. initViews has to run first, because
 * bindData writes straight into the views it finds.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * 跟踪报告头部信息持有对象
 */
public final class ReportInfoHolder {
    final VMActivityDiagReportTrace owner;

    public ReportInfoHolder(VMActivityDiagReportTrace activity) {
        this.owner = activity;
    }

    // 界面根节点
    View rootView;
    // 外层内容盒子
    private View contentLayout;
    // 日期显示
    private TextView checkDateView;
    // 检测项目
    private TextView checkItemView;
    // 花费时间
    private TextView spendTimeView;

    /**
     * 初始化界面元素
     */
    void initViews() {
        rootView = owner.inflater.inflate(R.layout.listview_item_trace_report, null);
        contentLayout = rootView.findViewById(R.id.ll_content);
        checkDateView = (TextView) rootView.findViewById(R.id.tv_check_date);
        checkItemView = (TextView) rootView.findViewById(R.id.tv_check_item);
        spendTimeView = (TextView) rootView.findViewById(R.id.tv_spend_time);
    }

    /**
     * 绑定数据并显示
     */
    void bindData() {
        OLDiagReportInfo d = owner.mgrDiag.GetRelReportInfo();
        checkDateView.setText(owner.dateFormat.format(d.beginTime));
        // A count of 5 becomes "5" followed by the localized item word.
        checkItemView.setText(new StringBuilder(
                String.format("%d", owner.mgrDiag.GetRelTraceReportCheckItemCnt()))
                .append(CommonUtil.getString((Context) owner, R.string.VMItem)).toString());
        // spendMiilSeconds is turned into readable text by the shared helper, with the activity as
        // context.
        spendTimeView.setText(CommonUtil.formatDuration(owner, d.spendMiilSeconds));
    }
}

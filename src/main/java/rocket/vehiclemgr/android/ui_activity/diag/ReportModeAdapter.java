/*
 * Feeds a mode report list whose row 0 is the owner's statistics header and whose later rows are
 * mode item views. An item view is built the first time it is shown, from the manager's value for
 * that index. It is then stored in the owner's reportItems array, so later passes reuse it. Each
 * position is its own view type, so the list does not recycle one row's view into another.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeItemValue;

public class ReportModeAdapter extends BaseAdapter {

    final VMActivityDiagReportMode owner;

    public ReportModeAdapter(VMActivityDiagReportMode activity) {
        this.owner = activity;
    }

    @Override
    public int getCount() {
        // Row 0 is the report header and rows 1 to n are the mode items; there are no rows until
        // statView exists.
        return owner.statView == null ? 0 : (owner.reportItems.length + 1);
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
            // 绑定报告头部元素
            return owner.statView.getView();
        } else {
            // Row 5 maps to array index 4 and is shown with number 5.
            int index = position - 1;
            // 绑定报告模式元素
            DiagModeRecordView r = owner.reportItems[index];
            if (r == null) {
                OLDiagModeItemValue itemValue = owner.reportMgr.GetRelModeReportItemValue(0, index);
                r = new DiagModeRecordView(owner, owner.inflater, index + 1, itemValue);
                owner.reportItems[index] = r;
            }
            return r.getView();
        }
    }

    @Override
    public int getViewTypeCount() {
        return owner.statView == null ? 0 : (owner.reportItems.length + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

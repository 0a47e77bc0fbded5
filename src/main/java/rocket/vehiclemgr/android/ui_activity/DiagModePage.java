/*
 * Two-tab diagnosis page: createPages fills slot 0 with a mode list and slot 1 with a trace list,
 * each on its own inflated copy of the same layout. The getters supply the tab titles,
 * descriptions and icons that ViewPagerPage binds. The title and description texts are read
 * through activity, which is already set when the base class asks for them.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.diag.DiagModeListPage;
import rocket.vehiclemgr.android.ui_activity.diag.DiagTraceListPage;

class DiagModePage extends ViewPagerPage {
    DiagModePage() {

    }

    protected void createPages() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Each view is added to pageViews in the same order as pageItems, so the pager position,
        // tab index and page item index all refer to the same page.
        this.pageItems[0] = new DiagModeListPage();
        View v = inflater.inflate(R.layout.page_diag_mode, null);
        this.pageViews.add(v);
        this.pageItems[0].onViewReady(v, this.activity);
        this.pageItems[1] = new DiagTraceListPage();
        v = inflater.inflate(R.layout.page_diag_mode, null);
        this.pageViews.add(v);
        this.pageItems[1].onViewReady(v, this.activity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Whether the last diagnosis asks for its trouble codes to be cleared; clearing is done on the
     * clear-code page itself, so it never does from here.
     */
    boolean needsClearCode() {
        return false;
    }

    void showClearCodeConfirm() {
    }

    protected int getIcon1Res() {
        return R.drawable.btn_snapshoot_normal;
    }

    protected int getIcon2Res() {
        return R.drawable.btn_trace_normal;
    }

    protected CharSequence getTitle1() {
        return activity.getString(R.string.VMMgrDiagRepgePage_ModeTitle);
    }

    protected CharSequence getDescribe1() {
        return activity.getString(R.string.VMMgrDiagRepgePage_ModeDesc);
    }

    protected CharSequence getTitle2() {
        return activity.getString(R.string.VMMgrDiagRepgePage_TraceTitle);
    }

    protected CharSequence getDescribe2() {
        return activity.getString(R.string.VMMgrDiagRepgePage_TraceDesc);
    }
}

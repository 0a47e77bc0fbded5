/*
 * Shares the warning screen's current pager content through CommonUtil.shareView when the send
 * button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class WarnSendListener implements View.OnClickListener {
    final VMActivityMgrWarn warn;

    WarnSendListener(VMActivityMgrWarn vmActivityMgrWarn) {
        warn = vmActivityMgrWarn;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.shareView(warn, warn.viewPager, "");
    }
}

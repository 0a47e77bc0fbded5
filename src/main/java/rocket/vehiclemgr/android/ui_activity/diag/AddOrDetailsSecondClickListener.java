/*
 * Handles a tap on a row's right cell. On the last row, with adding enabled and the add entry on
 * the right, it opens the diagnosis menu; otherwise it opens unit 2r+1, so row 3 opens unit 7.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 右列：添加入口或查看构件详情
 */
class AddOrDetailsSecondClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    AddOrDetailsSecondClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ((adapter.getCount() - 1) == position && adapter.owner.hasUnitsAvailable()
                && !adapter.owner.isPrimaryMode()) {
            adapter.owner.openDiagMenu();
        } else {
            adapter.owner.onOpenUnitDetails(position * 2 + 1);
        }

    }
}

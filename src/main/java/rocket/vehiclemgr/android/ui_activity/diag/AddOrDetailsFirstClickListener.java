/*
 * Handles a tap on a row's left cell. On the last row, with adding enabled and the add entry on
 * the left, it opens the diagnosis menu; otherwise it opens details of unit 2r, so row 3 opens
 * unit 6.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 左列：添加入口或查看构件详情
 */
class AddOrDetailsFirstClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    AddOrDetailsFirstClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ((adapter.getCount() - 1) == position && adapter.owner.hasUnitsAvailable()
                && adapter.owner.isPrimaryMode()) {
            adapter.owner.openDiagMenu();
        } else {
            adapter.owner.onOpenUnitDetails(position * 2);
        }
    }
}

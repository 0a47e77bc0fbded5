/*
 * Opens details of the right unit of row r, which is unit index 2r+1, so a tap on row 2 opens unit
 * 5.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 查看其它构件信息
 */
class DetailsSecondClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    DetailsSecondClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onOpenUnitDetails(position * 2 + 1);
    }
}

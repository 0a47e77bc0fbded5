/*
 * Opens details of the left unit of row r, which is unit index 2r, so a tap on row 2 opens unit 4.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 查看主要构件信息
 */
class DetailsFirstClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    DetailsFirstClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onOpenUnitDetails(position * 2);
    }
}

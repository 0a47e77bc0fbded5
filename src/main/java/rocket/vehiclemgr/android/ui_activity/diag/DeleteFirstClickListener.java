/*
 * Asks the list page to delete the left unit of row r, which is unit index 2r, so row 2 deletes
 * unit 4.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 删除主要构件信息
 */
class DeleteFirstClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    DeleteFirstClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onDeleteUnit(position * 2);

    }
}

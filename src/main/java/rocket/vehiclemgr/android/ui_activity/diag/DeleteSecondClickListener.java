/*
 * Asks the list page to delete the right unit of row r, which is unit index 2r+1, so row 2 deletes
 * unit 5.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 删除其它构件信息
 */
class DeleteSecondClickListener implements View.OnClickListener {
    private final int position;
    final UnitListAdapter2 adapter;

    DeleteSecondClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onDeleteUnit(position * 2 + 1);

    }
}

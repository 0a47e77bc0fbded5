/*
 * Positive button handler of the delete confirmation: it rebuilds the action's leaf-condition
 * array without the captured position and refreshes the list.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

class DeleteCondClickListener implements DialogInterface.OnClickListener {

    final VMActivityWarnActionEditConds editor;
    private final int position;

    DeleteCondClickListener( VMActivityWarnActionEditConds editor, int position )
    {
        this.editor = editor;
        this.position = position;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        OLWarnLeafCond[] dest = new OLWarnLeafCond[editor.warnAction.cond.leafConds.length - 1];
        // j advances only for kept entries, so deleting position 1 from [a, b, c] yields [a, c].
        for ( int i = 0, j = 0; i < editor.warnAction.cond.leafConds.length; i ++ )
        {
            if ( this.position == i ) continue;
            dest[j ++] = editor.warnAction.cond.leafConds[i];
        }

        editor.warnAction.cond.leafConds = dest;

        // Without this the list would keep showing the removed row.
        editor.listAdapter.notifyDataSetChanged();
    }

}

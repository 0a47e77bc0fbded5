/*
 * Delete-icon handler for one condition row; it asks the editor to show its delete confirmation
 * for the position captured when the row was bound.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class CondDeleteClickListener implements View.OnClickListener {

    final CondItemHolder holder;
    private final int position;

    CondDeleteClickListener( CondItemHolder holder, int position ) {
        this.holder = holder;
        this.position = position;
    }


    @ Override
    public void onClick( View v ) {
        holder.editor.showDeleteDialog( position );
    }

}

/*
 * Opens the single-condition editor for a tapped row: it takes the leaf condition at the captured
 * position, records that index on the conditions editor, and starts the edit activity for a result
 * with the condition as an extra.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

class CondEditClickListener implements View.OnClickListener {

    final CondItemHolder holder;
    private final int position;

    CondEditClickListener( CondItemHolder holder, int position ) {
        this.holder = holder;
        this.position = position;
    }

    @ Override
    public void onClick( View v ) {
        OLWarnLeafCond leaf = holder.editor.warnAction.cond.leafConds[position];
        // Recorded before launching so the index is still on the editor when the result comes
        // back.
        holder.editor.selectedCondIdx = position;
        Intent intent = new Intent();
        intent.setClass( holder.editor, VMActivityWarnCondEdit.class );
        intent.putExtra( "ReqParamLeafCond", leaf );
        holder.editor.startActivityForResult( intent, VMActivityWarnActionEditConds.requestCodeEditCond );
    }

}

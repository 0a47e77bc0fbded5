/*
 * Handles taps on rows of the item-selection list. In single-select mode the tapped position is
 * returned at once under "ReturnIdxKey". In multi-select mode the tap toggles the row's entry in
 * selectedFlags, which ItemSelAdapter and ItemSelConfirmListener read later.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemSelItemClickListener implements AdapterView.OnItemClickListener {
    final VMActivityMonitorItemSel sel;

    ItemSelItemClickListener(VMActivityMonitorItemSel vmActivityMonitorItemSel) {
        sel = vmActivityMonitorItemSel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sel.multiSelect == false) {
            // A tap on an unsupported row does nothing; the activity stays open.
            if (sel.needSupport == false || sel.supportFlags[position] == true) {
                Intent intent = new Intent();
                intent.putExtra("ReturnIdxKey", position);
                sel.setResult(VMActivityMonitorItemSel.RESULT_OK, intent);
                sel.finish();
            }
        } else {
            if (sel.needSupport == true && sel.supportFlags[position] == false) {
                return;
            }
            // The flag is flipped in the shared array so the adapter redraws the same state when
            // this row is rebound later.
            sel.selectedFlags[position] = !sel.selectedFlags[position];

            // The checkbox on the tapped view is updated in place instead of notifying the
            // adapter; the tag is the holder that ItemSelAdapter set.
            ItemSelViewHolder viewHolder = (ItemSelViewHolder) view.getTag();
            if (viewHolder != null) {
                if (sel.selectedFlags[position]) {
                    viewHolder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.arrowView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}

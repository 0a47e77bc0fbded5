/*
 * Handles the confirm button in multi-select mode by returning the indexes of the checked rows,
 * skipping unsupported ones, to the caller as an int array under "ReturnIdxKeys", then finishing
 * the activity.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

class ItemSelConfirmListener implements View.OnClickListener {
    final VMActivityMonitorItemSel sel;

    ItemSelConfirmListener(VMActivityMonitorItemSel vmActivityMonitorItemSel) {
        sel = vmActivityMonitorItemSel;
    }

    @Override
    public void onClick(View arg0) {
        // First pass counts the matches so the array is sized exactly; the second pass fills it in
        // ascending index order. Example: selectedFlags [true,false,true] and supportFlags
        // [true,true,false] with needSupport give [0].
        int total = 0;
        for (int i = 0; i < sel.selectedFlags.length; i++) {
            if (sel.needSupport && sel.supportFlags[i] == false) {
                continue;
            }

            if (sel.selectedFlags[i]) {
                total++;
            }
        }
        // If nothing is selected, an empty array is returned instead of null.
        int[] indexs = new int[total];
        int j = 0;
        for (int i = 0; i < sel.selectedFlags.length; i++) {
            if (sel.needSupport && sel.supportFlags[i] == false) {
                continue;
            }

            if (sel.selectedFlags[i]) {
                indexs[j] = i;
                j++;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("ReturnIdxKeys", indexs);
        sel.setResult(VMActivityMonitorItemSel.RESULT_OK, intent);
        sel.finish();
    }
}

/*
 * Forwards taps on the clear-code button to the owning ClearTcPage's onClearClicked, so the click
 * logic stays on the page.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class ClearTcClickListener implements View.OnClickListener {
    final ClearTcPage owner;

    ClearTcClickListener(ClearTcPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClearClicked();
    }
}

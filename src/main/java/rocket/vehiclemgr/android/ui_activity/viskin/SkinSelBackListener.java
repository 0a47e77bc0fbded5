/*
 * Title bar left button of the skin selection screen. It finishes the screen without setting a
 * result.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.View;

class SkinSelBackListener implements View.OnClickListener {
	final VMActivityVISkinSel sel;
	SkinSelBackListener(VMActivityVISkinSel sel) {
		this.sel = sel;
	}

	@Override
	public void onClick(View v) {
		sel.finish();
	}

}

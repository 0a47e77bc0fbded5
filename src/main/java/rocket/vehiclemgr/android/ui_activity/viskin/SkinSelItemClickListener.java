/*
 * Ends skin selection when a row is tapped, returning the row position as the chosen skin index
 * with an OK result.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SkinSelItemClickListener implements AdapterView.OnItemClickListener {
	final VMActivityVISkinSel sel;
	SkinSelItemClickListener(VMActivityVISkinSel sel) {
		this.sel = sel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent retIntent = new Intent();
		// The position indexes skinItems, which loadSkins fills in the manager's skin order.
		retIntent.putExtra("ReturnSkinIdxKey", position);
		sel.setResult(Activity.RESULT_OK, retIntent);
		sel.finish();
	}
}

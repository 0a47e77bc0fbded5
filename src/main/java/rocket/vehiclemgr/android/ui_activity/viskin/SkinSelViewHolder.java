/*
 * Holds the title and arrow views of a skin selection row, together with the screen that owns it.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.widget.ImageView;
import android.widget.TextView;

public final class SkinSelViewHolder {
	TextView nameView;
	ImageView arrowView;
	final VMActivityVISkinSel sel;
	public SkinSelViewHolder(VMActivityVISkinSel sel) {
		this.sel = sel;
	}

}

/*
 * Holds the title and delete-icon views of a skin manager row. SkinListAdapter attaches it to the
 * row as its tag.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.widget.ImageView;
import android.widget.TextView;

public final class SkinViewHolder {
	TextView nameView;
	ImageView arrowView;
	final VMActivityVISkinMgr owner;

	public SkinViewHolder(VMActivityVISkinMgr owner) {
		super();
		this.owner = owner;
	}
}

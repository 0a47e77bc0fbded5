package rocket.vehiclemgr.android.ui_activity.warn;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row in the unit selection list.
 */
public final class UnitSelItemHolder {
	/**
	 * The activity binded to this row.
	 */
	final VMActivityWarnUnitSel	activity;

	TextView		titleText;
	ImageView		arrowImage;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            The activity binded to.
	 */
	public UnitSelItemHolder(VMActivityWarnUnitSel activity) {
		this.activity = activity;
	}
}

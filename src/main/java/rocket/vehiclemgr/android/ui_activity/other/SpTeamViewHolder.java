/*
 * Holds one team row's portrait, name, tel and brief views so the adapter can rebind them without
 * new lookups.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.TextView;

class SpTeamViewHolder {
	final SpTeamAdapter adapter;
	ImageView portrait;
	TextView name;
	TextView tel;
	TextView brief;
	
	SpTeamViewHolder(SpTeamAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Holds the TextView of one menu list row, together with the menu activity that owns it.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.TextView;

public final class ItemHolder {
	
	final VMActivityMenu menu;
	
	public ItemHolder(final VMActivityMenu menu) {
		
		this.menu = menu;
	}
	
	public TextView textView;
}

/*
 * Holds the text view of the searching row the adapter shows while loading.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

class WaitingHolder {

	final SearchResultAdapter adapter;
	
	TextView waitingView;
	
	WaitingHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Opens a tapped push message by passing the entry at the clicked position in the activity's
 * messages list to openMessage.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLPushMessageInfo;

class PushMessageItemClickListener implements AdapterView.OnItemClickListener {
	final VMActivityPushMessages messages;

	PushMessageItemClickListener(VMActivityPushMessages messages) {
		this.messages = messages;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Clicks are ignored while the list is null or empty; otherwise the position is used
		// directly as the list index.
		if (messages.messages != null && messages.messages.size() > 0) {
			OLPushMessageInfo msg = messages.messages.get(position);
			messages.openMessage(msg);
		}
	}

}

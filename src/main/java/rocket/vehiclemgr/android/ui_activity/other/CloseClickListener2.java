/*
 * Closes the push-message list activity when the attached view is clicked, by calling its finish.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final VMActivityPushMessages messages;

	CloseClickListener2(VMActivityPushMessages messages) {
		this.messages = messages;
	}

	@Override
	public void onClick(View arg0) {
		messages.finish();
	}

}

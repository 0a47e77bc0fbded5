/*
 * Closes the push-message detail activity on click. When its openType is 1, it first starts
 * VMActivityMgr so that screen appears as the detail finishes; any other value just finishes.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

class PushMessageDetailCloseListener implements View.OnClickListener {
	final VMActivityPushMessageDetail detail;

	PushMessageDetailCloseListener(VMActivityPushMessageDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Log.v("openType", detail.openType + "");
		if (detail.openType == 1) {
			Intent intent = new Intent();
			intent.setClass(detail, VMActivityMgr.class);
			detail.startActivity(intent);
		}
		detail.finish();
	}

}

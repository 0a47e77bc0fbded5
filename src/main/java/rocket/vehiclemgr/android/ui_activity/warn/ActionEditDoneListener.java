/*
 * Returns the edited warn action to the activity that opened the action editor and then closes the
 * editor. One click passes the editor's current action back with RESULT_OK.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ActionEditDoneListener implements View.OnClickListener {
	final VMActivityWarnActionEdit	activity;

	ActionEditDoneListener(VMActivityWarnActionEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String infoErr = null;
		if (null != infoErr) {
			CommonUtil.showToast(infoErr, Toast.LENGTH_LONG);
		} else {
			Intent replyIntent = new Intent();
			// The caller reads the action under the "ReturnParamAction" key, and it is the object
			// the editor activity holds at click time.
			replyIntent.putExtra("ReturnParamAction", activity.warnAction);
			activity.setResult(Activity.RESULT_OK, replyIntent);
			activity.finish();
		}
	}
}

/*
 * Save button handler. validateActions returns null when the actions pass and an error message
 * otherwise. On error the message appears as a long toast and the screen stays open; otherwise
 * unitIdxInfo and the dashboard return as RESULT_OK extras and the activity finishes.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ActionsSaveListener implements View.OnClickListener {
	final VMActivityWarnUnitEditActions actions;

	ActionsSaveListener(VMActivityWarnUnitEditActions act){
		actions = act;
	}
	
	@Override
	public void onClick(View v) {
		String error = actions.validateActions();
		if (error != null){
			CommonUtil.showToast(error, Toast.LENGTH_LONG);
		}else{
			Intent data = new Intent();
			data.putExtra("ReturnParamIdxInfo", actions.unitIdxInfo);
			data.putExtra("ReturnParamDashBoard", actions.dashBoard);
			actions.setResult(Activity.RESULT_OK, data);
			actions.finish();
		}
	}

}

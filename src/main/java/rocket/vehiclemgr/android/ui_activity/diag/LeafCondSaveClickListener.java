/*
 * Saves the edited leaf condition. The first section is validated, then either the second section
 * or the keyboard row, depending on valueMVK. The first error found is shown as a long toast.
 * Otherwise the condition is returned with RESULT_OK under "ReturnParamLearCond" and the screen
 * closes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * 处理保存判断节点设置的点击
 */
class LeafCondSaveClickListener implements View.OnClickListener {
	final VMActivityDiagUnitEditTraceLeafCond activity;
	
	LeafCondSaveClickListener(VMActivityDiagUnitEditTraceLeafCond activity) {
		this.activity = activity;
	}
	
	/**
	 * 保存图标响应
	 */
	public void onClick(View v) {
		String error = activity.firstChoiceSection.validate();
		if (error == null) {
			error = (activity.monitorItem.valueMVK == 1) ?
				activity.secondChoiceSection.validate() : activity.keyboardHelper.validate();
		}

		if (error != null) {
			CommonUtil.showToast(error, Toast.LENGTH_LONG);
		} else {
			Intent intent = new Intent();
			intent.putExtra("ReturnParamLearCond", activity.leafCond);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}

/*
 * Click listener for the TTS prompt dialog that dismisses it and stores false as the TTS-checked
 * setting through the logic frame controller.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Dialog;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class DismissTtsClickListener implements View.OnClickListener {

	final VMActivityMgr mgr;
	private final Dialog dialog;
	
	DismissTtsClickListener(final VMActivityMgr mgr, final Dialog dialog) {
		
		this.mgr = mgr;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		
		this.dialog.dismiss();
		// 将TTS检查标记设为false
		OLMgrCtrl.GetCtrl().SettingSetHasCheckTTS(false);
	}
}

/*
 * Install-button listener for the TTS prompt. It dismisses the prompt, builds an "Installing"
 * dialog from the dialog_tts_loading layout and stores it in the manager's dialog field. It then
 * posts message code 0 to the manager's handler.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import fji.feop.fdsnvs.R;

class InstallClickListener implements View.OnClickListener {

	final VMActivityMgr mgr;
	private final Dialog dialog;
	
	InstallClickListener(final VMActivityMgr mgr, final Dialog dialog) {
		
		this.mgr = mgr;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		
		this.dialog.dismiss();
		
		// 创建安装中的提示对话框
		final View view =
				this.mgr.getLayoutInflater().inflate(
						R.layout.dialog_tts_loading, null);
		this.mgr.dialog = new AlertDialog.Builder(this.mgr)
				.setTitle(R.string.Installing)
				.setIcon(R.drawable.icon)
				.setView(view)
				.create();

		// On an ActionHandler, code 0 opens the TTS download page.
		Message message = new Message();
		message.what = 0;
		this.mgr.handler.sendMessage(message);
	}
}

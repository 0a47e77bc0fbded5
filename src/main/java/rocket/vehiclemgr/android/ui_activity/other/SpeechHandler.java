/*
 * Runs the speech plugin install steps on the thread that owns this handler. Message 0 fetches the
 * component URL from SpeechUtility and installs the plugin from it. On success it posts message 1
 * to the activity's dialogHandler. Message 1 dismisses loadingDialog if one exists.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Handler;
import android.os.Message;

import com.iflytek.speech.SpeechUtility;

class SpeechHandler extends Handler {
	final VMActivityOtherSetting setting;

	SpeechHandler(VMActivityOtherSetting setting) {
		this.setting = setting;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			boolean ret;
			String downUrl = SpeechUtility.getUtility(setting)
					.getComponentUrl();
			ret = setting.installPlugin(setting, downUrl, "SpeechService.mp3",
					"SpeechService.apk");
			if (ret) {
				Message msg_f = new Message();
				msg_f.what = 1;
				setting.dialogHandler.sendMessage(msg_f);
			}
			break;
		case 1:
			if (setting.loadingDialog != null)
				setting.loadingDialog.dismiss();
			break;
		}

		super.handleMessage(msg);
	}

}

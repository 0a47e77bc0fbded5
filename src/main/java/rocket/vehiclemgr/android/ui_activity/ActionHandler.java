/*
 * Handler that reacts to message code 0 by opening the TTS software download page in a viewer,
 * through the manager activity. Every message is then passed on to the base Handler.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class ActionHandler extends Handler {
	
	final VMActivityMgr mgr;
	
	ActionHandler(final VMActivityMgr mgr) {
		
		super();
		this.mgr = mgr;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		
		switch (msg.what) {
			// 打开TTS软件的下载页面
			case 0:
				Uri uri = Uri.parse("http://www.eoemarket.com/download/151614_1");   
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
				// The activity starts the intent because a Handler has no context of its own.
				this.mgr.startActivity(intent);
		}
		super.handleMessage(msg);
	}
}

/*
 * Redraws the tour list for any message it receives, on the thread whose Looper the handler was
 * created on.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
	final VMActivityDRSearchTourGoogle activity;

	RefreshHandler(VMActivityDRSearchTourGoogle act) { this.activity = act; }

	@Override
	public void handleMessage(Message msg)
	{
		activity.adapter.notifyDataSetChanged();
	}
}

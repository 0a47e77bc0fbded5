/*
 * Opens the monitor-item selection screen for single selection, passing the panel's supported item
 * titles; the chosen index comes back through MonitorItemPanel.onActivityResult.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.VMActivityMonitorItemSel;

class MonitorItemClickListener implements android.view.View.OnClickListener
{

	public void onClick(View v) 
	{
		Intent intent = new Intent();
        intent.setClass(panel.activity, VMActivityMonitorItemSel.class);
        intent.putExtra("MenuItemKey", panel.itemTitles);
        intent.putExtra("MenuItemIsNeedSupport", false);
        intent.putExtra("ReqMenuItemMulSel", false);
        // Request code 1 is the value MonitorItemPanel.onActivityResult checks before it reads
        // "ReturnIdxKey".
        panel.activity.startActivityForResult(intent, 1);
		
	}
	
	final MonitorItemPanel panel;
	
	MonitorItemClickListener(MonitorItemPanel monitoritempanel)
	{
		super();
		panel = monitoritempanel;
	}
}

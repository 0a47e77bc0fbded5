/*
 * Holds one row's title and summary for the network-state list adapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

class NetStateItem
{
	final VMActivityOtherNetState activity;
	
	NetStateItem(VMActivityOtherNetState activity)
	{
		super();
		this.activity = activity;
	}
	String title;
	String summary;
}

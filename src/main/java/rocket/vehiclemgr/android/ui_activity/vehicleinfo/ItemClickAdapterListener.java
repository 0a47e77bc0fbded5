package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Adds validation, selection and remove or edit callbacks to a list click listener.
 */
interface ItemClickAdapterListener extends AdapterView.OnItemClickListener {
	
	public BaseAdapter getAdapter();
	public void setSelectedPosition(int position);
	public String validate();
	public void onItemRemoved(int position);
	public void onItemEdited(int position);
	/**
	 * Axis type and time interval picks (request codes 2 and 3): no row of either adapter opens
	 * those pickers yet, so they change nothing.
	 */
	public default void onAxisTypePicked(int index) {}
	public default void onTimeIntervalPicked(int index) {}
}

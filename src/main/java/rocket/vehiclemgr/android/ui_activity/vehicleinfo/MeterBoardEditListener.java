/*
 * Callbacks a board edit view reports to when an edit begins and when it ends.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

public interface MeterBoardEditListener {
	public void onEditBegin(VMMeterBoardEditView view);
	public void onEditEnd(VMMeterBoardEditView view);	
}

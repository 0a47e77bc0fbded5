/*
 * Plain data record for one row of the edit-mode item list, kept by its activity.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

class EditModeItem {

	final VMActivityDiagUnitEditModeItems activity;

	int type;
	String text;
	boolean checked;
	int index;

	EditModeItem(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;

		// The value -1 marks a top-level row. EditModeItemsAdapter draws such rows with
		// EditModeItemHolder and any other value with EditModeItemSubHolder.
		index = -1;
	}

}

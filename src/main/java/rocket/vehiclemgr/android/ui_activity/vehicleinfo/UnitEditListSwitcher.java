/*
 * Keeps the edit screen's toolbar list bound to one of four toolbar adapters. The constructor
 * builds the adapters for tabs 0 to 3 once and shows tab 0. setSelectedTab swaps the adapter and
 * its click listener when the tab changes, and setEditMode passes the full-screen state to every
 * adapter.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

class UnitEditListSwitcher {
	final VMActivityVIUnitEdit edit;
	ToolBarAdapter items[];
	/**
	 * Tabs 3, 4 and 5 all use the adapter at items[3].
	 */
	int selectedTab; // toolbar index
	boolean editMode;

	UnitEditListSwitcher(VMActivityVIUnitEdit edit) {
		this.edit = edit;
		this.items = null;
		selectedTab = 0;
		this.editMode = false;
		items = new ToolBarAdapter[4];
		items[0] = new MeterBoardToolBarAdapter(this);
		items[1] = new UnitEditToolBarAdapter(this);
		items[2] = new MoveToolBarAdapter(this);
		items[3] = new ZoomToolBarAdapter(this);
		selectedTab = 0;
		this.editMode = false;
		// The list starts on items[0], which matches selectedTab 0. The same adapter also serves
		// as the item-click listener.
		edit.toolBarList.setAdapter(items[0]);
		edit.toolBarList.setOnItemClickListener(items[0]);
	}
	void setEditMode(boolean editMode) {
		// Returning early when the mode is unchanged avoids calling setFullScreen on each adapter
		// again.
		if(this.editMode == editMode) {
			return;
		}
		for(int i = 0; i < items.length; ++i) {
			items[i].setFullScreen(editMode);
		}
		this.editMode = editMode;
	}
	void setSelectedTab(int selectedTab) {
		if(selectedTab == this.selectedTab) {
			return;
		}
		// Moving among tabs 3, 4 and 5 keeps the same adapter bound and only refreshes it. For
		// example, going from tab 3 to tab 5 just updates selectedTab and notifies items[3].
		if(isSpecialTab(this.selectedTab) && isSpecialTab(selectedTab)) {
			this.selectedTab = selectedTab;
			items[3].notifyDataSetChanged();
			return;
		}
		this.selectedTab = selectedTab;
		switch(this.selectedTab) {
		case 0: // MeterBoardToolBarAdapter
		{
			edit.toolBarList.setAdapter(items[0]);
			edit.toolBarList.setOnItemClickListener(items[0]);
			items[0].notifyDataSetChanged();
			break;
		}
		case 1:
		{
			edit.toolBarList.setAdapter(items[1]);
			edit.toolBarList.setOnItemClickListener(items[1]);
			items[1].notifyDataSetChanged();
			break;
		}
		case 2:
		{
			edit.toolBarList.setAdapter(items[2]);
			edit.toolBarList.setOnItemClickListener(items[2]);
			items[2].notifyDataSetChanged();
			break;
		}
		// Any tab other than 0, 1 and 2 lands here, including 4 and 5 when entered from tabs 0 to
		// 2, so all of them map to items[3].
		default:
		{
			edit.toolBarList.setAdapter(items[3]);
			edit.toolBarList.setOnItemClickListener(items[3]);
			items[3].notifyDataSetChanged();
			break;
		}
		}

	}
	private boolean isSpecialTab(int tabIdx) {
		return tabIdx == 3 || tabIdx == 4 || tabIdx == 5;
	}
}

/*
 * A single switch item on the unit detail screen that shows and edits whether the unit is shared.
 * The constructor binds the included share row, hides its title, sets its description and calls
 * loadValue, which sets the switch from the unit's attr. Later, saveValue checks the switch
 * against attr, title and desc and writes the share flag back to the unit info.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;

class UnitDetailShareItem extends UnitDetailItem {
	private final int[] shareViewIds = new int[] {
			R.id.include_share,
		};
	private final int[] shareTitleIds = new int[] {
			R.string.VMVIUnitDetailEdit_Share,
		};
	final VMActivityVIUnitDetail unitDetail;
	TextView descView;
	ControlSlidButton switchButton;
	UnitDetailShareItem(VMActivityVIUnitDetail unitDetail, int shareType) {
		super(unitDetail, shareType);
		this.unitDetail = unitDetail;
		// shareType indexes shareViewIds and shareTitleIds, and each array has one entry, so 0 is
		// the only index that works here.
		View shareView = unitDetail.findViewById(shareViewIds[shareType]);
		((TextView)shareView.findViewById(R.id.tv_title)).setVisibility(android.view.View.GONE);
		this.descView = (TextView)shareView.findViewById(R.id.tv_desc);
		switchButton = (ControlSlidButton)shareView.findViewById(R.id.switch_id);
		this.descView.setText(shareTitleIds[shareType]);
		loadValue();
	}

	@Override
	void loadValue() {
		switch(itemType) {
		case 0: {
			// The switch starts on only when attr is 2 or 5. Any other attr, including 3 and 4,
			// leaves it off.
			if(unitDetail.unitIdxInfo.attr == 2 || unitDetail.unitIdxInfo.attr == 5) {
				switchButton.turnOn();
			} else {
				switchButton.turnOff();
			}
			break;
		}
		}
	}
	@Override
	String saveValue() {
		if(switchButton.isChecked()) {
			// Sharing is refused for attr 3, 4 or 5: the switch is turned back off and an error
			// string is returned, which stops the save loop. For example, attr 5 loads as on, so
			// saving with the switch still on returns this error.
			if(unitDetail.unitIdxInfo.attr == 3 || unitDetail.unitIdxInfo.attr == 4 || unitDetail.unitIdxInfo.attr == 5) {
				switchButton.turnOff();
				return this.unitDetail.getString(R.string.VMVIMBUnitNoSelfNoShare);
			} else if(unitDetail.unitIdxInfo.title == null || unitDetail.unitIdxInfo.title.length() == 0
					|| unitDetail.unitIdxInfo.desc == null || unitDetail.unitIdxInfo.desc.length() == 0) {
				// Sharing also needs a non-empty title and desc. In this case the switch stays on
				// and nothing is written.
				return this.unitDetail.getString(R.string.VMVIMBUnitShareNoTitleNoDesc);
			}
		}
		// This line runs only when no check has failed, so the unit info changes only when the
		// save succeeds.
		unitDetail.unitIdxInfo.setShare(switchButton.isChecked());
		return null;
	}
}

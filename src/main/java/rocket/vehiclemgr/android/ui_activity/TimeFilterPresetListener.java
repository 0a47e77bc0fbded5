/*
 * Turns a tap on one of the preset period buttons into a begin date, an end date and a label, and
 * passes them to the menu's returnSearchParams. The result depends on menu.periodType. For
 * MENU_TYPE_TIME the begin date stays fixed and the end date is now minus the offset. Otherwise
 * the end date is now and the begin date is now minus the offset.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import fji.feop.fdsnvs.R;

import java.util.Date;

public class TimeFilterPresetListener implements View.OnClickListener{
	final VMActivityTimeFileterMenu menu;
	
	public TimeFilterPresetListener(VMActivityTimeFileterMenu menu){
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		Date beginDate = new Date();
		Date endDate = new Date();
		Date tempDate = new Date();
		// Offsets are in seconds and are multiplied by 1000 to get milliseconds. An id matched by
		// no case leaves the offset at 0 and the label null.
		long offsetTime = 0;
		String intervalStr = null;
		if(menu.periodType == BaseMenuFragment.MENU_TYPE_TIME){
			// Begin stays at 1980-01-01; the end date is moved back by the chosen period
			beginDate = new Date(80,0,1);
			switch (view.getId()) {
			case R.id.ViewingConditions_All:
				endDate = new Date();
				intervalStr = menu.getString(R.string.VMStatDate11);
				break;
			case R.id.ViewingConditions_seven:
				// 604801 seconds is seven days plus one second (7 × 86400 + 1). The other offsets
				// in this branch are also whole days plus one second.
				offsetTime = 604801;
				endDate.setTime(tempDate.getTime()-offsetTime*1000);
				intervalStr = menu.getString(R.string.VMStatDate12);
				break;
			case R.id.ViewingConditions_AMonth:
				offsetTime = 2592001;
				endDate.setTime(tempDate.getTime()-offsetTime*1000);
				intervalStr = menu.getString(R.string.VMStatDate13);
				break;
			case R.id.ViewingConditions_TwoMonth:
				offsetTime = 5184001;
				endDate.setTime(tempDate.getTime()-offsetTime*1000);
				intervalStr = menu.getString(R.string.VMStatDate14);
				break;
					
			case R.id.ViewingConditions_ThreeMonth:
				offsetTime = 7776001;
				endDate.setTime(tempDate.getTime()-offsetTime*1000);
				intervalStr = menu.getString(R.string.VMStatDate15);
				break;		

			case R.id.ViewingConditions_SevenMonth:
				offsetTime = 15552001;
				endDate.setTime(tempDate.getTime()-offsetTime*1000);
				intervalStr = menu.getString(R.string.VMStatDate16);
				break;		
			}
		}else{
			// In this branch "All" reaches back 31104000 seconds, that is 360 days; the other
			// presets are 7, 30, 60, 90 and 180 days.
			endDate = new Date();
			
			switch (view.getId()) {
				case R.id.ViewingConditions_All:
					offsetTime = 31104000;
					intervalStr = menu.getString(R.string.VMStatDate05);
					break;
				case R.id.ViewingConditions_seven:
					offsetTime = 604800;
					intervalStr = menu.getString(R.string.VMStatDate00);
					break;
				case R.id.ViewingConditions_AMonth:
					offsetTime = 2592000;
					intervalStr = menu.getString(R.string.VMStatDate01);
					break;
				case R.id.ViewingConditions_TwoMonth:
					offsetTime = 5184000;
					intervalStr = menu.getString(R.string.VMStatDate02);
					break;
						
				case R.id.ViewingConditions_ThreeMonth:
					offsetTime = 7776000;
					intervalStr = menu.getString(R.string.VMStatDate03);
					break;
					
	
				case R.id.ViewingConditions_SevenMonth:
					offsetTime = 15552000;
					intervalStr = menu.getString(R.string.VMStatDate04);
					break;			
			}	
			// Example: with the seven-day preset, begin is now minus 604800000 ms, so the range
			// covers exactly the last week up to now.
			beginDate.setTime(endDate.getTime() - offsetTime*1000);
		}
		menu.returnSearchParams(beginDate,endDate,intervalStr);
	}
}

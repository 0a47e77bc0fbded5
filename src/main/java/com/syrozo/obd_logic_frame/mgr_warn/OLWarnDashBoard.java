/*
 * Holds dashboard warning settings, two second counts and an array of warning actions, and moves
 * them through parcels and deep copies. The Parcel constructor must read checkSecond,
 * warnSecondSpan and actions in the exact order writeToParcel writes them.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

public class OLWarnDashBoard implements Parcelable {
	
	public int checkSecond = 60;
	public int warnSecondSpan = 120;
	public OLWarnAction[] actions = new OLWarnAction[0];
	
	public OLWarnDashBoard() {
		// Do nothing
	}
	
	public OLWarnDashBoard(Parcel in) {
		checkSecond = in.readInt();
		warnSecondSpan = in.readInt();
		// A null array in the parcel, written after Clear nulled actions, is restored as an empty
		// array.
		Parcelable[] warnActionsRawArray = in.readParcelableArray(OLWarnAction.class.getClassLoader());
		if(warnActionsRawArray != null) {
			actions = new OLWarnAction[warnActionsRawArray.length];
			for(int i=0;i<warnActionsRawArray.length;++i) {
				actions[i] = (OLWarnAction)warnActionsRawArray[i];
			}
		} else {
			actions = new OLWarnAction[0];
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(checkSecond);
		dest.writeInt(warnSecondSpan);
		dest.writeParcelableArray(actions, flags);
	}
	
	public static final Parcelable.Creator<OLWarnDashBoard> CREATOR = new OLWarnDashBoardCreator();
	
	// 清理自身(开放接口)
	public void Clear() {
		checkSecond = 2;
		warnSecondSpan = 2;
		actions = null;
	}
	
	// 克隆自身(开放接口)
	public OLWarnDashBoard Clone() {
		OLWarnDashBoard ret = new OLWarnDashBoard();
		ret.checkSecond = checkSecond;
		ret.warnSecondSpan = warnSecondSpan;
		// Each action is copied through its own Clone, so no element may be null; after Clear the
		// copy keeps an empty actions array.
		if(actions != null) {
			ret.actions = new OLWarnAction[actions.length];
			for(int i=0;i<actions.length;++i) {
				ret.actions[i] = actions[i].Clone();
			}
		}
		
		return ret;
	}

}

package com.syrozo.obd_logic_frame;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Integer rectangle given by its four edges, parcelable so it can travel in a Bundle or Intent.
 */
public class OLRect implements Parcelable {
	public int left;
	public int right;
	public int top;
	public int bottom;

	public OLRect() {
		left = 0;
		right = 0;
		top = 0;
		bottom = 0;
	}

	public OLRect(Parcel in) {
		// fields are read in the order writeToParcel wrote them
		left = in.readInt();
		right = in.readInt();
		top = in.readInt();
		bottom = in.readInt();
	}

	public void Clear() {
		left = 0;
		right = 0;
		top = 0;
		bottom = 0;
	}

	/**
	 * All four fields are ints, so the copy shares no state with this rectangle.
	 */
	public OLRect Clone() {
		OLRect copiedRect = new OLRect();

		copiedRect.left = this.left;
		copiedRect.right = this.right;
		copiedRect.top = this.top;
		copiedRect.bottom = this.bottom;

		return copiedRect;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as left, right, top, bottom. The Parcel constructor must read them
		// back in the same order.
		dest.writeInt(left);
		dest.writeInt(right);
		dest.writeInt(top);
		dest.writeInt(bottom);
	}

	/**
	 * Parcelable uses this to rebuild OLRect objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<OLRect> CREATOR = new Parcelable.Creator<OLRect>() {

		@Override
		public OLRect createFromParcel(Parcel source) {
			return new OLRect(source);
		}

		@Override
		public OLRect[] newArray(int size) {
			return new OLRect[size];
		}
	};
}

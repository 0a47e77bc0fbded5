/*
 * Parcelable value of three ints, x, y and radius, with reset and copy helpers. writeToParcel and
 * the Parcel constructor use the same field order, so CREATOR can rebuild an equal instance from a
 * parcel.
 */
package com.syrozo.obd_logic_frame;

import android.os.Parcel;
import android.os.Parcelable;

public class OLCir implements Parcelable {
	public int x;
	public int y;
	public int radius;

	public OLCir() {
		x = 0;
		y = 0;
		radius = 0;
	}

	public OLCir(Parcel in) {
		// fields are read in the order writeToParcel wrote them
		x = in.readInt();
		y = in.readInt();
		radius = in.readInt();
	}

	public void Clear() {
		x = 0;
		y = 0;
		radius = 0;
	}

	/**
	 * Returns an independent copy; all fields are ints, so no state is shared with the original.
	 */
	public OLCir Clone() {
		OLCir copiedCir = new OLCir();

		copiedCir.x = this.x;
		copiedCir.y = this.y;
		copiedCir.radius = this.radius;

		return copiedCir;
	}

	/**
	 * Returns 0 because only plain ints are written and no file descriptors are involved.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(radius);
	}

	/**
	 * Parcelable requires this static CREATOR to unmarshal instances and to size typed arrays.
	 */
	public static final Parcelable.Creator<OLCir> CREATOR = new Parcelable.Creator<OLCir>() {

		@Override
		public OLCir createFromParcel(Parcel source) {
			return new OLCir(source);
		}

		@Override
		public OLCir[] newArray(int size) {
			return new OLCir[size];
		}
	};
}

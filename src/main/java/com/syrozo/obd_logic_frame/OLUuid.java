/*
 * Holds an identifier made of an int, two shorts and eight chars, with reset, copy, equality and
 * Parcel transfer that each cover all four parts.
 */
package com.syrozo.obd_logic_frame;

import android.os.Parcel;
import android.os.Parcelable;

public class OLUuid implements Parcelable {
	public int data1;
	public short data2;
	public short data3;
	public char data4[];

	public OLUuid()
	{
		this.data1 = 0;
		this.data2 = 0;
		this.data3 = 0;
		this.data4 = new char[8];
	}
	
	public void Clear() 
	{
		this.data1 = 0;
		this.data2 = 0;
		this.data3 = 0;
		
		for (int i = 0; i < 8; i++) {
			this.data4[i] = 0;
		}		
	}
	
	/**
	 * Copies the chars into dest's own data4 array one by one, so dest keeps its array rather than
	 * sharing this one's.
	 */
	public void CopyTo(OLUuid dest) {
		dest.data1 = this.data1;
		dest.data2 = this.data2;
		dest.data3 = this.data3;
		
		for (int i = 0; i < 8; i++) {
			dest.data4[i] = this.data4[i];
		}
	}
	
	public boolean IsEqual(OLUuid another) {
		if (another == null) {
			return false;
		}
		
		if (this.data1 != another.data1 
				|| this.data2 != another.data2 
				|| this.data3 != another.data3) {
			return false;
		}
		
		// The loop stops at the first differing char, so i reaching 8 means all eight matched.
		int i = 0;
		for (i = 0; i < 8; i++) {
			if (this.data4[i] != another.data4[i]) {
				break;
			}
		}
		
		if (i != 8) {
			return false;
		}
		
		return true;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The shorts are written as ints and narrowed back by a cast when read, keeping the order
	 * data1, data2, data3, data4.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.data1);
		dest.writeInt(this.data2);
		dest.writeInt(this.data3);
		dest.writeCharArray(this.data4);
	}
	
	OLUuid(Parcel source) {
		this.data1 = source.readInt();
		this.data2 = (short) source.readInt();
		this.data3 = (short) source.readInt();
		this.data4 = new char[8];
		source.readCharArray(this.data4);
	}

	public static final Parcelable.Creator<OLUuid> CREATOR = new Parcelable.Creator<OLUuid>() {

		public OLUuid createFromParcel(Parcel source) {
			return new OLUuid(source);
		}

		public OLUuid[] newArray(int size) {
			return new OLUuid[size];
		}
	};
}

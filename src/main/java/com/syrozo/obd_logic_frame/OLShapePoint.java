/*
 * Holds an integer x and y point that can go through a Parcel, in x then y order, or through Java
 * serialization, and converts to and from a Dimensions model.
 */
package com.syrozo.obd_logic_frame;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.Dimensions;

import java.io.Serializable;

public class OLShapePoint implements Parcelable, Serializable{
	private static final long serialVersionUID = 1L;
	
	public int x;
	public int y;

	public OLShapePoint() 
	{ 
		x = 0; 
		y = 0;
	}
	
	public void Clear()
	{ 
		x = 0; 
		y = 0;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.x);
		dest.writeInt(this.y);
	}
	
	public OLShapePoint(Parcel source) {
		this.x = source.readInt();
		this.y = source.readInt();
	}
	
	public static final Parcelable.Creator<OLShapePoint> CREATOR = new Parcelable.Creator<OLShapePoint>() {
 		public OLShapePoint createFromParcel(Parcel source) 
 		{
			return new OLShapePoint(source);
		}
		public OLShapePoint[] newArray(int size) {
			return new OLShapePoint[size];
		}
	};	

    /**
     * Maps x to height and y to width; fromLocationModel reads them back the same way, so a round
     * trip restores the point.
     */
    public Dimensions toLocationModel()
    {
        Dimensions model = new Dimensions();
        model.setHeight(Integer.valueOf(x));
        model.setWidth(Integer.valueOf(y));

        return model;
    }

    public void fromLocationModel(Dimensions model)
    {
        // A null model leaves x and y unchanged.
        if(model != null)
        {
            x = model.getHeight();
            y = model.getWidth();
        }
    }

}

/*
 * Pairs a vehicle type with an icon bitmap that is loaded on demand. loadIcon reads the picture
 * file only on first use and caches the bitmap; recycleIcon frees it and clears the cache, so a
 * later loadIcon reads it again from picFilePath.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.graphics.Bitmap;

import com.syrozo.obd_logic_frame.OLVehicleType;

import rocket.vehiclemgr.android.CommonUtil;

final class VehicleTypeEntry
{
	final VMActivityVehicleType activity;

	OLVehicleType type;
	Bitmap icon;

	VehicleTypeEntry(VMActivityVehicleType activity)
	{
		this.activity = activity;

		type = new OLVehicleType();
		icon = null;
	}

	Bitmap loadIcon()
	{
		if(icon==null)
			icon = CommonUtil.loadBitmap(type.picFilePath);

		return icon;
	}

	void recycleIcon()
	{
		if(icon!=null)
		{
			icon.recycle();
			icon = null;
		}
	}
}

/*
 * Maps the photo dialog's chosen index to an action on the edit activity: 0 takes a photo, 1 picks
 * from the gallery, and any other index does nothing.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class PhotoPickItemClickListener implements DialogInterface.OnClickListener
{
	final PhotoPickClickListener picker;
	
	 PhotoPickItemClickListener(PhotoPickClickListener picker)
	{
		this.picker = picker;
	}

	
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
			picker.activity.takePhoto();
			break;
		case 1:
			picker.activity.pickFromGallery();
		default:
			break;
		}
	}

}

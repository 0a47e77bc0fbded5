/*
 * Shows a dialog offering camera, gallery and cancel, and hands the choice to
 * PhotoPickItemClickListener.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;
import android.view.View;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class PhotoPickClickListener implements View.OnClickListener
{
	final VMActivityUserEdit activity;
	
	 PhotoPickClickListener(VMActivityUserEdit activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		// The order matters: the item listener maps index 0 to the camera and 1 to the gallery, so
		// index 2, cancel, only closes the dialog.
		String items[] = new String[]{
				CommonUtil.getString(activity, R.string.btn_camera), 
				CommonUtil.getString(activity, R.string.btn_photo), 
				CommonUtil.getString(activity, R.string.btn_cancel)};

		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(CommonUtil.getString(activity, R.string.VMPhotoAlertTitle)).setIcon(R.drawable.icon)
				.setItems(items, new PhotoPickItemClickListener(this)).show();
	}

}

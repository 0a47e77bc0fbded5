/*
 * Handles taps on the settings list by position. Navigation rows 9 to 12, 20 and 21 each start one
 * fixed activity, and row 22 offers the speech engine install. The positions must match the row
 * layout in OtherSettingAdapter; taps on headers and switch rows fall through and do nothing here.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnits;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnits;
import rocket.vehiclemgr.android.ui_activity.viskin.VMActivityVISkinMgr;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnits;

class SettingItemClickListener implements
		AdapterView.OnItemClickListener {

	final VMActivityOtherSetting setting;
	SettingItemClickListener(VMActivityOtherSetting setting){
		this.setting = setting;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = null;
		// The case order differs from the row order, with 11 before 10, but each position maps to
		// a single activity: 9 VISkinMgr, 10 VIUnits, 11 DiagUnits, 12 WarnUnits, 20
		// OfflineMapMgr, 21 OtherLog.
		switch (position) {
		case 9:
			intent = new Intent();
			intent.setClass(setting, VMActivityVISkinMgr.class);
			setting.startActivity(intent);
			break;
		case 11:
			intent = new Intent();
			intent.setClass(setting, VMActivityDiagUnits.class);
			setting.startActivity(intent);
			break;
		case 10:
			intent = new Intent();
			intent.setClass(setting, VMActivityVIUnits.class);
			setting.startActivity(intent);
			break;
		case 12:
			intent = new Intent();
			intent.setClass(setting, VMActivityWarnUnits.class);
			setting.startActivity(intent);
			break;
		case 20:
			intent = new Intent();
			intent.setClass(setting, VMActivityOtherOfflineMapMgr.class);
			setting.startActivity(intent);
			break;
		case 21:
			intent = new Intent();
			intent.setClass(setting, VMActivityOtherLog.class);
			setting.startActivity(intent);
			break;
		case 22:
			// The loading dialog is shown only while isSpeechInstalled is false; otherwise a long
			// toast reports that the TTS is already loaded and nothing is installed.
			if (!setting.isSpeechInstalled())
				setting.showLoadingDialog();
			else
				CommonUtil.showToastRes(
						R.string.VMOtherAlreadyLoadTTS,
						Toast.LENGTH_LONG);
			break;
		}
	}

}

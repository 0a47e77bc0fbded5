/*
 * Builds the fixed 23-row list shown by VMActivityOtherSetting: four section headers, twelve
 * on/off switch rows and seven navigation rows. getItemViewType and getView use the same position
 * sets, so a recycled view handed back by the list matches the holder class its tag is cast to.
 * Each switch row gets a title, an optional description, one listener from the activity's listener
 * array and its on/off state read from ctrl or speakCtrl. Navigation rows get only a title and an
 * arrow; their taps are handled by SettingItemClickListener using the same positions.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;

public class OtherSettingAdapter extends BaseAdapter {
	final VMActivityOtherSetting setting;

	public OtherSettingAdapter(VMActivityOtherSetting setting) {
		this.setting = setting;
		this.inflater = LayoutInflater.from(setting);
	}

	/**
	 * Type 0, the default, is a section header at 0, 3, 8 and 13; type 1 is a switch row; type 2
	 * is a navigation row. These sets must stay identical to the cases in getView, because the
	 * list recycles views per type and getView casts the tag to that type's holder, so a mismatch
	 * would throw ClassCastException.
	 */
	public int getItemViewType(int position) {
		int type = 0;
		switch (position) {
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			type = 1;
			break;

		case 9:
		case 10:
		case 11:
		case 12:
		case 20:
		case 21:
		case 22:
			type = 2;
			break;

		}

		return type;
	}

	/**
	 * Must equal the number of distinct values getItemViewType returns, which are 0, 1 and 2.
	 */
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * The row count is fixed. Adding a row means updating this count, both position switches here,
	 * the positions in SettingItemClickListener and the listener array indices.
	 */
	public int getCount() {
		return 23;
	}

	/**
	 * There are no backing data objects; each row is built from its position alone, so this is
	 * null for every position.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The position serves as the id, matching the click listener, which also switches on position.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Created once from the activity in the constructor and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	/**
	 * For each of the three row kinds, a new row is inflated only when convertView is null, and
	 * its holder is stored as the tag; otherwise the holder is taken back from the tag. The holder
	 * is then filled for the exact position, so every field that differs between positions has to
	 * be set again on each call.
	 */
	public View getView(int position, View convertView, ViewGroup arg2) {
		switch (position) {
		case 0:
		case 3:
		case 8:
		case 13: {
			SectionViewHolder holder = null;
			if (convertView == null) {
				holder = new SectionViewHolder(this);
				convertView = inflater.inflate(R.layout.list_section0, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				convertView.setTag(holder);
			} else {
				holder = (SectionViewHolder) convertView.getTag();
			}

			// Headers never show a description, so it is hidden on every bind, including reused
			// rows.
			holder.descView.setVisibility(View.GONE);

			switch (position) {
			case 0:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_GroupShow));
				break;
			case 3:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_GroupVoice));
				break;
			case 8:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_GroupUserRes));
				break;
			case 13:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_GroupOther));
				break;
			default:
				break;
			}

			break;
		}
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19: {
			SwitchViewHolder holder = null;
			if (convertView == null) {
				holder = new SwitchViewHolder(this);
				convertView = inflater.inflate(R.layout.list_item_switch, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				holder.switchButton = (ControlSlidButton) convertView
						.findViewById(R.id.switch_id);
				convertView.setTag(holder);
			} else {
				holder = (SwitchViewHolder) convertView.getTag();
			}

			// Each case sets the title, the description visibility, the listener and the on/off
			// state, since a reused row may still hold another position's values. Listener indices
			// do not follow row order: rows 1, 2, 4, 5 and 7 use 0 to 4, row 6 uses 11, and rows
			// 14 to 19 use 5 to 10.
			switch (position) {
			case 1:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_HoldScreenLight));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[0]);
				// The switch is set from the stored setting on each bind, so a scrolled-back row
				// shows the saved state rather than a previous row's state.
				if (setting.ctrl.SettingIsScreenLongLight())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 2:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_ShrekChangeSkin));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[1]);
				if (setting.ctrl.SettingIsShrekChangeSkin())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 4:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_SpeakWarnOpen));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[2]);
				// Row 4 reflects the need-prefix flag, while row 5 reflects the plain warn Tishi
				// TTS flag; each row has its own listener.
				if (setting.speakCtrl
						.settingIsOpenWarnTishiTTSNeedPrefix())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 5:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_SpeakWarnContentOpen));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[3]);
				if (setting.speakCtrl.settingIsOpenWarnTishiTTS())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 6:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_SpeakBackgroundvoice));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[11]);
				if (setting.speakCtrl.SettingIsOpenBackgroundVoice())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 7:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_RunStatusSpeak));
				// Rows with a description set it to VISIBLE explicitly, because the same recycled
				// view may have been hidden by a row without one.
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_RunStatusSpeakDesc));
				holder.switchButton
						.setListener(setting.listener[4]);
				// Only the connect Tishi flag decides the switch state shown here.
				if (setting.speakCtrl.settingIsOpenConnectTishi())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 14:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_VehicleMounted));
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_VehicleMounted_Desc));
				holder.switchButton
						.setListener(setting.listener[5]);
				if (setting.ctrl.SettingIsVehicleMounted())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 15:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_AutoStartup));
				holder.descView.setVisibility(View.GONE);
				holder.switchButton
						.setListener(setting.listener[6]);
				// This receiver class name must match the string AutoStartupSwitchListener writes
				// with, or the switch would read a different entry than the one it saves.
				if (setting.ctrl
						.SettingIsAutoStartup("rocket.vehiclemgr.android.service.ReceiverBootBroadcast"))
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 16:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_OnlyWifiUpdate));
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_OnlyWifiUpdateDesc));
				holder.switchButton
						.setListener(setting.listener[7]);
				if (setting.ctrl.SettingIsOnlyWifiUpload())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 17:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_AutoStartupGPS));
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_AutoStartupGPSDesc));
				holder.switchButton
						.setListener(setting.listener[8]);
				if (setting.ctrl.SettingIsAutoStartupGPS())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 18:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_AutoStartupAccConnect));
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_AutoStartupAccConnectDesc));
				holder.switchButton
						.setListener(setting.listener[9]);
				if (setting.ctrl.SettingIsAccConnect())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			case 19:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_BluetoothOpen));
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_BluetoothOpenDesc));
				holder.switchButton
						.setListener(setting.listener[10]);
				if (setting.ctrl.SettingIsBluetoothOpen())
					holder.switchButton.turnOn();
				else
					holder.switchButton.turnOff();
				break;
			default:
				break;
			}
			break;
		}
		case 9:
		case 10:
		case 11:
		case 12:
		case 20:
		case 21:
		// Navigation rows; position 22 is the TTS load entry that SettingItemClickListener handles
		// without starting an activity.
		case 22:// tts load
		{
			InfoViewHolder holder = null;
			if (convertView == null) {
				holder = new InfoViewHolder(this);
				convertView = inflater.inflate(R.layout.list_item_info1, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.iv_list_arrow);
				convertView.setTag(holder);
			} else {
				holder = (InfoViewHolder) convertView.getTag();
			}

			// The arrow is made visible on every bind; no navigation row hides it.
			holder.arrowView.setVisibility(View.VISIBLE);

			switch (position) {
			case 9:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_VISkin));
				break;
			case 10:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_VIUnit));
				break;
			case 11:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_DiagUnit));
				break;
			case 12:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_WarnUnit));
				break;
			case 20:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_OfflineMap));
				break;
			case 21:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_LogMgr));
				break;
			case 22:
				holder.titleView
						.setText(CommonUtil
								.getString(
										setting,
										R.string.VMOtherSetting_TTSLoad));
				break;
			default:
				break;
			}
			break;
		}

		}

		// Returns the reused or newly inflated row. A position outside 0 to 22 matches no case and
		// returns convertView as it was passed in.
		return convertView;
	}
}

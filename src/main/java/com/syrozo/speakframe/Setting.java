/*
 * Holds on/off switches for sound prompts and their TTS counterparts in memory, backed by a
 * private SharedPreferences group. init must run first: it stores the Context that saveSetting
 * needs and overwrites the field defaults with stored values or with init's own defaults. Each
 * setter changes its field and writes to storage only when the value differs. isTTSOpen maps a
 * prompt type number to the matching TTS switch.
 */
package com.syrozo.speakframe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @para 开关设置
 *
 */
class Setting {
	/**
	 * Preference file name; init and saveSetting both open it, so renaming it or any key below
	 * loses values already saved.
	 */
	private static String SETTNG_GROUP = "SpeakGroupSetting";
	private static String SETTING_KEY_VoiceOpen = "SETTING_KEY_VoiceOpen";
	private static String SETTING_KEY_OpenPrefix = "SETTING_KEY_OpenPrefix";
	private static String SETTING_KEY_OpenConnectTishi = "SETTING_KEY_OpenConnectTishi";
	private static String SETTING_KEY_OpenTourFinishTishi = "SETTING_KEY_OpenTourFinishTishi";
	private static String SETTING_KEY_OpenWarnTishi = "SETTING_KEY_OpenWarnTishi";
	private static String SETTING_KEY_OpenBGRunTishi = "SETTING_KEY_OpenBGRunTishi";
	private static String SETTING_KEY_OpenSafeAssitTishi = "SETTING_KEY_OpenSafeAssitTishi";

	private static String SETTING_KEY_TTSOpenConnectTishi = "SETTING_KEY_TTSOpenConnectTishi";
	private static String SETTING_KEY_TTSOpenTourFinishTishi = "SETTING_KEY_TTSOpenTourFinishTishi";
	private static String SETTING_KEY_TTSOpenWarnTishi = "SETTING_KEY_TTSOpenWarnTishi";
	private static String SETTING_KEY_TTSOpenBGRunTishi = "SETTING_KEY_TTSOpenBGRunTishi";
	private static String SETTING_KEY_TTSOpenSafeAssitTishi = "SETTING_KEY_TTSOpenSafeAssitTishi";
	private static String SETTING_KEY_TTSOpenBackgroundVoice = "SETTING_KEY_TTSOpenBackgroundVoice";

	private static String SETTING_KEY_TTSOpenWarnTishiNeedPrefix = "SETTING_KEY_TTSOpenWarnTishiNeedPrefix";

	/**
	 * These initial values apply only before init, which replaces each one. Its defaults can
	 * differ: mIsOpenPrefix is false here but becomes true in init when nothing is stored.
	 */
	boolean mIsVoiceOpen = true;
	boolean mIsOpenPrefix = false;//默认关闭提示语
	boolean mIsOpenConnectTishi = true;
	boolean mIsOpenConnectTishiTTS = true;
	boolean mIsOpenTourFinishTishi = true;
	boolean mIsOpenTourFinishTishiTTS = true;
	boolean mIsOpenWarnTishi = true;
	boolean mIsOpenWarnTishiTTS = true;
	boolean mIsOpenWarnTishiTTSNeedPrefix = true;
	boolean mIsOpenBGRunTishi = true;
	boolean mIsOpenBGRunTishiTTS = true;
	/**
	 * Saved under SETTING_KEY_TTSOpenBackgroundVoice, and read and written through
	 * IsOpenBackgroundVoice and SetOpenBackgroundVoice.
	 */
	boolean mIsOpenBackgroundVoiceTTSNeedPrefix = true;
	boolean mIsOpenSafeAssitTishi = false;//默认安全助手提示语关闭
	boolean mIsOpenSafeAssitTishiTTS = false;//默认安全助手TTS作用关闭

	Context mCtx;

	void init(Context ctx) {
		mCtx = ctx;
		// Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
		SharedPreferences setting = mCtx.getSharedPreferences(SETTNG_GROUP, 0);
		mIsVoiceOpen = setting.getBoolean(SETTING_KEY_VoiceOpen, true);
		mIsOpenPrefix = setting.getBoolean(SETTING_KEY_OpenPrefix, true);
		mIsOpenConnectTishi = setting.getBoolean(SETTING_KEY_OpenConnectTishi,
				true);// 默认开
		mIsOpenTourFinishTishi = setting.getBoolean(
				SETTING_KEY_OpenTourFinishTishi, true);// 默认开
		mIsOpenWarnTishi = setting.getBoolean(SETTING_KEY_OpenWarnTishi, true);// 默认开
		mIsOpenBGRunTishi = setting.getBoolean(SETTING_KEY_OpenBGRunTishi, true);// 默认开
		// The safe-assist switches, here and for TTS below, default to off when nothing is stored,
		// unlike every other switch.
		mIsOpenSafeAssitTishi = setting.getBoolean(SETTING_KEY_OpenSafeAssitTishi, false);

		// Read from its own key, separate from the TTS background-run switch loaded below.
		mIsOpenBackgroundVoiceTTSNeedPrefix = setting.getBoolean(
				SETTING_KEY_TTSOpenBackgroundVoice, true);// 默认开
		mIsOpenConnectTishiTTS = setting.getBoolean(
				SETTING_KEY_TTSOpenConnectTishi, true);// 默认开
		mIsOpenTourFinishTishiTTS = setting.getBoolean(
				SETTING_KEY_TTSOpenTourFinishTishi, true);// 默认开
		mIsOpenWarnTishiTTS = setting.getBoolean(SETTING_KEY_TTSOpenWarnTishi,
				true);// 默认开
		mIsOpenWarnTishiTTSNeedPrefix = setting.getBoolean(
				SETTING_KEY_TTSOpenWarnTishiNeedPrefix, true);// 默认开
		mIsOpenBGRunTishiTTS = setting.getBoolean(SETTING_KEY_TTSOpenBGRunTishi,
				true);// 默认开
		mIsOpenSafeAssitTishiTTS = setting.getBoolean(SETTING_KEY_TTSOpenSafeAssitTishi,
				false);
	}

	void uninit() {
	}

	/**
	 * Types 1 to 4 use the connect switch, 5 tour finish, 6 to 9 warnings, 10 background run and
	 * 11 safe assist; any other type returns true. For example, type 7 returns
	 * mIsOpenWarnTishiTTS. Only TTS switches are read here; mIsVoiceOpen and the non-TTS switches
	 * play no part.
	 */
	boolean isTTSOpen(int type) {
		boolean res = true;
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
			res = mIsOpenConnectTishiTTS;
			break;
		case 5:
			res = mIsOpenTourFinishTishiTTS;
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			res = mIsOpenWarnTishiTTS;
			break;
		case 10:
			res = mIsOpenBGRunTishiTTS;
			break;
		case 11:
			res = mIsOpenSafeAssitTishiTTS;
			break;
		}
		return res;
	}

	void setVoiceOpen(boolean voiceOpen) {
		// Comparing first skips a storage write when the value is unchanged; every setter below
		// follows the same pattern.
		if (mIsVoiceOpen != voiceOpen) {
			mIsVoiceOpen = voiceOpen;
			saveSetting(SETTING_KEY_VoiceOpen, voiceOpen);
		}
	}

	void setOpenPrefix(boolean isOpenPrefix) {
		if (mIsOpenPrefix != isOpenPrefix) {
			mIsOpenPrefix = isOpenPrefix;
			saveSetting(SETTING_KEY_OpenPrefix, isOpenPrefix);
		}
	}

	void setOpenConnectTishi(boolean isOpenConnectTishi) {
		if (mIsOpenConnectTishi != isOpenConnectTishi) {
			mIsOpenConnectTishi = isOpenConnectTishi;
			saveSetting(SETTING_KEY_OpenConnectTishi, isOpenConnectTishi);
		}
	}

	void setOpenTourFinishTishi(boolean isOpenTourFinishTishi) {
		if (mIsOpenTourFinishTishi != isOpenTourFinishTishi) {
			mIsOpenTourFinishTishi = isOpenTourFinishTishi;
			saveSetting(SETTING_KEY_OpenTourFinishTishi, isOpenTourFinishTishi);
		}
	}

	void setOpenWarnTishi(boolean isOpenWarnTishi) {
		if (mIsOpenWarnTishi != isOpenWarnTishi) {
			mIsOpenWarnTishi = isOpenWarnTishi;
			saveSetting(SETTING_KEY_OpenWarnTishi, isOpenWarnTishi);
		}
	}

	void setOpenBGRunTishi(boolean isOpenBGRunTishi) {
		if (mIsOpenBGRunTishi != isOpenBGRunTishi) {
			mIsOpenBGRunTishi = isOpenBGRunTishi;
			saveSetting(SETTING_KEY_OpenBGRunTishi, isOpenBGRunTishi);
		}
	}
	
	void setOpenSafeAssitTishi(boolean isOpen) {
		if (mIsOpenSafeAssitTishi != isOpen) {
			mIsOpenSafeAssitTishi=isOpen;
			saveSetting(SETTING_KEY_OpenSafeAssitTishi, isOpen);
		}
	}

	void setOpenConnectTishiTTS(boolean isOpenConnectTishiTTS) {
		if (mIsOpenConnectTishiTTS != isOpenConnectTishiTTS) {
			mIsOpenConnectTishiTTS = isOpenConnectTishiTTS;
			saveSetting(SETTING_KEY_TTSOpenConnectTishi, isOpenConnectTishiTTS);
		}
	}

	void setOpenTourFinishTishiTTS(boolean isOpenTourFinishTishiTTS) {
		if (mIsOpenTourFinishTishiTTS != isOpenTourFinishTishiTTS) {
			mIsOpenTourFinishTishiTTS = isOpenTourFinishTishiTTS;
			saveSetting(SETTING_KEY_TTSOpenTourFinishTishi,
					isOpenTourFinishTishiTTS);
		}
	}

	void setOpenWarnTishiTTS(boolean isOpenWarnTishiTTS) {
		if (mIsOpenWarnTishiTTS != isOpenWarnTishiTTS) {
			mIsOpenWarnTishiTTS = isOpenWarnTishiTTS;
			saveSetting(SETTING_KEY_TTSOpenWarnTishi, isOpenWarnTishiTTS);
		}
	}

	public void SetOpenBackgroundVoice(boolean isNeed) {
		if (mIsOpenBackgroundVoiceTTSNeedPrefix != isNeed) {
			mIsOpenBackgroundVoiceTTSNeedPrefix = isNeed;
			saveSetting(SETTING_KEY_TTSOpenBackgroundVoice, isNeed);
		}
	}

	public boolean IsOpenBackgroundVoice() {
		return mIsOpenBackgroundVoiceTTSNeedPrefix;

	}

	boolean isOpenWarnTishiTTSNeedPrefix() {
		return mIsOpenWarnTishiTTSNeedPrefix;
	}

	void setOpenWarnTishiTTSNeedPrefix(boolean isOpen) {
		if (mIsOpenWarnTishiTTSNeedPrefix != isOpen) {
			mIsOpenWarnTishiTTSNeedPrefix = isOpen;
			saveSetting(SETTING_KEY_TTSOpenWarnTishiNeedPrefix, isOpen);
		}
	}

	void setOpenBGRunTishiTTS(boolean isOpenBGRunTishiTTS) {
		if (mIsOpenBGRunTishiTTS != isOpenBGRunTishiTTS) {
			mIsOpenBGRunTishiTTS = isOpenBGRunTishiTTS;
			saveSetting(SETTING_KEY_TTSOpenBGRunTishi, isOpenBGRunTishiTTS);
		}
	}
	
	void setOpenSafeAssitTishiTTS(boolean isOpenSafeAssitTishiTTS) {
		if(mIsOpenSafeAssitTishiTTS != isOpenSafeAssitTishiTTS) {
			mIsOpenSafeAssitTishiTTS = isOpenSafeAssitTishiTTS;
			saveSetting(SETTING_KEY_TTSOpenSafeAssitTishi, isOpenSafeAssitTishiTTS);
		}
	}

	/**
	 * Needs mCtx from init. It reopens the preference file on each call and uses commit, which
	 * writes to disk synchronously on the caller's thread.
	 */
	private void saveSetting(String key, boolean value) {
		SharedPreferences setting = mCtx.getSharedPreferences(SETTNG_GROUP, 0);
		SharedPreferences.Editor edit = setting.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}

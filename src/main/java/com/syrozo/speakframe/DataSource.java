/*
 * Lazily builds one MediaPlayer per sound code from an asset file, caching both the player and its
 * asset descriptor by code so later requests reuse them. init must run before getMPByCode because
 * it supplies the AssetManager. uninit releases every cached player and empties both caches.
 */
package com.syrozo.speakframe;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.SparseArray;

/**
 * @para 音频源
 *
 */
class DataSource {
	/**
	 * Keyed by the same sound code as mFileDescs; a code is added to both maps together after a
	 * successful load.
	 */
	private SparseArray<MediaPlayer> mMapPlayers = new SparseArray<MediaPlayer>();
	private SparseArray<AssetFileDescriptor> mFileDescs = new SparseArray<AssetFileDescriptor>();

	private AssetManager mAssets;

	void init(Context ctx) {
		mAssets = ctx.getResources().getAssets();
	}

	void uninit() {
		for (int i = 0; i < mMapPlayers.size(); i++) {
			MediaPlayer mp = mMapPlayers.valueAt(i);
			if (mp != null)
				mp.release();
		}
		mMapPlayers.clear();
		mFileDescs.clear();
	}

	/**
	 * Returns a player whose data source is set but which is not yet prepared, or null on failure.
	 * On first use the code is mapped to an asset name; on reuse the cached player is reset and
	 * pointed at the cached descriptor again.
	 */
	public MediaPlayer getMPByCode(int code) {
		MediaPlayer mp = mMapPlayers.get(code);
		if (mp == null) {
			try {
				mp = new MediaPlayer();
				String soundName = "";
				switch (code) {
				case 1:
					soundName = "prefix.mp3";
					break;
				case 2:
					soundName = "unconnect.mp3";
					break;
				case 3:
					soundName = "connectwait.mp3";
					break;
				case 4:
					soundName = "connecting.mp3";
					break;
				case 5:
					soundName = "connected.mp3";
					break;
				case 6:
					soundName = "tour_finished.mp3";
					break;
				case 7:
					soundName = "warn_warn1.mp3";
					break;
				case 8:
					soundName = "warn_warn2.mp3";
					break;
				case 9:
					soundName = "warn_remind1.mp3";
					break;
				case 10:
					soundName = "warn_remind2.mp3";
					break;
				case 11:
					soundName = "backgroundrun.mp3";
					break;
				case 12:
					soundName = "safe_assist.mp3";
					break;
				}
				AssetFileDescriptor fd = mAssets.openFd(soundName);
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
						fd.getLength());
				mFileDescs.put(code, fd);
				mMapPlayers.put(code, mp);
			} catch (Exception e) {
				// A failed first load releases the new player and caches nothing, so the next call
				// for the same code tries again.
				e.printStackTrace();
				if (mp != null) {
					mp.release();
					mp = null;
				}

			}
		} else {
			// reset puts the player back in its idle state, which MediaPlayer requires before
			// setDataSource can be called again.
			mp.reset();
			AssetFileDescriptor fd = mFileDescs.get(code);
			try {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
						fd.getLength());
			} catch (Exception e) {
				e.printStackTrace();
				// On failure here the player stays cached, but null is returned to the caller.
				mp = null;
			}

		}
		return mp;
	}
}

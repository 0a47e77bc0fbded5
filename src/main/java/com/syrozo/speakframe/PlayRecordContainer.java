/*
 * Synchronized, insertion-ordered list of SpeakRecord queues. Each query scans records from oldest
 * to newest and returns the first matching item, so earlier records take priority. filterRecord
 * drops records whose isAbandon is true.
 */
package com.syrozo.speakframe;

import java.util.ArrayList;

class PlayRecordContainer {
	private ArrayList<SpeakRecord> mRecords = new ArrayList<SpeakRecord>();

	synchronized boolean isPlaying() {
		boolean bRes = false;
		for (int i = 0; i < mRecords.size(); i++) {
			if (mRecords.get(i).isPlaying()) {
				bRes = true;
				break;
			}
		}
		return bRes;
	}

	synchronized SpeakItem getFirstWaitPlayingItem() {
		SpeakItem item = null;
		for (int i = 0; i < mRecords.size(); i++) {
			// 0: 等待播放
			SpeakItem subItem = mRecords.get(i).getFirstSpeakItemByStatus(0);
			if (subItem != null) {
				item = subItem;
				break;
			}
		}
		return item;
	}

	synchronized SpeakItem getFirstPlayingItem() {
		SpeakItem item = null;
		for (int i = 0; i < mRecords.size(); i++) {
			// 1: 正在播放
			SpeakItem subItem = mRecords.get(i).getFirstSpeakItemByStatus(1);
			if (subItem != null) {
				item = subItem;
				break;
			}
		}
		return item;
	}

	// 遍历所有队列，将已废弃的队列丢弃
	synchronized void filterRecord() {
		for (int i = 0; i < mRecords.size(); i++) {
			SpeakRecord record = mRecords.get(i);
			if (record.isAbandon()) {
				mRecords.remove(i);
				// Step back after removal so the record shifted into slot i is also checked.
				i--;
			}
		}
	}

	synchronized void insertRecord(SpeakRecord record) {
		// Appending at the end keeps the oldest-first order that the scans rely on.
		mRecords.add(mRecords.size(), record);
	}
}

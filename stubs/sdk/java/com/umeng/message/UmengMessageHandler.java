/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves. The message
 * handler apps extend. By default it shows no notification and has no intents for one.
 */
package com.umeng.message;

import android.app.PendingIntent;
import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler implements UHandler {

	public UmengMessageHandler() {
	}

	@Override
	public void handleMessage(Context context, a_2 message) {
	}

	public PendingIntent getClickPendingIntent(Context context, a_2 message) {
		return null;
	}

	public PendingIntent getDismissPendingIntent(Context context, a_2 message) {
		return null;
	}
}

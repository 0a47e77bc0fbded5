/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves. Handles a push
 * message (a_2 is the message).
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public interface UHandler {

	void handleMessage(Context context, a_2 message);
}

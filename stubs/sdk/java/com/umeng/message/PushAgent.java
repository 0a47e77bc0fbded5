/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves. Push is never
 * registered: calls are accepted, nothing is sent and no message arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;
	private final TagManager tagManager = new TagManager();
	private UmengMessageHandler messageHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	/** Returns false: there is no push service to take the alias. */
	public boolean addAlias(String alias, String type) throws Exception {
		return false;
	}

	/** Kept, though no message ever comes to it. */
	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	/** Null: no click handler has been set. */
	public UHandler getNotificationClickHandler() {
		return null;
	}
}

/*
 * Stand-in for the Testin crash-reporting SDK (com.testin.agent), which no registry serves. Calls
 * are accepted and nothing is recorded or sent.
 */
package com.testin.agent;

public final class TestinAgent {

	private TestinAgent() {
	}

	public static void setUserInfo(String userInfo) {
	}

	public static void leaveBreadcrumb(String breadcrumb) {
	}
}

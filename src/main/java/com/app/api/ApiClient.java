/*
 * Keeps one shared ApiClient in a static field that initialize or initializeWithClientId creates
 * or replaces and getInstance reads. Until one of them has run, getInstance returns null, so the
 * API classes that call it need initialization first.
 */
package com.app.api;

import com.c.request.HttpRequester;

public final class ApiClient extends HttpRequester {

	private static volatile ApiClient instance = null;

	public static String baseUrl = "https://backend.example/api";

	// Root that request paths are built on; initialize() passes baseUrl here.
	public final String clientId;

	private ApiClient(final String cookie, final String clientId) {
		super(cookie);
		this.clientId = clientId;
	}

	public static final ApiClient getInstance() {
		return instance;
	}

	public static final void initialize(final String cookie) {
		ApiClient.initializeWithClientId(cookie, ApiClient.baseUrl);
	}

	public static final synchronized void initializeWithClientId(final String cookie, final String clientId) {
		instance = new ApiClient(cookie, clientId);
	}

}

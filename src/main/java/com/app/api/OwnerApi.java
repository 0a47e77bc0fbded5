/*
 * Covers the account-owner calls: a POST that sends a route, a profile update, a sync, a password
 * change, and avatar download and upload. Each public method builds a fresh ApiRequest in a
 * private helper, rooted on the shared client's clientId. It gives that request to the client's
 * dispatch with a Gson type token or null, plus the caller's callback.
 */
package com.app.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

import com.app.model.Account;
import com.app.model.EncodedLabels;
import com.app.model.Route;
import com.app.model.Session;
import com.app.model.SessionPayload;
import com.app.model.Trip;
import com.c.request.ApiRequest;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

public final class OwnerApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	// Sent without a request config, unlike the other owner calls.
	private static final ApiRequest<Route> buildOwnerRequest(final Route route) {
		return ApiRequest.post(RequestBody.of(route)).setPathWithSegments(getApi().clientId, "owner");
	}

	public static final TrackedFutureTask<Route, Session> getOwner(final Route route,
	                                                               final TransferCallback<Route, Session> callback) {
		// OwnerMessageTypeToken decodes the reply as a Session.
		return getApi().dispatch(buildOwnerRequest(route), new OwnerMessageTypeToken(), callback);
	}

	private static final ApiRequest<Account> buildOwnerUpdateRequest(final Account account) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// A PUT to the same owner path that getOwner posts to, with the account as its body.
		return ApiRequest.put(RequestBody.of(account)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "owner");
	}

	public static final TrackedFutureTask<Account, Session> updateOwner(final Account account,
	                                                                    final TransferCallback<Account, Session> callback) {
		// The reply is decoded with MessageTypeToken, while the declared result type is Session.
		return getApi().dispatch(buildOwnerUpdateRequest(account), new MessageTypeToken(), callback);
	}

	private static final ApiRequest<Trip> buildOwnerSyncRequest(final Trip trip) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The trip goes as the body of a PUT to owner, sync.
		return ApiRequest.put(RequestBody.of(trip)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "owner", "sync");
	}

	public static final TrackedFutureTask<Trip, Session> syncOwner(final Trip trip,
	                                                               final TransferCallback<Trip, Session> callback) {
		// Decoded with MessageListTypeToken, a different token from the ones the other
		// Session-returning calls use.
		return getApi().dispatch(buildOwnerSyncRequest(trip), new MessageListTypeToken(), callback);
	}

	private static final ApiRequest<EncodedLabels> buildPasswordRequest(final EncodedLabels data) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The encoded labels form the body of a PUT to owner, password.
		return ApiRequest.put(RequestBody.of(data)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "owner", "password");
	}

	public static final TrackedFutureTask<EncodedLabels, Void> changePassword(final EncodedLabels data,
	                                                                          final TransferCallback<EncodedLabels, Void> callback) {
		// A null token goes with the Void result type.
		return getApi().dispatch(buildPasswordRequest(data), null, callback);
	}

	private static final ApiRequest<Void> buildAvatarRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// GET for owner, avatar and the id, with no query parameters.
		return ApiRequest.get().setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "owner", "avatar", id);
	}

	public static final TrackedFutureTask<Void, byte[]> getAvatar(final String id,
	                                                              final TransferCallback<Void, byte[]> callback) {
		// Null token; the avatar arrives in the callback as a byte array.
		return getApi().dispatch(buildAvatarRequest(id), null, callback);
	}

	private static final ApiRequest<Map<String, ContentBody>> buildAvatarUploadRequest(final String name,
	                                                                                   final ContentType type) {
		// One-entry multipart map whose part is named avatar.
		final Map<String, ContentBody> map = new HashMap<String, ContentBody>(1);
		final File file = new File(name);
		// The part keeps the caller's content type, and its file name is only the last element of
		// the given path, so avatars/me.png is sent as me.png.
		map.put("avatar", new FileBody(file, type, file.getName()));
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Sent as a PUT to owner, avatar, with no id segment, unlike the download.
		return ApiRequest.put(RequestBody.ofMultipart(map)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "owner", "avatar");
	}

	public static final TrackedFutureTask<Map<String, ContentBody>, SessionPayload<String>> uploadAvatar(
			final String path, final ContentType type,
			final TransferCallback<Map<String, ContentBody>, SessionPayload<String>> callback) {
		// The path argument becomes the builder's name parameter; StringEnvelopeTypeToken decodes
		// the reply for the SessionPayload of String result.
		return getApi().dispatch(buildAvatarUploadRequest(path, type), new StringEnvelopeTypeToken(), callback);
	}

}
